/*
 * Represents one chemist visit plan for a field-force member: chemist id, name and address,
 * scheduled month and year, a list of scheduled visit days, shift and products, plus an approval
 * flag, an index and a plan id. Most accessors map to capitalized JSON keys through Jackson
 * annotations and write nulls explicitly. The two lists productBeanList and forcastingBeanList
 * carry no annotations and so fall back to Jackson's default bean naming. Several fields get
 * values at construction, which decide what an untouched bean serializes.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitPlanBean implements Serializable {
	private Long mFieldForceId;
	/**
	 * Starts as an empty string, so a bean whose ChemistName was never set serializes "" rather
	 * than null; only an explicit setChemistName(null) yields null.
	 */
	private String mChemistName = "";
	private String mChemistAddress;
	private Long mChemistId;
	/**
	 * Primitive boolean: it defaults to false and can never be null, so the null-writing
	 * annotation on its getter has no effect.
	 */
	private boolean mApproved;
	private Long mProductId;
	private String mProductName;
	private List<ProductBean> productBeanList;
	/**
	 * Starts as an empty list, so getScheduledVisitDays returns [] on a fresh bean; the setter can
	 * still replace it with null.
	 */
	private List<Integer> mScheduledVisitDays = new ArrayList<Integer>();
	/**
	 * Primitive ints: an unset month or year reads as 0, not null, so a caller cannot tell a
	 * missing value from 0.
	 */
	private int mScheduledForMonth;
	private int mScheduledForYear;
	/**
	 * A list of pairs with a Long key and a String value; it is stored and returned as given,
	 * without copying.
	 */
	private List<KeyValuePair<Long, String>> mPromotedProducts;
	/**
	 * Primitive, so Index reads as 0 until set.
	 */
	private int mIndex;
	private Long mId;
	private String mVisitShift;
	private List<ForcastingBean> forcastingBeanList;
	
	public ChemistVisitPlanBean() {
		
	}
	
	/**
	 * No Jackson annotation: under default getter detection this property appears as
	 * forcastingBeanList, not as a capitalized key like the others.
	 */
	public List<ForcastingBean> getForcastingBeanList() {
		return forcastingBeanList;
	}

	public void setForcastingBeanList(List<ForcastingBean> forcastingBeanList) {
		this.forcastingBeanList = forcastingBeanList;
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
	@JsonGetter("ChemistAddress")
	@JsonWriteNullProperties
	public String getChemistAddress() {
		return mChemistAddress;
	}
	@JsonSetter("ChemistAddress")
	
	public void setChemistAddress(String mChemistAddress) {
		this.mChemistAddress = mChemistAddress;
	}
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}
	@JsonSetter("Approved")
	public void setApproved(boolean mApproved) {
		this.mApproved = mApproved;
	}
	
	@JsonGetter("ScheduledForMonth")
	@JsonWriteNullProperties
	public int getScheduledForMonth() {
		return mScheduledForMonth;	 
	}
	@JsonSetter("ScheduledForMonth")
	public void setScheduledForMonth(int mScheduledForMonth) {
		this.mScheduledForMonth = mScheduledForMonth;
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
	
	
	
	/**
	 * Same default naming as forcastingBeanList, so the JSON name here is productBeanList.
	 */
	public List<ProductBean> getProductBeanList() {
		return productBeanList;
	}

	public void setProductBeanList(List<ProductBean> productBeanList) {
		this.productBeanList = productBeanList;
	}

	@JsonGetter("ScheduledForYear")
	@JsonWriteNullProperties
	public int getScheduledForYear() {
		return mScheduledForYear;
	}
	@JsonSetter("ScheduledForYear")
	public void setScheduledForYear(int mScheduledForYear) {
		this.mScheduledForYear = mScheduledForYear;
	}
	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<KeyValuePair<Long, String>> getPromotedProducts() {
		return mPromotedProducts;
	}
	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<KeyValuePair<Long, String>> mPromotedProducts) {
		this.mPromotedProducts = mPromotedProducts;
	}
	@JsonGetter("ScheduledVisitDays")
	@JsonWriteNullProperties
	public List<Integer> getScheduledVisitDays() {
		return mScheduledVisitDays;
	}
	@JsonSetter("ScheduledVisitDays")
	public void setScheduledVisitDays(List<Integer> mScheduledVisitDays) {
		this.mScheduledVisitDays = mScheduledVisitDays;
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
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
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
	@JsonGetter("Id")
	@JsonWriteNullProperties
	public Long getId() {
		return mId;
	}
	@JsonSetter("Id")
	public void setId(Long mId) {
		this.mId = mId;
	}
	@JsonGetter("Index")
	@JsonWriteNullProperties
	public int getIndex() {
		return mIndex;
	}
	@JsonSetter("Index")
	public void setIndex(int mIndex) {
		this.mIndex = mIndex;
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
