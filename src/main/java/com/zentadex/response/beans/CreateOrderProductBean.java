/*
 * Carries one product line of an order as JSON under the keys ProductId and Amount, through the
 * annotated getter and setter pairs; keys the class doesn't know are skipped when read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderProductBean implements Serializable {

	private Long mProductId;
	/**
	 * Boxed, so an Amount missing from the JSON stays null rather than 0.
	 */
	private Integer mAmount;

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		this.mProductId = productId;
	}

	@JsonGetter("Amount")
	@JsonWriteNullProperties
	public Integer getAmount() {
		return mAmount;
	}

	@JsonSetter("Amount")
	public void setAmount(Integer amount) {
		this.mAmount = amount;
	}
}
