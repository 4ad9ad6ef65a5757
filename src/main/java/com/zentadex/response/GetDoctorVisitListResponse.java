/*
 * Decodes a doctor visit list reply by mapping the "DoctorVisitList" key to a list of
 * DoctorVisitBeanMobile; any other JSON keys are skipped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitBeanMobile;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitListResponse extends BaseResponse {

	/**
	 * Null when the key is missing; the setter stores the given list itself, not a copy.
	 */
	private List<DoctorVisitBeanMobile> mDoctorVisitList;

	@JsonGetter("DoctorVisitList")
	@JsonWriteNullProperties
	public List<DoctorVisitBeanMobile> getDoctorVisitList() {
		return mDoctorVisitList;
	}

	@JsonSetter("DoctorVisitList")
	public void setDoctorVisitList(List<DoctorVisitBeanMobile> doctorVisitList) {
		this.mDoctorVisitList = doctorVisitList;
	}
}
