/*
 * Wraps a single product name, read from and written to JSON under the key ProductName; other keys
 * in the input are skipped, so a larger product object can be read into it and keep only the name.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitDetailsProductBean implements Serializable {

	private String mProductName;

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	@JsonSetter("ProductName")
	public void setProductName(String productName) {
		this.mProductName = productName;
	}
}
