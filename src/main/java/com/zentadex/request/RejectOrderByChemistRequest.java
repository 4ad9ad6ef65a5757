/*
 * Request body holding a single order id, mapped to the JSON property "OrderByChemistId" in both
 * directions by the getter and setter annotations.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class RejectOrderByChemistRequest extends BaseRequest
{
	/**
	 * Boxed Long, so it stays null until set rather than defaulting to 0.
	 */
	private Long	mOrderByChemistId;

	public RejectOrderByChemistRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("OrderByChemistId")
	@JsonWriteNullProperties
	public Long getOrderByChemistId()
	{
		return mOrderByChemistId;
	}

	@JsonSetter("OrderByChemistId")
	public void setOrderByChemistId(Long mOrderByChemistId)
	{
		this.mOrderByChemistId = mOrderByChemistId;
	}
}
