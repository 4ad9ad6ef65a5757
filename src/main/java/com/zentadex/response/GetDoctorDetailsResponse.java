/*
 * Holds one doctor details bean under the JSON key DoctorDetails. An unset bean is written as null
 * rather than dropped, and unknown JSON keys are skipped when reading.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorSmallBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorDetailsResponse extends BaseResponse {
	private DoctorSmallBean mDoctorDetails;

	@JsonGetter("DoctorDetails")
	@JsonWriteNullProperties
	public DoctorSmallBean getDoctorDetails() {
		return mDoctorDetails;
	}

	@JsonSetter("DoctorDetails")
	public void setDoctorDetails(DoctorSmallBean doctorDetails) {
		this.mDoctorDetails = doctorDetails;
	}

}
