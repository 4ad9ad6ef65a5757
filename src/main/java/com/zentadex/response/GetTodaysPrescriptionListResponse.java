/*
 * Decodes a prescription list reply by mapping "PrescriptionList" to a list of
 * PrescriptionTodayBean; unknown keys are ignored, and the class declares Serializable.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionTodayBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTodaysPrescriptionListResponse extends BaseResponse implements Serializable {

	/**
	 * The JSON key is plain "PrescriptionList", with no day in it; null when that key is missing.
	 */
	private List<PrescriptionTodayBean> mPrescriptionList;

	@JsonGetter("PrescriptionList")
	@JsonWriteNullProperties
	public List<PrescriptionTodayBean> getPrescriptionList() {
		return mPrescriptionList;
	}

	@JsonSetter("PrescriptionList")
	public void setPrescriptionList(List<PrescriptionTodayBean> prescriptionList) {
		this.mPrescriptionList = prescriptionList;
	}
}
