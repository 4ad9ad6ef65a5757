/*
 * Holds paging, a last sync date and a product type for a sample-product list call. Each is
 * exposed to Jackson under the key given in its getter and setter annotations. The Context passed
 * to the constructor goes to BaseRequest and is not stored in this class.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetNewSampleProductListRequest extends BaseRequest {

	private Integer mPageCount;
	private Integer mRecordsPerPage;
	/**
	 * The sync date and the product type are plain strings, so this class enforces no date format
	 * and no set of allowed product types.
	 */
	private String mLastSyncDate;
	private String mProductType;

	public GetNewSampleProductListRequest(Context context) {
		super(context);
	}

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer mPageCount) {
		this.mPageCount = mPageCount;
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer mRecordsPerPage) {
		this.mRecordsPerPage = mRecordsPerPage;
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

	@JsonGetter("ProductType")
	@JsonWriteNullProperties
	public String getProductType() {
		return mProductType;
	}

	@JsonSetter("ProductType")
	public void setProductType(String mProductType) {
		this.mProductType = mProductType;
	}
}
