/*
 * Describes a market together with its area and depot by code and name, as a Jackson 1.x bean with
 * six string properties, each bound to a capitalized JSON key. No value is checked or derived, and
 * the setters store whatever they get, null included.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Extra keys in incoming JSON are ignored, so the payload may carry more fields than this bean has
 * without the read failing.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class MarketPermissionInfoBean {
	
	private String mMarketCode;
	private String mMarketName;
	private String mAreaName;
	private String mAreaCode;
	private String mDepotName;
	private String mDepotCode;
	/**
	 * Every getter here returns a String that stays null until set, since no field has a default.
	 */
	@JsonGetter(value="MarketCode")
	@JsonWriteNullProperties
	public String getMarketCode() {
		return mMarketCode;
	}
	@JsonSetter(value="MarketCode")
	public void setMarketCode(String marketCode) {
		this.mMarketCode = marketCode;
	}
	@JsonGetter(value="MarketName")
	@JsonWriteNullProperties
	public String getMarketName() {
		return mMarketName;
	}
	@JsonSetter(value="MarketName")
	public void setMarketName(String marketName) {
		this.mMarketName = marketName;
	}
	@JsonGetter(value="AreaName")
	@JsonWriteNullProperties
	public String getAreaName() {
		return mAreaName;
	}
	@JsonSetter(value="AreaName")
	public void setAreaName(String areaName) {
		this.mAreaName = areaName;
	}
	@JsonGetter(value="AreaCode")
	@JsonWriteNullProperties
	public String getAreaCode() {
		return mAreaCode;
	}
	@JsonSetter(value="AreaCode")
	public void setAreaCode(String areaCode) {
		this.mAreaCode = areaCode;
	}
	@JsonGetter(value="DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}
	@JsonSetter(value="DepotName")
	public void setDepotName(String depotName) {
		this.mDepotName = depotName;
	}
	@JsonGetter(value="DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}
	@JsonSetter(value="DepotCode")
	public void setDepotCode(String depotCode) {
		this.mDepotCode = depotCode;
	}
	
	
}
