/*
 * Describes a month of doctor visit plans to fetch: a year and month, an optional field force id,
 * and approved-only and pending-only flags. Values flow through annotated getters and setters that
 * fix the JSON keys, and the constructor only hands the Context to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMonthWiseDoctorVisitPlansRequest extends BaseRequest {

	/**
	 * Primitive booleans default to false, so both flags are false unless set, and the class does
	 * not check how the two combine.
	 */
	private boolean mApprovedOnly;
	private boolean mPendingOnly;
	private Long mFieldForceId;
	/**
	 * As primitive ints, an unset year or month serializes as 0 rather than null, and no range is
	 * checked.
	 */
	private int mYear;
	private int mMonth;

	public GetMonthWiseDoctorVisitPlansRequest(Context context) {
		super(context);
	}

	@JsonGetter("ApprovedOnly")
	@JsonWriteNullProperties
	public boolean getApprovedOnly() {
		return mApprovedOnly;
	}

	@JsonSetter("ApprovedOnly")
	public void setApprovedOnly(boolean mApprovedOnly) {
		this.mApprovedOnly = mApprovedOnly;
	}

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(boolean mPendingOnly) {
		this.mPendingOnly = mPendingOnly;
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

	@JsonGetter("Year")
	@JsonWriteNullProperties
	public int getYear() {
		return mYear;
	}

	@JsonSetter("Year")
	public void setYear(int mYear) {
		this.mYear = mYear;
	}

	@JsonGetter("Month")
	@JsonWriteNullProperties
	public int getMonth() {
		return mMonth;
	}

	@JsonSetter("Month")
	public void setMonth(int mMonth) {
		this.mMonth = mMonth;
	}

}
