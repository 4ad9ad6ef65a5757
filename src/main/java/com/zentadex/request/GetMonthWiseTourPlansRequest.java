/*
 * Selects a month of tour plans by year and month, optionally narrowed to one field force id and
 * filtered by approved-only or pending-only flags. Each field reaches JSON only through its
 * annotated getter and setter, and the constructor just forwards the Context to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMonthWiseTourPlansRequest extends BaseRequest {

	private boolean mApprovedOnly;
	private boolean mPendingOnly;
	/**
	 * The only wrapper type here, so it is the one value that can be null when unset.
	 */
	private Long mFieldForceId;
	/**
	 * Year and month are primitive ints, so leaving them unset yields 0, and neither is
	 * range-checked.
	 */
	private int mYear;
	private int mMonth;

	public GetMonthWiseTourPlansRequest(Context context) {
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
