/*
 * Empty subclass of BaseResponse; Jackson skips any JSON key it does not recognise when reading
 * it.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageFeedbackResponse extends BaseResponse {

	public ManageFeedbackResponse() {
		super();
	}

}
