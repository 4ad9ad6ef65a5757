/*
 * Wraps a list of product brand beans for a JSON response under the key ProductBrandList.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ProductBrandBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetProductBrandListResponse extends BaseResponse
{
    /**
     * Starts as an empty list, so an unfilled response writes [] and not null. The setter swaps in
     * the caller's reference and accepts null.
     */
    private List<ProductBrandBean> mProductBrandList = new ArrayList<ProductBrandBean>();
    
    public GetProductBrandListResponse()
    {
    
    }
    
    /**
     * @return the ProductBrandList
     */
    @JsonGetter("ProductBrandList")
    @JsonWriteNullProperties
    public List<ProductBrandBean> getProductBrandList()
    {
        // Returns the stored list itself, so callers can add brands to it directly.
        return mProductBrandList;
    }
    
    /**
     * @param pProductBrandList the ProductBrandList to set
     */
    @JsonSetter("ProductBrandList")
    public void setProductBrandList(List<ProductBrandBean> pProductBrandList)
    {
        mProductBrandList = pProductBrandList;
    }
}
