/*
 * Decodes an institute department reply: "InstituteDepartments" becomes a list of
 * InstituteDepartmentBean, and "ResetData" and "LastSyncDate" come with it as a flag and a string;
 * keys it does not name are skipped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.InstituteDepartmentBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteDepartmentsResponse extends BaseResponse {

	/**
	 * An absent key leaves null, while an empty JSON array gives an empty list.
	 */
	private List<InstituteDepartmentBean> mInstituteDepartments;
	/**
	 * Primitive boolean, so a missing key means false.
	 */
	private boolean mResetData;
	/**
	 * Held as text exactly as received, never parsed here into a date.
	 */
	private String mLastSyncDate;

	@JsonGetter("InstituteDepartments")
	@JsonWriteNullProperties
	public List<InstituteDepartmentBean> getInstituteDepartments() {
		return mInstituteDepartments;
	}

	@JsonSetter("InstituteDepartments")
	public void setInstituteDepartments(List<InstituteDepartmentBean> instituteDepartments) {
		this.mInstituteDepartments = instituteDepartments;
	}

	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData() {
		return mResetData;
	}

	@JsonSetter("ResetData")
	public void setResetData(boolean resetData) {
		this.mResetData = resetData;
	}

	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String lastSyncDate) {
		this.mLastSyncDate = lastSyncDate;
	}
}
