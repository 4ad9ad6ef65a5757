/*
 * Holds the server's reply to a doctor-appointment approval: the inherited status fields plus a
 * list of appointment ids under the JSON key AppointmentIdList.
 */
package com.zentadex.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApproveDoctorAppointmentsResponse extends BaseResponse {

	/**
	 * Null until the reply supplies the list or addAppointmentId creates it.
	 */
	private List<Long> mAppointmentIdList;
	/**
	 * @return the mAppointmentIdList
	 */
	@JsonGetter("AppointmentIdList")
	@JsonWriteNullProperties
	public List<Long> getAppointmentIdList() {
		return mAppointmentIdList;
	}
	/**
	 * @param mAppointmentIdList the mAppointmentIdList to set
	 */
	@JsonSetter("AppointmentIdList")
	public void setAppointmentIdList(List<Long> mAppointmentIdList) {
		this.mAppointmentIdList = mAppointmentIdList;
	}
	
	/**
	 * Creates the list on the first add, so adding works whether or not a list was ever set.
	 * Duplicates and null ids are appended unchanged.
	 */
	public void addAppointmentId(Long appointmentId){
		if(mAppointmentIdList==null){
			mAppointmentIdList = new ArrayList<Long>();
		}
		
		mAppointmentIdList.add(appointmentId);
	}
}
