package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.VisitableInstituteBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Represents the request object to serialize {@code java} object to {@code json} using Jackson library
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageVisitableInstituteRequest extends BaseRequest {

    /**
     * The whole institute is sent as one nested object under the VisitableInstituteBean key. If it
     * is never set, the key is still written with a null value.
     */
    private VisitableInstituteBean mVisitableInstituteBean;

    public ManageVisitableInstituteRequest(Context context) {
        super(context);
    }

    /** BEGIN : Section - Getters and Setters **/
    @JsonGetter("VisitableInstituteBean")
    @JsonWriteNullProperties
    public VisitableInstituteBean getVisitableInstituteBean() {
        return mVisitableInstituteBean;
    }

    @JsonSetter("VisitableInstituteBean")
    public void setVisitableInstituteBean(VisitableInstituteBean visitableInstituteBean) {
        mVisitableInstituteBean = visitableInstituteBean;
    }
    /** END : Section - Getters and Setters **/
}
