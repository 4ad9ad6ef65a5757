/*
 * Carries one doctor's summary record as a Jackson 1.x bean that is read from and written to JSON.
 * Each private field has a getter marked @JsonGetter and a setter, and both carry the JSON key in
 * their annotations. The wire names are therefore the PascalCase strings in those annotations, not
 * the Java method names. The getters are also marked @JsonWriteNullProperties, so unset reference
 * fields are emitted as explicit nulls. The bean holds no logic: each accessor reads or writes its
 * own field directly.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in incoming JSON are skipped instead of causing a deserialization error, so a
 * payload may carry fields this bean does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class DoctorSmallBean  implements Serializable{
	
	/**
	 * The three numbered brand slots are spread over separate name, monthly RX and ID fields, and
	 * nothing here keeps one slot's name, count and ID in step, so each must be set on its own.
	 */
	private String mBrandName1;
	private String mBrandName2;
	private String mBrandName3;
	/**
	 * Boxed Integer, so a count that was never sent stays null and is written as null, which is
	 * different from a count of 0.
	 */
	private Integer mBrand1MonthlyRX;
	private Integer mBrand2MonthlyRX;
	private Integer mBrand3MonthlyRx;
	private Long mBrandID1;
	private Long mBrandID2;
	private Long mBrandID3;
	private String mProjectDoctorType;
	private String mDoctorVisitType;
	private String mFourPCode;
	private Boolean mInstitute;
	private String mSpeciality;
	private String mSpecialityCode;
	/**
	 * Holds the list reference passed to setChambers, and getChambers returns that same reference,
	 * so adding to or clearing the returned list changes this bean; it is null until set.
	 */
	private List<ChamberBean> mChambers;
	private String mSpecialNotes;
	private String mEmailAddress;
	private String mMobileNumber;
	private String mGroupCode;
	private String mDisplayCode;
	/**
	 * Serial is a boxed Integer stored as given, and no ordering or uniqueness is checked here.
	 */
	private Integer mSerial;
	private String mOldCode;
	private String mCode;
	private String mProfileImageUrl;
	private String mDegree;
	private String mOfficeAddress;
	private String mName;
	private Long mDoctorId;
	/**
	 * Chamber1 and Chamber2 are plain strings kept apart from the mChambers list, and neither
	 * setter fills one from the other.
	 */
	private String mChamber2;
	private String mChamber1;
	private Double mLongitude;
	private Double mLatitude;
	private String mImageUrl;
	/**
	 * Starts at 1, so a bean built in code or read from JSON without a SyncType key reports 1;
	 * being a primitive, it can never be null.
	 */
	private int mSyncType = 1;
	private Double mHitRxPercent;
	private Integer mNopWeek;
	/**
	 * Primitive, so it defaults to false and is always written as true or false, whereas
	 * mInstitute and mTopDoctor are boxed and may be null.
	 */
	private boolean mIsProjectDoctor;
	private Boolean mTopDoctor;
	private Long mSubMarketId;
	
	
	@JsonGetter("BrandName1")
	@JsonWriteNullProperties
	public String getBrandName1() {
    	return this.mBrandName1;
    }
	
	@JsonSetter("BrandName1")
    public void setBrandName1(String mBrandName1) {
    	this.mBrandName1 = mBrandName1;
    }
    
    @JsonGetter("BrandName2")
	@JsonWriteNullProperties
    public String getBrandName2() {
    	return this.mBrandName2;
    }
    
    @JsonSetter("BrandName2")
    public void setBrandName2(String mBrandName2) {
    	this.mBrandName2 = mBrandName2;
    }
    
    @JsonGetter("BrandName3")
	@JsonWriteNullProperties
    public String getBrandName3() {
    	return this.mBrandName3;
    }
    
    @JsonSetter("BrandName3")
    public void setBrandName3(String mBrandName3) {
    	this.mBrandName3 = mBrandName3;
    }
    
    @JsonGetter("Brand1MonthlyRX")
	@JsonWriteNullProperties
    public Integer getBrand1MonthlyRX() {
    	return this.mBrand1MonthlyRX;
    }
    
    @JsonSetter("Brand1MonthlyRX")
    public void setBrand1MonthlyRX(Integer mBrand1MonthlyRX) {
    	this.mBrand1MonthlyRX = mBrand1MonthlyRX;
    }
    
    @JsonGetter("Brand2MonthlyRX")
	@JsonWriteNullProperties
    public Integer getBrand2MonthlyRX() {
    	return this.mBrand2MonthlyRX;
    }
    
    @JsonSetter("Brand2MonthlyRX")
    public void setBrand2MonthlyRX(Integer mBrand2MonthlyRX) {
    	this.mBrand2MonthlyRX = mBrand2MonthlyRX;
    }
    
    /**
     * This key ends in a lowercase x, unlike Brand1MonthlyRX and Brand2MonthlyRX. Jackson matches
     * property names by exact case, so JSON must spell it Brand3MonthlyRx, or the value is
     * silently ignored under ignoreUnknown.
     */
    @JsonGetter("Brand3MonthlyRx")
	@JsonWriteNullProperties
    public Integer getBrand3MonthlyRx() {
    	return this.mBrand3MonthlyRx;
    }
    
    @JsonSetter("Brand3MonthlyRx")
    public void setBrand3MonthlyRx(Integer mBrand3MonthlyRx) {
    	this.mBrand3MonthlyRx = mBrand3MonthlyRx;
    }
    
    @JsonGetter("BrandID1")
	@JsonWriteNullProperties
    public Long getBrandID1() {
    	return this.mBrandID1;
    }
    
    @JsonSetter("BrandID1")
    public void setBrandID1(Long mBrandID1) {
    	this.mBrandID1 = mBrandID1;
    }
    
    @JsonGetter("BrandID2")
	@JsonWriteNullProperties
    public Long getBrandID2() {
    	return this.mBrandID2;
    }
    
    @JsonSetter("BrandID2")
    public void setBrandID2(Long mBrandID2) {
    	this.mBrandID2 = mBrandID2;
    }

    @JsonGetter("BrandID3")
	@JsonWriteNullProperties
    public Long getBrandID3() {
    	return this.mBrandID3;
    }
    
    @JsonSetter("BrandID3")
    public void setBrandID3(Long mBrandID3) {
    	this.mBrandID3 = mBrandID3;
    }
    
    @JsonGetter("ProjectDoctorType")
	@JsonWriteNullProperties
    public String getProjectDoctorType() {
		return mProjectDoctorType;
	}
    
    @JsonSetter("ProjectDoctorType")
	public void setProjectDoctorType(String mProjectDoctorType) {
		this.mProjectDoctorType = mProjectDoctorType;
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
    
    @JsonGetter("FourPCode")
	@JsonWriteNullProperties
    public String getFourPCode() {
    	return this.mFourPCode;
    }
    
    @JsonSetter("FourPCode")
    public void setFourPCode(String mFourPCode) {
    	this.mFourPCode = mFourPCode;
    }
    
    /**
     * Named isInstitute but published under the key IsInstitute taken from the annotation; the
     * value is a boxed Boolean, so an unset value is written as null rather than false.
     */
    @JsonGetter("IsInstitute")
	@JsonWriteNullProperties
    public Boolean isInstitute() {
    	return this.mInstitute;
    }
    
    @JsonSetter("IsInstitute")
    public void setInstitute(Boolean mInstitute) {
    	this.mInstitute = mInstitute;
    }
    
    @JsonGetter("Speciality")
	@JsonWriteNullProperties
    public String getSpeciality() {
    	return this.mSpeciality;
    }
    
    @JsonSetter("Speciality")
    public void setSpeciality(String mSpeciality) {
    	this.mSpeciality = mSpeciality;
    }
    
    @JsonGetter("SpecialityCode")
	@JsonWriteNullProperties
    public String getSpecialityCode() {
    	return this.mSpecialityCode;
    }
    
    @JsonSetter("SpecialityCode")
    public void setSpecialityCode(String mSpecialityCode) {
    	this.mSpecialityCode = mSpecialityCode;
    }
    
    @JsonGetter("Chambers")
	@JsonWriteNullProperties
    public List<ChamberBean> getChambers() {
    	return this.mChambers;
    }
    
    @JsonSetter("Chambers")
    public void setChambers(List<ChamberBean> mChambers) {
    	this.mChambers = mChambers;
    }
    
    @JsonGetter("SpecialNotes")
	@JsonWriteNullProperties
    public String getSpecialNotes() {
    	return this.mSpecialNotes;
    }
    
    @JsonSetter("SpecialNotes")
    public void setSpecialNotes(String mSpecialNotes) {
    	this.mSpecialNotes = mSpecialNotes;
    }
    
    @JsonGetter("EmailAddress")
	@JsonWriteNullProperties
    public String getEmailAddress() {
    	return this.mEmailAddress;
    }
    
    @JsonSetter("EmailAddress")
    public void setEmailAddress(String mEmailAddress) {
    	this.mEmailAddress = mEmailAddress;
    }
    
    @JsonGetter("MobileNumber")
	@JsonWriteNullProperties
    public String getMobileNumber() {
    	return this.mMobileNumber;
    }
    
    @JsonSetter("MobileNumber")
    public void setMobileNumber(String mMobileNumber) {
    	this.mMobileNumber = mMobileNumber;
    }
    
    @JsonGetter("GroupCode")
	@JsonWriteNullProperties
    public String getGroupCode() {
    	return this.mGroupCode;
    }
    
    @JsonSetter("GroupCode")
    public void setGroupCode(String code) {
    	this.mGroupCode = code;
    }
    
    @JsonGetter("DisplayCode")
	@JsonWriteNullProperties
    public String getDisplayCode() {
    	return this.mDisplayCode;
    }
    
    @JsonSetter("DisplayCode")
    public void setDisplayCode(String mDisplayCode) {
    	this.mDisplayCode = mDisplayCode;
    }
    
    @JsonGetter("Serial")
	@JsonWriteNullProperties
    public Integer getSerial() {
    	return this.mSerial;
    }
    
    @JsonSetter("Serial")
    public void setSerial(Integer mSerial) {
    	this.mSerial = mSerial;
    }
    
    @JsonGetter("OldCode")
	@JsonWriteNullProperties
    public String getOldCode() {
    	return this.mOldCode;
    }
    
    @JsonSetter("OldCode")
    public void setOldCode(String oldCode) {
    	this.mOldCode = oldCode;
    }
    
    /**
     * Code, OldCode, DisplayCode and GroupCode are four separate strings, and none is derived from
     * another here.
     */
    @JsonGetter("Code")
	@JsonWriteNullProperties
    public String getCode() {
    	return this.mCode;
    }
    
    @JsonSetter("Code")
    public void setCode(String code) {
    	this.mCode = code;
    }

	@JsonGetter("ProfileImageUrl")
	@JsonWriteNullProperties
	public String getProfileImageUrl() {
		return mProfileImageUrl;
	}

	@JsonSetter("ProfileImageUrl")
	public void setProfileImageUrl(String mProfileImageUrl) {
		this.mProfileImageUrl = mProfileImageUrl;
	}
	
	@JsonGetter("Degree")
	@JsonWriteNullProperties
	public String getDegree() {
		return mDegree;
	}

	@JsonSetter("Degree")
	public void setDegree(String mDegree) {
		this.mDegree = mDegree;
	}
    
    @JsonGetter("OfficeAddress")
	@JsonWriteNullProperties
    public String getOfficeAddress() {
    	return this.mOfficeAddress;
    }
    
    @JsonSetter("OfficeAddress")
    public void setOfficeAddress(String address) {
    	this.mOfficeAddress = address;
    }
    
    @JsonGetter("Name")
	@JsonWriteNullProperties
    public String getName() {
    	return this.mName;
    }
    
    @JsonSetter("Name")
    public void setName(String name) {
    	this.mName = name;
    }
    
    @JsonGetter("DoctorId")
	@JsonWriteNullProperties
    public Long getDoctorId() {
    	return this.mDoctorId;
    }
    
    @JsonSetter("DoctorId")
    public void setDoctorId(Long doctorId) {
    	this.mDoctorId = doctorId;
    }

	@JsonGetter("Chamber2")
	@JsonWriteNullProperties
	public String getChamber2() {
		return mChamber2;
	}

	@JsonSetter("Chamber2")
	public void setChamber2(String mChamber2) {
		this.mChamber2 = mChamber2;
	}

	@JsonGetter("Chamber1")
	@JsonWriteNullProperties
	public String getChamber1() {
		return mChamber1;
	}

	@JsonSetter("Chamber1")
	public void setChamber1(String mChamber1) {
		this.mChamber1 = mChamber1;
	}

	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}

	@JsonSetter("SyncType")
	public void setSyncType(int mSyncType) {
		this.mSyncType = mSyncType;
	}

	/**
	 * Longitude and Latitude are set independently, so one may be null while the other is not;
	 * read both before treating the pair as a location.
	 */
	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
	}

	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
	}

	@JsonGetter("ImageUrl")
	@JsonWriteNullProperties
    public String getImageUrl() {
    	return this.mImageUrl;
    }
    
    @JsonSetter("ImageUrl")
    public void setImageUrl(String mImageUrl) {
    	this.mImageUrl = mImageUrl;
    }
	
	/**
	 * The Java accessors keep the m prefix (getmHitRxPercent) while the JSON key from the
	 * annotation is HitRxPercent, so Java callers use the method names and the wire uses the
	 * annotation.
	 */
	@JsonGetter("HitRxPercent")
	@JsonWriteNullProperties
	public Double getmHitRxPercent() {
		return mHitRxPercent;
	}
	
	@JsonSetter("HitRxPercent")
	public void setmHitRxPercent(Double mHitRxPercent) {
		this.mHitRxPercent = mHitRxPercent;
	}
	
	@JsonGetter("NopWeek")
	@JsonWriteNullProperties
	public Integer getmNopWeek() {
		return mNopWeek;
	}
	
	@JsonSetter("NopWeek")
	public void setmNopWeek(Integer mNopWeek) {
		this.mNopWeek = mNopWeek;
	}

	/**
	 * Returns a primitive, so the IsProjectDoctor key is always written as true or false, never
	 * null.
	 */
	@JsonGetter("IsProjectDoctor")
	@JsonWriteNullProperties
	public boolean getIsProjectDoctor() {
    	return this.mIsProjectDoctor;
    }
    
    @JsonGetter("IsProjectDoctor")
    public void setIsProjectDoctor(boolean mIsProjectDoctor) {
    	this.mIsProjectDoctor = mIsProjectDoctor;
    }
    
    /**
     * Boxed Boolean, so an unset value is written as TopDoctor: null rather than false.
     */
    @JsonGetter("TopDoctor")
	@JsonWriteNullProperties
    public Boolean getTopDoctor() {
		return mTopDoctor;
	}

	@JsonGetter("TopDoctor")
    public void setTopDoctor(Boolean mTopDoctor) {
		this.mTopDoctor = mTopDoctor;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}
}
