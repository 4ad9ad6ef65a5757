/*
 * Holds a list of survey site beans plus TotalCount and TotalPageCount, mapped to JSON keys of the
 * same names. The constructor creates the empty list that addSurveySiteBean appends to, and
 * setSurveySiteList replaces that list by reference.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SurveySiteBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveySiteListResponse extends BaseResponse {

	private List<SurveySiteBean> mSurveySiteList; 
	private Integer mTotalCount;
	private Integer mTotalPageCount;
	
	
	/**
	 * Jackson builds beans through this no-argument constructor, so deserialized instances also
	 * start with an empty list before the setter runs.
	 */
	public GetSurveySiteListResponse() {
		mSurveySiteList = new ArrayList<SurveySiteBean>();
	}
	
	@JsonGetter("SurveySiteList")
	@JsonWriteNullProperties
	public List<SurveySiteBean> getSurveySiteList() {
		return mSurveySiteList;
	}

	@JsonSetter("SurveySiteList")
	public void setSurveySiteList(List<SurveySiteBean> surveyList) {
		this.mSurveySiteList = surveyList;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer totalCount) {
		this.mTotalCount = totalCount;
	}

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer totalPageCount) {
		this.mTotalPageCount = totalPageCount;
	}

	/**
	 * Appends as given, including null, into the list the constructor created unless a setter has
	 * swapped it.
	 */
	public void addSurveySiteBean(SurveySiteBean surveySiteBean) {
		mSurveySiteList.add(surveySiteBean);
	}
}
