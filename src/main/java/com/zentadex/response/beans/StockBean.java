/*
 * Pairs a product id with a quantity in JSON under ProductId and Quantity, the same shape as
 * CreateOrderProductBean with Quantity in place of Amount; other input keys are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StockBean implements Serializable {

	private Long mProductId;
	/**
	 * Both fields are boxed and stay null when their key is missing.
	 */
	private Integer mQuantity;

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		this.mProductId = productId;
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
