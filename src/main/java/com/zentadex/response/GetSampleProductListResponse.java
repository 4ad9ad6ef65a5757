/*
 * Decodes a sample product reply: "SampleProducts" fills a list of BriefProductInfo, alongside a
 * "ResetData" flag and a "LastSyncDate" string; unknown keys are skipped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.BriefProductInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSampleProductListResponse extends BaseResponse {

	/**
	 * Null when the key is absent and empty for an empty array; stored and returned by reference.
	 */
	private List<BriefProductInfo> mSampleProducts;
	/**
	 * Primitive, so a missing key leaves false.
	 */
	private boolean mResetData;
	/**
	 * Kept as the raw text, with no date parsing here.
	 */
	private String mLastSyncDate;

	@JsonGetter("SampleProducts")
	@JsonWriteNullProperties
	public List<BriefProductInfo> getSampleProducts() {
		return mSampleProducts;
	}

	@JsonSetter("SampleProducts")
	public void setSampleProducts(List<BriefProductInfo> sampleProducts) {
		this.mSampleProducts = sampleProducts;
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
