/*
 * Carries one row of a per-surveyor, per-depot report to and from JSON, using annotated
 * getter/setter pairs that each map a property name without the "m" prefix to one field. The
 * identity fields start null, but the count fields start at 0 and the name fields at "". A bean
 * filled only with identity data therefore still serializes numbers and strings rather than nulls.
 * The bean computes nothing; whoever builds it sets every count and name string.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class DepotBasedSurveyorReportBean {

	private Long mSurveyorId;
	private String mSurveyorCode;
	private String mSurveyorName;
	private String mSurveyorRole;
	private Long mDepotId;
	private String mDepotCode;
	private String mDepotName;
	/**
	 * A setter can still store null because the type is Integer; the 0 default only covers counts
	 * that are never set.
	 */
	private Integer mTotalSurveyCount = 0;
	/**
	 * Unique and total counts are separate fields, and nothing here keeps the unique count at or
	 * below the total. For example, 3 unique with 5 total is left entirely to the caller.
	 */
	private Integer mUniqueSurveySiteCount = 0;
	private Integer mTotalSurveySiteCount = 0;
	/**
	 * All site names travel in one String rather than a list; any joining or separator is chosen
	 * by the code that calls setSurveySiteNames.
	 */
	private String mSurveySiteNames = "";
	private Integer mUniqueInstituteCount = 0;
	/**
	 * The institute counts follow the same unique/total split as the survey site counts, with
	 * InstituteNames as their single-string companion.
	 */
	private Integer mTotalInstituteCount = 0;
	private String mInstituteNames = "";
	
    @JsonGetter("SurveyorId")
    @JsonWriteNullProperties
	public Long getSurveyorId() {
		return mSurveyorId;
	}

	@JsonSetter("SurveyorId")
	public void setSurveyorId(Long mSurveyorId) {
		this.mSurveyorId = mSurveyorId;
	}

	@JsonGetter("SurveyorCode")
	@JsonWriteNullProperties
	public String getSurveyorCode() {
		return mSurveyorCode;
	}

	@JsonSetter("SurveyorCode")
	public void setSurveyorCode(String mSurveyorCode) {
		this.mSurveyorCode = mSurveyorCode;
	}

	@JsonGetter("SurveyorName")
	@JsonWriteNullProperties
	public String getSurveyorName() {
		return mSurveyorName;
	}

	@JsonSetter("SurveyorName")
	public void setSurveyorName(String mSurveyorName) {
		this.mSurveyorName = mSurveyorName;
	}

	@JsonGetter("SurveyorRole")
	@JsonWriteNullProperties
	public String getSurveyorRole() {
		return mSurveyorRole;
	}

	@JsonSetter("SurveyorRole")
	public void setSurveyorRole(String mSurveyorRole) {
		this.mSurveyorRole = mSurveyorRole;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long mDepotId) {
		this.mDepotId = mDepotId;
	}

	@JsonGetter("DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}

	@JsonSetter("DepotCode")
	public void setDepotCode(String mDepotCode) {
		this.mDepotCode = mDepotCode;
	}

	@JsonGetter("DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}

	@JsonSetter("DepotName")
	public void setDepotName(String mDepotName) {
		this.mDepotName = mDepotName;
	}
	

	@JsonGetter("TotalSurveyCount")
	@JsonWriteNullProperties
	public Integer getTotalSurveyCount() {
		return mTotalSurveyCount;
	}

	@JsonSetter("TotalSurveyCount")
	public void setTotalSurveyCount(Integer mTotalSurveyCount) {
		this.mTotalSurveyCount = mTotalSurveyCount;
	}

	@JsonGetter("UniqueSurveySiteCount")
	@JsonWriteNullProperties
	public Integer getUniqueSurveySiteCount() {
		return mUniqueSurveySiteCount;
	}

	@JsonSetter("UniqueSurveySiteCount")
	public void setUniqueSurveySiteCount(Integer mUniqueSurveySiteCount) {
		this.mUniqueSurveySiteCount = mUniqueSurveySiteCount;
	}

	@JsonGetter("TotalSurveySiteCount")
	@JsonWriteNullProperties
	public Integer getTotalSurveySiteCount() {
		return mTotalSurveySiteCount;
	}

	@JsonSetter("TotalSurveySiteCount")
	public void setTotalSurveySiteCount(Integer mTotalSurveySiteCount) {
		this.mTotalSurveySiteCount = mTotalSurveySiteCount;
	}

	@JsonGetter("SurveySiteNames")
	@JsonWriteNullProperties
	public String getSurveySiteNames() {
		return mSurveySiteNames;
	}

	@JsonSetter("SurveySiteNames")
	public void setSurveySiteNames(String mSurveySiteNames) {
		this.mSurveySiteNames = mSurveySiteNames;
	}

	@JsonGetter("UniqueInstituteCount")
	@JsonWriteNullProperties
	public Integer getUniqueInstituteCount() {
		return mUniqueInstituteCount;
	}

	@JsonSetter("UniqueInstituteCount")
	public void setUniqueInstituteCount(Integer mUniqueInstituteCount) {
		this.mUniqueInstituteCount = mUniqueInstituteCount;
	}

	@JsonGetter("TotalInstituteCount")
	@JsonWriteNullProperties
	public Integer getTotalInstituteCount() {
		return mTotalInstituteCount;
	}

	@JsonSetter("TotalInstituteCount")
	public void setTotalInstituteCount(Integer mTotalInstituteCount) {
		this.mTotalInstituteCount = mTotalInstituteCount;
	}
	
	@JsonGetter("InstituteNames")
	@JsonWriteNullProperties
	public String getInstituteNames() {
		return mInstituteNames;
	}

	@JsonSetter("InstituteNames")
	public void setInstituteNames(String mInstituteNames) {
		this.mInstituteNames = mInstituteNames;
	}
}
