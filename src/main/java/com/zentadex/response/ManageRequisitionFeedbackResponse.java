/*
 * Response that declares no fields beyond BaseResponse; Jackson drops unrecognised keys on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageRequisitionFeedbackResponse extends BaseResponse {

	public ManageRequisitionFeedbackResponse() {
		super();
	}

}
