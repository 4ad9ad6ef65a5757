/*
 * Asks for the orders of one chemist, limited by an order count, with both values mapped to JSON
 * keys by annotated getters and setters. Unknown keys are skipped if JSON is read into this class.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetOrderListOfChemistRequest extends BaseRequest {
	
	private Long mChemistId;
	/**
	 * Boxed, so an unset count stays null instead of 0.
	 */
	private Integer mOrderCount;
	
	public GetOrderListOfChemistRequest(Context context) {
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
