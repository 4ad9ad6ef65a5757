/*
 * Carries one page of PersonLeaveBean entries plus total-count and page-count values, serialised
 * by Jackson under "LeaveList", "TotalCount" and "TotalPageCount"; unknown incoming keys are
 * ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PersonLeaveBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetLeaveListResponse extends BaseResponse {
	
	private Integer mTotalPageCount;
	private Integer mTotalCount; 
	private List<PersonLeaveBean> mLeaveList;
	
	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer mTotalCount) {
		this.mTotalCount = mTotalCount;
	}

	/**
	 * Returns the stored list itself, so edits by the caller change this response.
	 */
	@JsonGetter("LeaveList")
	@JsonWriteNullProperties
	public List<PersonLeaveBean> getLeaveList() {
		return mLeaveList;
	}

	@JsonSetter("LeaveList")
	public void setLeaveList(List<PersonLeaveBean> mLeaveList) {
		this.mLeaveList = mLeaveList;
	}

}
