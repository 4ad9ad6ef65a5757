/*
 * Carries one row of a per-product sales plan, pairing a product (id, name and two product codes)
 * with a chemist (code, name, address) and two counts, targeted units and invoice quantity.
 * Jackson 1.x binds each field to a same-named JSON key, skips unknown keys on read, and writes
 * null fields out. The constructor zeroes both counts, so they read 0 rather than null until set.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductWiseSalesPlanBean implements Serializable{
	
	/**
	 * Boxed Long, so a row read without ProductId keeps null and writes ProductId as null.
	 */
	private Long mProductId;
	private String mProductName;
	private String mProductCode;
	private String mOracleProductCode;
	private String mChemistCode;
	private String mChemistName;
	private String mChemistAddress;
	private Integer mTargetedUnit;
	private Integer mInvoiceQuantity;
	
	
	/**
	 * Both counts default to 0, so a row built without them serializes 0, not null. A JSON null
	 * for either key still replaces the 0 with null through its setter.
	 */
	public ProductWiseSalesPlanBean(){
		this.mTargetedUnit = 0;
		this.mInvoiceQuantity = 0;
	}
	

	/**
	 * Integer rather than int, so unlike a primitive this count can hold null when the input sends
	 * one.
	 */
	@JsonGetter("InvoiceQuantity")
	@JsonWriteNullProperties
	public Integer getInvoiceQuantity() {
		return mInvoiceQuantity;
	}
	@JsonSetter("InvoiceQuantity")
	public void setInvoiceQuantity(Integer mInvoiceQuantity) {
		this.mInvoiceQuantity = mInvoiceQuantity;
	}
	
	
	@JsonGetter("TargetedUnit")
	@JsonWriteNullProperties
	public Integer getTargetedUnit() {
		return mTargetedUnit;
	}
	@JsonSetter("TargetedUnit")
	public void setTargetedUnit(Integer mTargetedUnit) {
		this.mTargetedUnit = mTargetedUnit;
	}
	
	
	
	@JsonGetter("ChemistAddress")
	@JsonWriteNullProperties
	public String getChemistAddress() {
		return mChemistAddress;
	}
	@JsonSetter("ChemistAddress")
	public void setChemistAddress(String mChemistAddress) {
		this.mChemistAddress = mChemistAddress;
	}

	
	
	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}
	@JsonSetter("ChemistName")
	public void setChemistName(String mChemistName) {
		this.mChemistName = mChemistName;
	}
	
	
	
	@JsonGetter("ChemistCode")
	@JsonWriteNullProperties
	public String getChemistCode() {
		return mChemistCode;
	}
	@JsonSetter("ChemistCode")
	public void setChemistCode(String mChemistCode) {
		this.mChemistCode = mChemistCode;
	}
	
	
	
	@JsonGetter("OracleProductCode")
	@JsonWriteNullProperties
	public String getOracleProductCode() {
		return mOracleProductCode;
	}
	@JsonSetter("OracleProductCode")
	public void setOracleProductCode(String mOracleProductCode) {
		this.mOracleProductCode = mOracleProductCode;
	}
	

	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}
	@JsonSetter("ProductCode")
	public void setProductCode(String mProductCode) {
		this.mProductCode = mProductCode;
	}


	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}
	@JsonSetter("ProductName")
	public void setProductName(String mProductName) {
		this.mProductName = mProductName;
	}


	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
	}
	
	
}
