/*
 * Request body that bundles a chemist id, a coordinate pair, and an image with its extension, each
 * given an explicit JSON property name. The getters drive writing and the matching setters drive
 * reading. Renaming a Java field or method leaves the wire format unchanged as long as the
 * annotation strings stay the same.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateChemistImageLocationRequest extends BaseRequest
{
	private Long mChemistId;
	/**
	 * Latitude and longitude are boxed Doubles, so either can be null when no position was set,
	 * unlike the primitive pair in UpdateCurrentLocationRequest.
	 */
	private Double mLatitude;
	private Double mLongitude;
	private String mImageData;
	private String mImageExt;
	
	public UpdateChemistImageLocationRequest(Context context)
	{
		super(context);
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

	@JsonGetter("Longitude")
    @JsonWriteNullProperties
    public Double getLongitude()
    {
        return mLongitude;
    }

    @JsonSetter("Longitude")
    public void setLongitude(Double mLongitude)
    {
        this.mLongitude = mLongitude;
    }

    @JsonGetter("Latitude")
    @JsonWriteNullProperties
    public Double getLatitude()
    {
        return mLatitude;
    }

    @JsonSetter("Latitude")
    public void setLatitude(Double mLatitude)
    {
        this.mLatitude = mLatitude;
    }

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId()
	{
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId)
	{
		this.mChemistId = mChemistId;
	}
}
