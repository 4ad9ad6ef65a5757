/*
 * Builds a speciality brand matrix list request with no fields of its own, so its body holds only
 * what the base request supplies, and unknown keys are ignored on read.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true )

public class GetSpecialityBrandMatrixListRequest
        extends BaseRequest {

    public GetSpecialityBrandMatrixListRequest( Context context ) {
        super( context );
    }
}
