/*
 * Carries a last sync date and paging values for a promotional product list call. Jackson 1.x maps
 * each field to the key named on its getter and setter, and the Android Context given at
 * construction goes to the base request.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPromotionalProductListRequest
        extends BaseRequest {

    /**
     * The sync date is a string formatted by the caller; an unset value is written as null rather
     * than left out.
     */
    private String mLastSyncDate;
    /**
     * Page number and page size are stored as set and are not range-checked.
     */
    private Integer mPageCount;
    private Integer mRecordsPerPage;

    public GetPromotionalProductListRequest( Context context ) {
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
