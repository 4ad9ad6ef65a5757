/*
 * Carries only paging values for an exam record list call, a page count and a records-per-page
 * size, which Jackson maps to PageCount and RecordsPerPage.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetExamRecordListRequest extends BaseRequest {
    /**
     * Both are boxed Integers with no default and no range check, so zero, negative or null values
     * pass through unchanged.
     */
    private Integer mPageCount;
    private Integer mRecordsPerPage;

    public GetExamRecordListRequest(Context context) {
        super(context);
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
}
