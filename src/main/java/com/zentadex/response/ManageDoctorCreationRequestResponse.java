/*
 * Response body that adds no fields to BaseResponse; unknown JSON keys are ignored when it is
 * read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageDoctorCreationRequestResponse extends BaseResponse {

	public ManageDoctorCreationRequestResponse() {
		super();
	}

}
