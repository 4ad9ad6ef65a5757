/*
 * Serializable record of one chamber (contact numbers, address, name, id, image URL, coordinates
 * and a sync type), each exposed to Jackson under its own capitalized JSON key. Deserialization
 * skips unknown keys, and each getter carries the write-null marker, so a bean built from a
 * partial payload still writes every key, with null for the gaps.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChamberBean implements Serializable {
	private String mPhone;
	private String mMobile;
	/**
	 * Longitude and latitude are separate nullable Doubles; nothing here checks their ranges or
	 * requires both to be set together.
	 */
	private Double mLongitude;
	private Double mLatitude;
	private String mAddress;
	private String mName;
	private Long mChamberId;
	/**
	 * Defaults to 1 and, being a primitive int, cannot be null; a payload that omits SyncType
	 * keeps that default.
	 */
	private int mSyncType = 1;
	/**
	 * URL string stored as given; no format check is done here.
	 */
	private String mImageUrl;

	public ChamberBean() {
		super();
	}

	@JsonGetter("Phone")
	@JsonWriteNullProperties
	public String getPhone() {
		return mPhone;
	}

	@JsonSetter("Phone")
	public void setPhone(String pPhone) {
		mPhone = pPhone;
	}

	@JsonGetter("Mobile")
	@JsonWriteNullProperties
	public String getMobile() {
		return mMobile;
	}

	@JsonSetter("Mobile")
	public void setMobile(String pMobile) {
		mMobile = pMobile;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		mLongitude = pLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double pLatitude) {
		mLatitude = pLatitude;
	}

	@JsonGetter("Address")
	@JsonWriteNullProperties
	public String getAddress() {
		return mAddress;
	}

	@JsonSetter("Address")
	public void setAddress(String pAddress) {
		mAddress = pAddress;
	}

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}

	@JsonSetter("Name")
	public void setName(String pName) {
		mName = pName;
	}

	@JsonGetter("ChamberId")
	@JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long pChamberId) {
		mChamberId = pChamberId;
	}

	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}

	@JsonSetter("SyncType")
	public void setSyncType(int pSyncType) {
		mSyncType = pSyncType;
	}

	@JsonGetter("ImageUrl")
	@JsonWriteNullProperties
	public String getImageUrl() {
		return mImageUrl;
	}

	@JsonSetter("ImageUrl")
	public void setImageUrl(String pImageUrl) {
		mImageUrl = pImageUrl;
	}

}
