/*
 * Represents one scheduled chemist visit for JSON exchange and Java serialization. It holds ids
 * for the visit, chemist, field force and scheduler, plus the visit date, status, shift, approval
 * flag, comments and codes. Annotated getter and setter pairs map each field to a capitalized JSON
 * key and only store and return values. The selection flag is the one property without those
 * annotations.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitBeanMobile implements Serializable {

	private Long mChemistVisitId;
	private Long mChemistId;
	private Long mFieldForceId;
	/**
	 * The visit and scheduling dates are plain strings, kept as received and never parsed or
	 * compared here.
	 */
	private String mVisitDate;
	private String mVisitStatus;
	private String mScheduledOn;
	private Long mScheduledBy;
	private String mChemistName;
	private String mFieldForceName;
	/**
	 * The approval flag is a wrapper with no default, so it stays null until set, unlike the
	 * selection flag below.
	 */
	private Boolean mIsApproved;
	
	/**
	 * The selection flag starts at false, so isSelected returns false, not null, on a new bean.
	 */
	private Boolean mIsSelected = false;
	
	private String mComments;
	
	/**
	 * The shift is free text. No values are enforced, and a missing key leaves it null.
	 */
	private String mVisitShift;
	
	private String mChemistCode;
	private String mPersonCode;
	
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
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

	@JsonGetter("VisitDate")
	@JsonWriteNullProperties
	public String getVisitDate() {
		return mVisitDate;
	}

	@JsonSetter("VisitDate")
	public void setVisitDate(String visitDate) {
		this.mVisitDate = visitDate;
	}

	@JsonGetter("ScheduledOn")
	@JsonWriteNullProperties
	public String getScheduledOn() {
		return mScheduledOn;
	}

	@JsonSetter("ScheduledOn")
	public void setScheduledOn(String scheduledOn) {
		this.mScheduledOn = scheduledOn;
	}

	@JsonGetter("ScheduledBy")
	@JsonWriteNullProperties
	public Long getScheduledBy() {
		return mScheduledBy;
	}

	@JsonSetter("ScheduledBy")
	public void setScheduledBy(Long scheduledBy) {
		this.mScheduledBy = scheduledBy;
	}

	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}

	@JsonSetter("ChemistName")
	public void setChemistName(String chemistName) {
		this.mChemistName = chemistName;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long chemistId) {
		this.mChemistId = chemistId;
	}

	@JsonGetter("ChemistVisitId")
	@JsonWriteNullProperties
	public Long getChemistVisitId() {
		return mChemistVisitId;
	}

	@JsonSetter("ChemistVisitId")
	public void setChemistVisitId(Long chemistVisitId) {
		this.mChemistVisitId = chemistVisitId;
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

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
	}

	/**
	 * This carries no JSON key annotation, unlike every other accessor here, so it is not given
	 * one of the capitalized keys.
	 */
	public Boolean isSelected() {
		return mIsSelected;
	}

	/**
	 * A null argument is stored as is, which overrides the false default, so callers unboxing
	 * isSelected must handle null.
	 */
	public void setSelected(Boolean isSelected) {
		this.mIsSelected = isSelected;
	}

	@JsonGetter("Comments")
	@JsonWriteNullProperties
	public String getComments() {
		return mComments;
	}

	@JsonSetter("Comments")
	public void setComments(String comments) {
		this.mComments = comments;
	}

	@JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}

	@JsonSetter("VisitShift")
	public void setVisitShift(String visitShift) {
		this.mVisitShift = visitShift;
	}

	@JsonGetter("ChemistCode")
	@JsonWriteNullProperties
	public String getChemistCode() {
		return mChemistCode;
	}

	@JsonSetter("ChemistCode")
	public void setChemistCode(String chemistCode) {
		this.mChemistCode = chemistCode;
	}

	@JsonGetter("PersonCode")
	@JsonWriteNullProperties
	public String getPersonCode() {
		return mPersonCode;
	}

	@JsonSetter("PersonCode")
	public void setPersonCode(String personCode) {
		this.mPersonCode = personCode;
	}
	
	
}
