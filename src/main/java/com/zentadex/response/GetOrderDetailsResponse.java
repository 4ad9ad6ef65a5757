/*
 * Wraps one OrderBean read from the "Order" key of a JSON reply; keys it does not declare are
 * skipped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderDetailsResponse extends BaseResponse {

	/**
	 * Null when the reply carries no "Order" key.
	 */
	private OrderBean mOrder;

	@JsonGetter("Order")
	@JsonWriteNullProperties
	public OrderBean getOrder() {
		return mOrder;
	}

	@JsonSetter("Order")
	public void setOrder(OrderBean order) {
		this.mOrder = order;
	}
}
