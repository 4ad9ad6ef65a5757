/*
 * Carries a team's order summaries under OrderList and a count under TotalOrderCount; Jackson
 * binds both through the annotated accessors and ignores unknown keys.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderSummaryBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTeamOrderListResponse extends BaseResponse {

	/**
	 * Has no initializer, so OrderList is null until set.
	 */
	private List<OrderSummaryBean> mOrderList;
	/**
	 * Primitive int, so it is 0 when never set and has no null state, unlike the list.
	 */
	private int mTotalOrderCount;
	
	@JsonGetter("OrderList")
	@JsonWriteNullProperties
	public List<OrderSummaryBean> getOrderList() {
		return mOrderList;
	}
	@JsonSetter("OrderList")
	public void setOrderList(List<OrderSummaryBean> orderList) {
		this.mOrderList = orderList;
	}
	@JsonGetter("TotalOrderCount")
	@JsonWriteNullProperties
	public int getTotalOrderCount() {
		return mTotalOrderCount;
	}
	@JsonSetter("TotalOrderCount")
	public void setTotalOrderCount(int totalOrderCount) {
		this.mTotalOrderCount = totalOrderCount;
	}
	
}
