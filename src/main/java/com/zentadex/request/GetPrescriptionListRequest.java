/*
 * Carries the filters for a prescription list query: a field force id, a doctor id, a start and
 * end date, and paging values, each mapped by Jackson 1.x to the key named on its getter and
 * setter. It is built with an Android Context passed to the base request and then filled through
 * setters, so any filter that is not used stays null.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionListRequest extends BaseRequest {

    /**
     * Field force and doctor ids are boxed Long values, so either can be left null and is then
     * written as a JSON null.
     */
    private Long mFieldForceId;
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    private Long mDoctorId;
    /**
     * The dates are plain strings that are neither parsed nor checked against each other, so their
     * format and order are up to the caller.
     */
    private String mStartDate;
    private String mEndDate;

    public GetPrescriptionListRequest( Context context ) {
        super( context );
    }

    @JsonGetter( "FieldForceId" )
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter( "FieldForceId" )
    public void setFieldForceId( Long mFieldForceId ) {
        this.mFieldForceId = mFieldForceId;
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

    @JsonGetter( "StartDate" )
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }

    @JsonSetter( "StartDate" )
    public void setStartDate( String mStartDate ) {
        this.mStartDate = mStartDate;
    }

    @JsonGetter( "EndDate" )
    @JsonWriteNullProperties
    public String getEndDate() {
        return mEndDate;
    }

    @JsonSetter( "EndDate" )
    public void setEndDate( String mEndDate ) {
        this.mEndDate = mEndDate;
    }
}
