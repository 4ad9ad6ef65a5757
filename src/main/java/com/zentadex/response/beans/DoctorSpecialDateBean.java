/*
 * Holds one doctor event record as a Jackson 1.x bean: an event ID and type, its date and remarks,
 * plus the doctor's ID, code and name. Each field has an annotated getter and setter that read or
 * write it directly using the PascalCase keys from the annotations, and the getters write nulls
 * explicitly.
 */
package com.zentadex.response.beans;

import com.zentadex.enums.DoctorEventType;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unrecognized JSON keys are ignored rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class DoctorSpecialDateBean {
	private Long mDoctorEventId;
	/**
	 * Typed as the DoctorEventType enum, so Jackson converts the JSON value through that enum type
	 * rather than storing raw text.
	 */
	private DoctorEventType mDoctorEventType;
	/**
	 * Kept as a String: no date parsing or format check happens here, so whatever text arrives is
	 * stored and written back unchanged.
	 */
	private String mDateOfEvent;
	private String mRemarks;
	private Long mDoctorId;
	private String mDoctorCode;
	private String mDoctorName;

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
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

	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}

	@JsonSetter("DoctorName")
	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}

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

	@JsonGetter("DateOfEvent")
	@JsonWriteNullProperties
	public String getDateOfEvent() {
		return mDateOfEvent;
	}

	@JsonSetter("DateOfEvent")
	public void setDateOfEvent(String mDateOfEvent) {
		this.mDateOfEvent = mDateOfEvent;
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
