/*
 * Carries the outcome of a chemist visit (approval flag, promoted product lines, comments, shift,
 * companion, order value and no-order reason) between JSON and Java through Jackson 1.x
 * annotations. Every field is a boxed type or reference, so a key absent from the input leaves it
 * null, and each getter is marked so that the null is written out rather than the key being
 * dropped. Each getter returns the field as stored and each setter overwrites it, so no validation
 * or cross-field rule applies inside this bean.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped on read rather than raising an error, so extra fields in the input
 * do not stop deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitDetailsBean implements Serializable {
	private Boolean mIsApproved;
	/**
	 * Nested product lines; getPromotedProducts returns this list itself, so a caller that adds to
	 * it changes the bean.
	 */
	private List<ChemistVisitDetailsProductBean> mPromotedProducts;
	private String mComments;
	private String mVisitShift;
	private String mAccompanyWith;
	/**
	 * A Double rather than a double, so a missing OrderValue stays null, which is distinct from
	 * 0.0.
	 */
	private Double mOrderValue;	
	private String mNoOrderReason;

	public ChemistVisitDetailsBean() {
	}
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}
	@JsonGetter("PromotedProducts")
	@JsonWriteNullProperties
	public List<ChemistVisitDetailsProductBean> getPromotedProducts() {
		return mPromotedProducts;
	}
	@JsonSetter("PromotedProducts")
	public void setPromotedProducts(List<ChemistVisitDetailsProductBean> mPromotedProducts) {
		this.mPromotedProducts = mPromotedProducts;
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
	@JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}
	@JsonSetter("VisitShift")
	public void setVisitShift(String mVisitShift) {
		this.mVisitShift = mVisitShift;
	}
	@JsonGetter("AccompanyWith")
	@JsonWriteNullProperties
	public String getAccompanyWith() {
		return mAccompanyWith;
	}
	@JsonSetter("AccompanyWith")
	public void setAccompanyWith(String mAccompanyWith) {
		this.mAccompanyWith = mAccompanyWith;
	}
	
	@JsonGetter("OrderValue")
	@JsonWriteNullProperties
	public Double getOrderValue() {
		return mOrderValue;
	}
	@JsonSetter("OrderValue")
	public void setOrderValue(Double mOrderValue) {
		this.mOrderValue = mOrderValue;
	}
	@JsonGetter("NoOrderReason")
	@JsonWriteNullProperties
	public String getNoOrderReason() {
		return mNoOrderReason;
	}
	@JsonSetter("NoOrderReason")
	public void setNoOrderReason(String mNoOrderReason) {
		this.mNoOrderReason = mNoOrderReason;
	}
	
}
