/*
 * Holds one sample entry for a chemist visit: a quantity, a product name and an id, with nulls
 * kept on write and unknown keys ignored on read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistVisitDetailsSamplePPMBean implements Serializable {
	private Integer mQuantity;
	private String mProductName;	
	/**
	 * Serialized under SamplePPMId, not under ProductId as in ChemistVisitDetailsProductBean, so
	 * the two beans do not share an id key.
	 */
	private Long mSamplePPMId;
	
	public ChemistVisitDetailsSamplePPMBean() {
		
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
	
	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}
	@JsonSetter("ProductName")
	public void setProductName(String mGiftNameCaptiopn) {
		this.mProductName = mGiftNameCaptiopn;
	}
	
	@JsonGetter("SamplePPMId")
	@JsonWriteNullProperties
	public Long getSamplePPMId() {
		return mSamplePPMId;
	}
	@JsonSetter("SamplePPMId")
	public void setSamplePPMId(Long mProductId) {
		this.mSamplePPMId = mProductId;
	}
	
}
