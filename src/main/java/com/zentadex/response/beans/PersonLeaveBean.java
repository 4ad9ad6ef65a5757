/*
 * Carries one leave record for JSON exchange through Jackson 1.x: leave type, start and end dates,
 * address, remarks, field-force and assigned field-force names and codes, approval flag, status
 * and identifier. Each field has a getter and a setter bound to a capitalised key such as
 * "LeaveType", and the getters are marked to write nulls. The setters only store what they
 * receive. No logic ties the fields together, so checks such as start before end, or approval
 * matching status, are left to callers.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped on read instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonLeaveBean {
	
	/**
	 * LeaveBalance is a Boolean, not a number, so the bean holds only a true, false or null flag
	 * here, never an amount.
	 */
	private Boolean mLeaveBalance;
	private String mLeaveType;
	private String mRemarks;
	private String mAddressDuringLeave;
	/**
	 * The start and end dates are plain strings copied from the JSON. No parsing, format check or
	 * ordering between them happens in this class.
	 */
	private String mEndDate;
	private String mStartDate;
	/**
	 * There are two name-and-code pairs, FieldForce* and AssignedFieldForce*. Each name and code
	 * is set independently, so nothing keeps a name matching its code.
	 */
	private String mAssignedFieldForceName;
	private String mAssignedFieldForceCode;
	private String mFieldForceName;
	private String mFieldForceCode;
	/**
	 * Approved (Boolean) and Status (String) are separate fields with no link in code, so one can
	 * change without the other.
	 */
	private Boolean mApproved;
	private Long mPersonLeaveId;
	private String mStatus;
	
	
	@JsonGetter("LeaveBalance")
	@JsonWriteNullProperties
	public Boolean getLeaveBalance() {
		return mLeaveBalance;
	}
	@JsonSetter("LeaveBalance")
	public void setLeaveBalance(Boolean pLeaveBalance) {
		this.mLeaveBalance = pLeaveBalance;
	}
	@JsonGetter("LeaveType")
	@JsonWriteNullProperties
	public String getLeaveType() {
		return mLeaveType;
	}
	@JsonSetter("LeaveType")
	public void setLeaveType(String pLeaveType) {
		this.mLeaveType = pLeaveType;
	}
	@JsonGetter("Remarks")
	@JsonWriteNullProperties
	public String getRemarks() {
		return mRemarks;
	}
	@JsonSetter("Remarks")
	public void setRemarks(String pRemarks) {
		this.mRemarks = pRemarks;
	}
	@JsonGetter("AddressDuringLeave")
	@JsonWriteNullProperties
	public String getAddressDuringLeave() {
		return mAddressDuringLeave;
	}
	@JsonSetter("AddressDuringLeave")
	public void setAddressDuringLeave(String pAddressDuringLeave) {
		this.mAddressDuringLeave = pAddressDuringLeave;
	}
	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}
	@JsonSetter("EndDate")
	public void setEndDate(String pEndDate) {
		this.mEndDate = pEndDate;
	}
	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}
	@JsonSetter("StartDate")
	public void setStartDate(String pStartDate) {
		this.mStartDate = pStartDate;
	}
	@JsonGetter("AssignedFieldForceName")
	@JsonWriteNullProperties
	public String getAssignedFieldForceName() {
		return mAssignedFieldForceName;
	}
	@JsonSetter("AssignedFieldForceName")
	public void setAssignedFieldForceName(String pAssignedFieldForceName) {
		this.mAssignedFieldForceName = pAssignedFieldForceName;
	}
	@JsonGetter("AssignedFieldForceCode")
	@JsonWriteNullProperties
	public String getAssignedFieldForceCode() {
		return mAssignedFieldForceCode;
	}
	@JsonSetter("AssignedFieldForceCode")
	public void setAssignedFieldForceCode(String pAssignedFieldForceCode) {
		this.mAssignedFieldForceCode = pAssignedFieldForceCode;
	}
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String pFieldForceName) {
		this.mFieldForceName = pFieldForceName;
	}
	@JsonGetter("FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}
	@JsonSetter("FieldForceCode")
	public void setFieldForceCode(String pFieldForceCode) {
		this.mFieldForceCode = pFieldForceCode;
	}
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}
	@JsonSetter("Approved")
	public void setApproved(Boolean pApproved) {
		this.mApproved = pApproved;
	}
	@JsonGetter("PersonLeaveId")
	@JsonWriteNullProperties
	public Long getPersonLeaveId() {
		return mPersonLeaveId;
	}
	@JsonSetter("PersonLeaveId")
	public void setPersonLeaveId(Long pPersonLeaveId) {
		this.mPersonLeaveId = pPersonLeaveId;
	}
	@JsonGetter("Status")
	@JsonWriteNullProperties
	public String getStatus() {
		return mStatus;
	}
	@JsonSetter("Status")
	public void setStatus(String pStatus) {
		this.mStatus = pStatus;
	}
	

}
