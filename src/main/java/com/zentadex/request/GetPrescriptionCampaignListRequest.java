/*
 * Describes a prescription campaign list query made of an optional product, a start and end date,
 * a search text, paging values and a last sync date, each under a JSON key set by a Jackson 1.x
 * annotation. The dates travel as plain strings, so their format is whatever the caller writes. It
 * is created with an Android Context handed to the base request and then filled through setters.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped on read rather than raising an error.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class GetPrescriptionCampaignListRequest extends BaseRequest {

    /**
     * Boxed types let a filter stay null, and the getters then write it out as a null value rather
     * than omitting the key.
     */
    private Long mProductId;
    /**
     * Start and end dates are not parsed or compared here, so an end date before the start date is
     * passed through unchanged.
     */
    private String mEndDate;
    private String mStartDate;
    /**
     * The search text is stored exactly as given, with no trimming or case change.
     */
    private String mSearchKey;
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    /**
     * The last sync date is a separate string from the start and end range; setting one never
     * updates the others.
     */
    private String mLastSyncDate;

    public GetPrescriptionCampaignListRequest( Context context ) {
        super( context );
    }

    @JsonGetter( "ProductId" )
    @JsonWriteNullProperties
    public Long getProductId() {
        return mProductId;
    }

    @JsonSetter( "ProductId" )
    public void setProductId( Long mProductId ) {
        this.mProductId = mProductId;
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

    @JsonGetter( "StartDate" )
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }

    @JsonSetter( "StartDate" )
    public void setStartDate( String mStartDate ) {
        this.mStartDate = mStartDate;
    }

    @JsonGetter( "SearchKey" )
    @JsonWriteNullProperties
    public String getSearchKey() {
        return mSearchKey;
    }

    @JsonSetter( "SearchKey" )
    public void setSearchKey( String mSearchKey ) {
        this.mSearchKey = mSearchKey;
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
