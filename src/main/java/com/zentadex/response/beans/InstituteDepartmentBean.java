/*
 * Carries one institute department for JSON exchange, with its id, name and sync type under the
 * keys InstituteDepartmentId, InstituteDepartmentName and SyncType. Fields are touched only
 * through the annotated accessors, and unknown input keys are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteDepartmentBean implements Serializable {

	private Long mInstituteDepartmentId;
	private String mInstituteDepartmentName;
	/**
	 * Primitive int: when SyncType is missing from the JSON the field keeps its default of 0,
	 * unlike the boxed id, which stays null.
	 */
	private int mSyncType;

	@JsonGetter("InstituteDepartmentId")
	@JsonWriteNullProperties
	public Long getInstituteDepartmentId() {
		return mInstituteDepartmentId;
	}

	@JsonSetter("InstituteDepartmentId")
	public void setInstituteDepartmentId(Long instituteDepartmentId) {
		this.mInstituteDepartmentId = instituteDepartmentId;
	}

	@JsonGetter("InstituteDepartmentName")
	@JsonWriteNullProperties
	public String getInstituteDepartmentName() {
		return mInstituteDepartmentName;
	}

	@JsonSetter("InstituteDepartmentName")
	public void setInstituteDepartmentName(String instituteDepartmentName) {
		this.mInstituteDepartmentName = instituteDepartmentName;
	}

	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}

	@JsonSetter("SyncType")
	public void setSyncType(int syncType) {
		this.mSyncType = syncType;
	}
}
