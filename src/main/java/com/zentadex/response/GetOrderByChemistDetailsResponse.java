/*
 * Carries the details of one chemist order as a JSON response: the field force, market, depot,
 * area and chemist it belongs to, plus the order id, creation time, total amount, discount and
 * product lines. Jackson 1.x reads and writes each value through the paired @JsonGetter and
 * @JsonSetter methods under a capitalised property name, so the JSON key comes from the annotation
 * and not from the Java field name. The fields have no logic between them. A producer fills them
 * through setters in any order, and a client reads them back under the same keys.
 */
package com.zentadex.response;

import com.zentadex.response.beans.OrderByChemistProductBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in incoming JSON are skipped instead of failing deserialization, so a payload with
 * extra fields still maps onto this class.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GetOrderByChemistDetailsResponse extends BaseResponse implements Serializable
{
    private String mFieldForceName;
    private String mFieldForceCode;
    private String mMarketName;
    private String mMarketCode;
    private String mDepotName;
    private String mDepotCode;
    private String mAreaName;
    private String mAreaCode;
    private String mChemistName;
    private String mChemistCode;
    /**
     * Defaults to 0.0, so a response whose total is never set writes TotalAmount as 0.0 instead of
     * null. Calling setTotalAmount(null) still makes it null.
     */
    private Double mTotalAmount = 0.0;
    /**
     * Stays null until setOrderByChemistId is called, and the getter then writes OrderByChemistId
     * as null.
     */
    private Long mOrderByChemistId;
    /**
     * Held as a String, so the date text passes through exactly as the producer formatted it, with
     * no parsing or checking here.
     */
    private String mCreatedOn;
    /**
     * Has the same 0.0 default as the total, so DiscountValue is 0.0 and not null on a fresh
     * object.
     */
    private Double mDiscountValue = 0.0;

    /**
     * Starts as an empty list, so getProductList returns [] and callers can add to it through the
     * getter without a null check. This holds until setProductList swaps in another reference,
     * which may be null.
     */
    private List<OrderByChemistProductBean>     mProductList = new ArrayList<OrderByChemistProductBean>();

    public GetOrderByChemistDetailsResponse()
    {
    }

    @JsonGetter("ProductList")
    @JsonWriteNullProperties
    public List<OrderByChemistProductBean> getProductList()
    {
        return mProductList;
    }

    /**
     * Stores the caller's list reference as is, replacing the initial empty list. A null argument
     * makes the getter return null.
     */
    @JsonSetter("ProductList")
    public void setProductList(List<OrderByChemistProductBean> pProductList)
    {
        mProductList = pProductList;
    }

    @JsonGetter("CreatedOn")
    @JsonWriteNullProperties
    public String getCreatedOn()
    {
        return mCreatedOn;
    }

    @JsonSetter("CreatedOn")
    public void setCreatedOn(String mCreatedOn)
    {
        // The parameter shares the field's name and hides it, so the this. qualifier is what makes
        // the assignment reach the field.
        this.mCreatedOn = mCreatedOn;
    }

    @JsonGetter("FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName()
    {
        return mFieldForceName;
    }

    /**
     * @param pFieldForceName the FieldForceName to set
     */
    @JsonSetter("FieldForceName")
    public void setFieldForceName(String pFieldForceName)
    {
        mFieldForceName = pFieldForceName;
    }

    /**
     * @return the FieldForceCode
     */
    @JsonGetter("FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode()
    {
        return mFieldForceCode;
    }

    /**
     * @param pFieldForceCode the FieldForceCode to set
     */
    @JsonSetter("FieldForceCode")
    public void setFieldForceCode(String pFieldForceCode)
    {
        mFieldForceCode = pFieldForceCode;
    }

    /**
     * @return the MarketName
     */
    @JsonGetter("MarketName")
    @JsonWriteNullProperties
    public String getMarketName()
    {
        return mMarketName;
    }

    /**
     * @param pMarketName the MarketName to set
     */
    @JsonSetter("MarketName")
    public void setMarketName(String pMarketName)
    {
        mMarketName = pMarketName;
    }

    /**
     * @return the MarketCode
     */
    @JsonGetter("MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode()
    {
        return mMarketCode;
    }

    /**
     * @param pMarketCode the MarketCode to set
     */
    @JsonSetter("MarketCode")
    public void setMarketCode(String pMarketCode)
    {
        mMarketCode = pMarketCode;
    }

    /**
     * @return the DepotName
     */
    @JsonGetter("DepotName")
    @JsonWriteNullProperties
    public String getDepotName()
    {
        return mDepotName;
    }

    /**
     * @param pDepotName the DepotName to set
     */
    @JsonSetter("DepotName")
    public void setDepotName(String pDepotName)
    {
        mDepotName = pDepotName;
    }

    /**
     * @return the DepotCode
     */
    @JsonGetter("DepotCode")
    @JsonWriteNullProperties
    public String getDepotCode()
    {
        return mDepotCode;
    }

    /**
     * @param pDepotCode the DepotCode to set
     */
    @JsonSetter("DepotCode")
    public void setDepotCode(String pDepotCode)
    {
        mDepotCode = pDepotCode;
    }

    /**
     * @return the AreaName
     */
    @JsonGetter("AreaName")
    @JsonWriteNullProperties
    public String getAreaName()
    {
        return mAreaName;
    }

    /**
     * @param pAreaName the AreaName to set
     */
    @JsonSetter("AreaName")
    public void setAreaName(String pAreaName)
    {
        mAreaName = pAreaName;
    }

    /**
     * @return the AreaCode
     */
    @JsonGetter("AreaCode")
    @JsonWriteNullProperties
    public String getAreaCode()
    {
        return mAreaCode;
    }

    /**
     * @param pAreaCode the AreaCode to set
     */
    @JsonSetter("AreaCode")
    public void setAreaCode(String pAreaCode)
    {
        mAreaCode = pAreaCode;
    }

    /**
     * @return the ChemistName
     */
    @JsonGetter("ChemistName")
    @JsonWriteNullProperties
    public String getChemistName()
    {
        return mChemistName;
    }

    /**
     * @param pChemistName the ChemistName to set
     */
    @JsonSetter("ChemistName")
    public void setChemistName(String pChemistName)
    {
        mChemistName = pChemistName;
    }

    /**
     * @return the ChemistCode
     */
    @JsonGetter("ChemistCode")
    @JsonWriteNullProperties
    public String getChemistCode()
    {
        return mChemistCode;
    }

    /**
     * @param pChemistCode the ChemistCode to set
     */
    @JsonSetter("ChemistCode")
    public void setChemistCode(String pChemistCode)
    {
        mChemistCode = pChemistCode;
    }

    /**
     * @return the DiscountValue
     */
    @JsonGetter("DiscountValue")
    @JsonWriteNullProperties
    public Double getDiscountValue()
    {
        return mDiscountValue;
    }

    /**
     * @param pDiscountValue the DiscountValue to set
     */
    @JsonSetter("DiscountValue")
    public void setDiscountValue(Double pDiscountValue)
    {
        mDiscountValue = pDiscountValue;
    }

    /**
     * TotalAmount is written from whatever setTotalAmount stored. Nothing here recomputes it from
     * ProductList or subtracts DiscountValue, so any agreement between these values depends on
     * whoever fills the object.
     */
    @JsonGetter("TotalAmount")
    @JsonWriteNullProperties
    public Double getTotalAmount()
    {
        return mTotalAmount;
    }

    /**
     * @param pTotalAmount the TotalAmount to set
     */
    @JsonSetter("TotalAmount")
    public void setTotalAmount(Double pTotalAmount)
    {
        mTotalAmount = pTotalAmount;
    }

    /**
     * @return the OrderByChemistId
     */
    @JsonGetter("OrderByChemistId")
    @JsonWriteNullProperties
    public Long getOrderByChemistId()
    {
        return mOrderByChemistId;
    }

    /**
     * @param pOrderByChemistId the OrderByChemistId to set
     */
    @JsonSetter("OrderByChemistId")
    public void setOrderByChemistId(Long pOrderByChemistId)
    {
        mOrderByChemistId = pOrderByChemistId;
    }
}
