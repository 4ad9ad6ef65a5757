/*
 * Describes one sample product line with an id, code, name, quantity and sync type, bound to JSON
 * keys by Jackson 1.x annotated accessors. Incoming keys this class does not know are skipped.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SampleProductInfo implements Serializable
{
	private Long mSamplePPMId;
	private String mCode;
	private String mName;
	/**
	 * Quantity is boxed and has no default, so it is null until set.
	 */
	private Integer mQuantity;
	/**
	 * SyncType starts at 1, so a new instance, or one read from a payload without a SyncType key,
	 * reports 1 rather than 0. As a primitive int it can never be null.
	 */
	private int mSyncType = 1;

	@JsonGetter("SamplePPMId")
	@JsonWriteNullProperties
	public Long getSamplePPMId()
	{
		return mSamplePPMId;
	}

	@JsonSetter("SamplePPMId")
	public void setSamplePPMId(Long pSamplePPMId)
	{
		this.mSamplePPMId = pSamplePPMId;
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

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName()
	{
		return mName;
	}

	@JsonSetter("Name")
	public void setName(String pName)
	{
		this.mName = pName;
	}

	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType()
	{
		return mSyncType;
	}

	@JsonSetter("SyncType")
	public void setSyncType(int pSyncType)
	{
		this.mSyncType = pSyncType;
	}

	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity()
	{
		return mQuantity;
	}

	@JsonSetter("Quantity")
	public void setQuantity(Integer pQuantity)
	{
		this.mQuantity = pQuantity;
	}
	
}
