/*
 * Holds one chemist record for exchange as JSON: identity and parent links, area ids, status
 * flags, codes, address, coordinates, amounts due, contact details, images, audit fields, remarks
 * and a nested list of sub-market beans. Each private field has a getter and setter pair, and
 * annotations on that pair fix the capitalized JSON key used in both directions. The getters and
 * setters do no checking or conversion. A value read from JSON comes back out unchanged, except
 * the three amounts, which start at 0.0 rather than null.
 */
package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Keys in incoming JSON that match no setter are skipped instead of failing the read, so a sender
 * may add fields without breaking this bean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistDetailsBean {
	private Long mChemistId;
	
	/**
	 * The parent id, code and name are three separate fields. No code here keeps them consistent,
	 * so a caller that changes one must set the others itself.
	 */
	private Long mParentId;
	private String mParentCode;
	private String mParentName;
	
	/**
	 * The ids, flags and serial use wrapper types, so each stays null when its key is absent and
	 * is then written back out as null.
	 */
	private Long mPersonMarketId;
	private Boolean mIsApproved;
	private Boolean mIsActive;
	private Integer mSerial;
	private Long mDivisionId;
	private Long mDistrictId;
	private Long mThanaId;
	
	private String mChemistCode;
	private String mChemistName;
	private String mChemistType;
	private String mOperatorType;
	
	private String mAddressText;
	
	/**
	 * Coordinates are stored exactly as given, with no range or pairing check. One may be set
	 * while the other stays null.
	 */
	private Double mLatitude;
	private Double mLongitude;
	
	/**
	 * These three start at 0.0, so a bean read from JSON that has no DueAmount key still writes
	 * "DueAmount": 0.0. Nothing here ties DueAmount to the sum of the cash and credit parts. For
	 * example, 100.0 cash and 50.0 credit still leave DueAmount at 0.0 unless it is set as well.
	 */
	private Double mDueAmount = 0.0;
	private Double mCashDueAmount = 0.0;
	private Double mCreditDueAmount = 0.0;
	
	private String mImageURL;
	private String mOwnerImageURL;
	
	private String mEmailAddress;
	private String mPhoneNumber;
	private String mMobileNumber;
	
	private String mOldCode;
	private String mDisplayCode;
	
	private String mModifiedByName;
	private String mModifiedByCode;
	/**
	 * The modification date is kept as a plain string and is never parsed, so its format is
	 * whatever the sender used.
	 */
	private String mModificationDate;
	
	private Boolean mImageLocationLocked;
	
	/**
	 * The same list object is held and returned by reference, so changes a caller makes to the
	 * returned list show up in this bean.
	 */
	private List<SubMarketDetailsBean> mSubMarkets;
	
	private String mRemarks;
	
	
	/**
	 * The getter annotation names the JSON key written, and the null marker asks for the key to be
	 * written even when the value is null. Every getter in this class follows the same pattern.
	 */
	@JsonGetter("OperatorType")
	@JsonWriteNullProperties
	public String getOperatorType() {
		return mOperatorType;
	}

	/**
	 * The setter annotation maps the same key on reads, so the key name must match its getter's
	 * for a value to round-trip.
	 */
	@JsonSetter("OperatorType")
	public void setOperatorType(String operatorType) {
		this.mOperatorType = operatorType;
	}

	@JsonGetter("ImageLocationLocked")
	@JsonWriteNullProperties
	public Boolean getImageLocationLocked() {
		return mImageLocationLocked;
	}

	@JsonSetter("ImageLocationLocked")
	public void setImageLocationLocked(Boolean imageLocationLocked) {
		this.mImageLocationLocked = imageLocationLocked;
	}

	@JsonGetter("ModifiedByName")
	@JsonWriteNullProperties
	public String getModifiedByName() {
		return mModifiedByName;
	}

	@JsonSetter("ModifiedByName")
	public void setModifiedByName(String modifiedByName) {
		this.mModifiedByName = modifiedByName;
	}

	@JsonGetter("ModifiedByCode")
	@JsonWriteNullProperties
	public String getModifiedByCode() {
		return mModifiedByCode;
	}

	@JsonSetter("ModifiedByCode")
	public void setModifiedByCode(String modifiedByCode) {
		this.mModifiedByCode = modifiedByCode;
	}

	@JsonGetter("ModificationDate")
	@JsonWriteNullProperties
	public String getModificationDate() {
		return mModificationDate;
	}

	@JsonSetter("ModificationDate")
	public void setModificationDate(String modificationDate) {
		this.mModificationDate = modificationDate;
	}

	@JsonGetter("Remarks")
	@JsonWriteNullProperties
	public String getRemarks() {
		return mRemarks;
	}

	@JsonSetter("Remarks")
	public void setRemarks(String remarks) {
		this.mRemarks = remarks;
	}

	@JsonGetter("SubMarkets")
	@JsonWriteNullProperties
	public List<SubMarketDetailsBean> getSubMarkets() {
		return mSubMarkets;
	}

	/**
	 * The list passed in is stored as is, not copied, and a null argument leaves the property
	 * null.
	 */
	@JsonSetter("SubMarkets")
	public void setSubMarkets(List<SubMarketDetailsBean> subMarkets) {
		this.mSubMarkets = subMarkets;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long chemistId) {
		this.mChemistId = chemistId;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
	}

	@JsonGetter("ChemistCode")
	@JsonWriteNullProperties
	public String getChemistCode() {
		return mChemistCode;
	}

	@JsonSetter("ChemistCode")
	public void setChemistCode(String chemistCode) {
		this.mChemistCode = chemistCode;
	}

	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}

	@JsonSetter("ChemistName")
	public void setChemistName(String chemistName) {
		this.mChemistName = chemistName;
	}

	@JsonGetter("AddressText")
	@JsonWriteNullProperties
	public String getAddressText() {
		return mAddressText;
	}

	@JsonSetter("AddressText")
	public void setAddressText(String addressText) {
		this.mAddressText = addressText;
	}

	@JsonGetter("OldCode")
	@JsonWriteNullProperties
	public String getOldCode() {
		return mOldCode;
	}

	@JsonSetter("OldCode")
	public void setOldCode(String oldCode) {
		this.mOldCode = oldCode;
	}

	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode() {
		return mDisplayCode;
	}

	@JsonSetter("DisplayCode")
	public void setDisplayCode(String displayCode) {
		this.mDisplayCode = displayCode;
	}

	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public Integer getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(Integer serial) {
		this.mSerial = serial;
	}

	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}

	@JsonSetter("IsActive")
	public void setIsActive(Boolean isActive) {
		this.mIsActive = isActive;
	}

	@JsonGetter("DivisionId")
	@JsonWriteNullProperties
	public Long getDivisionId() {
		return mDivisionId;
	}

	@JsonSetter("DivisionId")
	public void setDivisionId(Long divisionId) {
		this.mDivisionId = divisionId;
	}

	@JsonGetter("DistrictId")
	@JsonWriteNullProperties
	public Long getDistrictId() {
		return mDistrictId;
	}

	@JsonSetter("DistrictId")
	public void setDistrictId(Long districtId) {
		this.mDistrictId = districtId;
	}

	@JsonGetter("ThanaId")
	@JsonWriteNullProperties
	public Long getThanaId() {
		return mThanaId;
	}

	@JsonSetter("ThanaId")
	public void setThanaId(Long thanaId) {
		this.mThanaId = thanaId;
	}

	@JsonGetter("ChemistType")
	@JsonWriteNullProperties
	public String getChemistType() {
		return mChemistType;
	}

	@JsonSetter("ChemistType")
	public void setChemistType(String chemistType) {
		this.mChemistType = chemistType;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double latitude) {
		this.mLatitude = latitude;
	}

	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double longitude) {
		this.mLongitude = longitude;
	}

	@JsonGetter("ImageURL")
	@JsonWriteNullProperties
	public String getImageURL() {
		return mImageURL;
	}

	@JsonSetter("ImageURL")
	public void setImageURL(String imageURL) {
		this.mImageURL = imageURL;
	}

	@JsonGetter("OwnerImageURL")
	@JsonWriteNullProperties
	public String getOwnerImageURL() {
		return mOwnerImageURL;
	}

	@JsonSetter("OwnerImageURL")
	public void setOwnerImageURL(String ownerImageURL) {
		this.mOwnerImageURL = ownerImageURL;
	}

	@JsonGetter("EmailAddress")
	@JsonWriteNullProperties
	public String getEmailAddress() {
		return mEmailAddress;
	}

	@JsonSetter("EmailAddress")
	public void setEmailAddress(String emailAddress) {
		this.mEmailAddress = emailAddress;
	}

	@JsonGetter("PhoneNumber")
	@JsonWriteNullProperties
	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	@JsonSetter("PhoneNumber")
	public void setPhoneNumber(String phoneNumber) {
		this.mPhoneNumber = phoneNumber;
	}

	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}

	@JsonSetter("MobileNumber")
	public void setMobileNumber(String mobileNumber) {
		this.mMobileNumber = mobileNumber;
	}

	@JsonGetter("ParentId")
	@JsonWriteNullProperties
	public Long getParentId() {
		return mParentId;
	}

	@JsonSetter("ParentId")
	public void setParentId(Long parentId) {
		this.mParentId = parentId;
	}

	@JsonGetter("ParentCode")
	@JsonWriteNullProperties
	public String getParentCode() {
		return mParentCode;
	}

	@JsonSetter("ParentCode")
	public void setParentCode(String parentCode) {
		this.mParentCode = parentCode;
	}

	@JsonGetter("ParentName")
	@JsonWriteNullProperties
	public String getParentName() {
		return mParentName;
	}

	@JsonSetter("ParentName")
	public void setParentName(String parentName) {
		this.mParentName = parentName;
	}

	@JsonGetter("DueAmount")
	@JsonWriteNullProperties
	public Double getDueAmount() {
		return mDueAmount;
	}

	/**
	 * This accepts null, which replaces the 0.0 default, so callers summing amounts cannot assume
	 * a non-null value.
	 */
	@JsonSetter("DueAmount")
	public void setDueAmount(Double dueAmount) {
		this.mDueAmount = dueAmount;
	}

	@JsonGetter("CashDueAmount")
	@JsonWriteNullProperties
	public Double getCashDueAmount() {
		return mCashDueAmount;
	}

	@JsonSetter("CashDueAmount")
	public void setCashDueAmount(Double cashDueAmount) {
		this.mCashDueAmount = cashDueAmount;
	}

	@JsonGetter("CreditDueAmount")
	@JsonWriteNullProperties
	public Double getCreditDueAmount() {
		return mCreditDueAmount;
	}

	@JsonSetter("CreditDueAmount")
	public void setCreditDueAmount(Double creditDueAmount) {
		this.mCreditDueAmount = creditDueAmount;
	}

	/**
	 * PersonMarketId is stored and returned like the other ids, with no link checked against the
	 * sub-market list.
	 */
	@JsonGetter("PersonMarketId")
	@JsonWriteNullProperties
	public Long getPersonMarketId() {
		return mPersonMarketId;
	}

	@JsonSetter("PersonMarketId")
	public void setPersonMarketId(Long personMarketId) {
		this.mPersonMarketId = personMarketId;
	}
	
	

}
