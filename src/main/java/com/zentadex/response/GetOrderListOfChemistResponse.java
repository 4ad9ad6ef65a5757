/*
 * Builds a JSON response that lists a chemist's order summaries under the key OrderList. Callers
 * either hand over a whole list or append one bean at a time.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderSummaryBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetOrderListOfChemistResponse extends BaseResponse
{
	private List<OrderSummaryBean> mOrderList = new ArrayList<OrderSummaryBean>();
	
	public GetOrderListOfChemistResponse()
	{
	}

	/**
	 * @return the mOrderList
	 */
	@JsonGetter("OrderList")
	@JsonWriteNullProperties
	public List<OrderSummaryBean> getOrderList()
	{
		return mOrderList;
	}

	/**
	 * @param pOrderList the mOrderList to set
	 */
	@JsonSetter("OrderList")
	public void setOrderList(List<OrderSummaryBean> pOrderList)
	{
		mOrderList = pOrderList;
	}
	
	/**
	 * Appends to whatever list is current. This works straight after construction because the list
	 * starts empty, but it throws NullPointerException if setOrderList stored null first.
	 */
	public void addOrderSummaryBean(OrderSummaryBean pOrderSummaryBean)
	{
		mOrderList.add(pOrderSummaryBean);
	}
}
