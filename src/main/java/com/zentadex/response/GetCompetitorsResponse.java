/*
 * Decodes a competitor reply: "Competitors" becomes a list of CompetitorBean, with a "ResetData"
 * flag and a "LastSyncDate" string beside it, each set by its annotated setter; unknown keys are
 * ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.CompetitorBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCompetitorsResponse extends BaseResponse {

	private List<CompetitorBean> mCompetitors;
	private boolean mResetData;
	/**
	 * Kept as the raw string from the reply with no parsing or checking here, and null when the
	 * key is missing or sent as null.
	 */
	private String mLastSyncDate;

	@JsonGetter("Competitors")
	@JsonWriteNullProperties
	public List<CompetitorBean> getCompetitors() {
		return mCompetitors;
	}

	@JsonSetter("Competitors")
	public void setCompetitors(List<CompetitorBean> competitors) {
		this.mCompetitors = competitors;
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
