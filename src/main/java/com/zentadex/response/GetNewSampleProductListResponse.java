/*
 * Carries a batch of SampleProductInfo entries with a record total, a reset flag and a last sync
 * date string, all mapped by Jackson to the keys named in the accessor annotations; unknown
 * incoming keys are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SampleProductInfo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetNewSampleProductListResponse extends BaseResponse{

	private int mTotalRecords;
	private List<SampleProductInfo> mSampleProducts;
	private boolean mResetData;
	/**
	 * Held as text, with no date parsing or format check here.
	 */
	private String mLastSyncDate;
	
	@JsonGetter("TotalRecords")
	@JsonWriteNullProperties
	public int getTotalRecords() {
		return mTotalRecords;
	}

	@JsonSetter("TotalRecords")
	public void setTotalRecords(int mTotalRecords) {
		this.mTotalRecords = mTotalRecords;
	}

	@JsonGetter("SampleProducts")
	@JsonWriteNullProperties
	public List<SampleProductInfo> getSampleProducts() {
		return mSampleProducts;
	}

	@JsonSetter("SampleProducts")
	public void setSampleProducts(List<SampleProductInfo> mSampleProducts) {
		this.mSampleProducts = mSampleProducts;
	}
	
	@JsonGetter("ResetData")
	@JsonWriteNullProperties
	public boolean getResetData() {
		return mResetData;
	}

	@JsonSetter("ResetData")
	public void setResetData(boolean mResetData) {
		this.mResetData = mResetData;
	}
	
	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String mLastSyncDate) {
		this.mLastSyncDate = mLastSyncDate;
	}

}
