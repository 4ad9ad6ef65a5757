/*
 * Asks for the products promoted to one doctor, carrying a doctor id and a visit count under the
 * JSON keys DoctorId and VisitCount. Both values are boxed, so either may stay null and is then
 * written as null.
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
public class GetPromotedProductListOfDoctorRequest extends BaseRequest {

    private Long mDoctorId;
    /**
     * The visit count is sent exactly as set; no lower or upper bound is applied.
     */
    private Integer mVisitCount;

    public GetPromotedProductListOfDoctorRequest( Context context ) {
        super( context );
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

    @JsonGetter( "VisitCount" )
    @JsonWriteNullProperties
    public Integer getVisitCount() {
        return mVisitCount;
    }

    @JsonSetter( "VisitCount" )
    public void setVisitCount( Integer mVisitCount ) {
        this.mVisitCount = mVisitCount;
    }
}
