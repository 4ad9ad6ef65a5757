/*
 * Wraps a single DoctorVisitDetailsBean read from the "DoctorVisitDetails" key of a JSON reply,
 * ignoring any other keys it does not declare.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitDetailsResponse extends BaseResponse {

	/**
	 * One object rather than a list; null when the reply lacks the key.
	 */
	private DoctorVisitDetailsBean mDoctorVisitDetails;

	@JsonGetter("DoctorVisitDetails")
	@JsonWriteNullProperties
	public DoctorVisitDetailsBean getDoctorVisitDetails() {
		return mDoctorVisitDetails;
	}

	@JsonSetter("DoctorVisitDetails")
	public void setDoctorVisitDetails(DoctorVisitDetailsBean doctorVisitDetails) {
		this.mDoctorVisitDetails = doctorVisitDetails;
	}
}
