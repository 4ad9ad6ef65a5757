/*
 * Request body carrying an order id and a verification flag, with unknown JSON properties ignored
 * on reading. The fields have capitalised names, but the JSON names come from the getter and
 * setter annotations.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifyOrderRequest extends BaseRequest
{
	private Long	OrderId;
	/**
	 * Boxed Boolean, so besides true and false it can be null when never set.
	 */
	private Boolean	IsVerified;
	
	public VerifyOrderRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId()
	{
		return OrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long orderId)
	{
		OrderId = orderId;
	}

	@JsonGetter("IsVerified")
	@JsonWriteNullProperties
	public Boolean getIsVerified()
	{
		return IsVerified;
	}

	@JsonSetter("IsVerified")
	public void setIsVerified(Boolean isVerified)
	{
		IsVerified = isVerified;
	}
}
