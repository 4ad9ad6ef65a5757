/*
 * Request body for a stock-information query, built on BaseRequest from an Android Context. It
 * carries two paging values and two filter ids. Each getter and setter pair binds one field to the
 * same JSON key for writing and reading. Fields are boxed types, so an unset value stays null
 * rather than defaulting to zero.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetStockInfoRequest extends BaseRequest {

	/**
	 * Page selector sent under PageCount; this class does not validate it or fix its numbering
	 * base.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	/**
	 * Product and depot ids narrow the stock query; either may be left null.
	 */
	private Long mProductId;
	private Long mDepotId;

	public GetStockInfoRequest(Context context) {
		super(context);
	}

	@JsonProperty("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter(value = "PageCount")
	public void setPageCount(Integer pageCount) {
		this.mPageCount = pageCount;
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer recordsPerPage) {
		this.mRecordsPerPage = recordsPerPage;
	}

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		this.mProductId = productId;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long depotId) {
		this.mDepotId = depotId;
	}

}
