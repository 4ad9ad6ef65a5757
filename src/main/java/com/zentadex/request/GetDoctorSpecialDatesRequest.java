/*
 * Wraps one doctor id, which Jackson reads and writes under the name "DoctorId" even though the
 * Java field and accessors spell it "DoctorID"; an unset id is written as null.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorSpecialDatesRequest extends BaseRequest {

	private Long DoctorID;
	
	
	public GetDoctorSpecialDatesRequest(Context context) {
		super(context);
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorID() {
		return DoctorID;
	}

	@JsonSetter("DoctorId")
	public void setDoctorID(Long doctorID) {
		this.DoctorID = doctorID;
	}

}
