/*
 * Builds a paged list query filtered by an area manager id, with a LastSyncDate string that the
 * caller fills in. Each field is written by Jackson under the key named in its getter annotation.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetAccompanyListRequest extends BaseRequest {
  private Integer mRecordsPerPage;
  private Integer mPageCount;
  private Long mAreaMgrId;
  /**
   * Kept as a plain String, so this class does no date parsing or formatting, and whatever text
   * the caller sets is sent unchanged.
   */
  private String mLastSyncDate;

  /**
   * Passes the Context up to BaseRequest only, so the paging and filter fields begin as null.
   */
  public GetAccompanyListRequest(Context iContext) {
    super(iContext);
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

  @JsonGetter("PageCount")
  @JsonWriteNullProperties
  public Integer getPageCount() {
    return mPageCount;
  }

  @JsonSetter("PageCount")
  public void setPageCount(Integer mPageCount) {
    this.mPageCount = mPageCount;
  }

  @JsonGetter("AreaMgrId")
  @JsonWriteNullProperties
  public Long getAreaMgrId() {
    return mAreaMgrId;
  }

  @JsonSetter("AreaMgrId")
  public void setAreaMgrId(Long mAreaMgrId) {
    this.mAreaMgrId = mAreaMgrId;
  }

  @JsonGetter("LastSyncDate")
  @JsonWriteNullProperties
  public String getLastSyncDate() {
    return mLastSyncDate;
  }

  @JsonSetter("LastSyncDate")
  public void setLastSyncDate(String mLastSyncDate) {
    this.mLastSyncDate = mLastSyncDate;
  }
}
