/*
 * Describes one page of exam records with total-count and page-count figures, serialised by
 * Jackson under the names given in the accessor annotations; unrecognised keys in incoming JSON
 * are skipped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ExamRecordBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/** 
 * Response for examRecord list
 *  
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExamRecordListResponse extends BaseResponse {
 
	/**
	 * Both totals are boxed Integer, so they can be null when the incoming JSON omits them and are
	 * then written back as JSON null.
	 */
	private Integer mTotalPageCount;
	private Integer mTotalCount;
	private List<ExamRecordBean> mExamRecordList;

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
	 * The list reference is returned as is, so a caller that modifies it changes this response's
	 * contents.
	 */
	@JsonGetter("ExamRecordList")
	@JsonWriteNullProperties
	public List<ExamRecordBean> getExamRecordList() {
		return mExamRecordList;
	}

	@JsonSetter("ExamRecordList")
	public void setExamRecordList(List<ExamRecordBean> mExamRecordList) {
		this.mExamRecordList = mExamRecordList;
	}
}
