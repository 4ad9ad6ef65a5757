/*
 * Collects the filters for a chemist order list: market, sub-market, area, depot and chemist ids,
 * a start and an end date, a record total, and two Boolean flags. The caller sets any subset of
 * them, and every getter is annotated so that unset filters are written as null under their keys.
 * The class-level annotation also lets Jackson read JSON into this type while skipping keys that
 * have no setter.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown, deserializing JSON that carries an extra key, for example one named Remarks,
 * succeeds and drops that key instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistOrderListRequest extends BaseRequest {
  private Long mMarketId;
  private Long mAreaId;
  private Long mDepotId;
  private Long mChemistId;
  /**
   * Both dates are plain Strings with no ordering check, so a StartDate that falls after EndDate
   * is passed through as given.
   */
  private String mStartDate;
  private String mEndDate;
  /**
   * This is an Integer set by the caller; nothing here derives it from the other fields.
   */
  private Integer mTotalRecord;
  private Long mSubMarketId;

  /**
   * Boolean wrappers give three states: null leaves the flag unset and sends it as null, while
   * true or false is sent explicitly.
   */
  private Boolean mIsApproved;
  private Boolean mMPOOnly;


  public GetChemistOrderListRequest(Context iContext) {
    super(iContext);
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

  @JsonGetter("TotalRecord")
  @JsonWriteNullProperties
  public Integer getTotalRecord() {
    return mTotalRecord;
  }

  @JsonSetter("TotalRecord")
  public void setTotalRecord(Integer mTotalRecord) {
    this.mTotalRecord = mTotalRecord;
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

  @JsonSetter("SubMarketId")
  public void setSubMarketId(Long mSubMarketId) {
    this.mSubMarketId = mSubMarketId;
  }

  @JsonGetter("SubMarketId")
  @JsonWriteNullProperties
  public Long getSubMarketId() {
    return mSubMarketId;
  }
}
