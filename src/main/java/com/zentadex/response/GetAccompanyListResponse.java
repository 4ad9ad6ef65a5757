/*
 * Reply carrying a list of string key-value pairs read from the AccompanyList JSON key, plus
 * BaseResponse fields; unknown keys are ignored.
 */
package com.zentadex.response;

import com.zentadex.utils.KeyValuePair;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAccompanyListResponse extends BaseResponse {

	/**
	 * Stays null when the reply has no AccompanyList key; callers must check before iterating.
	 */
	private List<KeyValuePair<String, String>> mAccompanyList;

	@JsonGetter("AccompanyList")
	@JsonWriteNullProperties
	public List<KeyValuePair<String, String>> getAccompanyList() {
		return mAccompanyList;
	}

	@JsonSetter("AccompanyList")
	public void setAccompanyList(List<KeyValuePair<String, String>> accompanyList) {
		this.mAccompanyList = accompanyList;
	}
}
