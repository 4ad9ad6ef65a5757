/*
 * Decodes a competitor product reply into three parts that are read independently: the
 * "CompetitorProducts" list of CompetitorProductBean, the "ResetData" flag and the "LastSyncDate"
 * string; keys it does not name are dropped.
 */
package com.zentadex.response;

import com.zentadex.response.beans.CompetitorProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCompetitorProductsResponse extends BaseResponse {

	private List<CompetitorProductBean> mCompetitorProducts;
	/**
	 * A primitive, so a reply that omits "ResetData" leaves it false; the getter's explicit JSON
	 * name, not the usual "is" prefix, sets how it is read and written.
	 */
	private boolean mResetData;
	private String mLastSyncDate;

	@JsonGetter("CompetitorProducts")
	@JsonWriteNullProperties
	public List<CompetitorProductBean> getCompetitorProducts() {
		return mCompetitorProducts;
	}

	@JsonSetter("CompetitorProducts")
	public void setCompetitorProducts(List<CompetitorProductBean> competitorProducts) {
		this.mCompetitorProducts = competitorProducts;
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
