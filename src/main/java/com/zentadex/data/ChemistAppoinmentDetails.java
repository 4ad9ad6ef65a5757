/*
 * Serializable holder for one chemist call record, with a plain getter and setter per field. Its
 * fields line up with the columns of CCRDBTableHelper. MySavedCcrListAdapter reads chemistName,
 * chemistAddress and createdDate from it for display and filtering.
 */
package com.zentadex.data;

import com.zentadex.response.beans.BriefProductInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChemistAppoinmentDetails implements Serializable {
    /**
     * Starts at -1, so a record reports -1 from getId until setId is called.
     */
    private long id = -1;
    private long ccrId;
    private long chemistId;
    private String chemistName;
    private String chemistAddress;
    private String comment;
    /**
     * Kept as a string. The list adapter parses it with SERVER_DATE_FORMAT and shows a blank date
     * when parsing fails.
     */
    private String createdDate;
    private String modifiedDate;
    private String visitShift;
    /**
     * Starts as an empty list, so getProductList returns a non-null list unless setProductList is
     * given null. Serializing the record also serializes each element of this list.
     */
    private  List<BriefProductInfo> productList = new ArrayList<BriefProductInfo>();

    private String chemistCode;
    private String accompanyWith;
    private String noOrderReason;

    /**
     * Boxed, so it is null until set, and unboxing an unset value throws NullPointerException. The
     * matching ORDER_VALUE column is TEXT, so storing it needs a conversion between the two types.
     */
    private Double orderValue;

    public Double getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(Double orderValue) {
        this.orderValue = orderValue;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCcrId() {
        return ccrId;
    }

    public void setCcrId(long ccrId) {
        this.ccrId = ccrId;
    }

    public long getChemistId() {
        return chemistId;
    }

    public void setChemistId(long chemistId) {
        this.chemistId = chemistId;
    }

    public String getChemistName() {
        return chemistName;
    }

    public void setChemistName(String chemistName) {
        this.chemistName = chemistName;
    }

    public String getChemistAddress() {
        return chemistAddress;
    }

    public void setChemistAddress(String chemistAddress) {
        this.chemistAddress = chemistAddress;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVisitShift() {
        return visitShift;
    }

    public void setVisitShift(String visitShift) {
        this.visitShift = visitShift;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public List<BriefProductInfo> getProductList() {
        return productList;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up in this
     * record.
     */
    public void setProductList(List<BriefProductInfo> productList) {
        this.productList = productList;
    }

    public String getChemistCode() {
        return chemistCode;
    }

    public void setChemistCode(String chemistCode) {
        this.chemistCode = chemistCode;
    }

    public String getAccompanyWith() {
        return accompanyWith;
    }

    public void setAccompanyWith(String accompanyWith) {
        this.accompanyWith = accompanyWith;
    }

    public String getNoOrderReason() {
        return noOrderReason;
    }

    public void setNoOrderReason(String noOrderReason) {
        this.noOrderReason = noOrderReason;
    }

}
