/*
 * Holds one sample line for a doctor visit: a quantity, a product name and an id. Jackson maps
 * them to and from the JSON keys Quantity, ProductName and SamplePPMId through the annotated
 * accessors, and skips unknown input keys instead of failing the read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitDetailsSamplePPMBean implements Serializable{
	/**
	 * Boxed, so a missing Quantity stays null instead of reading as 0.
	 */
	private Integer mQuantity;
	private String mProductName;
	
	
	private Long mSamplePPMId;
	
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}
	@JsonSetter("Quantity")
	public void setQuantity(Integer mQuantity) {
		this.mQuantity = mQuantity;
	}
	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}
	@JsonSetter("ProductName")
	public void setProductName(String mProductName) {
		this.mProductName = mProductName;
	}
	@JsonGetter("SamplePPMId")
	@JsonWriteNullProperties
	public Long getSamplePPMId() {
		return mSamplePPMId;
	}
	@JsonSetter("SamplePPMId")
	public void setSamplePPMId(Long mSamplePPMId) {
		this.mSamplePPMId = mSamplePPMId;
	}
}
