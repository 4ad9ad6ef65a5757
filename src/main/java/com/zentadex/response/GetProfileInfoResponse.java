package com.zentadex.response;

import com.zentadex.response.beans.MarketPermissionInfoBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Profile summary: market, area and depot details, field-force identity, role, counts, due amount
 * and market permissions. Unknown JSON keys are ignored on read, and every getter writes null
 * values explicitly.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProfileInfoResponse extends BaseResponse
{
    /**
     * The JSON key is set by the annotation string, not the field or method name. Renaming the
     * string changes what clients receive.
     */
    private String mMarketCode;
    private String mMarketName;
    private String mAreaName;
    private String mAreaCode;
    private String mDepotName;
    private String mDepotCode;
    /**
     * Free text; nothing here limits it to a fixed set of values.
     */
    private String mUserRole;
    /**
     * Integer rather than int, so an unset count reaches the client as null, which is distinct
     * from a real count of 0.
     */
    private Integer mTotalChemistCount;
    private Integer mTotalDoctorCount;
    private String mFieldForceName;
    private String mFieldForceCode;
    /**
     * The only field here with a default. It serializes as 0.0 unless set, and becomes null only
     * if null is passed to the setter.
     */
    private Double mDueAmount    = 0.0;


    /**
     * Null until set. There is no add helper, so callers supply the whole list, and an unset list
     * is written as null.
     */
    private List<MarketPermissionInfoBean> mMarketPermissionInfoList;

    public GetProfileInfoResponse()
    {
    }

    /**
     * @return the mMarketCode
     */
    @JsonGetter("MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode()
    {
        return mMarketCode;
    }

    /**
     * @param pMarketCode
     *            the mMarketCode to set
     */
    @JsonSetter("MarketCode")
    public void setMarketCode(String pMarketCode)
    {
        mMarketCode = pMarketCode;
    }

    /**
     * @return the mMarketName
     */
    @JsonGetter("MarketName")
    @JsonWriteNullProperties
    public String getMarketName()
    {
        return mMarketName;
    }

    /**
     * @param pMarketName
     *            the mMarketName to set
     */
    @JsonSetter("MarketName")
    public void setMarketName(String pMarketName)
    {
        mMarketName = pMarketName;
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
     * @param pAreaName
     *            the AreaName to set
     */
    @JsonSetter("AreaName")
    public void setAreaName(String pAreaName)
    {
        mAreaName = pAreaName;
    }

    /**
     * @return the mAreaCode
     */
    @JsonGetter("AreaCode")
    @JsonWriteNullProperties
    public String getAreaCode()
    {
        return mAreaCode;
    }

    /**
     * @param pAreaCode
     *            the mAreaCode to set
     */
    @JsonSetter("AreaCode")
    public void setAreaCode(String pAreaCode)
    {
        mAreaCode = pAreaCode;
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
     * @param pDepotName
     *            the DepotName to set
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
     * @param pDepotCode
     *            the DepotCode to set
     */
    @JsonSetter("DepotCode")
    public void setDepotCode(String pDepotCode)
    {
        mDepotCode = pDepotCode;
    }

    /**
     * @return the mUserRole
     */
    @JsonGetter("UserRole")
    @JsonWriteNullProperties
    public String getUserRole()
    {
        return mUserRole;
    }

    /**
     * @param pUserRole
     *            the UserRole to set
     */
    @JsonSetter("UserRole")
    public void setUserRole(String pUserRole)
    {
        mUserRole = pUserRole;
    }

    /**
     * @return the MarketPermissionInfoList
     */
    @JsonGetter("MarketPermissionInfoList")
    @JsonWriteNullProperties
    public List<MarketPermissionInfoBean> getMarketPermissionInfoList()
    {
        return mMarketPermissionInfoList;
    }

    /**
     * @param pMarketPermissionInfoList
     *            the MarketPermissionInfoList to set
     */
    @JsonSetter("MarketPermissionInfoList")
    public void setMarketPermissionInfoList(List<MarketPermissionInfoBean> pMarketPermissionInfoList)
    {
        // Keeps the caller's list reference, so later changes to that list appear in the response.
        mMarketPermissionInfoList = pMarketPermissionInfoList;
    }

    /**
     * @return the mTotalChemistCount
     */
    @JsonGetter("TotalChemistCount")
    @JsonWriteNullProperties
    public Integer getTotalChemistCount()
    {
        return mTotalChemistCount;
    }

    /**
     * @param pTotalChemistCount
     *            the mTotalChemistCount to set
     */
    @JsonSetter("TotalChemistCount")
    public void setTotalChemistCount(Integer pTotalChemistCount)
    {
        mTotalChemistCount = pTotalChemistCount;
    }

    /**
     * @return the mTotalDoctorCount
     */
    @JsonGetter("TotalDoctorCount")
    @JsonWriteNullProperties
    public Integer getTotalDoctorCount()
    {
        return mTotalDoctorCount;
    }

    /**
     * @param pTotalDoctorCount
     *            the mTotalDoctorCount to set
     */
    @JsonSetter("TotalDoctorCount")
    public void setTotalDoctorCount(Integer pTotalDoctorCount)
    {
        mTotalDoctorCount = pTotalDoctorCount;
    }

    /**
     * @return the mFieldForceName
     */
    @JsonGetter("FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName()
    {
        return mFieldForceName;
    }

    /**
     * @param pFieldForceName the mFieldForceName to set
     */
    @JsonSetter("FieldForceName")
    public void setFieldForceName(String pFieldForceName)
    {
        mFieldForceName = pFieldForceName;
    }

    /**
     * @return the mFieldForceCode
     */
    @JsonGetter("FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode()
    {
        return mFieldForceCode;
    }

    /**
     * @param pFieldForceCode the mFieldForceCode to set
     */
    @JsonSetter("FieldForceCode")
    public void setFieldForceCode(String pFieldForceCode)
    {
        mFieldForceCode = pFieldForceCode;
    }
    
    /**
     * @return the mDueAmount
     */
    @JsonGetter("DueAmount")
    @JsonWriteNullProperties
    public Double getDueAmount()
    {
        return mDueAmount;
    }

    /**
     * @param pDueAmount the mDueAmount to set
     */
    @JsonSetter("DueAmount")
    public void setDueAmount(Double pDueAmount)
    {
        // Stored as given: null replaces the 0.0 default and is written as JSON null.
        mDueAmount = pDueAmount;
    }

}
