/*
 * Holds one competitor from a JSON reply: "CompetitorId" as a nullable Long, "CompetitorName" as a
 * string and "SyncType" as an int, each through its annotated accessors; other keys are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitorBean implements Serializable {

	/**
	 * Null when absent, unlike the int below.
	 */
	private Long mCompetitorId;
	private String mCompetitorName;
	/**
	 * An int, so an absent "SyncType" reads as 0; the code here gives no meaning to its values.
	 */
	private int mSyncType;

	@JsonGetter("CompetitorId")
	@JsonWriteNullProperties
	public Long getCompetitorId() {
		return mCompetitorId;
	}

	@JsonSetter("CompetitorId")
	public void setCompetitorId(Long competitorId) {
		this.mCompetitorId = competitorId;
	}

	@JsonGetter("CompetitorName")
	@JsonWriteNullProperties
	public String getCompetitorName() {
		return mCompetitorName;
	}

	@JsonSetter("CompetitorName")
	public void setCompetitorName(String competitorName) {
		this.mCompetitorName = competitorName;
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
