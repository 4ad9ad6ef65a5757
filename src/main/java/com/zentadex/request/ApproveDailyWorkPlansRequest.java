/*
 * Builds the approval request for daily work plans. It names a field-force id, a month and a year,
 * and it carries the plan beans themselves in the Plans list. The shared fields and
 * InternalVersion come from BaseRequest's constructor.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.DoctorVisitPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDailyWorkPlansRequest extends BaseRequest {
	private Long mFieldForceId;
	/**
	 * Defaults to 0 until set, as does mYear.
	 */
	private int mMonth;
	private int mYear;
	/**
	 * Starts as an empty list rather than null, so getPlans() returns a list that callers can add
	 * to directly, and Plans is empty when nothing is added.
	 */
	private List<DoctorVisitPlanBean> mPlans = new ArrayList<DoctorVisitPlanBean>();
	
	
	
	public ApproveDailyWorkPlansRequest(Context context) {
		super(context);
	}

	@JsonGetter("Plans") @JsonWriteNullProperties
	public List<DoctorVisitPlanBean> getPlans() {
		return mPlans;
	}
	
	/**
	 * Replaces the list reference outright; passing null makes Plans null again.
	 */
	@JsonSetter("Plans")
	public void setPlans(List<DoctorVisitPlanBean> plans) {
		mPlans = plans;
	}
	
	@JsonGetter("FieldForceId") @JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	@JsonSetter("FieldForceId") 
	public void setFieldForceId(Long fieldForceId) {
		mFieldForceId = fieldForceId;
	}
	@JsonGetter("Month") @JsonWriteNullProperties
	public int getMonth() {
		return mMonth;
	}
	@JsonSetter("Month") 
	public void setMonth(int month) {
		mMonth = month;
	}
	@JsonGetter("Year") @JsonWriteNullProperties
	public int getYear() {
		return mYear;
	}
	@JsonSetter("Year") 
	public void setYear(int year) {
		mYear = year;
	}
}
