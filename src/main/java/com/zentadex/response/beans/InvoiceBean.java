/*
 * Moves an invoice header and its product lines between JSON and Java through Jackson 1.x. Each
 * private m-prefixed field is read and written by a getter/setter pair bound to a capitalized JSON
 * key, and the class-level property order fixes the sequence of keys on output, with Products
 * last. The setters only store values and never derive one amount from another, so totals,
 * discount, net, paid and due must be kept consistent by whoever fills the bean. Unknown incoming
 * keys are ignored, and every getter writes its key even when the value is null.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"InvoiceId", "InvoiceNo", "InvoiceDate", "OrderId", "SourceOrderId", "PromoCode", "AreaId", "Area"
        , "TotalAmount", "DiscountableAmount", "DiscountRate", "DiscountAmount", "NetAmount", "PaidAmount", "DueAmount"
        , "Vat", "InWord", "InvoiceStat", "DiscountStat", "CreditParty", "XYear", "XMonth", "MPO", "AM", "ZM", "ASTM"
        , "CType", "Inj", "FFCategory", "PickSlipNo", "UserId", "SourceMpoCode", "SourceMpoName", "Products"})
public class InvoiceBean implements Serializable {

    private Long mInvoiceId;
    private Long mInvoiceNo;
    // Kept as a String, so no date parsing or formatting happens in this bean; the JSON text
    // passes through unchanged.
    private String mInvoiceDate;
    private Long mOrderId;
    private Long mSourceOrderId;
    private String mPromoCode;
    private String mAreaId;
    private String mArea;
    // The eight amount fields from mTotalAmount to mVat start at 0.0, so a new invoice writes them
    // as 0.0 rather than null, while a JSON null or a setter call with null still replaces the
    // default with null.
    private Double mTotalAmount = 0.0;
    private Double mDiscountableAmount = 0.0;
    private Double mDiscountRate = 0.0;
    private Double mDiscountAmount = 0.0;
    private Double mNetAmount = 0.0;
    private Double mPaidAmount = 0.0;
    private Double mDueAmount = 0.0;
    private Double mVat = 0.0;
    private String mInWord;
    private String mInvoiceStat;
    private String mDiscountStat;
    private String mCreditParty;
    // Year and month are text here, unlike the int and Integer month/year fields of the visit plan
    // beans.
    private String mXYear;
    private String mXMonth;
    // mMPO, mAM, mZM and mASTM are plain strings stored and returned unchanged, each under its
    // field name without the m prefix as JSON key.
    private String mMPO;
    private String mAM;
    private String mZM;
    private String mASTM;
    private String mCType;
    private String mInj;
    private String mFFCategory;
    // A Double with no default, so unlike the amounts it is null until set. A JSON value of 123
    // arrives as 123.0 and is written back as 123.0.
    private Double mPickSlipNo;
    private String mUserId;
    private String mSourceMpoCode;
    private String mSourceMpoName;

    // Starts empty, so a new invoice writes "Products": []. setProducts stores the given list
    // reference, including null.
    private List<InvoiceDetailsBean> mProducts = new ArrayList<>();

    @JsonGetter("InvoiceId")
    @JsonWriteNullProperties
    public Long getInvoiceId() {
        return mInvoiceId;
    }

    @JsonSetter("InvoiceId")
    public void setInvoiceId(Long invoiceId) {
        this.mInvoiceId = invoiceId;
    }

    @JsonGetter("InvoiceNo")
    @JsonWriteNullProperties
    public Long getInvoiceNo() {
        return mInvoiceNo;
    }

    @JsonSetter("InvoiceNo")
    public void setInvoiceNo(Long invoiceNo) {
        this.mInvoiceNo = invoiceNo;
    }

    @JsonGetter("InvoiceDate")
    @JsonWriteNullProperties
    public String getInvoiceDate() {
        return mInvoiceDate;
    }

    @JsonSetter("InvoiceDate")
    public void setInvoiceDate(String invoiceDate) {
        this.mInvoiceDate = invoiceDate;
    }

    @JsonGetter("OrderId")
    @JsonWriteNullProperties
    public Long getOrderId() {
        return mOrderId;
    }

    @JsonSetter("OrderId")
    public void setOrderId(Long orderId) {
        this.mOrderId = orderId;
    }

    @JsonGetter("SourceOrderId")
    @JsonWriteNullProperties
    public Long getSourceOrderId() {
        return mSourceOrderId;
    }

    @JsonSetter("SourceOrderId")
    public void setSourceOrderId(Long sourceOrderId) {
        this.mSourceOrderId = sourceOrderId;
    }

    @JsonGetter("PromoCode")
    @JsonWriteNullProperties
    public String getPromoCode() {
        return mPromoCode;
    }

    @JsonSetter("PromoCode")
    public void setPromoCode(String promoCode) {
        this.mPromoCode = promoCode;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public String getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(String areaId) {
        this.mAreaId = areaId;
    }

    @JsonGetter("Area")
    @JsonWriteNullProperties
    public String getArea() {
        return mArea;
    }

    @JsonSetter("Area")
    public void setArea(String area) {
        this.mArea = area;
    }

    // Can return null despite the 0.0 default if setTotalAmount(null) ran; assigning the result to
    // a primitive double would then throw NullPointerException.
    @JsonGetter("TotalAmount")
    @JsonWriteNullProperties
    public Double getTotalAmount() {
        return mTotalAmount;
    }

    @JsonSetter("TotalAmount")
    public void setTotalAmount(Double totalAmount) {
        this.mTotalAmount = totalAmount;
    }

    @JsonGetter("DiscountableAmount")
    @JsonWriteNullProperties
    public Double getDiscountableAmount() {
        return mDiscountableAmount;
    }

    @JsonSetter("DiscountableAmount")
    public void setDiscountableAmount(Double discountableAmount) {
        this.mDiscountableAmount = discountableAmount;
    }

    @JsonGetter("DiscountRate")
    @JsonWriteNullProperties
    public Double getDiscountRate() {
        return mDiscountRate;
    }

    // No range is checked, so negative or very large rates are kept exactly as sent.
    @JsonSetter("DiscountRate")
    public void setDiscountRate(Double discountRate) {
        this.mDiscountRate = discountRate;
    }

    @JsonGetter("DiscountAmount")
    @JsonWriteNullProperties
    public Double getDiscountAmount() {
        return mDiscountAmount;
    }

    @JsonSetter("DiscountAmount")
    public void setDiscountAmount(Double discountAmount) {
        this.mDiscountAmount = discountAmount;
    }

    // Net is not recomputed here. After setTotalAmount(100.0) and setDiscountAmount(10.0),
    // getNetAmount still returns 0.0 until setNetAmount is called.
    @JsonGetter("NetAmount")
    @JsonWriteNullProperties
    public Double getNetAmount() {
        return mNetAmount;
    }

    @JsonSetter("NetAmount")
    public void setNetAmount(Double netAmount) {
        this.mNetAmount = netAmount;
    }

    @JsonGetter("PaidAmount")
    @JsonWriteNullProperties
    public Double getPaidAmount() {
        return mPaidAmount;
    }

    @JsonSetter("PaidAmount")
    public void setPaidAmount(Double paidAmount) {
        this.mPaidAmount = paidAmount;
    }

    // Due likewise does not follow paid: setPaidAmount(40.0) leaves this at its last set value.
    @JsonGetter("DueAmount")
    @JsonWriteNullProperties
    public Double getDueAmount() {
        return mDueAmount;
    }

    @JsonSetter("DueAmount")
    public void setDueAmount(Double dueAmount) {
        this.mDueAmount = dueAmount;
    }

    @JsonGetter("Vat")
    @JsonWriteNullProperties
    public Double getVat() {
        return mVat;
    }

    @JsonSetter("Vat")
    public void setVat(Double vat) {
        this.mVat = vat;
    }

    // Text stored as given; nothing here derives it from mNetAmount or any other amount.
    @JsonGetter("InWord")
    @JsonWriteNullProperties
    public String getInWord() {
        return mInWord;
    }

    @JsonSetter("InWord")
    public void setInWord(String inWord) {
        this.mInWord = inWord;
    }

    @JsonGetter("InvoiceStat")
    @JsonWriteNullProperties
    public String getInvoiceStat() {
        return mInvoiceStat;
    }

    @JsonSetter("InvoiceStat")
    public void setInvoiceStat(String invoiceStat) {
        this.mInvoiceStat = invoiceStat;
    }

    @JsonGetter("DiscountStat")
    @JsonWriteNullProperties
    public String getDiscountStat() {
        return mDiscountStat;
    }

    @JsonSetter("DiscountStat")
    public void setDiscountStat(String discountStat) {
        this.mDiscountStat = discountStat;
    }

    @JsonGetter("CreditParty")
    @JsonWriteNullProperties
    public String getCreditParty() {
        return mCreditParty;
    }

    @JsonSetter("CreditParty")
    public void setCreditParty(String creditParty) {
        this.mCreditParty = creditParty;
    }

    @JsonGetter("XYear")
    @JsonWriteNullProperties
    public String getXYear() {
        return mXYear;
    }

    @JsonSetter("XYear")
    public void setXYear(String xYear) {
        this.mXYear = xYear;
    }

    @JsonGetter("XMonth")
    @JsonWriteNullProperties
    public String getXMonth() {
        return mXMonth;
    }

    @JsonSetter("XMonth")
    public void setXMonth(String xMonth) {
        this.mXMonth = xMonth;
    }

    @JsonGetter("MPO")
    @JsonWriteNullProperties
    public String getMPO() {
        return mMPO;
    }

    @JsonSetter("MPO")
    public void setMPO(String MPO) {
        this.mMPO = MPO;
    }

    @JsonGetter("AM")
    @JsonWriteNullProperties
    public String getAM() {
        return mAM;
    }

    @JsonSetter("AM")
    public void setAM(String AM) {
        this.mAM = AM;
    }

    @JsonGetter("ZM")
    @JsonWriteNullProperties
    public String getZM() {
        return mZM;
    }

    @JsonSetter("ZM")
    public void setZM(String ZM) {
        this.mZM = ZM;
    }

    @JsonGetter("ASTM")
    @JsonWriteNullProperties
    public String getASTM() {
        return mASTM;
    }

    @JsonSetter("ASTM")
    public void setASTM(String ASTM) {
        this.mASTM = ASTM;
    }

    @JsonGetter("CType")
    @JsonWriteNullProperties
    public String getCType() {
        return mCType;
    }

    @JsonSetter("CType")
    public void setCType(String CType) {
        this.mCType = CType;
    }

    @JsonGetter("Inj")
    @JsonWriteNullProperties
    public String getInj() {
        return mInj;
    }

    @JsonSetter("Inj")
    public void setInj(String inj) {
        this.mInj = inj;
    }

    @JsonGetter("FFCategory")
    @JsonWriteNullProperties
    public String getFFCategory() {
        return mFFCategory;
    }

    @JsonSetter("FFCategory")
    public void setFFCategory(String FFCategory) {
        this.mFFCategory = FFCategory;
    }

    @JsonGetter("PickSlipNo")
    @JsonWriteNullProperties
    public Double getPickSlipNo() {
        return mPickSlipNo;
    }

    @JsonSetter("PickSlipNo")
    public void setPickSlipNo(Double pickSlipNo) {
        this.mPickSlipNo = pickSlipNo;
    }

    // A String, unlike the Long ids elsewhere in this bean, so a user id such as "007" keeps its
    // leading zeros and is written as a JSON string.
    @JsonGetter("UserId")
    @JsonWriteNullProperties
    public String getUserId() {
        return mUserId;
    }

    @JsonSetter("UserId")
    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    @JsonGetter("SourceMpoCode")
    @JsonWriteNullProperties
    public String getSourceMpoCode() {
        return mSourceMpoCode;
    }

    @JsonSetter("SourceMpoCode")
    public void setSourceMpoCode(String SourceMpoCode) {
        this.mSourceMpoCode = SourceMpoCode;
    }

    @JsonGetter("SourceMpoName")
    @JsonWriteNullProperties
    public String getSourceMpoName() {
        return mSourceMpoName;
    }

    @JsonSetter("SourceMpoName")
    public void setSourceMpoName(String SourceMpoName) {
        this.mSourceMpoName = SourceMpoName;
    }

    // Returns the stored list, so lines added through the result become part of this invoice and
    // are written last under Products.
    @JsonGetter("Products")
    @JsonWriteNullProperties
    public List<InvoiceDetailsBean> getProducts() {
        return mProducts;
    }

    @JsonSetter("Products")
    public void setProducts(List<InvoiceDetailsBean> products) {
        this.mProducts = products;
    }
}
