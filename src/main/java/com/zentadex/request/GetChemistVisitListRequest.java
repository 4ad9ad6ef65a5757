/*
 * Carries the filter and paging values for a chemist-visit list query, each exposed to Jackson 1.x
 * as a capitalised JSON property such as "DepotId" or "PendingOnly" through a paired getter and
 * setter annotation. The constructor only hands the Android Context to BaseRequest, and every
 * field starts null and stays null until its setter is called. Each getter is annotated to ask
 * that a null value still be written, so an unset filter goes out as an explicit null.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistVisitListRequest extends BaseRequest {

	/**
	 * All identifiers are boxed Longs, so null can stand for a filter left unset; no field is
	 * checked or defaulted here.
	 */
	private Long mAreaId;
	private Long mMarketId;
	private Long mDoctorId;
	private Long mSubMarketId;
	/**
	 * Start and end dates are plain strings passed through as given; nothing checks their format
	 * or that the start comes before the end.
	 */
	private String mStartDate;
	private String mEndDate;
	private Long mDepotId;
	private Long mFieldForceId;
	/**
	 * Paging values are boxed Integers with no range enforced, so zero, negative or null values
	 * reach the JSON exactly as set.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private Boolean mPendingOnly;
	
	public GetChemistVisitListRequest(Context context) {
		super(context);
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long mDepotId) {
		this.mDepotId = mDepotId;
	}

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer mPageCount) {
		this.mPageCount = mPageCount;
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer mRecordsPerPage) {
		this.mRecordsPerPage = mRecordsPerPage;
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

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long mMarketId) {
		this.mMarketId = mMarketId;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long mAreaId) {
		this.mAreaId = mAreaId;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String mStartDate) {
		this.mStartDate = mStartDate;
	}

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
	}

	/**
	 * PendingOnly is a Boolean rather than a boolean, so the property can be true, false or null,
	 * and null is written when it was never set.
	 */
	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean mPendingOnly) {
		this.mPendingOnly = mPendingOnly;
	}

}
