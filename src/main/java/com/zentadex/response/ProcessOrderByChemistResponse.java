/*
 * Response carrying two nullable ids, OrderByChemistId and OrderId, on top of BaseResponse;
 * Jackson maps each to its capitalized JSON key through the annotated accessors and ignores keys
 * it does not know.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessOrderByChemistResponse extends BaseResponse {
	/**
	 * Both ids stay null until a setter runs; the getters are marked to write nulls, so both keys
	 * still appear in the output.
	 */
	private Long mOrderByChemistId;
	private Long mOrderId;

	public ProcessOrderByChemistResponse() {
		super();
	}

	@JsonGetter("OrderByChemistId")
	@JsonWriteNullProperties
	public Long getOrderByChemistId() {
		return mOrderByChemistId;
	}

	@JsonSetter("OrderByChemistId")
	public void setOrderByChemistId(Long pOrderByChemistId) {
		mOrderByChemistId = pOrderByChemistId;
	}

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long pOrderId) {
		mOrderId = pOrderId;
	}

}
