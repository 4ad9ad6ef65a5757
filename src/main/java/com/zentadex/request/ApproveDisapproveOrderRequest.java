/*
 * Carries an Approved value for a list of order ids, whereas ApproveOrderRequest names a single
 * order.
 */
package com.zentadex.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDisapproveOrderRequest extends BaseRequest {
	/**
	 * A nullable Boolean, so an unset decision is null, not false.
	 */
	private Boolean mApproved;
	/**
	 * Kept by reference and null until set.
	 */
	private List<Long> mOrderIdList;
	
	public ApproveDisapproveOrderRequest(Context context) {
		super(context);
	}
	
	@JsonGetter("Approved") @JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}
	
	@JsonSetter("Approved") 
	public void setApproved(Boolean approved) {
		mApproved = approved;
	}
	
	@JsonGetter("OrderIdList") @JsonWriteNullProperties
	public List<Long> getOrderIdList() {
		return mOrderIdList;
	}
	
	@JsonSetter("OrderIdList") 
	public void setOrderIdList(List<Long> list) {
		mOrderIdList = list;
	}
}
