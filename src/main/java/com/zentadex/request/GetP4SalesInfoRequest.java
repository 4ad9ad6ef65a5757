/*
 * Holds paging and period filters for a sales info call, serialized by Jackson 1.x under the
 * capitalized keys named on the getter and setter annotations. It is built with an Android Context
 * that is passed on to the base request and then filled through setters; fields left unset stay
 * null.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetP4SalesInfoRequest extends BaseRequest {

    /**
     * Page size and page number are stored as given, with no range checks.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    private Integer mMonth;
    private Integer mYear;
    private Integer mQuarter;

    public GetP4SalesInfoRequest( Context context ) {
        super( context );
    }

    /**
     * The getters are declared in a different order from the fields, but each value is tied to its
     * JSON key by name, not by declaration order.
     */
    @JsonGetter( "PageCount" )
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }

    @JsonSetter( "PageCount" )
    public void setPageCount( Integer mPageCount ) {
        this.mPageCount = mPageCount;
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

    /**
     * Month, year and quarter are kept separately; setting one never changes another.
     */
    @JsonGetter( "Month" )
    @JsonWriteNullProperties
    public Integer getMonth() {
        return mMonth;
    }

    @JsonSetter( "Month" )
    public void setMonth( Integer mMonth ) {
        this.mMonth = mMonth;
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
