/*
 * Wraps a list of chemist orders for a JSON response, exposing it under the key OrderList through
 * Jackson 1.x getter and setter annotations.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderByChemistResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetOrderByChemistListResponse extends BaseResponse
{
    /**
     * Initialised empty, so a response with no orders writes OrderList as [] and not null, unless
     * setOrderList replaces it with null.
     */
    private List<OrderByChemistResponseBean> mOrderList = new ArrayList<OrderByChemistResponseBean>();
    
    public GetOrderByChemistListResponse()
    {
        
    }
    
    /**
     * @return the OrderList
     */
    @JsonGetter("OrderList")
    @JsonWriteNullProperties
    public List<OrderByChemistResponseBean> getOrderList()
    {
        return mOrderList;
    }

    /**
     * @param pOrderList the OrderList to set
     */
    @JsonSetter("OrderList")
    public void setOrderList(List<OrderByChemistResponseBean> pOrderList)
    {
        mOrderList = pOrderList;
    }    

}
