/*
 * Holds one promoted product with its id, code, name and two counters, Count and VisitCount, both
 * starting at 0. Jackson 1.x writes the keys in the fixed order ProductId, ProductCode,
 * ProductName, Count, VisitCount, with nulls included.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unlike the sibling beans, this class neither ignores unknown keys nor implements Serializable.
 * Reading JSON with an extra key therefore follows Jackson's default unknown-property handling,
 * which raises an error unless the mapper is configured otherwise.
 */
@JsonPropertyOrder({"ProductId", "ProductCode", "ProductName", "Count", "VisitCount"})
public class PromotedProductBean {
	
	private Long mProductId;
	private String mProductCode;
	private String mProductName;
	
	private Integer mCount;
	private Integer mVisitCount;
	
	
	public PromotedProductBean(){
		this.mCount = 0;
		this.mVisitCount = 0;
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


	@JsonGetter("ProductCode")
	@JsonWriteNullProperties
	public String getProductCode() {
		return mProductCode;
	}
	@JsonSetter("ProductCode")
	public void setProductCode(String mProductCode) {
		this.mProductCode = mProductCode;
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

	
	@JsonGetter("Count")
	@JsonWriteNullProperties
	public Integer getCount() {
		return mCount;
	}
	@JsonSetter("Count")
	public void setCount(Integer mCount) {
		this.mCount = mCount;
	}


	@JsonGetter("VisitCount")
	@JsonWriteNullProperties
	public Integer getVisitCount() {
		return mVisitCount;
	}
	@JsonSetter("VisitCount")
	public void setVisitCount(Integer mVisitCount) {
		this.mVisitCount = mVisitCount;
	}
}
