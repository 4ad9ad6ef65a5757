/*
 * Holds a list of NoticeBean with a boxed total count, exchanged as "NoticeBeanList" and
 * "TotalCount"; the list can be replaced through its setter or extended one notice at a time.
 */
package com.zentadex.response;

import com.zentadex.response.beans.NoticeBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNoticeListResponse extends BaseResponse {

	private Integer mTotalCount; 
	private List<NoticeBean> mNoticeBeanList;

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer mTotalCount) {
		this.mTotalCount = mTotalCount;
	}

	@JsonGetter("NoticeBeanList")
	@JsonWriteNullProperties
	public List<NoticeBean> getNoticeBeanList() {
		return mNoticeBeanList;
	}

	@JsonSetter("NoticeBeanList")
	public void setNoticeBeanList(List<NoticeBean> mNoticeBeanList) {
		this.mNoticeBeanList = mNoticeBeanList;
	}
	/**
	 * Creates the list lazily when it is null, so notices can be added to a fresh response;
	 * nothing here updates the total count, which must be set separately.
	 */
	public void addNoticeBean( NoticeBean obj) {
		if (mNoticeBeanList == null)
			mNoticeBeanList = new ArrayList<NoticeBean>();
		mNoticeBeanList.add(obj);
	}
}
