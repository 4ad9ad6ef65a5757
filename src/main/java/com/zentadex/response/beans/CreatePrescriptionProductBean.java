/*
 * Holds one product entry of a prescription for JSON binding: ProductId, ProductName and
 * CompetitorId, each read and written only through the annotated accessors under those exact key
 * names. Unknown keys in incoming JSON are ignored rather than failing the read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePrescriptionProductBean implements Serializable {

	private Long mProductId;
	private String mProductName;
	/**
	 * Stays null when the JSON has no CompetitorId key, like the other two boxed fields.
	 */
	private Long mCompetitorId;

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		this.mProductId = productId;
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

	@JsonGetter("CompetitorId")
	@JsonWriteNullProperties
	public Long getCompetitorId() {
		return mCompetitorId;
	}

	@JsonSetter("CompetitorId")
	public void setCompetitorId(Long competitorId) {
		this.mCompetitorId = competitorId;
	}
}
