/*
 * Request body with five doctor-related values, each given an explicit JSON property name. In two
 * cases the JSON name differs from the Java name: mHitRx is written as "HitRxPercent" and mNop as
 * "NopWeek". Because the annotations set these names, the getmHitRx and getmNop method names have
 * no effect on the JSON.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateDoctorRequest extends BaseRequest
{
	/**
	 * Boxed Double with no range check here, so any value, including null, is sent as given.
	 */
	private Double mHitRx;
	private Integer mNop;
	private String mFourPCode;
	private Long mDoctorId;
	private String mDoctorVisitType;

	public UpdateDoctorRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("FourPCode")
	@JsonWriteNullProperties
	public String getFourPCode()
	{
		return mFourPCode;
	}

	@JsonSetter("FourPCode")
	public void setFourPCode(String mFourPCode)
	{
		this.mFourPCode = mFourPCode;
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

	@JsonGetter("HitRxPercent")
	@JsonWriteNullProperties
	public Double getmHitRx()
	{
		return mHitRx;
	}

	@JsonSetter("HitRxPercent")
	public void setmHitRx(Double mHitRx)
	{
		this.mHitRx = mHitRx;
	}

	@JsonGetter("NopWeek")
	@JsonWriteNullProperties
	public Integer getmNop()
	{
		return mNop;
	}

	@JsonSetter("NopWeek")
	public void setmNop(Integer mNop)
	{
		this.mNop = mNop;
	}

	@JsonGetter("DoctorVisitType")
	@JsonWriteNullProperties
	public String getDoctorVisitType() {
		return mDoctorVisitType;
	}

	@JsonSetter("DoctorVisitType")
	public void setDoctorVisitType(String mDoctorVisitType) {
		this.mDoctorVisitType = mDoctorVisitType;
	}
}
