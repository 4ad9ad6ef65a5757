/*
 * Returns prescription beans together with a record count for JSON, under the keys Prescriptions
 * and TotalRecords. Beans can be added one at a time or set as a whole list.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PrescriptionBeanMobile;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPrescriptionListResponse extends BaseResponse
{
    /**
     * A primitive int, so TotalRecords defaults to 0 and can never be null. It is set separately
     * and not computed from the list.
     */
    private int mTotalRecords;
    /**
     * Starts null and is created on the first addPrescription call. Without either that call or
     * the setter, Prescriptions is written as null.
     */
    private List<PrescriptionBeanMobile> mPrescriptions;

    public GetPrescriptionListResponse()
    {
    }

    /**
     * @return the Prescriptions
     */
    @JsonGetter("Prescriptions")
    @JsonWriteNullProperties
    public List<PrescriptionBeanMobile> getPrescriptions()
    {
        return mPrescriptions;
    }

    /**
     * @param pPrescriptions
     *            the Prescriptions to set
     */
    @JsonSetter("Prescriptions")
    public void setPrescriptions(List<PrescriptionBeanMobile> pPrescriptions)
    {
        mPrescriptions = pPrescriptions;
    }

    /**
     * @return the TotalRecords
     */
    @JsonGetter("TotalRecords")
    @JsonWriteNullProperties
    public int getTotalRecords()
    {
        return mTotalRecords;
    }

    /**
     * @param pTotalRecords
     *            the TotalRecords to set
     */
    @JsonSetter("TotalRecords")
    public void setTotalRecords(int pTotalRecords)
    {
        mTotalRecords = pTotalRecords;
    }

    public void addPrescription(PrescriptionBeanMobile pPrescription)
    {
        // Creates the list when it is missing, so the first add works on a fresh object. A list
        // already given through the setter is appended to in place, so the caller sees the new
        // bean too.
        if (null == mPrescriptions)
        {
            mPrescriptions = new ArrayList<PrescriptionBeanMobile>();
        }
        
        mPrescriptions.add(pPrescription);
    }

}
