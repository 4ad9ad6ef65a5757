/*
 * Carries paging and period filters for a doctor visit info call as a JSON body, with each field
 * mapped to a capitalized key by Jackson 1.x getter and setter annotations. Callers build it with
 * an Android Context, which goes straight to the base request, and then set only the fields they
 * need; any field left unset stays null.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Keys in incoming JSON that match no setter are skipped instead of causing a mapping error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetP4DoctorVisitInfoRequest extends BaseRequest {

    /**
     * RecordsPerPage and PageCount are sent exactly as set; nothing here checks ranges, so zero or
     * negative values reach the body unchanged.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    private Long mDoctorId;
    /**
     * Year, month and quarter are independent; none is derived from or cleared by another, so
     * setting a month leaves any earlier quarter in place.
     */
    private Integer mYear;
    private Integer mMonth;
    private Integer mQuarter;

    public GetP4DoctorVisitInfoRequest( Context context ) {
        super( context );
    }

    @JsonGetter( "RecordsPerPage" )
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    @JsonSetter( "RecordsPerPage" )
    public void setRecordsPerPage( Integer mRecordsPerPage ) {
        this.mRecordsPerPage = mRecordsPerPage;
    }

    @JsonGetter( "PageCount" )
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }

    @JsonSetter( "PageCount" )
    public void setPageCount( Integer mPageCount ) {
        this.mPageCount = mPageCount;
    }

    @JsonGetter( "DoctorId" )
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter( "DoctorId" )
    public void setDoctorId( Long mDoctorId ) {
        this.mDoctorId = mDoctorId;
    }

    @JsonGetter( "Year" )
    @JsonWriteNullProperties
    public Integer getYear() {
        return mYear;
    }

    @JsonSetter( "Year" )
    public void setYear( Integer mYear ) {
        this.mYear = mYear;
    }

    @JsonGetter( "Month" )
    @JsonWriteNullProperties
    public Integer getMonth() {
        return mMonth;
    }

    @JsonSetter( "Month" )
    public void setMonth( Integer mMonth ) {
        this.mMonth = mMonth;
    }

    @JsonGetter( "Quarter" )
    @JsonWriteNullProperties
    public Integer getQuarter() {
        return mQuarter;
    }

    @JsonSetter( "Quarter" )
    public void setQuarter( Integer mQuarter ) {
        this.mQuarter = mQuarter;
    }
}
