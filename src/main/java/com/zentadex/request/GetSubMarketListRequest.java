/*
 * Request body for listing sub-markets, paged by record count and page number and filtered by
 * market, depot and area ids. Each getter and setter pair binds one boxed field to a single JSON
 * key, so the same names are used when writing and reading the object.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSubMarketListRequest extends BaseRequest {

	/**
	 * The key is RecordPerPage, with a singular Record, unlike RecordsPerPage elsewhere; renaming
	 * the annotation changes the JSON key.
	 */
	private Integer mRecordPerPage;
	/**
	 * Paging here uses PageNumber, not the PageCount key used by other list requests.
	 */
	private Integer mPageNumber;
	/**
	 * Market, depot and area ids are independent optional filters; null leaves each one unset.
	 */
	private Long mMarketId;
	private Long mDepotId;
	private Long mAreaId;

	public GetSubMarketListRequest(Context context) {
		super(context);
	}

	@JsonGetter("RecordPerPage")
	@JsonWriteNullProperties
	public Integer getRecordPerPage() {
		return mRecordPerPage;
	}

	@JsonSetter("RecordPerPage")
	public void setRecordPerPage(Integer recordPerPage) {
		this.mRecordPerPage = recordPerPage;
	}

	@JsonGetter("PageNumber")
	@JsonWriteNullProperties
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonSetter("PageNumber")
	public void setPageNumber(Integer pageNumber) {
		this.mPageNumber = pageNumber;
	}

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long marketId) {
		this.mMarketId = marketId;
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

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long areaId) {
		this.mAreaId = areaId;
	}
}
