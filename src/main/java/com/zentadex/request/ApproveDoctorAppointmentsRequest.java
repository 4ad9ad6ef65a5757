/*
 * Mirrors the chemist appointment approval request for doctor appointments, with a primitive
 * IsApproved flag and an AppointmentIdList under the same JSON keys.
 */
package com.zentadex.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDoctorAppointmentsRequest extends BaseRequest {
	/**
	 * Unlike the Approve/Disapprove requests, this flag is a primitive boolean, so it cannot be
	 * null and defaults to false.
	 */
	private boolean mIsApproved;
	/**
	 * Stays null unless set, and is stored without a copy.
	 */
	private List<Long> mAppointmentIdList;

	public ApproveDoctorAppointmentsRequest(Context context) {
		super(context);
	}

	@JsonGetter("IsApproved") @JsonWriteNullProperties
	public boolean getIsApproved() {
		return mIsApproved;
	}
	
	@JsonSetter("IsApproved")
	public void setIsApproved(boolean isApproved) {
		mIsApproved = isApproved;
	}
	
	@JsonGetter("AppointmentIdList") @JsonWriteNullProperties
	public List<Long> getAppointmentIdList() {
		return mAppointmentIdList;
	}
	
	@JsonSetter("AppointmentIdList")
	public void setAppointmentIdList(List<Long> list) {
		mAppointmentIdList = list;
	}
	
	
}
