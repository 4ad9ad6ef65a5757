/*
 * Pairs a FourPCode string with a doctor id and sends them on top of BaseRequest's shared fields.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class Assign4PCodeRequest extends BaseRequest {
	/**
	 * Passed through as given: no length or format check is made here, and null is allowed.
	 */
	private String mFourPCode;
	/**
	 * A nullable boxed id.
	 */
	private Long mDoctorId;
	
	public Assign4PCodeRequest(Context context) {
		super(context);
	}
	
	@JsonGetter("FourPCode") @JsonWriteNullProperties
	public String getFourPCode() {
		return mFourPCode;
	}
	
	@JsonSetter("FourPCode") 
	public void setFourPCode(String fourPCode) {
		mFourPCode = fourPCode;
	}
	
	@JsonGetter("DoctorId") @JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
	
	@JsonSetter("DoctorId") 
	public void setDoctorId(Long doctorId) {
		mDoctorId = doctorId;
	}
	
}
