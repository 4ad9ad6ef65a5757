/*
 * Wraps one prescription bean as a JSON response under the key PrescriptionDetails, with Jackson
 * 1.x reading and writing it through the annotated accessors.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionBeanMobile;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetPrescriptionDetailsResponse extends BaseResponse
{
    private PrescriptionBeanMobile mPrescriptionDetails;

    public GetPrescriptionDetailsResponse()
    {
    }

    /**
     * @return the PrescriptionDetails
     */
    @JsonGetter("PrescriptionDetails")
    @JsonWriteNullProperties
    public PrescriptionBeanMobile getPrescriptionDetails()
    {
        return mPrescriptionDetails;
    }

    /**
     * @param pPrescriptionDetails the PrescriptionDetails to set
     */
    @JsonSetter("PrescriptionDetails")
    public void setPrescriptionDetails(PrescriptionBeanMobile pPrescriptionDetails)
    {
        mPrescriptionDetails = pPrescriptionDetails;
    }
}
