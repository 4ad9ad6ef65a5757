/*
 * Carries only a month and a year for tour plan approval; it names no field-force id, so only the
 * period and BaseRequest's shared fields are sent.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveTourPlansRequest extends BaseRequest {
	
	/**
	 * Both ints default to 0 until set.
	 */
	private int mMonth;
	private int mYear;

	public ApproveTourPlansRequest(Context context) {
		
		super(context);
		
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
