/*
 * Wraps one forecasting list under the JSON key ForcastingList, spelled as in the code, with
 * unknown keys skipped on read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ForcastingBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTodayForcastViewActivityResponse extends BaseResponse {

	/**
	 * Starts as an empty list, so an unfilled response serializes [] until the setter replaces it.
	 */
	private List<ForcastingBean> mForcastingList = new ArrayList<ForcastingBean>();
	@JsonGetter("ForcastingList")
	@JsonWriteNullProperties
	public List<ForcastingBean> getForcastingList() {
		return mForcastingList;
	}

	@JsonSetter("ForcastingList")
	public void setForcastingList(List<ForcastingBean> forcastingList) {
		this.mForcastingList = forcastingList;
	}
	
	
	
}
