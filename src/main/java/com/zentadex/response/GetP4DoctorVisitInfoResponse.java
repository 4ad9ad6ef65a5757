/*
 * Pairs a list of P4DoctorVisitBean entries with a total count for a JSON response, under the keys
 * P4DoctorVisitList and TotalCount.
 */
package com.zentadex.response;

import com.zentadex.response.beans.P4DoctorVisitBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetP4DoctorVisitInfoResponse extends BaseResponse
{
    /**
     * An Integer and not an int, so TotalCount is written as null when never set. It is set
     * independently of the list and is never checked against the list's size.
     */
    private Integer mTotalCount;

    /**
     * Null until setP4DoctorVisitList runs. Until then the getter writes the key with a null value
     * and not an empty array.
     */
    private List<P4DoctorVisitBean> mP4DoctorVisitList;

    public GetP4DoctorVisitInfoResponse()
    {
    }

    /**
     * @return the p4DoctorVisitList
     */
    @JsonGetter("P4DoctorVisitList")
    @JsonWriteNullProperties
    public List<P4DoctorVisitBean> getP4DoctorVisitList()
    {
        return mP4DoctorVisitList;
    }
    
    /**
     * @param pP4DoctorVisitList the p4DoctorVisitList to set
     */
    @JsonSetter("P4DoctorVisitList")
    public void setP4DoctorVisitList(List<P4DoctorVisitBean> pP4DoctorVisitList)
    {
        mP4DoctorVisitList = pP4DoctorVisitList;
    }

    /**
     * @return the totalCount
     */
    @JsonGetter("TotalCount")
    @JsonWriteNullProperties
    public Integer getTotalCount()
    {
        return mTotalCount;
    }

    /**
     * @param pTotalCount the totalCount to set
     */
    @JsonSetter("TotalCount")
    public void setTotalCount(Integer pTotalCount)
    {
        mTotalCount = pTotalCount;
    }

    
    
}
