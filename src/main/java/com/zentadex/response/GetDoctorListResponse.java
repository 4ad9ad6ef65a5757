/*
 * Decodes a doctor list reply: "Doctors" fills a list of DoctorSmallBean, with a "ResetData" flag
 * and a "LastSyncDate" string alongside; other keys in the JSON are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorSmallBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorListResponse extends BaseResponse {

	/**
	 * Stays null if "Doctors" is absent, while an empty JSON array gives an empty list, so the two
	 * cases look different to callers.
	 */
	private List<DoctorSmallBean> mDoctors;
	/**
	 * Primitive, so it reads false both when the key is absent and when it is sent as false.
	 */
	private boolean mResetData;
	private String mLastSyncDate;

	@JsonGetter("Doctors")
	@JsonWriteNullProperties
	public List<DoctorSmallBean> getDoctors() {
		return mDoctors;
	}

	@JsonSetter("Doctors")
	public void setDoctors(List<DoctorSmallBean> doctors) {
		this.mDoctors = doctors;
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
