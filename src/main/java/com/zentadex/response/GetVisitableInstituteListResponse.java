/*
 * Holds one page of visitable institute beans and the paging totals, under the keys
 * VisitableInstituteBeanList, TotalPageCount and TotalCount. The list is created lazily by
 * addVisitableInstituteBean, so a response built without adds or a setter call keeps it null; the
 * setter replaces it by reference.
 */
package com.zentadex.response;

import com.zentadex.response.beans.VisitableInstituteMobileBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetVisitableInstituteListResponse extends BaseResponse {

	
	private List<VisitableInstituteMobileBean> mVisitableInstituteBeanList;
	
	/**
	 * Boxed, so each total is null until set.
	 */
	private Integer mTotalPageCount;
	private Integer mTotalCount;
	
	@JsonGetter("VisitableInstituteBeanList")
	@JsonWriteNullProperties
	public List<VisitableInstituteMobileBean> getVisitableInstituteBeanList() {
		return mVisitableInstituteBeanList;
	}

	@JsonSetter("VisitableInstituteBeanList")
	public void setVisitableInstituteBeanList(
			List<VisitableInstituteMobileBean> visitableInstituteBeanList) {
		this.mVisitableInstituteBeanList = visitableInstituteBeanList;
	}

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer totalPageCount) {
		this.mTotalPageCount = totalPageCount;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer totalCount) {
		this.mTotalCount = totalCount;
	}

	/**
	 * Creates the list on first use, so the first call on a fresh instance yields a one-element
	 * list; null beans are stored as given, and a list that was set to null is rebuilt here.
	 */
	public void addVisitableInstituteBean(VisitableInstituteMobileBean bean) {
		if (mVisitableInstituteBeanList == null) {
			mVisitableInstituteBeanList = new ArrayList<VisitableInstituteMobileBean>();
		}
		mVisitableInstituteBeanList.add(bean);
	}
}
