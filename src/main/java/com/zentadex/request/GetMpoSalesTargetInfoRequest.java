/*
 * Carries a year and a month for a sales-target lookup, mapped to the JSON keys "XYear" and
 * "XMonth" rather than the Java property names.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMpoSalesTargetInfoRequest extends BaseRequest {

	private Integer mYear;
	private Integer mMonth;

	public GetMpoSalesTargetInfoRequest(Context context) {
		super(context);
	}

	/**
	 * The setter and getter must keep the same key string; otherwise reading and writing JSON
	 * would use different names for the same field.
	 */
	@JsonSetter("XYear")
	public void setYear(Integer mYear) {
		this.mYear = mYear;
	}

	@JsonGetter("XYear")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}

	@JsonSetter("XMonth")
	public void setMonth(Integer mMonth) {
		this.mMonth = mMonth;
	}

	@JsonGetter("XMonth")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}

}
