/*
 * Pairs a product id with a quantity under the JSON keys ProductId and Quantity; both are boxed so
 * either may be null, and unknown keys are ignored on read.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitProductBean {
	/**
	 * Integer, so an absent Quantity is null rather than 0.
	 */
	private Integer mQuantity;
	private Long mProductId;
	
	public ChemistVisitProductBean() {
		
	}
	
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
