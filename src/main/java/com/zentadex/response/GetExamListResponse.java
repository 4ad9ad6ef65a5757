/*
 * Carries one page of exam listings together with paging totals and a server time string, mapped
 * to and from JSON by Jackson through the annotated getters and setters; properties use
 * capitalised names such as "ExamList", and unknown incoming keys are dropped rather than failing
 * the read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ExamBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/** 
 * Response for Exam List 
 *  
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExamListResponse extends BaseResponse {

	/**
	 * Boxed Integer rather than int, so an absent count stays null and is still written as a null
	 * "TotalCount" instead of defaulting to 0.
	 */
	private Integer mTotalCount;
	private Integer mTotalPageCount;
	private List<ExamBean> mExamList;

	private String mCurrentTime;

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer mTotalCount) {
		this.mTotalCount = mTotalCount;
	}

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
	}

	@JsonGetter("ExamList")
	@JsonWriteNullProperties
	public List<ExamBean> getExamList() {
		return mExamList;
	}

	@JsonSetter("ExamList")
	public void setExamList(List<ExamBean> mExamList) {
		this.mExamList = mExamList;
	}

	@JsonGetter("CurrentTime")
	@JsonWriteNullProperties
	public String getCurrentTime() {
		return mCurrentTime;
	}

	@JsonSetter("CurrentTime")
	public void setCurrentTime(String mCurrentTime) {
		this.mCurrentTime = mCurrentTime;
	}

}
