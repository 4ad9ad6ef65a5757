/*
 * Maps a product brand's name, code and id to JSON keys of the same names through Jackson 1.x
 * getter/setter annotations, ignoring unknown keys on read and writing nulls on output. With no
 * explicit constructor, all three fields start null.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductBrandBean implements Serializable{

	private String mProductBrandName;
	private String mProductBrandCode;
	private Long mProductBrandId;
	
	
	@JsonGetter("ProductBrandName")
	@JsonWriteNullProperties
	public String getProductBrandName(){
		return mProductBrandName;
	}
	@JsonSetter("ProductBrandName")
	public void setProductBrandName(String mProductBrandName){
		this.mProductBrandName = mProductBrandName;
		
	}

	
	@JsonGetter("ProductBrandCode")
	@JsonWriteNullProperties
	public String getProductBrandCode(){
		return mProductBrandCode;
	}
	@JsonSetter("ProductBrandCode")
	public void setProductBrandCode(String mProductBrandCode){
		this.mProductBrandCode = mProductBrandCode;
		
	}
	

	/**
	 * Keyed ProductBrandId here, while the product bean writes the same kind of id under BrandId.
	 */
	@JsonGetter("ProductBrandId")
	@JsonWriteNullProperties
	public Long getProductBrandId() {
		return mProductBrandId;
	}
	@JsonSetter("ProductBrandId")
	public void setProductBrandId(Long mProductBrandId) {
		this.mProductBrandId = mProductBrandId;
	}
	
	
	
	
	
}
