/*
 * Summarises one field-force member's doctor visit plan for a month as JSON: the member's id and
 * name, whether the plan is approved, and the month and year it covers. Every field goes through
 * an annotated accessor under the key given there, and input keys without a setter are skipped.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyFFDoctorVisitPlanBean implements Serializable {

	private Long mFieldForceId;
	private String mFieldForceName;
	/**
	 * Primitive boolean, unlike the Boolean of DoctorVisitBeanMobile, so a missing IsApproved
	 * reads as false rather than null.
	 */
	private boolean mIsApproved;
	/**
	 * Month and year stay separate numbers; nothing here checks their range or whether the month
	 * counts from 0 or 1.
	 */
	private Integer mScheduledForMonth;
	private Integer mScheduledForYear;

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

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(boolean isApproved) {
		this.mIsApproved = isApproved;
	}

	@JsonGetter("ScheduledForMonth")
	@JsonWriteNullProperties
	public Integer getScheduledForMonth() {
		return mScheduledForMonth;
	}

	@JsonSetter("ScheduledForMonth")
	public void setScheduledForMonth(Integer scheduledForMonth) {
		this.mScheduledForMonth = scheduledForMonth;
	}

	@JsonGetter("ScheduledForYear")
	@JsonWriteNullProperties
	public Integer getScheduledForYear() {
		return mScheduledForYear;
	}

	@JsonSetter("ScheduledForYear")
	public void setScheduledForYear(Integer scheduledForYear) {
		this.mScheduledForYear = scheduledForYear;
	}
}
