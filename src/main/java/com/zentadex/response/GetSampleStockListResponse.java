/*
 * Holds one page of sample stock beans plus totals for the whole result, mapped to the JSON keys
 * SampleStockList, TotalCount and TotalPageCount and written in that order. Code can build the
 * list one bean at a time through addStockBean or replace it wholesale through the setter.
 */
package com.zentadex.response;

import com.zentadex.response.beans.SampleStockBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"SampleStockList","TotalCount","TotalPageCount"})
public class GetSampleStockListResponse extends BaseResponse {
	
	private List<SampleStockBean> mSampleStockList = new ArrayList<SampleStockBean>();
	// Boxed Integer, so an unset total stays null rather than defaulting to 0.
	private Integer mTotalCount;
	private Integer mTotalPageCount;

	@JsonGetter("SampleStockList")
	@JsonWriteNullProperties
	public List<SampleStockBean> getSampleStockList() {
		return mSampleStockList;
	}

	@JsonSetter("SampleStockList")
	public void setSampleStockList(List<SampleStockBean> sampleStockList) {
		this.mSampleStockList = sampleStockList;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer totalCount) {
		this.mTotalCount = totalCount;
	}

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer totalPageCount) {
		this.mTotalPageCount = totalPageCount;
	}

	// Drops null beans: after two calls, one with a bean and one with null, the list holds one
	// element.
	public void addStockBean(SampleStockBean stockBean) {
		if (stockBean != null) {
			this.mSampleStockList.add(stockBean);
		}
	}
}
