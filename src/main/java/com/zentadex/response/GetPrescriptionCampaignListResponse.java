/*
 * Decodes a prescription campaign reply, filling a list of PrescriptionCampaignBean from the
 * "PrescriptionCampaignList" key and skipping keys it does not name.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionCampaignBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionCampaignListResponse extends BaseResponse {

	/**
	 * Null until set; an empty JSON array yields an empty list, and the setter keeps the caller's
	 * list without copying.
	 */
	private List<PrescriptionCampaignBean> mPrescriptionCampaignList;

	@JsonGetter("PrescriptionCampaignList")
	@JsonWriteNullProperties
	public List<PrescriptionCampaignBean> getPrescriptionCampaignList() {
		return mPrescriptionCampaignList;
	}

	@JsonSetter("PrescriptionCampaignList")
	public void setPrescriptionCampaignList(List<PrescriptionCampaignBean> prescriptionCampaignList) {
		this.mPrescriptionCampaignList = prescriptionCampaignList;
	}
}
