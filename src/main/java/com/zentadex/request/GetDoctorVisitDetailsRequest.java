/*
 * Wraps a single doctor-visit id sent as "DoctorVisitId"; it is a boxed Long, so leaving it unset
 * writes null instead of zero, and the constructor only forwards the Context to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitDetailsRequest extends BaseRequest {

	private Long mDoctorVisitId;
	
	public GetDoctorVisitDetailsRequest(Context context) {
		super(context);
	}

	@JsonGetter("DoctorVisitId")
	@JsonWriteNullProperties
	public Long getDoctorVisitId() {
		return mDoctorVisitId;
	}

	@JsonSetter("DoctorVisitId")
	public void setDoctorVisitId(Long mDoctorVisitId) {
		this.mDoctorVisitId = mDoctorVisitId;
	}

	
}
