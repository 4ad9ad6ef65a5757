/*
 * Returns the product lines of a chemist order as JSON under ProductList, relying on the implicit
 * no-argument constructor so Jackson can create it.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderProductBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetOrderProductListOfChemistResponse extends BaseResponse
{
    /**
     * Starts empty, so the response writes ProductList as [] when nothing is set. setProductList
     * replaces the reference and does not copy the list.
     */
    private List<OrderProductBean>     mProductList = new ArrayList<OrderProductBean>();

    @JsonGetter("ProductList")
    @JsonWriteNullProperties
    public List<OrderProductBean> getProductList()
    {
        return mProductList;
    }

    @JsonSetter("ProductList")
    public void setProductList(List<OrderProductBean> pProductList)
    {
        mProductList = pProductList;
    }
}
