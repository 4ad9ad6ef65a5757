/*
 * Request body that wraps a list of ForcastingBean items as the JSON array "ForcastingList"; each
 * bean's own serialization decides how the array elements look.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.ForcastingBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateForcastingRequest extends BaseRequest
{
	/**
	 * The setter keeps the caller's list reference, and null or an empty list passes through
	 * unchecked.
	 */
	private List<ForcastingBean> mForcastingList;

	public UpdateForcastingRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("ForcastingList")
	@JsonWriteNullProperties
	public List<ForcastingBean> getForcastingList()
	{
		return mForcastingList;
	}

	@JsonSetter("ForcastingList")
	public void setForcastingList(List<ForcastingBean> mForcastingList)
	{
		this.mForcastingList = mForcastingList;
	}
}
