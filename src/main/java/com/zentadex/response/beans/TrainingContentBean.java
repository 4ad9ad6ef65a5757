/*
 * Holds one training content record and its attached resources for JSON exchange through Jackson
 * 1.x, binding each field to a capitalised property name through paired @JsonGetter and
 * @JsonSetter methods. Besides its own id, title, description, video link and start and end dates,
 * it carries the id, name and code of the market, area, depot, market division and department it
 * is tied to, all as plain values with no lookups. The nested TrainingResourceBean list is the
 * only non-scalar field and is written element by element using that bean's own mapping.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Extra JSON keys are ignored on read, so fields added on the sending side do not break
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainingContentBean implements Serializable {
	/**
	 * Ids are boxed so a missing value reads and writes as null instead of 0; nothing checks that
	 * they agree with the matching name and code strings below.
	 */
	private Long mMarketId, mAreaId, mDepotId, mMarketDivisionId, mDepartmentId,
	mTrainingContentId;
	/**
	 * Dates are kept as raw strings with no parsing or ordering check, so the format and whether
	 * the start precedes the end depend entirely on the sender.
	 */
	private String mTrainingContentEndDate, mTrainingContentStartDate, mVideoURL, mDescription,
	mContentTitle, mDepartmentType, mMarketName, mMarketCode, mAreaName,
	mAreaCode, mDepotName, mDepotCode, mMarketDivisionCode,
	mMarketDivisionName, mDepartmentName, mDepartmentCode;
	/**
	 * Starts as an empty list so a freshly built bean writes "TrainingResources": [] rather than
	 * null and callers can add to it without a null check.
	 */
	private List<TrainingResourceBean> mTrainingResources = new ArrayList<TrainingResourceBean>();
	
	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long pMarketId) {
		this.mMarketId = pMarketId;
	}

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long pAreaId) {
		this.mAreaId = pAreaId;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long pDepotId) {
		this.mDepotId = pDepotId;
	}

	@JsonGetter("MarketDivisionId")
	@JsonWriteNullProperties
	public Long getMarketDivisionId() {
		return mMarketDivisionId;
	}

	@JsonSetter("MarketDivisionId")
	public void setMarketDivisionId(Long pMarketDivisionId) {
		this.mMarketDivisionId = pMarketDivisionId;
	}

	@JsonGetter("DepartmentId")
	@JsonWriteNullProperties
	public Long getDepartmentId() {
		return mDepartmentId;
	}

	@JsonSetter("DepartmentId")
	public void setDepartmentId(Long pDepartmentId) {
		this.mDepartmentId = pDepartmentId;
	}

	@JsonGetter("TrainingContentEndDate")
	@JsonWriteNullProperties
	public String getTrainingContentEndDate() {
		return mTrainingContentEndDate;
	}

	@JsonSetter("TrainingContentEndDate")
	public void setTrainingContentEndDate(String pTrainingContentEndDate) {
		this.mTrainingContentEndDate = pTrainingContentEndDate;
	}

	@JsonGetter("TrainingContentStartDate")
	@JsonWriteNullProperties
	public String getTrainingContentStartDate() {
		return mTrainingContentStartDate;
	}

	@JsonSetter("TrainingContentStartDate")
	public void setTrainingContentStartDate(String pTrainingContentStartDate) {
		this.mTrainingContentStartDate = pTrainingContentStartDate;
	}

	/**
	 * Stored and returned as an unchecked string; nothing validates it as a URL.
	 */
	@JsonGetter("VideoURL")
	@JsonWriteNullProperties
	public String getVideoURL() {
		return mVideoURL;
	}

	@JsonSetter("VideoURL")
	public void setVideoURL(String pVideoURL) {
		this.mVideoURL = pVideoURL;
	}

	@JsonGetter("Description")
	@JsonWriteNullProperties
	public String getDescription() {
		return mDescription;
	}

	@JsonSetter("Description")
	public void setDescription(String pDescription) {
		this.mDescription = pDescription;
	}

	@JsonGetter("ContentTitle")
	@JsonWriteNullProperties
	public String getContentTitle() {
		return mContentTitle;
	}

	@JsonSetter("ContentTitle")
	public void setContentTitle(String pContentTitle) {
		this.mContentTitle = pContentTitle;
	}

	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}

	@JsonSetter("DepartmentType")
	public void setDepartmentType(String pDepartmentType) {
		this.mDepartmentType = pDepartmentType;
	}

	@JsonGetter("MarketName")
	@JsonWriteNullProperties
	public String getMarketName() {
		return mMarketName;
	}

	@JsonSetter("MarketName")
	public void setMarketName(String pMarketName) {
		this.mMarketName = pMarketName;
	}

	@JsonGetter("MarketCode")
	@JsonWriteNullProperties
	public String getMarketCode() {
		return mMarketCode;
	}

	@JsonSetter("MarketCode")
	public void setMarketCode(String pMarketCode) {
		this.mMarketCode = pMarketCode;
	}

	@JsonGetter("AreaName")
	@JsonWriteNullProperties
	public String getAreaName() {
		return mAreaName;
	}

	@JsonSetter("AreaName")
	public void setAreaName(String pAreaName) {
		this.mAreaName = pAreaName;
	}

	@JsonGetter("AreaCode")
	@JsonWriteNullProperties
	public String getAreaCode() {
		return mAreaCode;
	}

	@JsonSetter("AreaCode")
	public void setAreaCode(String pAreaCode) {
		this.mAreaCode = pAreaCode;
	}

	@JsonGetter("DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}

	@JsonSetter("DepotName")
	public void setDepotName(String pDepotName) {
		this.mDepotName = pDepotName;
	}

	@JsonGetter("DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}

	@JsonSetter("DepotCode")
	public void setDepotCode(String pDepotCode) {
		this.mDepotCode = pDepotCode;
	}

	@JsonGetter("MarketDivisionCode")
	@JsonWriteNullProperties
	public String getMarketDivisionCode() {
		return mMarketDivisionCode;
	}

	@JsonSetter("MarketDivisionCode")
	public void setMarketDivisionCode(String pMarketDivisionCode) {
		this.mMarketDivisionCode = pMarketDivisionCode;
	}

	@JsonGetter("MarketDivisionName")
	@JsonWriteNullProperties
	public String getMarketDivisionName() {
		return mMarketDivisionName;
	}

	@JsonSetter("MarketDivisionName")
	public void setMarketDivisionName(String pMarketDivisionName) {
		this.mMarketDivisionName = pMarketDivisionName;
	}

	@JsonGetter("DepartmentName")
	@JsonWriteNullProperties
	public String getDepartmentName() {
		return mDepartmentName;
	}

	@JsonSetter("DepartmentName")
	public void setDepartmentName(String pDepartmentName) {
		this.mDepartmentName = pDepartmentName;
	}

	@JsonGetter("DepartmentCode")
	@JsonWriteNullProperties
	public String getDepartmentCode() {
		return mDepartmentCode;
	}

	@JsonSetter("DepartmentCode")
	public void setDepartmentCode(String pDepartmentCode) {
		this.mDepartmentCode = pDepartmentCode;
	}

	/**
	 * The content record's own id, distinct from the organisational ids above; it is the only
	 * field that identifies this record itself.
	 */
	@JsonGetter("TrainingContentId")
	@JsonWriteNullProperties
	public Long getTrainingContentId() {
		return mTrainingContentId;
	}

	@JsonSetter("TrainingContentId")
	public void setTrainingContentId(Long pTrainingContentId) {
		this.mTrainingContentId = pTrainingContentId;
	}

	/**
	 * Returns the live list, not a copy, so additions by a caller change what this bean
	 * serializes.
	 */
	@JsonGetter("TrainingResources")
	@JsonWriteNullProperties
	public List<TrainingResourceBean> getTrainingResources() {
		return mTrainingResources;
	}

	/**
	 * Replaces the list reference outright; passing null discards the default empty list and the
	 * getter then returns null.
	 */
	@JsonSetter("TrainingResources")
	public void setTrainingResources(
			List<TrainingResourceBean> pTrainingResources) {
		this.mTrainingResources = pTrainingResources;
	}
}
