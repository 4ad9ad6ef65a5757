/*
 * Identifies one order by a Long id, written under the JSON key "OrderId"; the constructor only
 * passes the Context to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetOrderDetailsRequest extends BaseRequest {

	/**
	 * Left null unless setOrderId is called.
	 */
	private Long mOrderId;

	public GetOrderDetailsRequest(Context context) {
		super(context);
	}

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long mOrderId) {
		this.mOrderId = mOrderId;
	}

}
