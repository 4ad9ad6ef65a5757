/*
 * Holds a list of surveyor beans with TotalCount and TotalPageCount for paging, under JSON keys of
 * the same names. The list starts empty; addSurveyorBean grows it in place while setSurveyorList
 * replaces it by reference, so a later add goes into the caller's list.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SurveyorBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveyorListResponse extends BaseResponse {

	private List<SurveyorBean> mSurveyorList = new ArrayList<SurveyorBean>();
	/**
	 * Both totals are boxed Integers, so they serialize as null until a setter runs.
	 */
	private Integer mTotalCount;
	private Integer mTotalPageCount;

	@JsonGetter("SurveyorList")
	@JsonWriteNullProperties
	public List<SurveyorBean> getSurveyorList() {
		return mSurveyorList;
	}

	@JsonSetter("SurveyorList")
	public void setSurveyorList(List<SurveyorBean> mSurveyorList) {
		this.mSurveyorList = mSurveyorList;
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
	 * Has no null check on the bean; a null element is stored and later serialized as null.
	 */
	public void addSurveyorBean(SurveyorBean surveyorBean) {
		mSurveyorList.add(surveyorBean);
	}
}
