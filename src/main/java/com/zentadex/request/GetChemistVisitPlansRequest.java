/*
 * Holds the field-force id and the year and month for a chemist visit plan query, mapped to the
 * JSON properties "FieldForceId", "PlanForYear" and "PlanForMonth". Year and month are boxed
 * Integers with no range check, and any value left unset is still written as null because each
 * getter carries the null-write annotation.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistVisitPlansRequest extends BaseRequest {

	private Long mFieldForceId;
	private Integer mPlanForYear;
	private Integer mPlanForMonth;
	
	public GetChemistVisitPlansRequest(Context context) {
		super(context);
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer mPlanForYear) {
		this.mPlanForYear = mPlanForYear;
	}

	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer mPlanForMonth) {
		this.mPlanForMonth = mPlanForMonth;
	}
	
	
}
