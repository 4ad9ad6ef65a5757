/*
 * Carries a last sync value and paging settings for an institute departments call, which Jackson
 * maps to LastSyncDate, RecordsPerPage and PageCount.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteDepartmentsRequest extends BaseRequest {
    /**
     * Despite the date in its name, LastSyncDate is a Long here, so it is written as a JSON number
     * rather than a string. GetInstituteListRequest holds the same key as a String.
     */
    private Long mLastSyncDate;
    private Integer mRecordsPerPage;
    private Integer mPageCount;

    public GetInstituteDepartmentsRequest(Context context) {
        super(context);
    }

    @JsonGetter("LastSyncDate")
    @JsonWriteNullProperties
    public Long getLastSyncDate() {
        return mLastSyncDate;
    }

    @JsonSetter("LastSyncDate")
    public void setLastSyncDate(Long mLastSyncDate) {
        this.mLastSyncDate = mLastSyncDate;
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
}
