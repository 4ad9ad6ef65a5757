/*
 * Describes one product entry of a visit, with a product id and name alongside separate gift name,
 * type and status strings and a quantity, each bound to a capitalized JSON key. All members are
 * boxed or String, so any of them can be null, and the getters write such nulls explicitly.
 * Nothing here links the gift fields to the product fields; each is set and read on its own.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitDetailsProductBean implements Serializable {
	private String mGiftName;
	/**
	 * Integer rather than int, so a missing Quantity stays null instead of becoming 0.
	 */
	private Integer mQuantity;
	private String mProductName;	
	private Long mProductId;	
	private String mGiftType;
	private String mGiftStatus;
	public ChemistVisitDetailsProductBean() {
		
	}
	@JsonGetter("GiftName")
	@JsonWriteNullProperties
	public String getGiftName() {
		return mGiftName;
	}
	@JsonSetter("GiftName")
	public void setGiftName(String mProductName) {
		this.mGiftName = mProductName;
	}
	@JsonGetter("GiftType")
	@JsonWriteNullProperties
	public String getGiftType() {
		return mGiftType;
	}
	@JsonSetter("GiftType")
	public void setGiftType(String mType) {
		this.mGiftType = mType;
	}
	
	@JsonGetter("GiftStatus")
	@JsonWriteNullProperties
	public String getGiftStatus() {
		return mGiftStatus;
	}
	@JsonSetter("GiftStatus")
	public void setGiftStatus(String mStatus) {
		this.mGiftStatus = mStatus;
	}
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}
	@JsonSetter("Quantity")
	public void setQuantity(Integer mQuantity) {
		this.mQuantity = mQuantity;
	}
	
	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}
	@JsonSetter("ProductName")
	public void setProductName(String mGiftNameCaptiopn) {
		this.mProductName = mGiftNameCaptiopn;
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
