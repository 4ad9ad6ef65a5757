/*
 * Builds a product brand list request that adds no fields of its own, so its JSON body holds only
 * what the base request supplies.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true )

public class GetProductBrandListRequest
        extends BaseRequest {

    public GetProductBrandListRequest( Context context ) {
        super( context );
    }
}
