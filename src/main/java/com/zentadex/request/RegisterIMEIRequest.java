/*
 * Request body that carries one value, sent and read under the JSON name "IMEINumber" by the
 * getter and setter annotations.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class RegisterIMEIRequest extends BaseRequest
{
	/**
	 * Stays null until setIMEINumber runs; nothing here checks its format or length.
	 */
	private String	mIMEINumber;

	public RegisterIMEIRequest(Context context)
	{
		super(context);
		
	}

	@JsonGetter("IMEINumber")
	@JsonWriteNullProperties
	public String getIMEINumber()
	{
		return mIMEINumber;
	}

	@JsonSetter("IMEINumber")
	public void setIMEINumber(String mIMEINumber)
	{
		this.mIMEINumber = mIMEINumber;
	}
}
