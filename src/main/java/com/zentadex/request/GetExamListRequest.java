/*
 * Holds the query for an exam list call: paging through a page count and a records-per-page size,
 * a search key, an exam type, and a start and end time. Each value sits in a boxed or string field
 * with a getter and setter pair whose annotation names the JSON key, so Jackson writes and reads
 * them as ExamId, PageCount, SearchKey and so on. The constructor sets none of them.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetExamListRequest extends BaseRequest {
    private Long mExamId;
    private Integer mPageCount;
    private Integer mRecordsPerPage;
    /**
     * Search key, exam type and the two times are raw strings with no parsing or format check in
     * this class.
     */
    private String mSearchKey;
    private String mExamType;
    /**
     * End time is declared before start time, but the JSON keys come from the annotations, so
     * field order does not decide the names.
     */
    private String mEndTime;
    private String mStartTime;

    public GetExamListRequest(Context context) {
        super(context);
    }

    @JsonGetter("ExamId")
    @JsonWriteNullProperties
    public Long getExamId() {
        return mExamId;
    }

    @JsonSetter("ExamId")
    public void setExamId(Long mExamId) {
        this.mExamId = mExamId;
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

    @JsonGetter("SearchKey")
    @JsonWriteNullProperties
    public String getSearchKey() {
        return mSearchKey;
    }

    @JsonSetter("SearchKey")
    public void setSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }

    @JsonGetter("ExamType")
    @JsonWriteNullProperties
    public String getExamType() {
        return mExamType;
    }

    @JsonSetter("ExamType")
    public void setExamType(String mExamType) {
        this.mExamType = mExamType;
    }

    @JsonGetter("EndTime")
    @JsonWriteNullProperties
    public String getEndTime() {
        return mEndTime;
    }

    @JsonSetter("EndTime")
    public void setEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    @JsonGetter("StartTime")
    @JsonWriteNullProperties
    public String getStartTime() {
        return mStartTime;
    }

    @JsonSetter("StartTime")
    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }
}
