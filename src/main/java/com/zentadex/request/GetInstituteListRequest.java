/*
 * Holds paging values and a last sync date for an institute list call, each exposed to Jackson
 * through a named getter and setter pair.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteListRequest extends BaseRequest {
    /**
     * This request uses the keys PageNumber and RecordPerPage, singular, unlike the PageCount and
     * RecordsPerPage used by the other requests in this package; the annotation text is the exact
     * key.
     */
    private Integer mPageNumber;
    private Integer mRecordPerPage;
    /**
     * The last sync date is a String here, so it goes out as JSON text.
     */
    private String mLastSyncDate;

    public GetInstituteListRequest(Context context) {
        super(context);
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
