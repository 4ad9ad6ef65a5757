/*
 * Describes a paged chemist list query with a last sync date, each value exposed to Jackson
 * through an annotated getter and setter.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistListRequest extends BaseRequest {
  /**
   * Uses the RecordsPerPage key, which matches the accompany list request but not the area list
   * request, which uses RecordPerPage.
   */
  private Integer mRecordsPerPage;
  private Integer mPageCount;
  /**
   * A free-form String with no format check here, so the caller must supply the text that the
   * receiving side expects.
   */
  private String mLastSyncDate;

  public GetChemistListRequest(Context iContext) {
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
