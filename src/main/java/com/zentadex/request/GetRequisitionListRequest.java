/*
 * Holds a start date and an end date for a requisition list query, sent as the string keys
 * StartDate and EndDate through Jackson 1.x annotations.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in JSON read into this class are ignored.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class GetRequisitionListRequest extends BaseRequest {

    /**
     * The two dates are not parsed or compared, so an end date before the start date is passed
     * through unchanged.
     */
    private String mEndDate;
    private String mStartDate;

    public GetRequisitionListRequest( Context context ) {
        super( context );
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
}
