/*
 * Binds one doctor visit, as the mobile screens receive it, to JSON: the visit, doctor and
 * field-force ids with their names, the visit date and status as text, and the approval flag. Each
 * field is read and written only by its annotated accessor under the key named in the annotation,
 * and input keys with no matching setter are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitBeanMobile implements Serializable {

	private Long mDoctorVisitId;
	private Long mDoctorId;
	private String mDoctorName;
	private Long mFieldForceId;
	private String mFieldForceName;
	/**
	 * Kept as the raw text from the JSON; nothing here parses or checks its format.
	 */
	private String mVisitDate;
	/**
	 * Free text; no set of allowed values is enforced here.
	 */
	private String mVisitStatus;
	/**
	 * A Boolean, so it has three states: true, false, and null when IsApproved is absent from the
	 * input.
	 */
	private Boolean mIsApproved;

	@JsonGetter("DoctorVisitId")
	@JsonWriteNullProperties
	public Long getDoctorVisitId() {
		return mDoctorVisitId;
	}

	@JsonSetter("DoctorVisitId")
	public void setDoctorVisitId(Long doctorVisitId) {
		this.mDoctorVisitId = doctorVisitId;
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long doctorId) {
		this.mDoctorId = doctorId;
	}

	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}

	@JsonSetter("DoctorName")
	public void setDoctorName(String doctorName) {
		this.mDoctorName = doctorName;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
	}

	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}

	@JsonSetter("FieldForceName")
	public void setFieldForceName(String fieldForceName) {
		this.mFieldForceName = fieldForceName;
	}

	@JsonGetter("VisitDate")
	@JsonWriteNullProperties
	public String getVisitDate() {
		return mVisitDate;
	}

	@JsonSetter("VisitDate")
	public void setVisitDate(String visitDate) {
		this.mVisitDate = visitDate;
	}

	@JsonGetter("VisitStatus")
	@JsonWriteNullProperties
	public String getVisitStatus() {
		return mVisitStatus;
	}

	@JsonSetter("VisitStatus")
	public void setVisitStatus(String visitStatus) {
		this.mVisitStatus = visitStatus;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
	}
}
