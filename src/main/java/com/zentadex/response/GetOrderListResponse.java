/*
 * Decodes an order list reply by mapping "OrderList" to a list of OrderSummaryBean; any other keys
 * are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderSummaryBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderListResponse extends BaseResponse {

	/**
	 * Null if the key is missing and empty for an empty array; the getter returns the stored list
	 * itself.
	 */
	private List<OrderSummaryBean> mOrderList;

	@JsonGetter("OrderList")
	@JsonWriteNullProperties
	public List<OrderSummaryBean> getOrderList() {
		return mOrderList;
	}

	@JsonSetter("OrderList")
	public void setOrderList(List<OrderSummaryBean> orderList) {
		this.mOrderList = orderList;
	}
}
