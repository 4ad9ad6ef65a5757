/*
 * Response adding a single nullable OrderByChemistId to BaseResponse, bound to JSON by the
 * annotated accessors; unknown keys are ignored on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RejectOrderByChemistResponse extends BaseResponse {
	private Long mOrderByChemistId;

	public RejectOrderByChemistResponse() {
		super();
	}

	/**
	 * Writes the OrderByChemistId key with null when no id was set.
	 */
	@JsonGetter("OrderByChemistId")
	@JsonWriteNullProperties
	public Long getOrderByChemistId() {
		return mOrderByChemistId;
	}

	@JsonSetter("OrderByChemistId")
	public void setOrderByChemistId(Long pOrderByChemistId) {
		mOrderByChemistId = pOrderByChemistId;
	}

}
