/*
 * Has the same shape as the chemist-visit variant but uses the key DoctorVisitIdList. It holds a
 * single Approved value and the doctor visit ids it goes with, plus BaseRequest's shared fields.
 */
package com.zentadex.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDisapproveDoctorVisitRequest extends BaseRequest{
	/**
	 * Boxed, so null is possible, and the Approved getter then returns null.
	 */
	private Boolean mApproved;
	/**
	 * Null until setDoctorVisitIdList is called; the list is kept, not copied.
	 */
	private List<Long> mDoctorVisitIdList;
	
	public ApproveDisapproveDoctorVisitRequest(Context context) {
		super(context);
	}
	
	@JsonGetter("Approved") @JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}
	
	@JsonSetter("Approved") 
	public void setApproved(Boolean approved) {
		mApproved = approved;
	}
	
	@JsonGetter("DoctorVisitIdList") @JsonWriteNullProperties
	public List<Long> getDoctorVisitIdList() {
		return mDoctorVisitIdList;
	}
	
	@JsonSetter("DoctorVisitIdList") 
	public void setDoctorVisitIdList(List<Long> list) {
		mDoctorVisitIdList = list;
	}
}
