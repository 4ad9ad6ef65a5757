/*
 * Wraps one InstituteBean under the JSON key "InstituteDetails"; a null institute is still written
 * as an explicit null, and extra keys in incoming JSON are ignored on read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.InstituteBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteDetailsResponse extends BaseResponse {

	/**
	 * Stored by reference; the setter does not copy the bean.
	 */
	private InstituteBean mInstituteDetails;

	@JsonGetter("InstituteDetails")
	@JsonWriteNullProperties
	public InstituteBean getInstituteDetails() {
		return mInstituteDetails;
	}

	@JsonSetter("InstituteDetails")
	public void setInstituteDetails(InstituteBean mInstituteDetails) {
		this.mInstituteDetails = mInstituteDetails;
	}

}
