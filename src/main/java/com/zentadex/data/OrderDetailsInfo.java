/*
 * Holds one chemist order as a mutable bean: chemist details, ordered lines, a total, timestamps,
 * an optional position, a payment type and a delivery date. Each value passes straight through its
 * getter and setter. An id of -1 marks an order that has no row id yet.
 */
package com.zentadex.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One order kept on the device (table orders). An unsaved order has id -1 and starts as a cash
 * order with no products.
 */
public class OrderDetailsInfo implements Serializable{
	private long id=-1;
	private long orderId;
	/**
	 * A boxed Long, so it can be null when no chemist is chosen; unboxing it into a long while it
	 * is null throws NullPointerException.
	 */
	private Long chemistId;
	private String chemistName;
	private String chemistAddress;
	private String chemistCode;
	private List<ProductInfo> productList =new ArrayList<ProductInfo>();
	/**
	 * Stored as given, because nothing here sums productList. After the list changes, the total
	 * stays stale until setTotalPrice is called.
	 */
	private double totalPrice;
	private String createdDate;
	private String modifiedDate;
	/**
	 * Boxed, so an order with no position reads null here rather than 0.0.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * Defaults to the text CASH; setPaymentType accepts any string, including null.
	 */
	private String paymentType ="CASH";
	private String deliveryDate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public Long getChemistId() {
		return chemistId;
	}

	public void setChemistId(Long chemistId) {
		this.chemistId = chemistId;
	}

	public String getChemistName() {
		return chemistName;
	}

	public void setChemistName(String chemistName) {
		this.chemistName = chemistName;
	}

	public String getChemistAddress() {
		return chemistAddress;
	}

	public void setChemistAddress(String chemistAddress) {
		this.chemistAddress = chemistAddress;
	}

	public String getChemistCode() {
		return chemistCode;
	}

	public void setChemistCode(String chemistCode) {
		this.chemistCode = chemistCode;
	}

	public List<ProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductInfo> productList) {
		this.productList = productList;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
}
