/*
 * Plain BaseResponse subtype with no fields of its own; unknown JSON keys are ignored when
 * reading.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageRequestedChemistResponse extends BaseResponse {

	public ManageRequestedChemistResponse() {
		super();
	}

}
