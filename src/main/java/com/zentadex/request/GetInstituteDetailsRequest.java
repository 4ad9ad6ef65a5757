/*
 * Wraps a single institute code string for an institute details lookup, written and read by
 * Jackson under the key InstituteCode; it stays null until its setter is called.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetInstituteDetailsRequest extends BaseRequest {
    private String mInstituteCode;

    public GetInstituteDetailsRequest(Context context) {
        super(context);
    }

    @JsonGetter("InstituteCode")
    @JsonWriteNullProperties
    public String getInstituteCode() {
        return mInstituteCode;
    }

    @JsonSetter("InstituteCode")
    public void setInstituteCode(String mInstituteCode) {
        this.mInstituteCode = mInstituteCode;
    }
}
