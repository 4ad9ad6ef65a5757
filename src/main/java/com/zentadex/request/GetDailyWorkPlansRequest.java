/*
 * Holds the field-force id, a plan year and month, and a from/to date range for a daily work plan
 * query, each bound to a capitalised JSON name by Jackson getter and setter annotations. The
 * year/month pair and the date range can both be set at once, and nothing here checks that they
 * agree or that the from date precedes the to date.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDailyWorkPlansRequest extends BaseRequest {

	private Long mFieldForceId;
	private Integer mPlanForYear;
	private Integer mPlanForMonth;
	private String mFromDate;
	private String mToDate;

	/**
	 * The date accessors sit before the constructor, but Jackson binds by annotation and name, so
	 * member order has no effect on the JSON.
	 */
	@JsonGetter("ToDate")
	@JsonWriteNullProperties
	public String getToDate()
	{
		return mToDate;
	}
	
	@JsonSetter("ToDate")
	public void setToDate(String toDate) {
		this.mToDate = toDate;
	}
	
	@JsonGetter("FromDate")
	@JsonWriteNullProperties
	public String getFromDate()
	{
		return mFromDate;
	}
	
	@JsonSetter("FromDate")
	public void setFromDate(String fromDate) {
		this.mFromDate = fromDate;
	}
	
	public GetDailyWorkPlansRequest(Context context) {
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
