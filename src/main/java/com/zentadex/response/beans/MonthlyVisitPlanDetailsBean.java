/*
 * Describes one entry of a monthly visit plan: the tour plan kind and quarter, a sub-market with
 * its id, name and type, a from and a to string, optional doctor and chemist ids, and a visited
 * flag. Jackson 1.x maps each field to a capitalized JSON key through the annotated getter and
 * setter pairs. MonthlyVisitPlanBean holds a list of these entries. The class only stores values;
 * it does not check that from and to form a valid range or that a doctor or chemist id is present.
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

@JsonIgnoreProperties(ignoreUnknown=true)
public class MonthlyVisitPlanDetailsBean implements Serializable {

	/**
	 * Jackson converts these three typed fields with whatever mapping those types support; this
	 * class adds no custom conversion.
	 */
	private TourPlanType mTourPlanType;
	private TourPlanQuarterType mTourPlanQuarterType;
	private SubMarketType mSubMarketType;
	/**
	 * From and to are kept as plain strings with no parsing, so their format is whatever the
	 * producer sends.
	 */
	private String mTourPlanFrom;
	private String mTourPlanTo;
	private Long mMonthlyVisitPlanDetailsId;
	private Long mSubMarketId;
	private String mSubMarketName;
	private Long mDoctorId;
	private Long mChemistId;
	/**
	 * The visited flag is primitive, so it defaults to false and an absent IsVisited key leaves it
	 * false.
	 */
	private boolean mIsVisited;
	

	public MonthlyVisitPlanDetailsBean() {}

	@JsonGetter(value="TourPlanType")
	@JsonWriteNullProperties
	public TourPlanType getTourPlanType() {
		return this.mTourPlanType;
	}

	@JsonSetter(value="TourPlanType")
	public void setTourPlanType(TourPlanType tourPlanType) {
		this.mTourPlanType = tourPlanType;
	}
	
	/**
	 * SubMarketId and SubMarketName are set independently, and nothing here checks that they refer
	 * to the same sub-market.
	 */
	@JsonGetter(value="SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return this.mSubMarketId;
	}

	@JsonSetter(value="SubMarketId")
	public void setSubMarketId(Long subMarketId) {
		this.mSubMarketId = subMarketId;
	}
	
	@JsonGetter(value="TourPlanQuarterType")
	@JsonWriteNullProperties
	public TourPlanQuarterType getTourPlanQuarterType() {
		return this.mTourPlanQuarterType;
	}

	@JsonSetter(value="TourPlanQuarterType")
	public void setTourPlanQuarterType(TourPlanQuarterType tourPlanQuarterType) {
		this.mTourPlanQuarterType = tourPlanQuarterType;
	}
	
	@JsonGetter(value="MonthlyVisitPlanDetailsId")
	@JsonWriteNullProperties
	public Long getMonthlyVisitPlanDetailsId() {
		return this.mMonthlyVisitPlanDetailsId;
	}

	@JsonSetter(value="MonthlyVisitPlanDetailsId")
	public void setMonthlyVisitPlanDetailsId(Long monthlyVisitPlanDetailsId) {
		this.mMonthlyVisitPlanDetailsId = monthlyVisitPlanDetailsId;
	}

	@JsonGetter(value="IsVisited")
	@JsonWriteNullProperties
	public boolean getIsVisited() {
		return this.mIsVisited;
	}

	@JsonSetter(value="IsVisited")
	public void setIsVisited(boolean isVisited) {
		mIsVisited = isVisited;
	}

	@JsonGetter(value="SubMarketName")
	@JsonWriteNullProperties
	public String getSubMarketName() {
		return this.mSubMarketName;
	}

	@JsonSetter(value="SubMarketName")
	public void setSubMarketName(String subMarketName) {
		mSubMarketName = subMarketName;
	}
	
	/**
	 * Doctor and chemist ids are both nullable Longs; the bean neither requires one of them nor
	 * forbids setting both.
	 */
	@JsonGetter(value="DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
	@JsonSetter(value="DoctorId")
	public void setDoctorId(Long doctorId) {
		this.mDoctorId = doctorId;
	}
	@JsonGetter(value="ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}
	@JsonSetter(value="ChemistId")
	public void setChemistId(Long chemistId) {
		this.mChemistId = chemistId;
	}

	@JsonGetter(value="SubMarketType")
	@JsonWriteNullProperties
	public SubMarketType getSubMarketType() {
		return mSubMarketType;
	}

	@JsonSetter(value="SubMarketType")
	public void setSubMarketType(SubMarketType subMarketType) {
		this.mSubMarketType = subMarketType;
	}

	@JsonGetter(value="TourPlanTo")
	@JsonWriteNullProperties
	public String getTourPlanTo() {
		return mTourPlanTo;
	}
	
	@JsonSetter(value="TourPlanTo")
	public void setTourPlanTo(String tourPlanTo) {
		this.mTourPlanTo = tourPlanTo;
	}

	@JsonGetter(value="TourPlanFrom")
	@JsonWriteNullProperties
	public String getTourPlanFrom() {
		return mTourPlanFrom;
	}

	@JsonSetter(value="TourPlanFrom")
	public void setTourPlanFrom(String tourPlanFrom) {
		this.mTourPlanFrom = tourPlanFrom;
	}
}
