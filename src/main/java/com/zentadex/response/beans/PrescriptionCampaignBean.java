/*
 * Holds a prescription campaign's id and the text to display for it, bound to JSON under
 * PrescriptionCampaignId and CampaignDisplayText through the annotated accessors; unknown keys are
 * skipped on read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionCampaignBean implements Serializable {

	private Long mPrescriptionCampaignId;
	/**
	 * Stored as received; nothing here trims it or replaces a null with a default.
	 */
	private String mCampaignDisplayText;

	@JsonGetter("PrescriptionCampaignId")
	@JsonWriteNullProperties
	public Long getPrescriptionCampaignId() {
		return mPrescriptionCampaignId;
	}

	@JsonSetter("PrescriptionCampaignId")
	public void setPrescriptionCampaignId(Long prescriptionCampaignId) {
		this.mPrescriptionCampaignId = prescriptionCampaignId;
	}

	@JsonGetter("CampaignDisplayText")
	@JsonWriteNullProperties
	public String getCampaignDisplayText() {
		return mCampaignDisplayText;
	}

	@JsonSetter("CampaignDisplayText")
	public void setCampaignDisplayText(String campaignDisplayText) {
		this.mCampaignDisplayText = campaignDisplayText;
	}
}
