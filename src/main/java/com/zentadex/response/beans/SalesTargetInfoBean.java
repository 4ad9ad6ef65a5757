/*
 * Holds per-person target and achievement figures for orders, Rx, chemists and a monthly Inj
 * target, exchanged as JSON through Jackson 1.x annotated accessors whose keys match the field
 * names minus the m prefix. The constructor seeds every numeric field with zero, so a payload that
 * omits a key yields 0 or 0.0 instead of null. PersonCode gets no seed and stays null. Percentage
 * and achievement values are stored as given and are never derived here from the target and
 * achieved fields.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTargetInfoBean
{
	private Double mOrderTargetAmount;
	
	private Double mOrderAchievedAmount;
	
	private Double mOrderPercentage;
	
	/**
	 * The only field without a constructor default, so it reads null until set.
	 */
	private String mPersonCode;
	
	private Integer mRxTarget;
	
	private Integer mRxCaptured;
	
	private Double mRxAchievement;
	
	private Integer mChemistTarget;
	
	private Integer mChemistAttended;
	
	private Double mChemistPercentage;
	
	private Double mMonthlyInjTarget;
	
	/**
	 * Jackson uses this no-argument constructor when reading JSON, so these zeroes become the
	 * values for missing keys. For example, {"RxTarget":10} gives RxTarget 10, RxCaptured 0,
	 * RxAchievement 0.0 and PersonCode null.
	 */
	public SalesTargetInfoBean()
	{
		mOrderTargetAmount = 0.0;
		mOrderAchievedAmount = 0.0;
		mOrderPercentage = 0.0;
		
		mRxTarget = 0;
		mRxCaptured = 0;
		mRxAchievement = 0.0;
		
		mChemistTarget = 0;
		mChemistAttended = 0;
		mChemistPercentage = 0.0;
		
		mMonthlyInjTarget = 0.0;
	}

	@JsonGetter("RxCaptured")
	@JsonWriteNullProperties
	public Integer getRxCaptured()
	{
		return this.mRxCaptured;
	}

	/**
	 * Setters take boxed types, so an explicit null in the payload overwrites the constructor's
	 * zero.
	 */
	@JsonSetter("RxCaptured")
	public void setRxCaptured(Integer pRxCaptured)
	{
		this.mRxCaptured = pRxCaptured;
	}

	@JsonGetter("ChemistPercentage")
	@JsonWriteNullProperties
	public Double getChemistPercentage()
	{
		return this.mChemistPercentage;
	}

	@JsonSetter("ChemistPercentage")
	public void setChemistPercentage(Double pChemistPercentage)
	{
		this.mChemistPercentage = pChemistPercentage;
	}

	@JsonGetter("ChemistAttended")
	@JsonWriteNullProperties
	public Integer getChemistAttended()
	{
		return this.mChemistAttended;
	}

	@JsonSetter("ChemistAttended")
	public void setChemistAttended(Integer pChemistAttended)
	{
		this.mChemistAttended = pChemistAttended;
	}

	@JsonGetter("ChemistTarget")
	@JsonWriteNullProperties
	public Integer getChemistTarget()
	{
		return this.mChemistTarget;
	}

	@JsonSetter("ChemistTarget")
	public void setChemistTarget(Integer pChemistTarget)
	{
		this.mChemistTarget = pChemistTarget;
	}

	/**
	 * Like the other ratio fields, RxAchievement holds only what the last setter call or JSON
	 * value put here.
	 */
	@JsonGetter("RxAchievement")
	@JsonWriteNullProperties
	public Double getRxAchievement()
	{
		return this.mRxAchievement;
	}

	@JsonSetter("RxAchievement")
	public void setRxAchievement(Double pRxAchievement)
	{
		this.mRxAchievement = pRxAchievement;
	}

	@JsonGetter("RxTarget")
	@JsonWriteNullProperties
	public Integer getRxTarget()
	{
		return this.mRxTarget;
	}

	@JsonSetter("RxTarget")
	public void setRxTarget(Integer pRxTarget)
	{
		this.mRxTarget = pRxTarget;
	}

	@JsonGetter("PersonCode")
	@JsonWriteNullProperties
	public String getPersonCode()
	{
		return this.mPersonCode;
	}

	@JsonSetter("PersonCode")
	public void setPersonCode(String pPersonCode)
	{
		this.mPersonCode = pPersonCode;
	}

	/**
	 * OrderPercentage is not computed from OrderTargetAmount and OrderAchievedAmount. A caller
	 * that changes either amount must set this value itself to keep the three consistent.
	 */
	@JsonGetter("OrderPercentage")
	@JsonWriteNullProperties
	public Double getOrderPercentage()
	{
		return this.mOrderPercentage;
	}

	@JsonSetter("OrderPercentage")
	public void setOrderPercentage(Double pOrderPercentage)
	{
		this.mOrderPercentage = pOrderPercentage;
	}

	@JsonGetter("OrderAchievedAmount")
	@JsonWriteNullProperties
	public Double getOrderAchievedAmount()
	{
		return this.mOrderAchievedAmount;
	}

	@JsonSetter("OrderAchievedAmount")
	public void setOrderAchievedAmount(Double pOrderAchievedAmount)
	{
		this.mOrderAchievedAmount = pOrderAchievedAmount;
	}

	@JsonGetter("OrderTargetAmount")
	@JsonWriteNullProperties
	public Double getOrderTargetAmount()
	{
		return this.mOrderTargetAmount;
	}

	@JsonSetter("OrderTargetAmount")
	public void setOrderTargetAmount(Double pOrderTargetAmount)
	{
		this.mOrderTargetAmount = pOrderTargetAmount;
	}

	@JsonGetter("MonthlyInjTarget")
	@JsonWriteNullProperties
	public Double getMonthlyInjTarget()
	{
		return this.mMonthlyInjTarget;
	}

	@JsonSetter("MonthlyInjTarget")
	public void setMonthlyInjTarget(Double pMonthlyInjTarget)
	{
		this.mMonthlyInjTarget = pMonthlyInjTarget;
	}
	
}
