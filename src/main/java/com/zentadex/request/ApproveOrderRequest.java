/*
 * Names one order by id and sends an approval flag for it, added to BaseRequest's common fields.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveOrderRequest extends BaseRequest {
	private Long mOrderId;
	/**
	 * Starts true, so a request built without calling setIsApproved(false) sends IsApproved as
	 * true, while the other approval requests in this package start false or null.
	 */
	private boolean mIsApproved = true;
	
	public ApproveOrderRequest(Context context) {
		super(context);
	}
	
	@JsonGetter("OrderId") @JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}
	@JsonSetter("OrderId") 
	public void setOrderId(Long orderId) {
		mOrderId = orderId;
	}
	@JsonGetter("IsApproved") @JsonWriteNullProperties
	public boolean getIsApproved() {
		return mIsApproved;
	}
	@JsonSetter("IsApproved") 
	public void setIsApproved(boolean isApproved) {
		mIsApproved = isApproved;
	}
}
