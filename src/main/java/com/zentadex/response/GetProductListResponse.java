/*
 * Decodes a product list reply: "Products" fills a list of ProductBean, with a "ResetData" flag
 * and a "LastSyncDate" string beside it; properties it does not declare are skipped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductListResponse extends BaseResponse {

	/**
	 * Null if the reply has no "Products" key; the getter hands back the same list the setter
	 * received.
	 */
	private List<ProductBean> mProducts;
	/**
	 * Primitive, so an absent "ResetData" reads as false.
	 */
	private boolean mResetData;
	private String mLastSyncDate;

	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<ProductBean> getProducts() {
		return mProducts;
	}

	@JsonSetter("Products")
	public void setProducts(List<ProductBean> products) {
		this.mProducts = products;
	}

	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData() {
		return mResetData;
	}

	@JsonSetter("ResetData")
	public void setResetData(boolean resetData) {
		this.mResetData = resetData;
	}

	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String lastSyncDate) {
		this.mLastSyncDate = lastSyncDate;
	}
}
