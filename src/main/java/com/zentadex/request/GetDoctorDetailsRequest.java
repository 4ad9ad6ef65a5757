/*
 * Wraps a single doctor code string sent under the JSON name "DoctorCode"; the value is neither
 * validated nor trimmed, and an unset code is written as null.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorDetailsRequest extends BaseRequest {

	private String mDoctorCode;
	
	public GetDoctorDetailsRequest(Context context) {
		super(context);
	}

	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}

	@JsonSetter("DoctorCode")
	public void setDoctorCode(String mDoctorCode) {
		this.mDoctorCode = mDoctorCode;
	}
	
}
