/*
 * Request body for a surveyor's survey list within a date range, paged by page count and records
 * per page. Each getter and setter pair binds one boxed field to one JSON key. Because of the
 * class-level ignoreUnknown setting, reading JSON into this object skips keys that have no
 * matching setter instead of failing.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in incoming JSON are skipped during deserialization rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveyListRequest extends BaseRequest{
    /**
     * Surveyor id selects whose surveys are listed; null is kept as null.
     */
    private Long mSurveyorId;
    /**
     * Start and end dates are plain strings passed through unchanged; nothing here parses them,
     * checks their format or checks that start precedes end.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Page selector and page size sent as PageCount and RecordsPerPage.
     */
    private Integer mPageCount;
    private Integer mRecordsPerPage;


    public GetSurveyListRequest(Context ctx){
        super(ctx);
    }

    @JsonGetter("SurveyorId")
    @JsonWriteNullProperties
    public Long getSurveyorId(){
        return mSurveyorId;
    }

    @JsonSetter("SurveyorId")
    public void setSurveyorId(Long surveyorId){
        this.mSurveyorId = surveyorId;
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

    @JsonGetter("EndDate")
    @JsonWriteNullProperties
    public String getEndDate(){
        return mEndDate;
    }

    @JsonSetter("EndDate")
    public void setEndDate(String endDate){
        this.mEndDate = endDate;
    }

    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }

    @JsonSetter("PageCount")
    public void setPageCount(Integer pageCount) {
        this.mPageCount = pageCount;
    }

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer recordsPerPage) {
        this.mRecordsPerPage = recordsPerPage;
    }
}
