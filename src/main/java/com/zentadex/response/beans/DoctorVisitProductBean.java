/*
 * Pairs a product id with a quantity and maps them to the JSON keys ProductId and Quantity,
 * skipping unknown input keys; both values are boxed, so each stays null when its key is absent.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitProductBean {
	private Long mProductId;
	private Integer mQuantity;
	
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}
	@JsonSetter("Quantity")
	public void setQuantity(Integer mQuantity) {
		this.mQuantity = mQuantity;
	}
	
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
	}
}
