/*
 * Carries one order's summary for JSON exchange: order and chemist ids, field-force id and name,
 * total, payment type, approval flag, code and date. Each field is mapped to a JSON key by its
 * getter and setter annotations, and the accessors only store and return values.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistOrderBean {
	private Long mOrderId;
	private Long mChemistId;
	private String mChemistName;
	private Long mFieldForceId;
	private String mFieldForceName;
	
	/**
	 * Unlike the other numbers here, the total is a primitive double, so it is never null and
	 * reads 0.0 until set.
	 */
	private double mTotalAmount;
	
	private String mPaymentType;
	
	private Boolean mIsApproved;
	
	private String mOrderCode;
	
	private String mOrderDate;
	
	@JsonGetter("OrderDate")
	@JsonWriteNullProperties
	public String getOrderDate() {
		return mOrderDate;
	}

	@JsonSetter("OrderDate")
	public void setOrderDate(String orderDate) {
		this.mOrderDate = orderDate;
	}

	@JsonGetter("OrderCode")
	@JsonWriteNullProperties
	public String getOrderCode() {
		return mOrderCode;
	}

	@JsonSetter("OrderCode")
	public void setOrderCode(String orderCode) {
		this.mOrderCode = orderCode;
	}

	/**
	 * This key is spelled "isApproved" with a lowercase first letter, unlike the capitalized keys
	 * elsewhere, so JSON must use exactly that spelling or the flag stays null.
	 */
	@JsonGetter("isApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("isApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
	}

	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}

	@JsonSetter("PaymentType")
	public void setPaymentType(String paymentType) {
		this.mPaymentType = paymentType;
	}

	/**
	 * The return type is primitive, so this property is always written as a number and the null
	 * marker has no case to act on.
	 */
	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public double getTotalAmount() {
		return mTotalAmount;
	}

	@JsonSetter("TotalAmount")
	public void setTotalAmount(double totalAmount) {
		this.mTotalAmount = totalAmount;
	}

	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}

	@JsonSetter("FieldForceName")
	public void setFieldForceName(String fieldForceName) {
		this.mFieldForceName = fieldForceName;
	}

	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}

	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
	}

	@JsonGetter("ChemistName")
	@JsonWriteNullProperties
	public String getChemistName() {
		return mChemistName;
	}

	@JsonSetter("ChemistName")
	public void setChemistName(String chemistName) {
		this.mChemistName = chemistName;
	}

	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}

	@JsonSetter("ChemistId")
	public void setChemistId(Long chemistId) {
		this.mChemistId = chemistId;
	}

	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}

	@JsonSetter("OrderId")
	public void setOrderId(Long orderId) {
		this.mOrderId = orderId;
	}
	
	
}
