/*
 * Serializable description of one chemist, with owner details, contact numbers, email, address
 * text, coordinates, type, serial, codes, approval flag, SubMarketId and sync type, all bound to
 * capitalized JSON keys by the annotated accessors. Reading skips unknown keys; writing includes
 * every key, since each getter is marked to write nulls. Only IsApproved and SyncType start with
 * non-null values, so a bean filled from sparse JSON still reports false and 1 for them.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistBean implements Serializable {
	/**
	 * Fixing serialVersionUID keeps Java deserialization from rejecting older streams after
	 * compatible field changes, since the id is no longer computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String mOwnerName;
	private String mPhoneNumber;
	/**
	 * OwnerImageUrl and ImageUrl are separate keys; setting one never touches the other.
	 */
	private String mOwnerImageUrl;
	private String mImageUrl;
	private String mEmailAddress;
	/**
	 * Coordinates are independent nullable Doubles; either may be set without the other.
	 */
	private Double mLatitude;
	private Double mLongitude;
	private String mType;
	/**
	 * Serial is a boxed Integer, so an absent serial is written as null, not 0.
	 */
	private Integer mSerial;
	/**
	 * DisplayCode is held apart from Code; the two are set independently and nothing here derives
	 * one from the other.
	 */
	private String mDisplayCode;
	private String mMobileNumber;
	private String mAddressText;
	private String mName;
	private String mCode;
	/**
	 * Starts false, so an unsent IsApproved reads as false; but the setter accepts null, so an
	 * explicit JSON null leaves getIsApproved returning null.
	 */
	private Boolean mIsApproved = false;
	private Long mChemistId;
	/**
	 * Primitive int defaulting to 1; unlike the boxed fields it never serializes as null.
	 */
	private int mSyncType = 1;
	/**
	 * Nullable Long for the SubMarketId key; left null when the payload lacks it.
	 */
	private Long mSubMarketId;

	public ChemistBean() {
		super();
	}

	@JsonGetter("OwnerName")
	@JsonWriteNullProperties
	public String getOwnerName() {
		return mOwnerName;
	}

	@JsonSetter("OwnerName")
	public void setOwnerName(String pOwnerName) {
		mOwnerName = pOwnerName;
	}

	@JsonGetter("PhoneNumber")
	@JsonWriteNullProperties
	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	@JsonSetter("PhoneNumber")
	public void setPhoneNumber(String pPhoneNumber) {
		mPhoneNumber = pPhoneNumber;
	}

	@JsonGetter("OwnerImageUrl")
	@JsonWriteNullProperties
	public String getOwnerImageUrl() {
		return mOwnerImageUrl;
	}

	@JsonSetter("OwnerImageUrl")
	public void setOwnerImageUrl(String pOwnerImageUrl) {
		mOwnerImageUrl = pOwnerImageUrl;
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

	@JsonGetter("EmailAddress")
	@JsonWriteNullProperties
	public String getEmailAddress() {
		return mEmailAddress;
	}

	@JsonSetter("EmailAddress")
	public void setEmailAddress(String pEmailAddress) {
		mEmailAddress = pEmailAddress;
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

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double pLongitude) {
		mLongitude = pLongitude;
	}

	@JsonGetter("Type")
	@JsonWriteNullProperties
	public String getType() {
		return mType;
	}

	@JsonSetter("Type")
	public void setType(String pType) {
		mType = pType;
	}

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public Integer getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(Integer pSerial) {
		mSerial = pSerial;
	}

	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode() {
		return mDisplayCode;
	}

	@JsonSetter("DisplayCode")
	public void setDisplayCode(String pDisplayCode) {
		mDisplayCode = pDisplayCode;
	}

	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}

	@JsonSetter("MobileNumber")
	public void setMobileNumber(String pMobileNumber) {
		mMobileNumber = pMobileNumber;
	}

	@JsonGetter("AddressText")
	@JsonWriteNullProperties
	public String getAddressText() {
		return mAddressText;
	}

	@JsonSetter("AddressText")
	public void setAddressText(String pAddressText) {
		mAddressText = pAddressText;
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

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String pCode) {
		mCode = pCode;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean pIsApproved) {
		mIsApproved = pIsApproved;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long pChemistId) {
		mChemistId = pChemistId;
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

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		mSubMarketId = pSubMarketId;
	}

}
