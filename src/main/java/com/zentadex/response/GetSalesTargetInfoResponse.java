/*
 * Wraps a single SalesTargetInfoBean read from the "SalesTargetInfo" key of a JSON reply, skipping
 * keys it does not declare.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SalesTargetInfoBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSalesTargetInfoResponse extends BaseResponse {

	/**
	 * One bean, not a list; null when the reply omits the key or sends it as null.
	 */
	private SalesTargetInfoBean mSalesTargetInfo;

	@JsonGetter("SalesTargetInfo")
	@JsonWriteNullProperties
	public SalesTargetInfoBean getSalesTargetInfo() {
		return mSalesTargetInfo;
	}

	@JsonSetter("SalesTargetInfo")
	public void setSalesTargetInfo(SalesTargetInfoBean salesTargetInfo) {
		this.mSalesTargetInfo = salesTargetInfo;
	}
}
