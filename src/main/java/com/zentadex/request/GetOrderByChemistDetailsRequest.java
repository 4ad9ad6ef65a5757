/*
 * Names one order-by-chemist record by its id, sent under the JSON key "OrderByChemistId"; the
 * Context goes only to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetOrderByChemistDetailsRequest extends BaseRequest {

	/**
	 * Null until set, since no constructor or default assigns it.
	 */
	private Long mOrderByChemistId;

	public GetOrderByChemistDetailsRequest(Context context) {
		super(context);
	}

	@JsonGetter("OrderByChemistId")
	@JsonWriteNullProperties
	public Long getOrderByChemistId() {
		return mOrderByChemistId;
	}

	@JsonSetter("OrderByChemistId")
	public void setOrderByChemistId(Long mOrderByChemistId) {
		this.mOrderByChemistId = mOrderByChemistId;
	}

}
