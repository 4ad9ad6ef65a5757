/*
 * Carries paging and a leave-type filter for a leave-list call as a Jackson-mapped bean. Each
 * field is read and written only through its annotated getter and setter. Callers build it with a
 * Context, which goes straight to BaseRequest, then set the fields.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetLeaveListRequest extends BaseRequest {
	/**
	 * Boxed so that a page count that is never set stays null instead of 0.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private String mLeaveType;

	public GetLeaveListRequest(Context context) {
		super(context);
	}

	@JsonSetter("PageCount")
	public void setPageCount(Integer pageCount) {
		this.mPageCount = pageCount;
	}

	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer recordsPerPage) {
		this.mRecordsPerPage = recordsPerPage;
	}

	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonSetter("LeaveType")
	public void setLeaveType(String mLeaveType) {
		this.mLeaveType = mLeaveType;
	}

	@JsonGetter("LeaveType")
	@JsonWriteNullProperties
	public String getLeaveType() {
		return mLeaveType;
	}
}
