/*
 * Carries three lists of product beans (promoted, sample and gifted) between Java code and JSON,
 * under the keys PromotedProductList, SampleProductList and GiftedProductList. Each list starts
 * empty, and a setter swaps in the caller's list by reference, so later edits to that list show up
 * here. The class annotations make Jackson skip unknown keys when reading and write the three keys
 * in the listed order.
 */
package com.zentadex.response;

import com.zentadex.response.beans.PromotedProductBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * ignoreUnknown lets a payload with extra keys still bind instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({ "PromotedProductList", "SampleProductList",
		"GiftedProductList" })
public class GetPromotedProductListOfDoctorResponse extends BaseResponse {

	// Starts as an empty list, so a freshly built response serializes [] rather than null until a
	// setter replaces it.
	private List<PromotedProductBean> mPromotedProductList = new ArrayList<PromotedProductBean>();
	private List<PromotedProductBean> mSampleProductList = new ArrayList<PromotedProductBean>();
	private List<PromotedProductBean> mGiftedProductList = new ArrayList<PromotedProductBean>();

	@JsonGetter("PromotedProductList")
	@JsonWriteNullProperties
	public List<PromotedProductBean> getPromotedProductList() {
		return mPromotedProductList;
	}

	@JsonSetter("PromotedProductList")
	public void setPromotedProductList(
			List<PromotedProductBean> promotedProductList) {
		this.mPromotedProductList = promotedProductList;
	}

	@JsonGetter("SampleProductList")
	@JsonWriteNullProperties
	public List<PromotedProductBean> getSampleProductList() {
		return mSampleProductList;
	}

	@JsonSetter("SampleProductList")
	public void setSampleProductList(List<PromotedProductBean> sampleProductList) {
		this.mSampleProductList = sampleProductList;
	}

	@JsonGetter("GiftedProductList")
	@JsonWriteNullProperties
	public List<PromotedProductBean> getGiftedProductList() {
		return mGiftedProductList;
	}

	@JsonSetter("GiftedProductList")
	public void setGiftedProductList(
			List<PromotedProductBean> giftedProductList) {
		this.mGiftedProductList = giftedProductList;
	}
	
}
