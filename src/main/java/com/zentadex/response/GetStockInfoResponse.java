/*
 * Decodes a stock reply by mapping the "StockList" key to a list of StockBean; keys it does not
 * declare are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.StockBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetStockInfoResponse extends BaseResponse {

	/**
	 * Null until set, or when the key is missing.
	 */
	private List<StockBean> mStockList;

	@JsonGetter("StockList")
	@JsonWriteNullProperties
	public List<StockBean> getStockList() {
		return mStockList;
	}

	@JsonSetter("StockList")
	public void setStockList(List<StockBean> stockList) {
		this.mStockList = stockList;
	}
}
