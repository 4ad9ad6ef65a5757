/*
 * Carries one tour plan entry as a JSON-mapped data holder: Jackson 1.x reads it through the
 * @JsonSetter methods and writes it through the @JsonGetter methods, using capitalised property
 * names such as "TourPlanTo" that differ from the Java bean names. Each property is an independent
 * field with no validation or cross-field checks, so setters may be called in any order and each
 * value is stored exactly as given. The sub-market, tour plan and quarter values use types from
 * the utils package, which decide their own JSON form.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.SubMarketType;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.utils.TourPlanType;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON properties are skipped on reading instead of failing the whole bean, so a payload
 * with extra keys still maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPlanDetailsBean implements Serializable {
	/**
	 * Boxed Longs so an absent id stays null rather than becoming zero.
	 */
	private Long mSubMarketId, mTourPlanDetailsId;
	/**
	 * The from and to values are plain strings with no parsing, so their format and order come
	 * entirely from the sender.
	 */
	private String mTourPlanTo, mTourPlanFrom, mSubMarketName;
	private TourPlanType mTourPlanType;
	private TourPlanQuarterType mTourPlanQuarterType;
	private SubMarketType mSubMarketType;
	
	/**
	 * Primitive, so it starts as false and is written as false when never set; unlike the other
	 * fields it can never be null.
	 */
	private boolean mIsVisited;

	@JsonGetter("SubMarketType")
	@JsonWriteNullProperties
	public SubMarketType getSubMarketType() {
		return mSubMarketType;
	}

	@JsonSetter("SubMarketType")
	public void setSubMarketType(SubMarketType pSubMarketType) {
		mSubMarketType = pSubMarketType;
	}

	@JsonGetter("TourPlanTo")
	@JsonWriteNullProperties
	public String getTourPlanTo() {
		return mTourPlanTo;
	}

	@JsonSetter("TourPlanTo")
	public void setTourPlanTo(String pTourPlanTo) {
		this.mTourPlanTo = pTourPlanTo;
	}

	@JsonGetter("TourPlanFrom")
	@JsonWriteNullProperties
	public String getTourPlanFrom() {
		return mTourPlanFrom;
	}

	@JsonSetter("TourPlanFrom")
	public void setTourPlanFrom(String pTourPlanFrom) {
		this.mTourPlanFrom = pTourPlanFrom;
	}

	@JsonGetter("TourPlanType")
	@JsonWriteNullProperties
	public TourPlanType getTourPlanType() {
		return mTourPlanType;
	}

	@JsonSetter("TourPlanType")
	public void setTourPlanType(TourPlanType pTourPlanType) {
		this.mTourPlanType = pTourPlanType;
	}

	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		this.mSubMarketId = pSubMarketId;
	}

	@JsonGetter("TourPlanQuarterType")
	@JsonWriteNullProperties
	public TourPlanQuarterType getTourPlanQuarterType() {
		return mTourPlanQuarterType;
	}

	@JsonSetter("TourPlanQuarterType")
	public void setTourPlanQuarterType(TourPlanQuarterType pTourPlanQuarterType) {
		this.mTourPlanQuarterType = pTourPlanQuarterType;
	}

	@JsonGetter("TourPlanDetailsId")
	@JsonWriteNullProperties
	public Long getTourPlanDetailsId() {
		return mTourPlanDetailsId;
	}

	@JsonSetter("TourPlanDetailsId")
	public void setTourPlanDetailsId(Long pTourPlanDetailsId) {
		this.mTourPlanDetailsId = pTourPlanDetailsId;
	}

	@JsonGetter("IsVisited")
	@JsonWriteNullProperties
	public boolean getIsVisited() {
		return mIsVisited;
	}

	@JsonSetter("IsVisited")
	public void setIsVisited(boolean pIsVisited) {
		this.mIsVisited = pIsVisited;
	}

	@JsonSetter("SubMarketName")
	public void setSubMarketName(String pSubMarketName) {
		this.mSubMarketName = pSubMarketName;
	}
	
	@JsonGetter("SubMarketName")
	@JsonWriteNullProperties
	public String getSubMarketName() {
		return mSubMarketName;
	}
}
