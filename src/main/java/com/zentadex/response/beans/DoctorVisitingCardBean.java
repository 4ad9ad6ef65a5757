/*
 * Carries a visiting-card URL together with the id, code and name of a market and of a sub-market
 * as one JSON object handled by Jackson 1.x. Each private field is reached only through a getter
 * and setter pair whose annotations bind it to a PascalCase JSON key, so renaming a Java method
 * leaves the wire name alone but editing the annotation string changes it. Unlike the other beans
 * in this package it does not implement Serializable.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Keys in incoming JSON that match no setter are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitingCardBean {
	
	private Long mSubMarketId;
	private String mSubMarketCode;
	private String mSubMarketName;
	private Long mMarketId;
	private String mMarketCode;
	private String mMarketName;
	private String mVisitingCardUrl;
	
	/**
	 * Marked to write the property even when null, so an unset value appears as an explicit JSON
	 * null instead of being dropped; every getter below follows the same pattern.
	 */
	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}
	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}
	
	@JsonGetter("SubMarketCode")
	@JsonWriteNullProperties
	public String getSubMarketCode() {
		return mSubMarketCode;
	}
	@JsonSetter("SubMarketCode")
	public void setSubMarketCode(String mSubMarketCode) {
		this.mSubMarketCode = mSubMarketCode;
	}
	
	@JsonGetter("SubMarketName")
	@JsonWriteNullProperties
	public String getSubMarketName() {
		return mSubMarketName;
	}
	@JsonSetter("SubMarketName")
	public void setSubMarketName(String mSubMarketName) {
		this.mSubMarketName = mSubMarketName;
	}
	
	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}
	@JsonSetter("MarketId")
	public void setMarketId(Long mMarketId) {
		this.mMarketId = mMarketId;
	}
	
	@JsonGetter("MarketCode")
	@JsonWriteNullProperties
	public String getMarketCode() {
		return mMarketCode;
	}
	@JsonSetter("MarketCode")
	public void setMarketCode(String mMarketCode) {
		this.mMarketCode = mMarketCode;
	}
	
	@JsonGetter("MarketName")
	@JsonWriteNullProperties
	public String getMarketName() {
		return mMarketName;
	}
	@JsonSetter("MarketName")
	public void setMarketName(String mMarketName) {
		this.mMarketName = mMarketName;
	}
	
	
	@JsonGetter("VisitingCardUrl")
	@JsonWriteNullProperties
	public String getVisitingCardUrl() {
		return mVisitingCardUrl;
	}
	@JsonSetter("VisitingCardUrl")
	public void setVisitingCardUrl(String mVisitingCardUrl) {
		this.mVisitingCardUrl = mVisitingCardUrl;
	}
	
	

}
