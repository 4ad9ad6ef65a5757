/*
 * Holds one product line of an order for JSON exchange and is the element type of the Products
 * list in OrderBean. Each value is stored and returned unchanged, and every field starts as null.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Extra keys in incoming JSON are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OrderDetailsBean implements Serializable{

	private String mOrderCode;
	private String mProductName;
	private Double mUnitPrice;
	private Double mTotalUnit;
	private Long mProductId;
	private Long mOrderDetailsId;
	/**
	 * Points back to the owning order's id; this class does not check that it matches the
	 * OrderBean that holds the line.
	 */
	private Long mOrderId;
	/**
	 * Stored as given, not computed from mUnitPrice times mTotalUnit: a line of 3 units at 10.0
	 * shows 30.0 only if the caller sets that value.
	 */
	private Double mTotalAmount;
	
	@JsonGetter("OrderCode")
	@JsonWriteNullProperties
	public String getOrderCode() {
		return mOrderCode;
	}

	@JsonSetter("OrderCode")
	public void setOrderCode(String orderCode) {
		this.mOrderCode = orderCode;
	}

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	@JsonSetter("ProductName")
	public void setProductName(String productName) {
		this.mProductName = productName;
	}

	
	@JsonGetter("UnitPrice")
	@JsonWriteNullProperties
	public Double getUnitPrice() {
		return mUnitPrice;
	}
	@JsonSetter("UnitPrice")
	public void setUnitPrice(Double unitPrice) {
		this.mUnitPrice = unitPrice;
	}

	@JsonGetter("TotalUnit")
	@JsonWriteNullProperties
	public Double getTotalUnit() {
		return mTotalUnit;
	}
	@JsonSetter("TotalUnit")
	public void setTotalUnit(Double totalUnit) {
		this.mTotalUnit = totalUnit;
	}

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		mProductId = productId;
	}
	@JsonGetter("OrderId")
	@JsonWriteNullProperties
	public Long getOrderId() {
		return mOrderId;
	}
	@JsonSetter("OrderId")
	public void setOrderId(Long orderId) {
		mOrderId = orderId;
	}
	@JsonGetter("OrderDetailsId")
	@JsonWriteNullProperties
	public Long getOrderDetailsId() {
		return mOrderDetailsId;
	}
	@JsonSetter("OrderDetailsId")
	public void setOrderDetailsId(Long orderDetailsId) {
		mOrderDetailsId = orderDetailsId;
	}

	/**
	 * As with every getter here, the key is still written, with a null value, when no amount was
	 * set.
	 */
	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public Double getTotalAmount() {
		return mTotalAmount;
	}
	@JsonSetter("TotalAmount")
	public void setTotalAmount(Double totalAmount) {
		this.mTotalAmount = totalAmount;
	}
		
	
	
}
