/*
 * Wraps a single CreateOrderBean under the key Order, together with a battery charge and the MCC,
 * MNC, LAC and CellId strings, the same extras the doctor appointment request sends. Each getter
 * is marked to write nulls, so unset extras still appear as keys.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.CreateOrderBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * When this type is read from JSON, keys with no matching property are skipped instead of raising
 * an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderRequest extends BaseRequest {

    /**
     * The order is held by reference, so changes to the bean after setOrder still reach the
     * serialized body; a missing order is written as null.
     */
    private CreateOrderBean mOrder;
    /**
     * Boxed, so an unset charge goes out as null rather than 0.0.
     */
    private Double mBatteryCharge;
    /**
     * Strings keep a value like 05 intact, leading zero included.
     */
    private String mMCC;
    private String mMNC;
    private String mLAC;
    private String mCellId;

    public CreateOrderRequest(Context context) {
        super(context);
    }

    @JsonGetter("Order")
    @JsonWriteNullProperties
    public CreateOrderBean getOrder() {
        return mOrder;
    }

    @JsonSetter("Order")
    public void setOrder(CreateOrderBean pOrder) {
        mOrder = pOrder;
    }

    @JsonGetter("BatteryCharge")
    @JsonWriteNullProperties
    public Double getBatteryCharge() {
        return mBatteryCharge;
    }

    @JsonSetter("BatteryCharge")
    public void setBatteryCharge(Double pBatteryCharge) {
        mBatteryCharge = pBatteryCharge;
    }

    @JsonGetter("MCC")
    @JsonWriteNullProperties
    public String getMCC() {
        return mMCC;
    }

    public void setMCC(String pMCC) {
        mMCC = pMCC;
    }

    @JsonGetter("MNC")
    @JsonWriteNullProperties
    public String getMNC() {
        return mMNC;
    }

    public void setMNC(String pMNC) {
        mMNC = pMNC;
    }

    @JsonGetter("LAC")
    @JsonWriteNullProperties
    public String getLAC() {
        return mLAC;
    }

    public void setLAC(String pLAC) {
        mLAC = pLAC;
    }

    @JsonGetter("CellId")
    @JsonWriteNullProperties
    public String getCellId() {
        return mCellId;
    }

    @JsonSetter("CellId")
    public void setCellId(String pCellId) {
        mCellId = pCellId;
    }

}
