/*
 * Carries one institute record between JSON and Java: id, code, pre-code, name, address, active
 * and approved flags, and sync type. Annotated getter/setter pairs fix each capitalised key.
 * Unknown keys are ignored on read, null fields are still written, and the class can go through
 * Java serialization.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteBean implements Serializable {

	private Long mInstituteId;
	private String mCode;
	private String mPreCode;
	private String mInstituteName;
	private String mAddress;
	/**
	 * These flags are boxed Booleans, so an institute read without these keys has null rather than
	 * false for both.
	 */
	private Boolean mIsActive;
	private Boolean mIsApproved;
	/**
	 * Primitive int starting at 1, so it is never null. A payload without SyncType leaves it at 1;
	 * only setSyncType or a SyncType key changes it.
	 */
	private int mSyncType = 1;
	
	@JsonGetter("InstituteId")
	@JsonWriteNullProperties
	public Long getInstituteId() {
		return mInstituteId;
	}

	@JsonSetter("InstituteId")
	public void setInstituteId(Long mInstituteId) {
		this.mInstituteId = mInstituteId;
	}

	/**
	 * The getter name keeps the Is prefix, but the JSON key comes from the annotation, so the key
	 * stays IsApproved.
	 */
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String mCode) {
		this.mCode = mCode;
	}

	@JsonGetter("InstituteName")
	@JsonWriteNullProperties
	public String getInstituteName() {
		return mInstituteName;
	}

	@JsonSetter("InstituteName")
	public void setInstituteName(String mInstituteName) {
		this.mInstituteName = mInstituteName;
	}

	@JsonGetter("Address")
	@JsonWriteNullProperties
	public String getAddress() {
		return mAddress;
	}

	@JsonSetter("Address")
	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}

	@JsonSetter("IsActive")
	public void setIsActive(Boolean mIsActive) {
		this.mIsActive = mIsActive;
	}

	@JsonGetter("PreCode")
	@JsonWriteNullProperties
	public String getPreCode() {
		return mPreCode;
	}

	@JsonSetter("PreCode")
	public void setPreCode(String mPreCode) {
		this.mPreCode = mPreCode;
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

}
