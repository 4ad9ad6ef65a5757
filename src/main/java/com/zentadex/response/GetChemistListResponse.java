/*
 * Decodes a chemist list reply: "Chemists" fills a list of ChemistBean, "ResetData" a flag and
 * "LastSyncDate" a string, each through its named setter, while unknown keys are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ChemistBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistListResponse extends BaseResponse {

	/**
	 * Null until the setter runs, so a reply without a "Chemists" key leaves it null rather than
	 * empty; the setter keeps the list it is given, not a copy.
	 */
	private List<ChemistBean> mChemists;
	private boolean mResetData;
	private String mLastSyncDate;

	@JsonGetter("Chemists")
	@JsonWriteNullProperties
	public List<ChemistBean> getChemists() {
		return mChemists;
	}

	@JsonSetter("Chemists")
	public void setChemists(List<ChemistBean> chemists) {
		this.mChemists = chemists;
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
