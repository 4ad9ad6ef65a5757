/*
 * Pairs a chemist id with an order count for a product list of that chemist's orders, exposing
 * both through annotated accessors that fix the JSON keys. Because of ignoreUnknown, extra keys in
 * incoming JSON do not cause a failure.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetOrderProductListOfChemistRequest extends BaseRequest {
	
	/**
	 * Both values are wrapper types, so either can be left null when unset.
	 */
	private Long mChemistId;
	private Integer mOrderCount;
	
	public GetOrderProductListOfChemistRequest(Context context) {
		super(context);
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}

	@JsonGetter("OrderCount")
	@JsonWriteNullProperties
	public Integer getOrderCount() {
		return mOrderCount;
	}

	@JsonSetter("OrderCount")
	public void setOrderCount(Integer mOrderCount) {
		this.mOrderCount = mOrderCount;
	}

}
