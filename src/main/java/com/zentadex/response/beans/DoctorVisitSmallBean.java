/*
 * Short visit record: a doctor's code, name and id, plus a DCR id and a DCR time, each bound to a
 * same-named capitalised JSON key through its annotated getter and setter. Unknown input keys are
 * dropped. The class is Serializable, so it can also travel through Java serialization.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitSmallBean implements Serializable {
	private String mDoctorCode;
	/**
	 * Kept as a String, so no date or time format is parsed or checked here.
	 */
	private String mDCRTime;
	private String mDoctorName;
	private Long mDCRId;
	private Long mDoctorId;
	
	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}
	@JsonSetter("DoctorCode")
	public void setDoctorCode(String mDoctorCode) {
		this.mDoctorCode = mDoctorCode;
	}
	
	@JsonGetter("DCRTime")
	@JsonWriteNullProperties
	public String getDCRTime() {
		return mDCRTime;
	}
	
	@JsonSetter("DCRTime")
	public void setDCRTime(String mDCRTime) {
		this.mDCRTime = mDCRTime;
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
	@JsonGetter("DCRId")
	@JsonWriteNullProperties
	public Long getDCRId() {
		return mDCRId;
	}
	@JsonSetter("DCRId")
	public void setDCRId(Long mDCRId) {
		this.mDCRId = mDCRId;
	}
	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}
}
