/*
 * Exposes a list of speciality-brand matrix beans under the JSON key
 * ProductBrandSpecialityBrandMatrixList. That key differs from the Java property name, so the
 * annotations, not the method names, decide what appears in the JSON.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SpecialityBrandMatrixBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSpecialityBrandMatrixListResponse extends BaseResponse {
	
	/**
	 * Starts empty, so the key serializes as [] until a setter replaces the list.
	 */
	private List<SpecialityBrandMatrixBean> mSpecialityBrandMatrixList = new ArrayList<SpecialityBrandMatrixBean>();
	@JsonGetter("ProductBrandSpecialityBrandMatrixList")
	@JsonWriteNullProperties
	public List<SpecialityBrandMatrixBean> getSpecialityBrandMatrixList() {
		return mSpecialityBrandMatrixList;
	}
	@JsonSetter("ProductBrandSpecialityBrandMatrixList")
	public void setSpecialityBrandMatrixList(
			List<SpecialityBrandMatrixBean> specialityBrandMatrixList) {
		this.mSpecialityBrandMatrixList = specialityBrandMatrixList;
	}
	
}
