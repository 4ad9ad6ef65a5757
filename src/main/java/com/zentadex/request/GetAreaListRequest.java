/*
 * Requests one page of areas under a depot, carrying a page number, a records-per-page count and a
 * depot id.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetAreaListRequest extends BaseRequest {
  private Integer mPageNumber;
  /**
   * The key here is RecordPerPage, singular, while the accompany and chemist list requests send
   * RecordsPerPage. Keep the spelling that matches each getter annotation.
   */
  private Integer mRecordPerPage;
  /**
   * This is a Long wrapper, so an unset depot id is sent as null rather than 0.
   */
  private Long mDepotId;

  public GetAreaListRequest(Context iContext) {
    super(iContext);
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

  @JsonGetter("RecordPerPage")
  @JsonWriteNullProperties
  public Integer getRecordPerPage() {
    return mRecordPerPage;
  }

  @JsonSetter("RecordPerPage")
  public void setRecordPerPage(Integer mRecordPerPage) {
    this.mRecordPerPage = mRecordPerPage;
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
}
