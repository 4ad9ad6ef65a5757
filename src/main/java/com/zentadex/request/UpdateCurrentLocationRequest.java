/*
 * Request body that reports the device's position together with cell, battery, time, identifier
 * and memory readings, each mapped to a named JSON property through its getter. Most values are
 * strings or boxed types that start null, while latitude and longitude are primitive doubles that
 * start at 0.0. Only the getters for MCC, MNC and LAC carry a name annotation; their setters have
 * none, unlike every other setter in the class.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateCurrentLocationRequest extends BaseRequest 
{
	/**
	 * Primitive doubles cannot be null, so a request sent before setLatitude or setLongitude runs
	 * carries 0.0 for that coordinate rather than an absent value.
	 */
	private double	mLatitude;
	private double 	mLongitude;
	/**
	 * Cell identifiers are kept as strings, so whatever text the caller supplies is serialized as
	 * is.
	 */
	private String mCellId;
    private String mLAC;
    private String mMNC;
    private String mMCC;
    /**
     * Held as a string; no date format is parsed or enforced here, so the caller decides the text
     * sent as "UpdatedOn".
     */
    private String mUpdatedOn;
    /**
     * Boxed, so it can stay null when no reading was set, instead of becoming 0.
     */
    private Double mBatteryCharge;
    private String mImeiNumber;
    /**
     * All four memory figures are strings, so units and formatting come from whoever sets them.
     */
    private String mTotalMemory;
    private String mAvailableMemory;
    private String mTotalSecondaryMemory;
    private String mAvailableSecondaryMemory;
    
	public UpdateCurrentLocationRequest(Context context) 
	{
		super(context);
		
	}

    @JsonGetter("AvailableSecondaryMemory")
    @JsonWriteNullProperties
    public String getAvailableSecondaryMemory() {
        return mAvailableSecondaryMemory;
    }

    @JsonSetter("AvailableSecondaryMemory")
    public void setAvailableSecondaryMemory(String mAvailableSecondaryMemory) {
        this.mAvailableSecondaryMemory = mAvailableSecondaryMemory;
    }

    @JsonGetter("TotalSecondaryMemory")
    @JsonWriteNullProperties
    public String getTotalSecondaryMemory() {
        return mTotalSecondaryMemory;
    }

    @JsonSetter("TotalSecondaryMemory")
    public void setTotalSecondaryMemory(String mTotalSecondaryMemory) {
        this.mTotalSecondaryMemory = mTotalSecondaryMemory;
    }

    @JsonGetter("AvailableMemory")
    @JsonWriteNullProperties
    public String getAvailableMemory() {
        return mAvailableMemory;
    }

    @JsonSetter("AvailableMemory")
    public void setAvailableMemory(String mAvailableMemory) {
        this.mAvailableMemory = mAvailableMemory;
    }

    @JsonGetter("TotalMemory")
    @JsonWriteNullProperties
    public String getTotalMemory() {
        return mTotalMemory;
    }

    @JsonSetter("TotalMemory")
    public void setTotalMemory(String mTotalMemory) {
        this.mTotalMemory = mTotalMemory;
    }

    /**
     * The Java name spells Imei in mixed case, but the annotation fixes the JSON name as
     * "IMEINumber", the same name RegisterIMEIRequest uses.
     */
    @JsonGetter("IMEINumber")
    @JsonWriteNullProperties
	public String getImeiNumber() {
		return mImeiNumber;
	}

	@JsonSetter("IMEINumber")
	public void setImeiNumber(String mImeiNumber) {
		this.mImeiNumber = mImeiNumber;
	}



	@JsonGetter("BatteryCharge")
	@JsonWriteNullProperties
	public Double getBatteryCharge() {
		return mBatteryCharge;
	}

	
	@JsonSetter("BatteryCharge")
	public void setBatteryCharge(Double mBatteryCharge) {
		this.mBatteryCharge = mBatteryCharge;
	}



	@JsonGetter("UpdatedOn")
	@JsonWriteNullProperties
	public String getUpdatedOn() {
		return mUpdatedOn;
	}

	@JsonSetter("UpdatedOn")
	public void setUpdatedOn(String mUpdatedOn) {
		this.mUpdatedOn = mUpdatedOn;
	}



	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public double getLongitude() {
		return mLongitude;
	}

	
	@JsonSetter("Longitude")
	public void setLongitude(double mLongitude) {
		this.mLongitude = mLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public double getLatitude() 
	{
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(double mLatitude) 
	{
		this.mLatitude = mLatitude;
	}

    @JsonGetter("MCC")
    @JsonWriteNullProperties
    public String getMCC() {
        return mMCC;
    }

    public void setMCC(String mMCC) {
        this.mMCC = mMCC;
    }

    @JsonGetter("MNC")
    @JsonWriteNullProperties
    public String getMNC() {
        return mMNC;
    }

    public void setMNC(String mMNC) {
        this.mMNC = mMNC;
    }

    @JsonGetter("LAC")
    @JsonWriteNullProperties
    public String getLAC() {
        return mLAC;
    }

    public void setLAC(String mLAC) {
        this.mLAC = mLAC;
    }

    @JsonGetter("CellId")
    @JsonWriteNullProperties
    public String getCellId() {
        return mCellId;
    }

    @JsonSetter("CellId")
    public void setCellId(String mCellId) {
        this.mCellId = mCellId;
    }
}
