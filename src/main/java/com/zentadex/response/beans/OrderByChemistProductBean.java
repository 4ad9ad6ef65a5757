/*
 * Describes one product line of a chemist order for JSON exchange: identifiers linking it to its
 * order and detail row, product name and codes, and quantity, price, amount and VAT figures. Each
 * value is stored and returned as set. The class does not compute Amount from UnitPrice, TotalUnit
 * or Vat, so callers must keep those figures consistent.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown incoming JSON keys are ignored instead of causing a read error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrderByChemistProductBean implements Serializable{
	
	/**
	 * Uses the same OrderByChemistId key as OrderByChemistResponseBean; nothing in this class
	 * checks that the two agree.
	 */
	private Long mOrderByChemistId;
	private String mProductName;
	private String mOracleProductCode;
	/**
	 * The four numeric figures start at 0.0 rather than null, so a line whose values were never
	 * set serializes as zeros; passing null to a setter still replaces the default with null.
	 */
	private Double mTotalUnit = 0.0;
	private Double mAmount=0.0; 
	private Double mUnitPrice=0.0;
	private Double mVat=0.0;
	private String mProductCode;
	private Long mProductId;
	private Long mOrderByChemistDetailsId;
	
	

	/**
	 * The key in each getter must match its setter's key for a value to round-trip, and the
	 * null-writing annotation keeps the key in output when the value is null.
	 */
	@JsonGetter("TotalUnit")
	@JsonWriteNullProperties
	public Double getTotalUnit() {
		return mTotalUnit;
	}

	@JsonSetter("TotalUnit")
	public void setTotalUnit(Double totalUnit) {
		this.mTotalUnit = totalUnit;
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

	@JsonGetter("UnitPrice")
	@JsonWriteNullProperties
	public Double getUnitPrice() {
		return mUnitPrice;
	}

	@JsonSetter("UnitPrice")
	public void setUnitPrice(Double unitPrice) {
		this.mUnitPrice = unitPrice;
	}

	@JsonGetter("Amount")
	@JsonWriteNullProperties
	public Double getAmount() {
		return mAmount;
	}

	@JsonSetter("Amount")
	public void setAmount(Double amount) {
		this.mAmount = amount;
	}

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	@JsonSetter("ProductName")
	public void setProductName(String productName) {
		this.mProductName = productName;
	}

	@JsonGetter("OracleProductCode")
	@JsonWriteNullProperties
	public String getOracleProductCode() {
		return mOracleProductCode;
	}

	@JsonSetter("OracleProductCode")
	public void setOracleProductCode(String oracleProductCode) {
		this.mOracleProductCode = oracleProductCode;
	}

	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}

	@JsonSetter("ProductCode")
	public void setProductCode(String productCode) {
		this.mProductCode = productCode;
	}

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		this.mProductId = productId;
	}

	@JsonGetter("OrderByChemistId")
	@JsonWriteNullProperties
	public Long getOrderByChemistId() {
		return mOrderByChemistId;
	}

	@JsonSetter("OrderByChemistId")
	public void setOrderByChemistId(Long orderByChemistId) {
		this.mOrderByChemistId = orderByChemistId;
	}

	@JsonGetter("OrderByChemistDetailsId")
	@JsonWriteNullProperties
	public Long getOrderByChemistDetailsId() {
		return mOrderByChemistDetailsId;
	}

	@JsonSetter("OrderByChemistDetailsId")
	public void setOrderByChemistDetailsId(Long orderByChemistDetailsId) {
		this.mOrderByChemistDetailsId = orderByChemistDetailsId;
	}
	
	

}
