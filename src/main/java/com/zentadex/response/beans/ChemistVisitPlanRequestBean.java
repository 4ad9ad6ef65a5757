/*
 * Carries the fields of a chemist visit plan request: plan id, field-force id, chemist id, month,
 * year, shift, promoted product ids and scheduled visit days. Month and Year are Integer, so
 * either can arrive as null. The two list getters create and keep an empty list whenever none is
 * held, so readers never get null from them, and serialization, which goes through those getters,
 * writes [] instead of null.
 */
package com.zentadex.response.beans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitPlanRequestBean {
	private Long mChemistVisitPlanId;
	private Long mFieldForceId; 
	private List<Long> mPromotedProducts;
	private List<Integer> mScheduledVisitDays;
	/**
	 * Integer, unlike the int month and year in ChemistVisitPlanBean, so a missing Month or Year
	 * stays null.
	 */
	private Integer mMonth;
	private Integer mYear;
	private Long mChemistId;
	private String mVisitShift;
	private List<SelectedProductBean> productBeanList;
	
	public ChemistVisitPlanRequestBean() {
		
	}

	@JsonGetter("ChemistVisitPlanId")
	@JsonWriteNullProperties
	public Long getChemistVisitPlanId() {
		return mChemistVisitPlanId;
	}

	@JsonSetter("ChemistVisitPlanId")
	public void setChemistVisitPlanId(Long mChemistVisitPlanId) {
		this.mChemistVisitPlanId = mChemistVisitPlanId;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}
	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<Long> getPromotedProducts() {
		// Lazy default: if the field is null, whether never set or set to null, a new empty list
		// is stored and returned, so additions through the returned list are kept. Example:
		// setPromotedProducts(null), then getPromotedProducts().add(5L), leaves the bean holding
		// [5].
		if(mPromotedProducts == null){
			mPromotedProducts = new ArrayList<Long>();
		}
		return mPromotedProducts;
	}
	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<Long> mPromotedProducts) {
		this.mPromotedProducts = mPromotedProducts;
	}
	@JsonGetter("ScheduledVisitDays")
	@JsonWriteNullProperties
	public List<Integer> getScheduledVisitDays() {
		// Same lazy default as getPromotedProducts, so an absent ScheduledVisitDays key still
		// reads as an empty list.
		if(mScheduledVisitDays == null){
			mScheduledVisitDays = new ArrayList<Integer>();
		}
		return mScheduledVisitDays;
	}
	@JsonSetter("ScheduledVisitDays")
	public void setScheduledVisitDays(List<Integer> mScheduledVisitDays) {
		this.mScheduledVisitDays = mScheduledVisitDays;
	}
	@JsonGetter("Month")
	@JsonWriteNullProperties
	public Integer getMonth() {
		return mMonth;
	}
	@JsonSetter("Month")
	public void setMonth(Integer mMonth) {
		this.mMonth = mMonth;
	}
	@JsonGetter("Year")
	@JsonWriteNullProperties
	public Integer getYear() {
		return mYear;
	}
	@JsonSetter("Year")
	public void setYear(Integer mYear) {
		this.mYear = mYear;
	}
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}
	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}
	@JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}
	@JsonSetter("VisitShift")
	public void setVisitShift(String mVisitShift) {
		this.mVisitShift = mVisitShift;
	}
}
