/*
 * Requests approval of doctor visit plans for a field-force id and a month and year. It uses the
 * same three JSON keys as the chemist visit plan request, and BaseRequest supplies the rest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDoctorVisitPlansRequest extends BaseRequest {
	/**
	 * May stay null; the getter returns it unchanged.
	 */
	private Long mFieldForceId;
	/**
	 * Primitive, so a month that is never set is sent as 0, and nothing here checks a range such
	 * as 1 to 12.
	 */
	private int mMonth;
	private int mYear;
	
	public ApproveDoctorVisitPlansRequest(Context context) {
		super(context);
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
