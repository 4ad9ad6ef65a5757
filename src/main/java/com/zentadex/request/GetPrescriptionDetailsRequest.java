/*
 * Wraps a single prescription id as the JSON body of a details lookup, written and read under the
 * key PrescriptionId by Jackson 1.x.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetPrescriptionDetailsRequest
        extends BaseRequest {

    private Long mPrescriptionId;

    public GetPrescriptionDetailsRequest( Context context ) {
        super( context );
    }

    @JsonGetter( "PrescriptionId" )
    @JsonWriteNullProperties
    public Long getPrescriptionId() {
        return mPrescriptionId;
    }

    @JsonSetter( "PrescriptionId" )
    public void setPrescriptionId( Long mPrescriptionId ) {
        this.mPrescriptionId = mPrescriptionId;
    }
}
