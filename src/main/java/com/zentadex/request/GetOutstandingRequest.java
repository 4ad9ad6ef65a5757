/*
 * Sends a prom code under the JSON key "PromCode" through the getmPromCode and setmPromCode
 * accessors.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetOutstandingRequest extends BaseRequest {

	private String mPromCode;
	private Double mOutStanding;

	public GetOutstandingRequest(Context context) {
		super(context);
	}

	@JsonGetter("PromCode")
	@JsonWriteNullProperties
	public String getmPromCode() {
		return mPromCode;
	}

	@JsonSetter("PromCode")
	public void setmPromCode(String mPromCode) {
		this.mPromCode = mPromCode;
	}

}
