/*
 * Holds a list of survey beans with TotalCount and TotalPageCount for paging, mapped to JSON keys
 * of the same names. The list starts empty and grows through addSurveyBean, or is replaced by
 * reference through setSurveyList.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SurveyBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveyListResponse extends BaseResponse {

	private List<SurveyBean> mSurveyList = new ArrayList<SurveyBean>();
	/**
	 * Boxed, so it serializes as null until set.
	 */
	private Integer mTotalCount;
	private Integer mTotalPageCount;

	@JsonGetter("SurveyList")
	@JsonWriteNullProperties
	public List<SurveyBean> getSurveyList() {
		return mSurveyList;
	}

	@JsonSetter("SurveyList")
	public void setSurveyList(List<SurveyBean> mSurveyList) {
		this.mSurveyList = mSurveyList;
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

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
	}

	/**
	 * Appends without a null check, so null entries go into the list as they are; the call needs
	 * mSurveyList to be non-null, which holds unless setSurveyList was given null.
	 */
	public void addSurveyBean(SurveyBean surveyBean) {
		mSurveyList.add(surveyBean);
	}
}
