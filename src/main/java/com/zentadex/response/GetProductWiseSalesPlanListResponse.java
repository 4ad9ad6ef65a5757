/*
 * Carries product-wise sales plan beans for a JSON response under ProductWiseSalesPlanList, with
 * unknown incoming keys ignored during deserialization.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ProductWiseSalesPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductWiseSalesPlanListResponse extends BaseResponse
{
    /**
     * Has no initial value, so the key is written as null until the setter runs. There is no add
     * method, so the whole list must be built before it is set.
     */
    private List<ProductWiseSalesPlanBean> mProductWiseSalesPlanList;

    public GetProductWiseSalesPlanListResponse()
    {
    }

    /**
     * @return the ProductWiseSalesPlanList
     */
    @JsonGetter("ProductWiseSalesPlanList")
    @JsonWriteNullProperties
    public List<ProductWiseSalesPlanBean> getProductWiseSalesPlanList()
    {
        return mProductWiseSalesPlanList;
    }

    /**
     * @param pProductWiseSalesPlanList
     *            the ProductWiseSalesPlanList to set
     */
    @JsonSetter("ProductWiseSalesPlanList")
    public void setProductWiseSalesPlanList(List<ProductWiseSalesPlanBean> pProductWiseSalesPlanList)
    {
        mProductWiseSalesPlanList = pProductWiseSalesPlanList;
    }

}
