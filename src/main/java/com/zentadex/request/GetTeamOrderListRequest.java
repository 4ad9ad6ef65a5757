/*
 * Request body for a team's order list. It combines paging fields, a set of optional location and
 * person ids, a date range and three Boolean flags. Each getter and setter pair binds one boxed
 * field to one JSON key, so any of them can stay null. Because Jackson matches getters and setters
 * by key, the order of methods in the class has no effect on the JSON.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTeamOrderListRequest extends BaseRequest {

	/**
	 * Approval filter with three states: null, true or false.
	 */
	private Boolean mIsApproved;
	/**
	 * Total record count carried as TotalRecord; it can be set on the request and is read back
	 * from JSON through its setter.
	 */
	private Integer mTotalRecord;
	private Integer mPageNumber;
	/**
	 * Page size key is RecordPerPage with a singular Record, paired with PageNumber rather than
	 * PageCount.
	 */
	private Integer mRecordPerPage;
	/**
	 * Area, market, sub-market, chemist, field-force and depot ids are each optional filters; a
	 * null id stays null.
	 */
	private Long mAreaId;
	private Long mMarketId;
	private Long mChemistId;
	private Long mFieldForceId;
	private Long mDepotId;
	private Long mSubMarketId;
	/**
	 * Start and end dates are plain strings, sent unchanged with no parsing or ordering check.
	 */
	private String mStartDate;
	private String mEndDate;
	/**
	 * MPOOnly and PendingOnly are boxed and have no default, so unlike the prescription list
	 * request they start as null.
	 */
	private Boolean mMPOOnly;
	private Boolean mPendingOnly;

	public GetTeamOrderListRequest(Context context) {
		super(context);
	}

	/**
	 * The setter comes before its getter here; Jackson still pairs them through the shared
	 * PendingOnly key.
	 */
	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean pendingOnly) {
		this.mPendingOnly = pendingOnly;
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

	/**
	 * The parameter is named MPOOnly, like the key, but it is assigned to mMPOOnly.
	 */
	@JsonSetter("MPOOnly")
	public void setMPOOnly(Boolean MPOOnly) {
		this.mMPOOnly = MPOOnly;
	}

	@JsonGetter("PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonSetter("PageNumber")
	public void setPageNumber(Integer pageNumber) {
		this.mPageNumber = pageNumber;
	}

	@JsonGetter("TotalRecord")
	@JsonWriteNullProperties
	public Integer getTotalRecord() {
		return mTotalRecord;
	}

	@JsonSetter("TotalRecord")
	public void setTotalRecord(Integer totalRecord) {
		this.mTotalRecord = totalRecord;
	}

	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer recordPerPage) {
		this.mRecordPerPage = recordPerPage;
	}

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long areaId) {
		this.mAreaId = areaId;
	}

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long marketId) {
		this.mMarketId = marketId;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long chemistId) {
		this.mChemistId = chemistId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long depotId) {
		this.mDepotId = depotId;
	}

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String endDate) {
		this.mEndDate = endDate;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String startDate) {
		this.mStartDate = startDate;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long subMarketId) {
		this.mSubMarketId = subMarketId;
	}
}
