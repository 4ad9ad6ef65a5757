/*
 * Sends a list of ForcastingBean entries as a Jackson request body under the key Forcasting,
 * spelled exactly as the JSON name that both the getter and the setter use.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.ForcastingBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateForcastingRequest extends BaseRequest {

    /**
     * Stays null until set, and the getter writes that null out.
     */
    private List<ForcastingBean> mForcasting;

    public CreateForcastingRequest(Context context) {
        super(context);
    }

    @JsonGetter("Forcasting")
    @JsonWriteNullProperties
    public List<ForcastingBean> getForcasting() {
        return mForcasting;
    }

    @JsonSetter("Forcasting")
    public void setForcasting(List<ForcastingBean> pForcasting) {
        mForcasting = pForcasting;
    }

}
