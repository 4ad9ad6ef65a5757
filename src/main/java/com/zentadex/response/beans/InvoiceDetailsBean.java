/*
 * Holds one invoice line item as a mutable bean that Jackson 1.x reads from and writes to JSON:
 * product identity, trade price, VAT, quantities, discount figures and several status strings.
 * Each field has an annotated getter and setter pair that binds it to a capitalized JSON key
 * matching the field name without the m prefix. The methods only store and return values and
 * compute no total, tax or discount, so any arithmetic on these figures is left to callers.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in incoming JSON are skipped instead of failing the read. The property order fixes
 * the key order of written JSON, so a new field must be added to that list to get a set place in
 * the output.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonPropertyOrder({"InvoiceDetailsId","ProductId","ProductCode","ProductName","TradePrice","Vat","OrderQuantity","Quantity","BQty","DiscountRate","DiscountAmount","InvStat","DiscountStat","Cash","ProductCategory","PaymentMode"})
public class InvoiceDetailsBean implements Serializable {

	// The boxed ids start as null until set, unlike the numeric amounts below.
	private Long mInvoiceDetailsId;
	
	private Long mProductId;
	private String mProductCode;
	private String mProductName;
	// The Double amounts start at 0.0, so a bean built in code, or read from JSON lacking these
	// keys, reports 0.0 rather than null. An explicit JSON null or a null passed to a setter still
	// replaces that default.
	private Double mTradePrice = 0.0d;
	private Double mVat = 0.0d;
	// Nothing here ties OrderQuantity, Quantity and BQty to one another, so the code that fills
	// them must keep them consistent.
	private Double mOrderQuantity = 0.0d;
	private Double mQuantity = 0.0d;
	private Double mBQty = 0.0d;
	private Double mDiscountRate = 0.0d;
	private Double mDiscountAmount = 0.0d;
	private String mInvStat;
	private String mDiscountStat;
	private String mCash;
	private String mProductCategory;
	private String mPaymentMode;
	
	// The getter name sets the written key. Without it, Jackson would derive invoiceDetailsId from
	// the method name, and clients expecting InvoiceDetailsId would miss the value.
	@JsonGetter(value="InvoiceDetailsId")
	@JsonWriteNullProperties
	public Long getInvoiceDetailsId() {
		return mInvoiceDetailsId;
	}
	// Each setter must carry the same name as its getter so that a round trip reads back the key
	// it wrote.
	@JsonSetter(value="InvoiceDetailsId")
	public void setInvoiceDetailsId(Long invoiceDetailsId) {
		this.mInvoiceDetailsId = invoiceDetailsId;
	}
	
	@JsonGetter(value="ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter(value="ProductId")
	public void setProductId(Long productId) {
		this.mProductId = productId;
	}
	@JsonGetter(value="ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}
	@JsonSetter(value="ProductCode")
	public void setProductCode(String productCode) {
		this.mProductCode = productCode;
	}
	@JsonGetter(value="ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}
	@JsonSetter(value="ProductName")
	public void setProductName(String productName) {
		this.mProductName = productName;
	}
	@JsonGetter(value="TradePrice")
	@JsonWriteNullProperties
	public Double getTradePrice() {
		return mTradePrice;
	}
	@JsonSetter(value="TradePrice")
	public void setTradePrice(Double tradePrice) {
		this.mTradePrice = tradePrice;
	}
	@JsonGetter(value="Vat")
	@JsonWriteNullProperties
	public Double getVat() {
		return mVat;
	}
	@JsonSetter(value="Vat")
	public void setVat(Double vat) {
		this.mVat = vat;
	}
	@JsonGetter(value="OrderQuantity")
	@JsonWriteNullProperties
	public Double getOrderQuantity() {
		return mOrderQuantity;
	}
	@JsonSetter(value="OrderQuantity")
	public void setOrderQuantity(Double orderQuantity) {
		this.mOrderQuantity = orderQuantity;
	}
	@JsonGetter(value="Quantity")
	@JsonWriteNullProperties
	public Double getQuantity() {
		return mQuantity;
	}
	@JsonSetter(value="Quantity")
	public void setQuantity(Double quantity) {
		this.mQuantity = quantity;
	}
	// The key stays BQty because the annotation fixes it; renaming the method alone would not
	// change the JSON.
	@JsonGetter(value="BQty")
	@JsonWriteNullProperties
	public Double getBQty() {
		return mBQty;
	}
	@JsonSetter(value="BQty")
	public void setBQty(Double bQty) {
		this.mBQty = bQty;
	}
	@JsonGetter(value="DiscountRate")
	@JsonWriteNullProperties
	public Double getDiscountRate() {
		return mDiscountRate;
	}
	@JsonSetter(value="DiscountRate")
	public void setDiscountRate(Double discountRate) {
		this.mDiscountRate = discountRate;
	}
	@JsonGetter(value="DiscountAmount")
	@JsonWriteNullProperties
	public Double getDiscountAmount() {
		return mDiscountAmount;
	}
	@JsonSetter(value="DiscountAmount")
	public void setDiscountAmount(Double discountAmount) {
		this.mDiscountAmount = discountAmount;
	}
	@JsonGetter(value="InvStat")
	@JsonWriteNullProperties
	public String getInvStat() {
		return mInvStat;
	}
	@JsonSetter(value="InvStat")
	public void setInvStat(String invStat) {
		this.mInvStat = invStat;
	}
	@JsonGetter(value="DiscountStat")
	@JsonWriteNullProperties
	public String getDiscountStat() {
		return mDiscountStat;
	}
	@JsonSetter(value="DiscountStat")
	public void setDiscountStat(String discountStat) {
		this.mDiscountStat = discountStat;
	}
	// Cash, InvStat and DiscountStat are plain strings with no check on their content, so any
	// value, null included, passes through.
	@JsonGetter(value="Cash")
	@JsonWriteNullProperties
	public String getCash() {
		return mCash;
	}
	@JsonSetter(value="Cash")
	public void setCash(String cash) {
		this.mCash = cash;
	}

	@JsonGetter(value="ProductCategory")
	@JsonWriteNullProperties
	public String getProductCategory() {
		return mProductCategory;
	}
	@JsonSetter(value="ProductCategory")
	public void setProductCategory(String productCategory) {
		this.mProductCategory = productCategory;
	}
	@JsonGetter(value="PaymentMode")
	@JsonWriteNullProperties
	public String getPaymentMode() {
		return mPaymentMode;
	}
	@JsonSetter(value="PaymentMode")
	public void setPaymentMode(String paymentMode) {
		this.mPaymentMode = paymentMode;
	}
}
