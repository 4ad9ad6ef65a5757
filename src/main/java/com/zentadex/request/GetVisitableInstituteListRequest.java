package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Filter and paging criteria for the visitable institute list call. Every field is a nullable
 * wrapper, so a filter left unset stays null instead of becoming false, 0 or an empty string.
 */
public class GetVisitableInstituteListRequest extends BaseRequest {

	/**
	 * The JSON keys come from the annotation strings on each accessor, not from these field names.
	 * Renaming a field or method leaves the wire format unchanged, but editing an annotation
	 * string changes it.
	 */
	private Boolean mActive;
	private Boolean mApproved;
	/**
	 * Sent under "SearchKey". The setter's parameter name differs from the key, but the annotation
	 * string is what counts.
	 */
	private String mSearchKey;
	/**
	 * PageCount and RecordsPerPage are separate keys and neither is checked here, so null, zero or
	 * negative values reach the serializer as they are.
	 */
	private Integer mPageCount;
	private Integer mRecordsPerPage;
	private String mDepartmentType;
	private Long mAreaId;
	private Long mMarketId;
	private Long mDepotId;
	private Long mMarketDivisionId;
	private Long mDepartmentId;

	public GetVisitableInstituteListRequest(Context context) {
		// The context is only passed on to the base class.
		super(context);
	}

	/**
	 * @return the mActive
	 */
	@JsonGetter("Active")
	@JsonWriteNullProperties
	public Boolean getActive() {
		return mActive;
	}

	/**
	 * @param pActive
	 *            the mActive to set
	 */
	@JsonSetter("Active")
	public void setActive(Boolean pActive) {
		mActive = pActive;
	}

	/**
	 * @return the mApproved
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}

	/**
	 * @param pApproved
	 *            the mApproved to set
	 */
	@JsonSetter("Approved")
	public void setApproved(Boolean pApproved) {
		mApproved = pApproved;
	}

	/**
	 * @return the keyword
	 */
	@JsonGetter("SearchKey")
	@JsonWriteNullProperties
	public String getSearchKey() {
		return mSearchKey;
	}

	/**
	 * @param pKeyword
	 *            the keyword to set
	 */
	@JsonSetter("SearchKey")
	public void setSearchKey(String pKeyword) {
		mSearchKey = pKeyword;
	}

	/**
	 * @return the mPageCount
	 */
	@JsonGetter("PageCount")
	@JsonWriteNullProperties
	public Integer getPageCount() {
		return mPageCount;
	}

	/**
	 * @param pPageCount
	 *            the mPageCount to set
	 */
	@JsonSetter("PageCount")
	public void setPageCount(Integer pPageCount) {
		mPageCount = pPageCount;
	}

	/**
	 * @return the mRecordsPerPage
	 */
	@JsonGetter("RecordsPerPage")
	@JsonWriteNullProperties
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	/**
	 * @param pRecordsPerPage
	 *            the mRecordsPerPage to set
	 */
	@JsonSetter("RecordsPerPage")
	public void setRecordsPerPage(Integer pRecordsPerPage) {
		mRecordsPerPage = pRecordsPerPage;
	}

	/**
	 * @return the mDepartmentType
	 */
	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}

	/**
	 * @param pDepartmentType
	 *            the mDepartmentType to set
	 */
	@JsonSetter("DepartmentType")
	public void setDepartmentType(String pDepartmentType) {
		mDepartmentType = pDepartmentType;
	}

	/**
	 * @return the mAreaId
	 */
	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	/**
	 * @param pAreaId
	 *            the mAreaId to set
	 */
	@JsonSetter("AreaId")
	public void setAreaId(Long pAreaId) {
		mAreaId = pAreaId;
	}

	/**
	 * @return the mMarketId
	 */
	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	/**
	 * @param pMarketId
	 *            the mMarketId to set
	 */
	@JsonSetter("MarketId")
	public void setMarketId(Long pMarketId) {
		mMarketId = pMarketId;
	}

	/**
	 * @return the mDepotId
	 */
	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	/**
	 * @param pDepotId
	 *            the mDepotId to set
	 */
	@JsonSetter("DepotId")
	public void setDepotId(Long pDepotId) {
		mDepotId = pDepotId;
	}

	/**
	 * @return the mMarketDivisionId
	 */
	@JsonGetter("MarketDivisionId")
	@JsonWriteNullProperties
	public Long getMarketDivisionId() {
		return mMarketDivisionId;
	}

	/**
	 * @param pMarketDivisionId
	 *            the mMarketDivisionId to set
	 */
	@JsonSetter("MarketDivisionId")
	public void setMarketDivisionId(Long pMarketDivisionId) {
		mMarketDivisionId = pMarketDivisionId;
	}

	/**
	 * @return the mDepartmentId
	 */
	@JsonGetter("DepartmentId")
	@JsonWriteNullProperties
	public Long getDepartmentId() {
		return mDepartmentId;
	}

	/**
	 * @param pDepartmentId
	 *            the mDepartmentId to set
	 */
	@JsonSetter("DepartmentId")
	public void setDepartmentId(Long pDepartmentId) {
		mDepartmentId = pDepartmentId;
	}

}
