/*
 * Request body that carries a doctor id and a chamber id together with a coordinate pair and an
 * image with its extension. Each value is tied to a fixed JSON property name by its getter and
 * setter. Its shape matches UpdateChemistImageLocationRequest apart from the two ids, and every
 * field is a reference type that starts null until its setter runs.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateDoctorImageLocationRequest extends BaseRequest
{
	/**
	 * Both ids are boxed Longs sent under separate names, "ChamberId" and "DoctorId", so setting
	 * one does not fill the other.
	 */
	private Long mChamberId;
	private Long mDoctorId;
	/**
	 * Boxed coordinates, so a request built without a position leaves both as null instead of 0.0.
	 */
	private Double mLatitude;
	private Double mLongitude;
	private String mImageData;
	private String mImageExt;
	
	public UpdateDoctorImageLocationRequest(Context context)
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

	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId()
	{
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long mChamberId)
	{
		this.mChamberId = mChamberId;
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
}
