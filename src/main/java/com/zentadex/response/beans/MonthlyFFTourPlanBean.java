/*
 * Describes one field-force member's tour plan for a month in JSON form: the member's id and name,
 * the approval flag and the date the plan is for, kept as text. Each field is exchanged only
 * through its annotated accessor; unknown input keys are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyFFTourPlanBean implements Serializable {

	private Long mFieldForceId;
	private String mFieldForceName;
	/**
	 * Primitive boolean, so an absent IsApproved key leaves false.
	 */
	private boolean mIsApproved;
	/**
	 * Raw date text as received; no format is parsed or enforced here.
	 */
	private String mTourPlanForDate;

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

	@JsonGetter("TourPlanForDate")
	@JsonWriteNullProperties
	public String getTourPlanForDate() {
		return mTourPlanForDate;
	}

	@JsonSetter("TourPlanForDate")
	public void setTourPlanForDate(String tourPlanForDate) {
		this.mTourPlanForDate = tourPlanForDate;
	}
}
