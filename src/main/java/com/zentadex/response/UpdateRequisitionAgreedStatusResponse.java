/*
 * Response with nothing beyond BaseResponse, set to ignore JSON keys it does not declare.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateRequisitionAgreedStatusResponse extends BaseResponse {

	public UpdateRequisitionAgreedStatusResponse() {
		super();
	}

}
