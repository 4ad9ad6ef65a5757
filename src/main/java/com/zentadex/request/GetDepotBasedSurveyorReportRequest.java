/*
 * Carries the filters for a depot-based surveyor report: a date range, four id lists, a free-text
 * search key and paging values. Jackson writes each one through its annotated getter under a
 * capitalised name such as "SurveyorIdList", with nulls kept. The class-level annotation makes
 * Jackson skip JSON keys that have no matching property when reading, instead of failing.
 */
package com.zentadex.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true )
public class GetDepotBasedSurveyorReportRequest extends BaseRequest {

	private String mStartDate;
	private String mEndDate;
	/**
	 * The id-list setters keep the list reference passed in and the getters return that same
	 * reference, so a caller that changes its list after setting it also changes what this request
	 * will serialise.
	 */
	private List<Long> mSurveyorIdList;
	private List<Long> mDepotIdList;
	private List<Long> mSurveySiteIdList;
	private List<Long> mInstituteIdList;
	/**
	 * The search key is sent exactly as set; no trimming or empty-string handling happens here.
	 */
	private String mSearchKey;
	private Integer mPageCount;
	private Integer mRecordsPerPage;

	public GetDepotBasedSurveyorReportRequest(Context context) {
		super(context);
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

	@JsonGetter("EndDate")
	@JsonWriteNullProperties
	public String getEndDate() {
		return mEndDate;
	}

	@JsonSetter("EndDate")
	public void setEndDate(String mEndDate) {
		this.mEndDate = mEndDate;
	}

	/**
	 * Left unset, a list is written as JSON null; set to an empty list, it is written as [], so
	 * the two cases reach the receiver differently.
	 */
	@JsonGetter("SurveyorIdList")
	@JsonWriteNullProperties
	public List<Long> getSurveyorIdList() {
		return mSurveyorIdList;
	}

	@JsonSetter("SurveyorIdList")
	public void setSurveyorIdList(List<Long> mSurveyorIdList) {
		this.mSurveyorIdList = mSurveyorIdList;
	}

	@JsonGetter("DepotIdList")
	@JsonWriteNullProperties
	public List<Long> getDepotIdList() {
		return mDepotIdList;
	}

	@JsonSetter("DepotIdList")
	public void setDepotIdList(List<Long> mDepotIdList) {
		this.mDepotIdList = mDepotIdList;
	}

	@JsonGetter("SurveySiteIdList")
	@JsonWriteNullProperties
	public List<Long> getSurveySiteIdList() {
		return mSurveySiteIdList;
	}

	@JsonSetter("SurveySiteIdList")
	public void setSurveySiteIdList(List<Long> mSurveySiteIdList) {
		this.mSurveySiteIdList = mSurveySiteIdList;
	}

	@JsonGetter("InstituteIdList")
	@JsonWriteNullProperties
	public List<Long> getInstituteIdList() {
		return mInstituteIdList;
	}

	@JsonSetter("InstituteIdList")
	public void setInstituteIdList(List<Long> mInstituteIdList) {
		this.mInstituteIdList = mInstituteIdList;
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
	
}
