/*
 * Carries one doctor event (id, DoctorEventType, date and remarks) to and from JSON, using
 * annotated getter/setter pairs that map each name without the "m" prefix to one field, with no
 * logic of its own.
 */
package com.zentadex.response.beans;

import com.zentadex.enums.DoctorEventType;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class DoctorEventMobileBean {

	private Long mDoctorEventId;
	private DoctorEventType mDoctorEventType;	
	/**
	 * The event date is kept as the text that was sent; nothing here parses it, so any format
	 * reaches callers unchanged.
	 */
	private String mEventDate;
	private String mRemarks;
	
	
	@JsonGetter("DoctorEventId")
	@JsonWriteNullProperties
	public Long getDoctorEventId() {
		return mDoctorEventId;
	}
	
	@JsonSetter("DoctorEventId")
	public void setDoctorEventId(Long mDoctorEventId) {
		this.mDoctorEventId = mDoctorEventId;
	}
	
	@JsonGetter("DoctorEventType")
	@JsonWriteNullProperties
	public DoctorEventType getDoctorEventType() {
		return mDoctorEventType;
	}
	
	@JsonSetter("DoctorEventType")
	public void setDoctorEventType(DoctorEventType mDoctorEventType) {
		this.mDoctorEventType = mDoctorEventType;
	}
	
	@JsonGetter("EventDate")
	@JsonWriteNullProperties
	public String getEventDate() {
		return mEventDate;
	}
	
	@JsonSetter("EventDate")
	public void setEventDate(String mEventDate) {
		this.mEventDate = mEventDate;
	}
	
	@JsonGetter("Remarks")
	@JsonWriteNullProperties
	public String getRemarks() {
		return mRemarks;
	}
	
	@JsonSetter("Remarks")
	public void setRemarks(String mRemarks) {
		this.mRemarks = mRemarks;
	}
	
}
