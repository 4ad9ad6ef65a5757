/*
 * Builds a request that adds no fields of its own to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

public class GetLastOrderTimeForChemistRequest extends BaseRequest {

    public GetLastOrderTimeForChemistRequest(Context context) {
        super(context);
    }
}
