/*
 * Holds a map from Long keys to lists of strings, exchanged as the JSON object
 * "OrderTimeForChemists".
 */
package com.zentadex.response;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetLastOrderTimeForChemistsResponse extends BaseResponse {

	/**
	 * JSON object keys are text, so Jackson writes each Long key as its decimal string and parses
	 * it back to Long when reading.
	 */
	private Map<Long, List<String>> mOrderTimeForChemists;

	@JsonGetter("OrderTimeForChemists")
	@JsonWriteNullProperties
	public Map<Long, List<String>> getOrderTimeForChemists() {
		return mOrderTimeForChemists;
	}

	@JsonSetter("OrderTimeForChemists")
	public void setOrderTimeForChemists(Map<Long, List<String>> mOrderTimeForChemists) {
		this.mOrderTimeForChemists = mOrderTimeForChemists;
	}

}
