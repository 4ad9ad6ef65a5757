/*
 * Holds an optional product id and paging values for a sample stock list query, each mapped by
 * Jackson 1.x to the key named on its getter and setter. The Context given at construction goes to
 * the base request.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSampleStockListRequest extends BaseRequest {

    /**
     * If the product id is left null, it is still written, as a JSON null.
     */
    private Long mProductId;
    /**
     * Paging values are stored as set, with no range check.
     */
    private Integer mRecordsPerPage;
    private Integer mPageCount;

    public GetSampleStockListRequest( Context context ) {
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
}
