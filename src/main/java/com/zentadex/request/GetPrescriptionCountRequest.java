/*
 * Holds the body of a prescription count query: paging values, a field force id and two boolean
 * filters that start out false. Jackson 1.x reads and writes each value under the key named on its
 * getter and setter. The instance is built with an Android Context that is given to the base
 * request.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionCountRequest
        extends BaseRequest {

    private Integer mRecordsPerPage;
    private Integer mPageCount;
    private Long mFieldForceId;
    /**
     * Both flags default to false, so a request that never calls their setters still sends false
     * rather than null.
     */
    private Boolean mMPOOnly = false;
    private Boolean mPendingOnly = false;

    public GetPrescriptionCountRequest( Context context ) {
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

    @JsonGetter( "FieldForceId" )
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter( "FieldForceId" )
    public void setFieldForceId( Long mFieldForceId ) {
        this.mFieldForceId = mFieldForceId;
    }

    /**
     * Keep this value non-null, because getMPOOnly unboxes the field into a primitive boolean.
     */
    @JsonSetter( "MPOOnly" )
    public void setMPOOnly( Boolean value ) {
        mMPOOnly = value;
    }

    @JsonGetter( "MPOOnly" )
    @JsonWriteNullProperties
    public boolean getMPOOnly(){
        return this.mMPOOnly;
    }

    /**
     * Unlike getMPOOnly, this getter returns the boxed Boolean, so a null passed to setPendingOnly
     * is written out as null.
     */
    @JsonGetter( "PendingOnly" )
    @JsonWriteNullProperties
    public Boolean getPendingOnly() {
        return mPendingOnly;
    }

    @JsonSetter( "PendingOnly" )
    public void setPendingOnly( Boolean mPendingOnly ) {
        this.mPendingOnly = mPendingOnly;
    }
}
