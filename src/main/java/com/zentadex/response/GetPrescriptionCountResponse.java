/*
 * Decodes a prescription count reply by mapping "PrescriptionCountList" to a list of
 * PrescriptionCountBean; unknown keys in the JSON are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionCountBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionCountResponse extends BaseResponse {

	/**
	 * Holds the count entries as received, null when the key is absent; nothing is summed or
	 * sorted here.
	 */
	private List<PrescriptionCountBean> mPrescriptionCountList;

	@JsonGetter("PrescriptionCountList")
	@JsonWriteNullProperties
	public List<PrescriptionCountBean> getPrescriptionCountList() {
		return mPrescriptionCountList;
	}

	@JsonSetter("PrescriptionCountList")
	public void setPrescriptionCountList(List<PrescriptionCountBean> prescriptionCountList) {
		this.mPrescriptionCountList = prescriptionCountList;
	}
}
