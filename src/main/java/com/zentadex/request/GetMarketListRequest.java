/*
 * Holds the filters and paging for a market-list call: a market type id, a depot id, an area id, a
 * page number and records per page. Each value maps to a JSON key through its annotated getter and
 * setter, and the Context passed in goes only to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetMarketListRequest extends BaseRequest {

	/**
	 * The Long wrappers let any id stay null when that filter is not set.
	 */
	private Long mMarketTypeId;
	private Integer mRecordPerPage;
	private Integer mPageNumber;
	private Long mDepotId;
	private Long mAreaId;

	public GetMarketListRequest(Context context) {
		super(context);
	}

	/**
	 * The JSON key is "RecordPerPage", in the singular; changing the annotation string changes the
	 * key, while renaming the method does not.
	 */
	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer mRecordPerPage) {
		this.mRecordPerPage = mRecordPerPage;
	}

	@JsonGetter("PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonSetter("PageNumber")
	public void setPageNumber(Integer mPageNumber) {
		this.mPageNumber = mPageNumber;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long mDepotId) {
		this.mDepotId = mDepotId;
	}

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long mAreaId) {
		this.mAreaId = mAreaId;
	}

	@JsonGetter("MarketTypeId")
	@JsonWriteNullProperties
	public Long getMarketTypeId() {
		return mMarketTypeId;
	}

	@JsonSetter("MarketTypeId")
	public void setMarketTypeId(Long mMarketTypeId) {
		this.mMarketTypeId = mMarketTypeId;
	}

}
