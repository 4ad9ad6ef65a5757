/*
 * Carries a single string value exchanged as "TotTgt" in JSON.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMpoSalesTargetInfoResponse extends BaseResponse {

	/**
	 * Starts non-null, so the getter returns a string until the setter is explicitly given null.
	 */
	private String mTotTgt="";
	
	@JsonGetter("TotTgt")
	@JsonWriteNullProperties
	public String getTotTgt() {
		return mTotTgt;
	}

	@JsonSetter("TotTgt")
	public void setTotTgt(String mTotTgt) {
		this.mTotTgt = mTotTgt;
	}
}
