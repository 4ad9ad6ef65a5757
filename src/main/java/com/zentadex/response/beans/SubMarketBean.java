/*
 * Describes one sub market with an id, codes, name, serial, approval and active flags, a type
 * string and a TourPlanType value, exchanged as JSON through Jackson 1.x annotated accessors that
 * skip unknown incoming keys. Each accessor reads or writes only its own field. The class also
 * exposes two public string constants.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.TourPlanType;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubMarketBean implements Serializable
{
	private Long mSubMarketId;
	
	private String mCode;
	
	private String mSubMarketName;
	
	/**
	 * Serial is a primitive int, so it reads 0 until set and cannot be null.
	 */
	private int mSerial;
	
	private String mDisplayCode;
	
	/**
	 * The two Boolean flags are boxed, so null is a third state, distinct from true and false.
	 */
	private Boolean mIsActive;
	
	/**
	 * Type starts as an empty string rather than null, so a payload without a Type key leaves it
	 * empty. The setter still accepts null.
	 */
	private String mType = "";
	
	private Boolean mIsApproved;
	
	/**
	 * TYPE_FIXED_TYPE holds its own name as its value, while TYPE_MARKET_VISIT holds MARKET_VISIT
	 * without the prefix. Comparisons should therefore use the constants, not their names.
	 */
	public static final String TYPE_FIXED_TYPE = "TYPE_FIXED_TYPE";
	public static final String TYPE_MARKET_VISIT = "MARKET_VISIT";
	
	/**
	 * Unlike the other fields, this one is package-private and has no m prefix, but it is still
	 * bound to the TourPlanType key through the accessors below.
	 */
	TourPlanType tourPlanType;

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId()
	{
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId)
	{
		this.mSubMarketId = pSubMarketId;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved()
	{
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean pIsApproved)
	{
		this.mIsApproved = pIsApproved;
	}

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode()
	{
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String pCode)
	{
		this.mCode = pCode;
	}

	@JsonGetter("SubMarketName")
	@JsonWriteNullProperties
	public String getSubMarketName()
	{
		return mSubMarketName;
	}

	@JsonSetter("SubMarketName")
	public void setSubMarketName(String pSubMarketName)
	{
		this.mSubMarketName = pSubMarketName;
	}

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public int getSerial()
	{
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(int pSerial)
	{
		this.mSerial = pSerial;
	}

	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode()
	{
		return mDisplayCode;
	}

	@JsonSetter("DisplayCode")
	public void setDisplayCode(String pDisplayCode)
	{
		this.mDisplayCode = pDisplayCode;
	}

	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive()
	{
		return mIsActive;
	}

	@JsonSetter("IsActive")
	public void setIsActive(Boolean pIsActive)
	{
		this.mIsActive = pIsActive;
	}

	@JsonGetter("Type")
	@JsonWriteNullProperties
	public String getType()
	{
		return mType;
	}

	@JsonSetter("Type")
	public void setType(String pType)
	{
		this.mType = pType;
	}

	@JsonGetter("TourPlanType")
	@JsonWriteNullProperties
	public TourPlanType getTourPlanType()
	{
		return tourPlanType;
	}

	@JsonSetter("TourPlanType")
	public void setTourPlanType(TourPlanType pTourPlanType)
	{
		this.tourPlanType = pTourPlanType;
	}
}
