/*
 * BaseResponse subtype declaring no fields; unknown JSON keys are ignored during deserialization.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateDoctorInPrescriptionResponse extends BaseResponse {

	public UpdateDoctorInPrescriptionResponse() {
		super();
	}

}
