/*
 * Decodes a depot list reply, mapping "DepotList" to a list of DepotBean, "ResetData" to a boolean
 * and "LastSyncDate" to a string; properties it does not declare are skipped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DepotBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDepotListResponse extends BaseResponse {

	/**
	 * The getter hands back the very list the setter stored, so a caller that changes it changes
	 * what this response holds.
	 */
	private List<DepotBean> mDepotList;
	/**
	 * Defaults to false whenever the reply has no "ResetData" key.
	 */
	private boolean mResetData;
	private String mLastSyncDate;

	@JsonGetter("DepotList")
	@JsonWriteNullProperties
	public List<DepotBean> getDepotList() {
		return mDepotList;
	}

	@JsonSetter("DepotList")
	public void setDepotList(List<DepotBean> depotList) {
		this.mDepotList = depotList;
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
