/*
 * Carries the details of one doctor visit as a Jackson 1.x bean. It holds Accompanies entries as
 * string key-value pairs, an approval flag, several product lists, prescription-seen counts,
 * free-text requirements and comments, and work and market status strings. Each field has a getter
 * marked @JsonGetter and @JsonWriteNullProperties and a @JsonSetter setter, so JSON keys come from
 * the annotations and null fields are written as explicit nulls. Accessors store and return
 * references directly, and only mAccompanies starts non-null.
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

/**
 * Keys with no matching setter are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class DoctorVisitDetailsBean  implements Serializable{
	
	/**
	 * Starts as an empty list, so a fresh bean writes Accompanies as [] rather than null.
	 * setAccompanies replaces it with whatever it is given, including null, after which the getter
	 * returns null.
	 */
	private List<KeyValuePair<String, String>> mAccompanies = new ArrayList<>();
	private Boolean mIsApproved;
	private List<DoctorVisitDetailsProductBean> mSampleProducts; // product list is used for sample, promoted, gifted products
	/**
	 * The gifted, promoted, reminder and prescription-seen lists are null until set, unlike
	 * mAccompanies, so readers must check for null before iterating.
	 */
	private List<DoctorVisitDetailsProductBean> mGiftedProducts;
	private List<DoctorVisitDetailsProductBean> mPromotedProducts;
	private String mDoctorRequirements;
	private String mComments;
	/**
	 * Boxed counts: null means not reported and is written as null, distinct from 0.
	 */
	private Integer mRxSeenStar;
	private Integer mRxSeenOthers;
	private List<DoctorVisitDetailsProductBean> mProductsReminder;
	private List<DoctorVisitDetailsProductBean> mPrescriptionSeenProducts;
	/**
	 * These two lists hold DoctorVisitDetailsSamplePPMBean entries, a different element type from
	 * the other product lists, so entries cannot be moved between the two kinds of field without
	 * conversion.
	 */
	private List<DoctorVisitDetailsSamplePPMBean> mNewSampleProducts;
	private List<DoctorVisitDetailsSamplePPMBean> mPPMProducts;
	private String mWorkStatus;
	private String mMarketStatus;
	
	/**
	 * Returns the live list, so adding to the result changes the bean's own Accompanies data.
	 */
	@JsonGetter("Accompanies")
	@JsonWriteNullProperties
	public List<KeyValuePair<String, String>> getAccompanies() {
		return mAccompanies;
	}
	
	@JsonSetter("Accompanies")
	public void setAccompanies(List<KeyValuePair<String, String>> accompanies) {
		this.mAccompanies = accompanies;
	}
	
	/**
	 * Boxed Boolean: an unset approval is written as null, not false.
	 */
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
	
	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
	}
	
	@JsonGetter("SampleProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getSampleProducts() {
		return mSampleProducts;
	}
	
	/**
	 * Stores the caller's list reference as is, so later changes the caller makes to that list
	 * show up in this bean.
	 */
	@JsonSetter("SampleProducts")
	public void setSampleProducts(List<DoctorVisitDetailsProductBean> sampleProducts) {
		this.mSampleProducts = sampleProducts;
	}

	@JsonGetter("GiftedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getGiftedProducts() {
		return mGiftedProducts;
	}

	@JsonSetter("GiftedProducts")
	public void setGiftedProducts(List<DoctorVisitDetailsProductBean> mGiftedProducts) {
		this.mGiftedProducts = mGiftedProducts;
	}

	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getPromotedProducts() {
		return mPromotedProducts;
	}

	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<DoctorVisitDetailsProductBean> mPromotedProducts) {
		this.mPromotedProducts = mPromotedProducts;
	}
	
	@JsonGetter("DoctorRequirements")
	@JsonWriteNullProperties
	public String getDoctorRequirements() {
		return mDoctorRequirements;
	}
	
	@JsonSetter("DoctorRequirements")
	public void setDoctorRequirements(String mDoctorRequirements) {
		this.mDoctorRequirements = mDoctorRequirements;
	}
	
	@JsonGetter("Comments")
	@JsonWriteNullProperties
	public String getComments() {
		return mComments;
	}

	@JsonSetter("Comments")
	public void setComments(String mComments) {
		this.mComments = mComments;
	}

	@JsonGetter("RxSeenStar")
	@JsonWriteNullProperties
	public Integer getRxSeenStar() {
		return mRxSeenStar;
	}
	
	@JsonSetter("RxSeenStar")
	public void setRxSeenStar(Integer mRxSeenStar) {
		this.mRxSeenStar = mRxSeenStar;
	}
	
	@JsonGetter("RxSeenOthers")
	@JsonWriteNullProperties
	public Integer getRxSeenOthers() {
		return mRxSeenOthers;
	}
	
	@JsonSetter("RxSeenOthers")
	public void setRxSeenOthers(Integer mRxSeenOthers) {
		this.mRxSeenOthers = mRxSeenOthers;
	}
	
	@JsonGetter("ProductsReminder")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getProductsReminder() {
		return mProductsReminder;
	}

	@JsonSetter("ProductsReminder")
	public void setProductsReminder(List<DoctorVisitDetailsProductBean> mProductsReminder) {
		this.mProductsReminder = mProductsReminder;
	}
	
	@JsonGetter("PrescriptionSeenProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsProductBean> getPrescriptionSeenProducts() {
		return mPrescriptionSeenProducts;
	}
	
	@JsonSetter("PrescriptionSeenProducts")
	public void setPrescriptionSeenProducts(List<DoctorVisitDetailsProductBean> mPrescriptionSeenProducts) {
		this.mPrescriptionSeenProducts = mPrescriptionSeenProducts;
	}
	
	@JsonGetter("NewSampleProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsSamplePPMBean> getNewSampleProducts() {
		return mNewSampleProducts;
	}
	
	@JsonSetter("NewSampleProducts")
	public void setNewSampleProducts(List<DoctorVisitDetailsSamplePPMBean> mNewSampleProducts) {
		this.mNewSampleProducts = mNewSampleProducts;
	}
	
	/**
	 * The annotation fixes the key as PPMProducts, so renaming the getter does not change the wire
	 * name.
	 */
	@JsonGetter("PPMProducts")
	@JsonWriteNullProperties
	public List<DoctorVisitDetailsSamplePPMBean> getPPMProducts() {
		return mPPMProducts;
	}
	
	@JsonSetter("PPMProducts")
	public void setPPMProducts(List<DoctorVisitDetailsSamplePPMBean> mPPMProducts) {
		this.mPPMProducts = mPPMProducts;
	}
	
	/**
	 * WorkStatus and MarketStatus are free text, and no allowed values are checked here.
	 */
	@JsonGetter("WorkStatus")
	@JsonWriteNullProperties
	public String getWorkStatus() {
		return mWorkStatus;
	}
	
	@JsonSetter("WorkStatus")
	public void setWorkStatus(String mWorkStatus) {
		this.mWorkStatus = mWorkStatus;
	}
	
	@JsonGetter("MarketStatus")
	@JsonWriteNullProperties
	public String getMarketStatus() {
		return mMarketStatus;
	}
	
	@JsonSetter("MarketStatus")
	public void setMarketStatus(String mMarketStatus) {
		this.mMarketStatus = mMarketStatus;
	}
}
