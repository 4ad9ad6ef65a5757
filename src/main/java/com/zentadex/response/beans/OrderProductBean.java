/*
 * Summarises one product across orders as JSON: its identity, total quantity, total amount and an
 * order count. Every value is stored and returned as set, with no aggregation logic in the class.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown incoming keys are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonPropertyOrder({"ProductId", "ProductCode", "ProductName", "TotalQuantity", "TotalAmount"})
public class OrderProductBean {

	private Long mProductId;
	private String mProductCode;
	private String mProductName;
	// The totals and the count start at zero instead of null, so a product with no recorded orders
	// serializes as 0.0, 0.0 and 0.
	private Double mTotalQuantity = 0.0;
	private Double mTotalAmount = 0.0;
	private Integer mOrderCount = 0;


	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		mProductId = productId;
	}

	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}
	@JsonSetter("ProductCode")
	public void setProductCode(String productCode) {
		mProductCode = productCode;
	}

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}
	@JsonSetter("ProductName")
	public void setProductName(String productName) {
		mProductName = productName;
	}

	@JsonGetter("TotalQuantity")
	@JsonWriteNullProperties
	public Double getTotalQuantity() {
		return mTotalQuantity;
	}
	@JsonSetter("TotalQuantity")
	public void setTotalQuantity(Double totalQuantity) {
		mTotalQuantity = totalQuantity;
	}

	@JsonGetter("TotalAmount")
	@JsonWriteNullProperties
	public Double getTotalAmount() {
		return mTotalAmount;
	}
	@JsonSetter("TotalAmount")
	public void setTotalAmount(Double totalAmount) {
		mTotalAmount = totalAmount;
	}

	@JsonGetter("OrderCount")
	@JsonWriteNullProperties
	public Integer getOrderCount() {
		return mOrderCount;
	}
	@JsonSetter("OrderCount")
	public void setOrderCount(Integer orderCount) {
		mOrderCount = orderCount;
	}



}
