/*
 * Holds a competitor id plus paging and last-sync values for a competitor product query, each
 * bound by Jackson annotations to a capitalised JSON name. The constructor only passes the Context
 * to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetCompetitorProductsRequest extends BaseRequest {

	/**
	 * CompetitorId is a boxed Long, so leaving it unset sends null rather than zero.
	 */
	private Long mCompetitorId;
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * The last sync date is kept as an unparsed string; whatever text the caller sets is written
	 * unchanged, and null is written as null.
	 */
	private String mLastSyncDate;
	
	public GetCompetitorProductsRequest(Context context) {
		super(context);
	}

	@JsonGetter("CompetitorId")
	@JsonWriteNullProperties
	public Long getCompetitorId() {
		return mCompetitorId;
	}

	@JsonSetter("CompetitorId")
	public void setCompetitorId(Long mCompetitorId) {
		this.mCompetitorId = mCompetitorId;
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

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer mPageCount) {
		this.mPageCount = mPageCount;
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
	
}
