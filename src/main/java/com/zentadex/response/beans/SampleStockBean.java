/*
 * Describes a sample stock line, a product's code, name and quantity, as JSON under ProductCode,
 * ProductName and Quantity; unlike StockBean it names the product by code rather than by numeric
 * id. Unknown keys are ignored when read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SampleStockBean implements Serializable {

	private String mProductCode;
	private String mProductName;
	/**
	 * Null when Quantity is absent, so it cannot be unboxed without a check.
	 */
	private Integer mQuantity;

	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}

	@JsonSetter("ProductCode")
	public void setProductCode(String productCode) {
		this.mProductCode = productCode;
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

	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}

	@JsonSetter("Quantity")
	public void setQuantity(Integer quantity) {
		this.mQuantity = quantity;
	}
}
