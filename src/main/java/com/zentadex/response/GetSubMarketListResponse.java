/*
 * Decodes a sub-market reply, reading the "SubMarketList" key into a list of SubMarketBean and
 * skipping any other keys.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SubMarketBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubMarketListResponse extends BaseResponse {

	/**
	 * Null if the key is absent; the setter keeps the given list itself, not a copy.
	 */
	private List<SubMarketBean> mSubMarketList;

	@JsonGetter("SubMarketList")
	@JsonWriteNullProperties
	public List<SubMarketBean> getSubMarketList() {
		return mSubMarketList;
	}

	@JsonSetter("SubMarketList")
	public void setSubMarketList(List<SubMarketBean> subMarketList) {
		this.mSubMarketList = subMarketList;
	}
}
