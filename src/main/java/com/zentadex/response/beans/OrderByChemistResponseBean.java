/*
 * Carries the header of one chemist order as JSON: its id, a name and code pair for each of the
 * field force, market, depot, area and chemist, plus a discount value and a total amount. Getters
 * and setters only copy values in and out under explicit JSON keys. No field is validated or
 * derived from another.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Incoming JSON may carry extra keys; they are dropped rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrderByChemistResponseBean implements Serializable{
	
	private Long mOrderByChemistId;
	/**
	 * Each organisational level keeps its display name and its code as two independent strings,
	 * and nothing checks that a given name and code belong together.
	 */
	private String mFieldForceName;
	private String mFieldForceCode;
	private String mMarketName;
	private String mMarketCode;
	private String mDepotName;
	private String mDepotCode;
	private String mAreaName;
	private String mAreaCode;
	private String mChemistName;
	private String mChemistCode;
	/**
	 * The two money fields start at 0.0, so a header built without them reports zero discount and
	 * zero total rather than null; only an explicit setter call with null makes them null.
	 */
	private Double mDiscountValue = 0.0;
	/**
	 * The total is stored as given; this class does not subtract mDiscountValue from it or sum any
	 * product lines.
	 */
	private Double mTotalAmount = 0.0;
	
	
	
	/**
	 * Each getter's key must match its setter's key for a round trip, and the null-writing
	 * annotation keeps unset string fields in output with a null value, as for every getter below.
	 */
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String fieldForceName) {
		this.mFieldForceName = fieldForceName;
	}
	
	@JsonGetter("FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}
	@JsonSetter("FieldForceCode")
	public void setFieldForceCode(String fieldForceCode) {
		this.mFieldForceCode = fieldForceCode;
	}
	
	@JsonGetter("MarketName")
	@JsonWriteNullProperties
	public String getMarketName() {
		return mMarketName;
	}
	@JsonSetter("MarketName")
	public void setMarketName(String marketName) {
		this.mMarketName = marketName;
	}
	
	@JsonGetter("MarketCode")
	@JsonWriteNullProperties
	public String getMarketCode() {
		return mMarketCode;
	}
	@JsonSetter("MarketCode")
	public void setMarketCode(String marketCode) {
		this.mMarketCode = marketCode;
	}
	
	@JsonGetter("DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}
	@JsonSetter("DepotName")
	public void setDepotName(String depotName) {
		this.mDepotName = depotName;
	}
	
	@JsonGetter("DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}
	@JsonSetter("DepotCode")
	public void setDepotCode(String depotCode) {
		this.mDepotCode = depotCode;
	}
	
	@JsonGetter("AreaName")
	@JsonWriteNullProperties
	public String getAreaName() {
		return mAreaName;
	}
	@JsonSetter("AreaName")
	public void setAreaName(String areaName) {
		this.mAreaName = areaName;
	}
	
	@JsonGetter("AreaCode")
	@JsonWriteNullProperties
	public String getAreaCode() {
		return mAreaCode;
	}
	@JsonSetter("AreaCode")
	public void setAreaCode(String areaCode) {
		this.mAreaCode = areaCode;
	}
	
	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}
	@JsonSetter("ChemistName")
	public void setChemistName(String chemistName) {
		this.mChemistName = chemistName;
	}
	
	@JsonGetter("ChemistCode")
	@JsonWriteNullProperties
	public String getChemistCode() {
		return mChemistCode;
	}
	@JsonSetter("ChemistCode")
	public void setChemistCode(String chemistCode) {
		this.mChemistCode = chemistCode;
	}
	
	@JsonGetter("DiscountValue")
	@JsonWriteNullProperties
	public Double getDiscountValue() {
		return mDiscountValue;
	}
	@JsonSetter("DiscountValue")
	public void setDiscountValue(Double discountValue) {
		this.mDiscountValue = discountValue;
	}

	
	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public Double getTotalAmount() {
		return mTotalAmount;
	}
	@JsonSetter("TotalAmount")
	public void setTotalAmount(Double totalAmount) {
		this.mTotalAmount = totalAmount;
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

}
