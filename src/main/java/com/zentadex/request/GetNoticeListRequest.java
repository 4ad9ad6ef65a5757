/*
 * Describes a notice-list query: page count and records per page, a search key, and a start and
 * end date. Each field is written and read by Jackson under the key named in its getter or setter,
 * and the constructor only forwards the Context to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetNoticeListRequest extends BaseRequest {

	private Integer mPageCount;
	private Integer mRecordsPerPage;
	/**
	 * Null when no search text is set, since nothing assigns a default.
	 */
	private String mSearchKey;
	/**
	 * Stored as strings, so the class neither parses the dates nor checks that the start comes
	 * before the end.
	 */
	private String mEndDate;
	private String mStartDate;

	public GetNoticeListRequest(Context context) {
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

	@JsonGetter("SearchKey")
	@JsonWriteNullProperties
	public String getSearchKey() {
		return mSearchKey;
	}

	@JsonSetter("SearchKey")
	public void setSearchKey(String mSearchKey) {
		this.mSearchKey = mSearchKey;
	}

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
	}

	@JsonGetter("StartDate")
	@JsonWriteNullProperties
	public String getStartDate() {
		return mStartDate;
	}

	@JsonSetter("StartDate")
	public void setStartDate(String mStartDate) {
		this.mStartDate = mStartDate;
	}

}
