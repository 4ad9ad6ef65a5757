/*
 * Holds paging values and a last-sync date string for a depot list query, mapped to
 * "RecordsPerPage", "PageCount" and "LastSyncDate". It has the same three properties as the
 * competitor list request; none is validated, and each getter asks Jackson to write the property
 * even when it is null.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDepotListRequest extends BaseRequest {

	private Integer mRecordsPerPage;
	private Integer mPageCount;
	private String mLastSyncDate;

	public GetDepotListRequest(Context context) {
		super(context);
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
