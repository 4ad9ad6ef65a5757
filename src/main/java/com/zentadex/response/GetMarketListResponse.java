/*
 * Decodes a market list reply by mapping the "MarketList" key to a list of MarketBean, skipping
 * keys it does not declare.
 */
package com.zentadex.response;

import com.zentadex.response.beans.MarketBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMarketListResponse extends BaseResponse {

	/**
	 * Null when the key is absent; stored by reference, not copied.
	 */
	private List<MarketBean> mMarketList;

	@JsonGetter("MarketList")
	@JsonWriteNullProperties
	public List<MarketBean> getMarketList() {
		return mMarketList;
	}

	@JsonSetter("MarketList")
	public void setMarketList(List<MarketBean> marketList) {
		this.mMarketList = marketList;
	}
}
