/*
 * Carries one page of depot-based surveyor report beans plus total record and page counts, under
 * the JSON keys Reports, TotalCount and TotalPageCount. Reports can be added one bean at a time
 * with addDepotBasedSurveyorReportBean or replaced whole with setReports.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DepotBasedSurveyorReportBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDepotBasedSurveyorReportResponse extends BaseResponse {
	/**
	 * Starts as an empty list, so getReports returns [] rather than null on a fresh object.
	 */
	private List<DepotBasedSurveyorReportBean> mReports = new ArrayList<DepotBasedSurveyorReportBean>();
	/**
	 * Both are null until set, and adding reports updates neither.
	 */
	private Integer mTotalCount, mTotalPageCount;

	public GetDepotBasedSurveyorReportResponse() {}


	@JsonGetter("Reports")
	@JsonWriteNullProperties
	public List<DepotBasedSurveyorReportBean> getReports() {
		return mReports;
	}

	@JsonSetter("Reports")
	public void setReports(List<DepotBasedSurveyorReportBean> reports) {
		this.mReports = reports;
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

	@JsonGetter("TotalPageCount")
	@JsonWriteNullProperties
	public Integer getTotalPageCount() {
		return mTotalPageCount;
	}

	@JsonSetter("TotalPageCount")
	public void setTotalPageCount(Integer totalPageCount) {
		this.mTotalPageCount = totalPageCount;
	}

	/**
	 * Appends to whichever list mReports currently holds, which after setReports is the caller's
	 * own list. That list must be non-null and modifiable.
	 */
	public void addDepotBasedSurveyorReportBean(DepotBasedSurveyorReportBean depotSummaryBean) {
		this.mReports.add(depotSummaryBean);
	}

}
