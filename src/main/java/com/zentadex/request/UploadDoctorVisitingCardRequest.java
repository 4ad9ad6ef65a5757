/*
 * Request body that pairs a doctor id and a sub-market id with image data and its extension, each
 * mapped to a named JSON property by its getter and setter. Unknown properties are ignored when
 * Jackson reads JSON into it, so extra fields in the input cause no error.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadDoctorVisitingCardRequest extends BaseRequest
{
	private Long mDoctorId;
	private Long mSubMarketId;
	/**
	 * The image travels as a string next to its extension; the two are set separately and nothing
	 * here checks they match.
	 */
	private String mImageData;
	private String mImageExt;
	
	public UploadDoctorVisitingCardRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId()
	{
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId)
	{
		this.mDoctorId = mDoctorId;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId()
	{
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId)
	{
		this.mSubMarketId = mSubMarketId;
	}

	@JsonGetter("ImageData")
	@JsonWriteNullProperties
	public String getImageData()
	{
		return mImageData;
	}

	@JsonSetter("ImageData")
	public void setImageData(String mImageData)
	{
		this.mImageData = mImageData;
	}

	@JsonGetter("ImageExt")
	@JsonWriteNullProperties
	public String getImageExt()
	{
		return mImageExt;
	}

	@JsonSetter("ImageExt")
	public void setImageExt(String mImageExt)
	{
		this.mImageExt = mImageExt;
	}
}
