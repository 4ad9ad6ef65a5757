/*
 * Holds P4SalesInfoBean entries and a total count for a JSON response. The list can be set whole
 * or grown one bean at a time through addP4SalesInfoList.
 */
package com.zentadex.response;

import com.zentadex.response.beans.P4SalesInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetP4SalesInfoResponse extends BaseResponse
{
    /**
     * A boxed Integer, so TotalCount stays null until set. It is kept apart from the list and
     * never derived from its size.
     */
    private Integer mTotalCount;
    /**
     * Starts null and not empty, so a response with no beans added writes P4SalesInfoList as null.
     */
    private List<P4SalesInfoBean> mP4SalesInfoList;

    public GetP4SalesInfoResponse()
    {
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

    /**
     * @return the P4SalesInfoList
     */
    @JsonGetter("P4SalesInfoList")
    @JsonWriteNullProperties
    public List<P4SalesInfoBean> getP4SalesInfoList()
    {
        return mP4SalesInfoList;
    }

    /**
     * @param pP4SalesInfoList the P4SalesInfoList to set
     */
    @JsonSetter("P4SalesInfoList")
    public void setP4SalesInfoList(List<P4SalesInfoBean> pP4SalesInfoList)
    {
        mP4SalesInfoList = pP4SalesInfoList;
    }
    
    public void addP4SalesInfoList(P4SalesInfoBean pP4SalesInfoBean)
    {
        // Creates the list on the first add, so two adds on a fresh object give a list of size 2
        // without any setter call. If the setter stored a list earlier, beans are appended to that
        // caller's list.
        if(mP4SalesInfoList == null)
        {
            mP4SalesInfoList = new ArrayList<P4SalesInfoBean>();
        }        
        mP4SalesInfoList.add(pP4SalesInfoBean);
    }
    
    
}
