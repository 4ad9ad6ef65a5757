/*
 * Gathers the paging, location, party, date-range and status filters for an order-list query into
 * one Jackson-mapped bean. Each of its fourteen fields is reached only through a getter and setter
 * pair whose annotations fix the JSON key, and the constructor just forwards the Context to
 * BaseRequest. Every field is a wrapper type, so any filter left unset stays null rather than
 * taking a default.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetOrderListRequest extends BaseRequest {

	private Integer mPageNumber;
	/**
	 * Set by the caller like the other fields; nothing in this class fills it from a response or
	 * checks it against the page size.
	 */
	private Integer mTotalRecord;
	private Integer mRecordPerPage;
	private Long mAreaId;
	private Long mMarketId;
	private Long mSubMarketId;
	private Long mChemistId;
	private Long mFieldForceId;
	private Long mDepotId;
	/**
	 * The dates are plain strings, with no parsing here and no check that the start precedes the
	 * end.
	 */
	private String mStartDate;
	private String mEndDate;
	/**
	 * Each of the three Boolean flags can be null, true or false, so a caller can leave a status
	 * filter out entirely instead of forcing it to false.
	 */
	private Boolean mIsApproved;
	private Boolean mMPOOnly;
	private Boolean mPendingOnly;

	public GetOrderListRequest(Context context) {
		super(context);
	}

	/**
	 * The accessors are not in field order, so find a field by its key name rather than by
	 * position when adding or changing one.
	 */
	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean mPendingOnly) {
		this.mPendingOnly = mPendingOnly;
	}

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonGetter("MPOOnly")
	@JsonWriteNullProperties
	public Boolean getMPOOnly() {
		return mMPOOnly;
	}

	@JsonSetter("MPOOnly")
	public void setMPOOnly(Boolean mMPOOnly) {
		this.mMPOOnly = mMPOOnly;
	}

	@JsonGetter("PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonSetter("PageNumber")
	public void setPageNumber(Integer mPageNumber) {
		this.mPageNumber = mPageNumber;
	}

	@JsonGetter("TotalRecord")
	@JsonWriteNullProperties
	public Integer getTotalRecord() {
		return mTotalRecord;
	}

	@JsonSetter("TotalRecord")
	public void setTotalRecord(Integer mTotalRecord) {
		this.mTotalRecord = mTotalRecord;
	}

	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer mRecordPerPage) {
		this.mRecordPerPage = mRecordPerPage;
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

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long mMarketId) {
		this.mMarketId = mMarketId;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mEmpId) {
		this.mFieldForceId = mEmpId;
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

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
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

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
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
}
