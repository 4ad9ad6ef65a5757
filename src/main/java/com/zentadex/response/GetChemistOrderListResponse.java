/*
 * Carries a chemist order list plus order counts and amounts, mapped to JSON keys such as
 * OrderList and TotalOrderCount through Jackson 1.x getter and setter annotations. Server code can
 * set the list whole or build it one order at a time with addOrderList. No method here derives the
 * counts or amounts from the list, so callers set them separately. Unknown JSON keys are skipped
 * when reading.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ChemistOrderBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistOrderListResponse extends BaseResponse {
	/**
	 * Starts null, and is written as a null OrderList, until setOrderList or the first
	 * addOrderList call.
	 */
	private List<ChemistOrderBean> mOrderList;
	/**
	 * These counts are primitive ints, so they default to zero rather than null, and an unset
	 * count serializes as 0.
	 */
	private int mTotalOrderCount = 0, mPendingOrderCount = 0, mApprovedOrderCount = 0;
	/**
	 * Amounts are boxed Doubles preset to 0.0, so they read as 0.0 until a setter runs; a setter
	 * may still store null.
	 */
	private Double mTotalOrderAmount = 0.0, mPendingOrderAmount = 0.0, mApprovedOrderAmount = 0.0;;

	@JsonGetter("ApprovedOrderAmount")
	@JsonWriteNullProperties
	public Double getApprovedOrderAmount() {
		return mApprovedOrderAmount;
	}

	@JsonSetter("ApprovedOrderAmount")
	public void setApprovedOrderAmount(Double approvedOrderAmount) {
		this.mApprovedOrderAmount = approvedOrderAmount;
	}

	@JsonGetter("PendingOrderAmount")
	@JsonWriteNullProperties
	public Double getPendingOrderAmount() {
		return mPendingOrderAmount;
	}

	@JsonSetter("PendingOrderAmount")
	public void setPendingOrderAmount(Double pendingOrderAmount) {
		this.mPendingOrderAmount = pendingOrderAmount;
	}

	@JsonGetter("TotalOrderAmount")
	@JsonWriteNullProperties
	public Double getTotalOrderAmount() {
		return mTotalOrderAmount;
	}

	@JsonSetter("TotalOrderAmount")
	public void setTotalOrderAmount(Double totalOrderAmount) {
		this.mTotalOrderAmount = totalOrderAmount;
	}

	@JsonGetter("ApprovedOrderCount")
	@JsonWriteNullProperties
	public int getApprovedOrderCount() {
		return mApprovedOrderCount;
	}

	@JsonSetter("ApprovedOrderCount")
	public void setApprovedOrderCount(int approvedOrderCount) {
		this.mApprovedOrderCount = approvedOrderCount;
	}

	@JsonGetter("PendingOrderCount")
	@JsonWriteNullProperties
	public int getPendingOrderCount() {
		return mPendingOrderCount;
	}

	@JsonSetter("PendingOrderCount")
	public void setPendingOrderCount(int pendingOrderCount) {
		this.mPendingOrderCount = pendingOrderCount;
	}

	public GetChemistOrderListResponse() {}

	@JsonGetter("OrderList")
	@JsonWriteNullProperties
	public List<ChemistOrderBean> getOrderList() {
		return mOrderList;
	}

	@JsonSetter("OrderList")
	public void setOrderList(List<ChemistOrderBean> orderList) {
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

	@JsonIgnore
	public void addOrderList(ChemistOrderBean order) {
		if(this.mOrderList==null) {
			mOrderList = new ArrayList<>();
		}
		this.mOrderList.add(order);
	}
}
