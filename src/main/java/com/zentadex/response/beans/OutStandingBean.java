/*
 * Carries one invoice's outstanding-balance row as a bean that Jackson 1.x maps to and from JSON.
 * Each accessor pair is bound to a fixed property name through @JsonGetter and @JsonSetter. The
 * setters store values as given and the getters return them unchanged, so nothing computes one
 * field from another. The class sets no ignoreUnknown, so an unrecognised input property makes
 * deserialization fail unless the mapper is configured to ignore it.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class OutStandingBean implements Serializable {

	/**
	 * All dates are kept as raw strings, so their format is whatever the JSON supplies, and this
	 * class does no parsing or validation.
	 */
	private String mInvoiceNo, mPaymentMode, mCustomerName,
			mCustomerAddress, mCustomerCode, mInvoiceDate,mCsDate,
			mCmDate;
	/**
	 * The amounts are boxed Double, so any that the input omits or sends as null stays null and
	 * must be checked before arithmetic or unboxing.
	 */
	private Double mNetValue;
	private Double mTotalCollection;
	private Double mOutstanding;
	
	/**
	 * These name and code pairs are separate fields with no link between them, so setting a name
	 * neither changes nor checks the matching code.
	 */
	private String mZMName;
	private String mZMCode;
	private String mAMName;
	private String mAMCode;
	private String mPromName;
	private String mPromCode;
	
	/**
	 * Jackson creates the bean through this no-argument constructor and then fills it through the
	 * setters, so removing it while adding another constructor would break deserialization.
	 */
	public OutStandingBean() {
	}

	@JsonGetter("Outstanding")
	@JsonWriteNullProperties
	public Double getOutstanding() {
		return mOutstanding;
	}

	@JsonSetter("Outstanding")
	public void setOutstanding(Double aOutstanding) {
		// Stored as given: a row with NetValue 1000.0 and TotalCollection 400.0 keeps whatever
		// Outstanding the source sent, or null if none, because nothing here derives it from the
		// other two amounts.
		this.mOutstanding = aOutstanding;
	}

	@JsonGetter("TotalCollection")
	@JsonWriteNullProperties
	public Double getTotalCollection() {
		return mTotalCollection;
	}

	@JsonSetter("TotalCollection")
	public void setTotalCollection(Double aTotalCollection) {
		this.mTotalCollection = aTotalCollection;
	}

	@JsonGetter("NetValue")
	@JsonWriteNullProperties
	public Double getNetValue() {
		return mNetValue;
	}

	@JsonSetter("NetValue")
	public void setNetValue(Double aNetValue) {
		this.mNetValue = aNetValue;
	}

	@JsonGetter("PaymentMode")
	@JsonWriteNullProperties
	public String getPaymentMode() {
		return mPaymentMode;
	}

	@JsonSetter("PaymentMode")
	public void setPaymentMode(String aPaymentMode) {
		this.mPaymentMode = aPaymentMode;
	}

	@JsonGetter("CustomerAddress")
	@JsonWriteNullProperties
	public String getCustomerAddress() {
		return mCustomerAddress;
	}

	@JsonSetter("CustomerAddress")
	public void setCustomerAddress(String aCustomerAddress) {
		this.mCustomerAddress = aCustomerAddress;
	}

	@JsonGetter("CustomerName")
	@JsonWriteNullProperties
	public String getCustomerName() {
		return mCustomerName;
	}

	@JsonSetter("CustomerName")
	public void setCustomerName(String aCustomerName) {
		this.mCustomerName = aCustomerName;
	}

	@JsonGetter("CustomerCode")
	@JsonWriteNullProperties
	public String getCustomerCode() {
		return mCustomerCode;
	}

	@JsonSetter("CustomerCode")
	public void setCustomerCode(String aCustomerCode) {
		this.mCustomerCode = aCustomerCode;
	}

	@JsonGetter("InvoiceDate")
	@JsonWriteNullProperties
	public String getInvoiceDate() {
		return mInvoiceDate;
	}

	@JsonSetter("InvoiceDate")
	public void setInvoiceDate(String aInvoiceDate) {
		this.mInvoiceDate = aInvoiceDate;
	}

	@JsonGetter("InvoiceNo")
	@JsonWriteNullProperties
	public String getInvoiceNo() {
		return mInvoiceNo;
	}

	@JsonSetter("InvoiceNo")
	public void setInvoiceNo(String aInvoiceNo) {
		this.mInvoiceNo = aInvoiceNo;
	}

	@JsonGetter("CmDate")
	@JsonWriteNullProperties
	public String getCmDate() {
		return mCmDate;
	}

	@JsonSetter("CmDate")
	public void setCmDate(String aCmDate) {
		this.mCmDate = aCmDate;
	}

	@JsonGetter("CsDate")
	@JsonWriteNullProperties
	public String getCsDate() {
		return mCsDate;
	}

	@JsonSetter("CsDate")
	public void setCsDate(String aCsDate) {
		this.mCsDate = aCsDate;
	}

	@JsonGetter("PromCode")
	@JsonWriteNullProperties
	public String getPromCode() {
		return mPromCode;
	}

	@JsonSetter("PromCode")
	public void setPromCode(String aPromCode) {
		this.mPromCode = aPromCode;
	}

	@JsonGetter("PromName")
	@JsonWriteNullProperties
	public String getPromName() {
		return mPromName;
	}

	@JsonSetter("PromName")
	public void setPromName(String aPromName) {
		this.mPromName = aPromName;
	}

	@JsonGetter("ZMName")
	@JsonWriteNullProperties
	public String getZMName() {
		return mZMName;
	}

	@JsonSetter("ZMName")
	public void setZMName(String aZMName) {
		this.mZMName = aZMName;
	}

	@JsonGetter("ZMCode")
	@JsonWriteNullProperties
	public String getZMCode() {
		return mZMCode;
	}

	@JsonSetter("ZMCode")
	public void setZMCode(String aZMCode) {
		this.mZMCode = aZMCode;
	}

	@JsonGetter("AMName")
	@JsonWriteNullProperties
	public String getAMName() {
		return mAMName;
	}

	@JsonSetter("AMName")
	public void setAMName(String aAMName) {
		this.mAMName = aAMName;
	}

	@JsonGetter("AMCode")
	@JsonWriteNullProperties
	public String getAMCode() {
		return mAMCode;
	}

	@JsonSetter("AMCode")
	public void setAMCode(String aAMCode) {
		this.mAMCode = aAMCode;
	}
}
