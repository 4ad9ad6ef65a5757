/*
 * Carries outstanding details as a JSON list under OutStandingDetailsList, and the class
 * implements Serializable for Java serialization.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OutStandingBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOutstandingResponse extends BaseResponse implements Serializable
{
    /**
     * Has no initial list, so OutStandingDetailsList is written as null until the setter is
     * called.
     */
    private List<OutStandingBean> mOutStandingDetailsList;

    public GetOutstandingResponse()
    {
    }

    @JsonGetter("OutStandingDetailsList")
    @JsonWriteNullProperties
    public List<OutStandingBean> getOutStandingDetailsList()
    {
        return mOutStandingDetailsList;
    }

    @JsonSetter("OutStandingDetailsList")
    public void setmOutStandingDetailsList(
            List<OutStandingBean> pOutStandingDetailsList)
    {
        mOutStandingDetailsList = pOutStandingDetailsList;
    }
    
}
