/*
 * Describes a requested chemist, with two images and their extensions and a location, as a holder
 * that Jackson maps to and from JSON. Each getter and setter pair binds a private field to a fixed
 * PascalCase key. Getters write null for unset fields, and unknown keys are ignored when reading.
 * No field is validated or converted.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Represents the request to serialize java class to JSON by Jackson
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageRequestedChemistRequest extends BaseRequest {

    /**
     * The id is a nullable Long, so a request built without setting it sends null rather than
     * zero.
     */
    private Long mRequestedChemistId;
    private String mChemistName;
    private String mAddress;
    private String mMobile;
    private Long mSubMarketId;
    /**
     * Each image string is paired with a separate extension field; the two are set independently,
     * and nothing here checks that an image has a matching extension.
     */
    private String mDrugLicenseImage;
    private String mDrugLicenseImageExt;
    private String mShopImage;
    private String mShopImageExt;
    /**
     * Boolean wrapper: null is a third state besides true and false, and unboxing it into a
     * primitive boolean throws NullPointerException.
     */
    private Boolean mAMApproved;
    /**
     * Latitude and Longitude are independent nullable Doubles with no range check.
     */
    private Double mLatitude;
    private Double mLongitude;

    public ManageRequestedChemistRequest(Context context) {
        super(context);
    }

    /** BEGIN : Section - Getters and Setters **/
    @JsonGetter("Longitude")
    @JsonWriteNullProperties
    public Double getLongitude() {
        return mLongitude;
    }

    @JsonSetter("Longitude")
    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    @JsonGetter("Latitude")
    @JsonWriteNullProperties
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonSetter("Latitude")
    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    @JsonGetter("AMApproved")
    @JsonWriteNullProperties
    public Boolean getAMApproved() {
        // Without the annotation Jackson would derive a name with different capitals from
        // getAMApproved; the explicit key keeps the JSON name AMApproved, matching the setter.
        return mAMApproved;
    }

    @JsonSetter("AMApproved")
    public void setAMApproved(Boolean AMApproved) {
        mAMApproved = AMApproved;
    }

    @JsonGetter("ShopImageExt")
    @JsonWriteNullProperties
    public String getShopImageExt() {
        return mShopImageExt;
    }

    @JsonSetter("ShopImageExt")
    public void setShopImageExt(String shopImageExt) {
        mShopImageExt = shopImageExt;
    }

    @JsonGetter("ShopImage")
    @JsonWriteNullProperties
    public String getShopImage() {
        return mShopImage;
    }

    @JsonSetter("ShopImage")
    public void setShopImage(String shopImage) {
        mShopImage = shopImage;
    }

    @JsonGetter("DrugLicenseImageExt")
    @JsonWriteNullProperties
    public String getDrugLicenseImageExt() {
        return mDrugLicenseImageExt;
    }

    @JsonSetter("DrugLicenseImageExt")
    public void setDrugLicenseImageExt(String drugLicenseImageExt) {
        mDrugLicenseImageExt = drugLicenseImageExt;
    }

    @JsonGetter("DrugLicenseImage")
    @JsonWriteNullProperties
    public String getDrugLicenseImage() {
        return mDrugLicenseImage;
    }

    @JsonSetter("DrugLicenseImage")
    public void setDrugLicenseImage(String drugLicenseImage) {
        mDrugLicenseImage = drugLicenseImage;
    }

    @JsonGetter("SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {
        // The sub-market id is nullable and is sent as null when never set.
        return mSubMarketId;
    }

    @JsonSetter("SubMarketId")
    public void setSubMarketId(Long subMarketId) {
        mSubMarketId = subMarketId;
    }

    @JsonGetter("Mobile")
    @JsonWriteNullProperties
    public String getMobile() {
        // Mobile is kept as a String, so leading zeros and symbols such as a plus sign stay
        // exactly as given.
        return mMobile;
    }

    @JsonSetter("Mobile")
    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    @JsonGetter("Address")
    @JsonWriteNullProperties
    public String getAddress() {
        return mAddress;
    }

    @JsonSetter("Address")
    public void setAddress(String address) {
        mAddress = address;
    }

    @JsonGetter("ChemistName")
    @JsonWriteNullProperties
    public String getChemistName() {
        return mChemistName;
    }

    @JsonSetter("ChemistName")
    public void setChemistName(String chemistName) {
        mChemistName = chemistName;
    }

    @JsonGetter("RequestedChemistId")
    @JsonWriteNullProperties
    public Long getRequestedChemistId() {
        return mRequestedChemistId;
    }

    @JsonSetter("RequestedChemistId")
    public void setRequestedChemistId(Long requestedChemistId) {
        mRequestedChemistId = requestedChemistId;
    }
    /** END : Section - Getters and Setters **/
}
