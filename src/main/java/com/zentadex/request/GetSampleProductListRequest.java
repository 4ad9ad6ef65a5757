/*
 * Holds paging values and a last sync date for a sample product list call, each sent under the
 * JSON key named on its Jackson 1.x getter and setter. It is constructed with an Android Context
 * that goes to the base request.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSampleProductListRequest extends BaseRequest {

    /**
     * Page size and page number are stored as set; zero or negative values are not rejected.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    /**
     * The sync date is kept as a caller-formatted string, and an unset value is written as null.
     */
    private String mLastSyncDate;

    public GetSampleProductListRequest( Context context ) {
        super( context );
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

    @JsonGetter( "RecordsPerPage" )
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    @JsonSetter( "RecordsPerPage" )
    public void setRecordsPerPage( Integer mRecordsPerPage ) {
        this.mRecordsPerPage = mRecordsPerPage;
    }

    @JsonGetter( "LastSyncDate" )
    @JsonWriteNullProperties
    public String getLastSyncDate() {
        return mLastSyncDate;
    }

    @JsonSetter( "LastSyncDate" )
    public void setLastSyncDate( String mLastSyncDate ) {
        this.mLastSyncDate = mLastSyncDate;
    }
}
