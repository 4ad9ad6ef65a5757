/*
 * Request body for today's prescription list, paged by records per page and page count. It also
 * carries two flags, MPOOnly and PendingOnly. Both flags start as false rather than null. Each
 * getter and setter pair binds its field to one JSON key.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTodaysPrescriptionListRequest extends BaseRequest {

	/**
	 * The paging values have no defaults and stay null until set.
	 */
	private Integer mRecordsPerPage;
	private Integer mPageCount;
	/**
	 * The flags start as false, so a request built without calling their setters still sends false
	 * for each.
	 */
	private Boolean mMPOOnly = false;
	private Boolean mPendingOnly = false;

	public GetTodaysPrescriptionListRequest(Context context) {
		super(context);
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

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pageCount) {
		this.mPageCount = pageCount;
	}

	@JsonSetter("MPOOnly")
	public void setMPOOnly(Boolean MPOOnly) {
		this.mMPOOnly = MPOOnly;
	}

	/**
	 * Returns a primitive boolean, so the boxed field is unboxed on every read.
	 */
	@JsonGetter("MPOOnly")
	@JsonWriteNullProperties
	public boolean getMPOOnly() {
		return mMPOOnly;
	}

	@JsonGetter("PendingOnly")
	@JsonWriteNullProperties
	public Boolean getPendingOnly() {
		return mPendingOnly;
	}

	@JsonSetter("PendingOnly")
	public void setPendingOnly(Boolean pendingOnly) {
		this.mPendingOnly = pendingOnly;
	}
}
