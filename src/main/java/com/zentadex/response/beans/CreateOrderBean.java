/*
 * Holds the input for creating an order: field-force and chemist ids, a list of product lines, a
 * delivery date and payment type as plain strings, and a longitude and latitude pair. Values pass
 * through unchanged: getters return the stored objects and setters overwrite them. Nulls are
 * written out on serialization and unknown keys are dropped on read.
 */
package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderBean {
	private Long mFieldForceId;
	private Long mChemistId;
	private List<CreateOrderProductBean> mProductList;
	/**
	 * A plain String: this class neither parses nor checks the date, so any text given as
	 * DeliveryDate is kept as is.
	 */
	private String mDeliveryDate;
	private String mPaymentType;
	/**
	 * Boxed Double, so a missing coordinate stays null rather than 0.0; no range check on
	 * longitude or latitude happens here.
	 */
	private Double mLongitude;
	private Double mLatitude;
	public CreateOrderBean() {
		
	}
	
	@JsonGetter("DeliveryDate")
	@JsonWriteNullProperties
	public String getDeliveryDate() {
		return mDeliveryDate;
	}
	@JsonSetter("DeliveryDate")	
	public void setDeliveryDate(String mDeliveryDate) {
		this.mDeliveryDate = mDeliveryDate;
	}
	
	@JsonGetter("PaymentType")
	@JsonWriteNullProperties
	public String getPaymentType() {
		return mPaymentType;
	}
	@JsonSetter("PaymentType")	
	public void setPaymentType(String mPaymentType) {
		this.mPaymentType = mPaymentType;
	}
	@JsonGetter("ProductList")
	@JsonWriteNullProperties
	public List<CreateOrderProductBean> getProductList() {
		// Returns the held list itself, so changes a caller makes to it show up in this bean.
		return mProductList;
	}
	@JsonSetter("ProductList")
	public void setProductList(List<CreateOrderProductBean> mProductList) {
		this.mProductList = mProductList;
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
	@JsonGetter("ChemistId")
	@JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}
	@JsonSetter("ChemistId")
	public void setChemistId(Long mChemistId) {
		this.mChemistId = mChemistId;
	}
	
	@JsonGetter("Longitude")
	@JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}
	@JsonSetter("Longitude")
	public void setLongitude(Double longitude) {
		this.mLongitude = longitude;
	}
	@JsonGetter("Latitude")
	@JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}
	@JsonSetter("Latitude")
	public void setLatitude(Double latitude) {
		this.mLatitude = latitude;
	}
	
}
