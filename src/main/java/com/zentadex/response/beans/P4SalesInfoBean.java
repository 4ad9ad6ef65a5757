/*
 * Holds one record of thirteen ranked company-name and value slots, plus totals and survey
 * details, as a plain mutable bean that Jackson 1.x reads from and writes to JSON. Each private
 * field has one getter and one setter. The @JsonGetter and @JsonSetter names fix the JSON keys to
 * capitalised forms such as "Rank13Company" instead of the default "rank13Company", so reading and
 * writing use the same keys. No method computes, validates or checks anything, and every value is
 * stored and returned as given. There is no explicit constructor, so Jackson builds instances
 * through the implicit no-argument one and then calls the setters.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * ignoreUnknown = true makes deserialisation skip JSON keys that match no setter instead of
 * throwing, so extra keys from the other side do not break reading. A misspelt key is also dropped
 * silently, which leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class P4SalesInfoBean {
	
	/**
	 * Company names for ranks 13 down to 2, each paired by number with a RankNValue field below.
	 * Nothing in the class keeps a name and its value in step, so set both halves of a pair
	 * together.
	 */
	private String mRank13Company;
	private String mRank12Company;
	private String mRank11Company;
	private String mRank10Company;
	private String mRank9Company;
	private String mRank8Company;
	private String mRank7Company;
	private String mRank6Company;
	private String mRank5Company;
	private String mRank4Company;
	private String mRank3Company;
	private String mRank2Company;
	/**
	 * All numeric fields use wrapper types, so a key missing from the incoming JSON leaves the
	 * field null rather than zero. Callers that unbox these getters must handle null.
	 */
	private Double mRank13Value;
	private Double mRank12Value;
	private Double mRank11Value;
	private Double mRank10Value;
	private Double mRank9Value;
	private Double mRank8Value;
	private Double mRank7Value;
	private Double mRank6Value;
	private Double mRank5Value;
	private Double mRank4Value;
	private Double mRank3Value;
	private Double mRank2Value;
	/**
	 * The rank 1 value and company are declared after the other ranks. Declaration order has no
	 * effect on the JSON keys, which come only from the annotations.
	 */
	private Double mRank1Value;
	private String mRank1Company;
	/**
	 * Stored as given: the class does not check that it lies in any range or agrees with the rank
	 * values or the total.
	 */
	private Double mGPLPercentage;
	private Integer mGPLRank;
	/**
	 * Not derived from the rank values; it is an independent field, so changing a rank value does
	 * not update it.
	 */
	private Double mTotalSales;
	private String mTargetMarket;
	private String mMarketingPersonName;
	/**
	 * Survey interval and date are kept as plain strings, so Jackson copies the JSON text without
	 * parsing it and this class enforces no format.
	 */
	private String mSurveyInterval;
	private String mSurveyDate;
	/**
	 * Boxed Long, so an absent or null identifier stays null, which callers can tell apart from
	 * zero.
	 */
	private Long mP4SalesId;
	private String mMarketPersonCode;
	
	
	@JsonGetter("Rank13Company")
	@JsonWriteNullProperties
	public String getRank13Company() {
		return mRank13Company;
	}
	@JsonSetter("Rank13Company")
	public void setRank13Company(String pRank13Company) {
		this.mRank13Company = pRank13Company;
	}
	@JsonGetter("Rank12Company")
	@JsonWriteNullProperties
	public String getRank12Company() {
		return mRank12Company;
	}
	@JsonSetter("Rank12Company")
	public void setRank12Company(String pRank12Company) {
		this.mRank12Company = pRank12Company;
	}
	@JsonGetter("Rank11Company")
	@JsonWriteNullProperties
	public String getRank11Company() {
		return mRank11Company;
	}
	@JsonSetter("Rank11Company")
	public void setRank11Company(String pRank11Company) {
		this.mRank11Company = pRank11Company;
	}
	@JsonGetter("Rank10Company")
	@JsonWriteNullProperties
	public String getRank10Company() {
		return mRank10Company;
	}
	@JsonSetter("Rank10Company")
	public void setRank10Company(String pRank10Company) {
		this.mRank10Company = pRank10Company;
	}
	@JsonGetter("Rank9Company")
	@JsonWriteNullProperties
	public String getRank9Company() {
		return mRank9Company;
	}
	@JsonSetter("Rank9Company")
	public void setRank9Company(String pRank9Company) {
		this.mRank9Company = pRank9Company;
	}
	@JsonGetter("Rank8Company")
	@JsonWriteNullProperties
	public String getRank8Company() {
		return mRank8Company;
	}
	@JsonSetter("Rank8Company")
	public void setRank8Company(String pRank8Company) {
		this.mRank8Company = pRank8Company;
	}
	@JsonGetter("Rank7Company")
	@JsonWriteNullProperties
	public String getRank7Company() {
		return mRank7Company;
	}
	@JsonSetter("Rank7Company")
	public void setRank7Company(String pRank7Company) {
		this.mRank7Company = pRank7Company;
	}
	@JsonGetter("Rank6Company")
	@JsonWriteNullProperties
	public String getRank6Company() {
		return mRank6Company;
	}
	@JsonSetter("Rank6Company")
	public void setRank6Company(String pRank6Company) {
		this.mRank6Company = pRank6Company;
	}
	@JsonGetter("Rank5Company")
	@JsonWriteNullProperties
	public String getRank5Company() {
		return mRank5Company;
	}
	@JsonSetter("Rank5Company")
	public void setRank5Company(String pRank5Company) {
		this.mRank5Company = pRank5Company;
	}
	@JsonGetter("Rank4Company")
	@JsonWriteNullProperties
	public String getRank4Company() {
		return mRank4Company;
	}
	@JsonSetter("Rank4Company")
	public void setRank4Company(String pRank4Company) {
		this.mRank4Company = pRank4Company;
	}
	@JsonGetter("Rank3Company")
	@JsonWriteNullProperties
	public String getRank3Company() {
		return mRank3Company;
	}
	@JsonSetter("Rank3Company")
	public void setRank3Company(String pRank3Company) {
		this.mRank3Company = pRank3Company;
	}
	@JsonGetter("Rank2Company")
	@JsonWriteNullProperties
	public String getRank2Company() {
		return mRank2Company;
	}
	@JsonSetter("Rank2Company")
	public void setRank2Company(String pRank2Company) {
		this.mRank2Company = pRank2Company;
	}
	/**
	 * Value setters accept any Double, including null, negative, NaN or infinity, because nothing
	 * here limits the range.
	 */
	@JsonGetter("Rank13Value")
	@JsonWriteNullProperties
	public Double getRank13Value() {
		return mRank13Value;
	}
	@JsonSetter("Rank13Value")
	public void setRank13Value(Double pRank13Value) {
		this.mRank13Value = pRank13Value;
	}
	@JsonGetter("Rank12Value")
	@JsonWriteNullProperties
	public Double getRank12Value() {
		return mRank12Value;
	}
	@JsonSetter("Rank12Value")
	public void setRank12Value(Double pRank12Value) {
		this.mRank12Value = pRank12Value;
	}
	@JsonGetter("Rank11Value")
	@JsonWriteNullProperties
	public Double getRank11Value() {
		return mRank11Value;
	}
	@JsonSetter("Rank11Value")
	public void setRank11Value(Double pRank11Value) {
		this.mRank11Value = pRank11Value;
	}
	@JsonGetter("Rank10Value")
	@JsonWriteNullProperties
	public Double getRank10Value() {
		return mRank10Value;
	}
	@JsonSetter("Rank10Value")
	public void setRank10Value(Double pRank10Value) {
		this.mRank10Value = pRank10Value;
	}
	@JsonGetter("Rank9Value")
	@JsonWriteNullProperties
	public Double getRank9Value() {
		return mRank9Value;
	}
	@JsonSetter("Rank9Value")
	public void setRank9Value(Double pRank9Value) {
		this.mRank9Value = pRank9Value;
	}
	@JsonGetter("Rank8Value")
	@JsonWriteNullProperties
	public Double getRank8Value() {
		return mRank8Value;
	}
	@JsonSetter("Rank8Value")
	public void setRank8Value(Double pRank8Value) {
		this.mRank8Value = pRank8Value;
	}
	@JsonGetter("Rank7Value")
	@JsonWriteNullProperties
	public Double getRank7Value() {
		return mRank7Value;
	}
	@JsonSetter("Rank7Value")
	public void setRank7Value(Double pRank7Value) {
		this.mRank7Value = pRank7Value;
	}
	@JsonGetter("Rank6Value")
	@JsonWriteNullProperties
	public Double getRank6Value() {
		return mRank6Value;
	}
	@JsonSetter("Rank6Value")
	public void setRank6Value(Double pRank6Value) {
		this.mRank6Value = pRank6Value;
	}
	@JsonGetter("Rank5Value")
	@JsonWriteNullProperties
	public Double getRank5Value() {
		return mRank5Value;
	}
	@JsonSetter("Rank5Value")
	public void setRank5Value(Double pRank5Value) {
		this.mRank5Value = pRank5Value;
	}
	@JsonGetter("Rank4Value")
	@JsonWriteNullProperties
	public Double getRank4Value() {
		return mRank4Value;
	}
	@JsonSetter("Rank4Value")
	public void setRank4Value(Double pRank4Value) {
		this.mRank4Value = pRank4Value;
	}
	@JsonGetter("Rank3Value")
	@JsonWriteNullProperties
	public Double getRank3Value() {
		return mRank3Value;
	}
	@JsonSetter("Rank3Value")
	public void setRank3Value(Double pRank3Value) {
		this.mRank3Value = pRank3Value;
	}
	@JsonGetter("Rank2Value")
	@JsonWriteNullProperties
	public Double getRank2Value() {
		return mRank2Value;
	}
	@JsonSetter("Rank2Value")
	public void setRank2Value(Double pRank2Value) {
		this.mRank2Value = pRank2Value;
	}
	@JsonGetter("Rank1Value")
	@JsonWriteNullProperties
	public Double getRank1Value() {
		return mRank1Value;
	}
	@JsonSetter("Rank1Value")
	public void setRank1Value(Double pRank1Value) {
		this.mRank1Value = pRank1Value;
	}
	@JsonGetter("Rank1Company")
	@JsonWriteNullProperties
	public String getRank1Company() {
		return mRank1Company;
	}
	@JsonSetter("Rank1Company")
	public void setRank1Company(String pRank1Company) {
		this.mRank1Company = pRank1Company;
	}
	/**
	 * The method names use the all-caps GPL prefix, and the annotations pin the JSON keys to
	 * "GPLPercentage" and "GPLRank" whatever name Jackson would otherwise derive from
	 * getGPLPercentage.
	 */
	@JsonGetter("GPLPercentage")
	@JsonWriteNullProperties
	public Double getGPLPercentage() {
		return mGPLPercentage;
	}
	@JsonSetter("GPLPercentage")
	public void setGPLPercentage(Double pGPLPercentage) {
		this.mGPLPercentage = pGPLPercentage;
	}
	@JsonGetter("GPLRank")
	@JsonWriteNullProperties
	public Integer getGPLRank() {
		return mGPLRank;
	}
	@JsonSetter("GPLRank")
	public void setGPLRank(Integer pGPLRank) {
		this.mGPLRank = pGPLRank;
	}
	@JsonGetter("TotalSales")
	@JsonWriteNullProperties
	public Double getTotalSales() {
		return mTotalSales;
	}
	@JsonSetter("TotalSales")
	public void setTotalSales(Double pTotalSales) {
		this.mTotalSales = pTotalSales;
	}
	@JsonGetter("TargetMarket")
	@JsonWriteNullProperties
	public String getTargetMarket() {
		return mTargetMarket;
	}
	@JsonSetter("TargetMarket")
	public void setTargetMarket(String pTargetMarket) {
		this.mTargetMarket = pTargetMarket;
	}
	@JsonGetter("MarketingPersonName")
	@JsonWriteNullProperties
	public String getMarketingPersonName() {
		return mMarketingPersonName;
	}
	@JsonSetter("MarketingPersonName")
	public void setMarketingPersonName(String pMarketingPersonName) {
		this.mMarketingPersonName = pMarketingPersonName;
	}
	@JsonGetter("SurveyInterval")
	@JsonWriteNullProperties
	public String getSurveyInterval() {
		return mSurveyInterval;
	}
	@JsonSetter("SurveyInterval")
	public void setSurveyInterval(String pSurveyInterval) {
		this.mSurveyInterval = pSurveyInterval;
	}
	@JsonGetter("SurveyDate")
	@JsonWriteNullProperties
	public String getSurveyDate() {
		return mSurveyDate;
	}
	@JsonSetter("SurveyDate")
	public void setSurveyDate(String pSurveyDate) {
		this.mSurveyDate = pSurveyDate;
	}
	@JsonGetter("P4SalesId")
	@JsonWriteNullProperties
	public Long getP4SalesId() {
		return mP4SalesId;
	}
	@JsonSetter("P4SalesId")
	public void setP4SalesId(Long pP4SalesId) {
		this.mP4SalesId = pP4SalesId;
	}
	/**
	 * The key is "MarketPersonCode" while the name field uses "MarketingPersonName". Both
	 * spellings are fixed by the annotations and must match what the other side sends.
	 */
	@JsonGetter("MarketPersonCode")
	@JsonWriteNullProperties
	public String getMarketPersonCode() {
		return mMarketPersonCode;
	}
	@JsonSetter("MarketPersonCode")
	public void setMarketPersonCode(String pMarketPersonCode) {
		this.mMarketPersonCode = pMarketPersonCode;
	}
	
	

}
