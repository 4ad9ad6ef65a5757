/*
 * Holds one order summary as a bean that Jackson 1.x reads from and writes to JSON. Each getter
 * and setter pair binds one private field to a fixed property name through @JsonGetter and
 * @JsonSetter. Values pass through unchanged, and no call order is needed because every field is
 * set only by its own setter.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown, extra keys in incoming JSON are dropped instead of making deserialization
 * fail, so the source may add properties without breaking this bean.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrderSummaryBean implements Serializable{

	private Long mOrderId;
	private Long mInvoiceId;
	private String mOrderDate;
	private String mCreatedOn;
	/**
	 * Primitive, so it can never be null: when TotalAmount is absent the setter is not called and
	 * the getter returns 0.0, the same as a real zero.
	 */
	private double mTotalAmount;
	private String mPaymentType;
	/**
	 * Boxed, so a missing isApproved stays null, a third state apart from true and false that
	 * callers must check before unboxing.
	 */
	private Boolean mIsApproved;
	private String mOrderCode;
	
	//Not from data Source
	private Boolean mIsSelected = false;
	
	private String mChemistName;
	private Long mChemistId;
	private String mFieldForceName;
	private Long mFieldForceId;
	
	@JsonGetter("OrderCode")
	@JsonWriteNullProperties
	public String getOrderCode(){
		return mOrderCode;
	}
	
	@JsonSetter("OrderCode")
	public void setOrderCode(String aOrderCode){
		mOrderCode = aOrderCode;
	}
	
	/**
	 * This key is lowercase isApproved, unlike the capitalised keys elsewhere; Jackson matches
	 * names case-sensitively, so input keyed IsApproved would be dropped as unknown rather than
	 * stored here.
	 */
	@JsonGetter("isApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
	
	@JsonSetter("isApproved")
	public void setIsApproved(Boolean aIsApproved) {
		mIsApproved = aIsApproved;
	}
	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}
	
	@JsonSetter("PaymentType")
	public void setPaymentType(String aPaymentType) {
		this.mPaymentType = aPaymentType;
	}
	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public double getTotalAmount() {
		return mTotalAmount;
	}
	
	@JsonSetter("TotalAmount")
	public void setTotalAmount(double aTotalAmount) {
		this.mTotalAmount = aTotalAmount;
	}
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}
	
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String aFieldForceName) {
		this.mFieldForceName = aFieldForceName;
	}
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long aFieldForceId) {
		this.mFieldForceId = aFieldForceId;
	}
	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}
	
	@JsonSetter("ChemistName")
	public void setChemistName(String aChemistName) {
		this.mChemistName = aChemistName;
	}
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}
	
	@JsonSetter("ChemistId")
	public void setChemistId(Long aChemistId) {
		this.mChemistId = aChemistId;
	}
	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}
	
	@JsonSetter("OrderId")
	public void setOrderId(Long aOrderId) {
		this.mOrderId = aOrderId;
	}
	@JsonGetter("OrderDate")
	@JsonWriteNullProperties
	public String getOrderDate() {
		return mOrderDate;
	}
	
	@JsonSetter("OrderDate")
	public void setOrderDate(String aOrderDate) {
		this.mOrderDate = aOrderDate;
	}
	@JsonGetter("InvoiceId")
	@JsonWriteNullProperties
	public Long getInvoiceId() {
		return mInvoiceId;
	}
	
	@JsonSetter("InvoiceId")
	public void setInvoiceId(Long aInvoiceId) {
		this.mInvoiceId = aInvoiceId;
	}
	/**
	 * The field starts as false rather than null, and this pair carries no Jackson annotation
	 * naming a property; passing null to setSelected makes this return null.
	 */
	public Boolean isSelected() {
		return mIsSelected;
	}
	
	public void setSelected(Boolean aIsSelected) {
		this.mIsSelected = aIsSelected;
	}
	
	@JsonGetter("CreatedOn")
	@JsonWriteNullProperties
	public String getCreatedOn() {
		return mCreatedOn;
	}
	
	@JsonSetter("CreatedOn")
	public void setCreatedOn(String aCreatedOn) {
		this.mCreatedOn = aCreatedOn;
	}
}
