/*
 * Request body for listing training content. It is filtered by department type, market, area,
 * depot, market division and department, and paged by page count and records per page. Each field
 * is a boxed type or String bound to one JSON key through a getter and setter pair. Every filter
 * can stay null when unused.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTrainingContentListRequest extends BaseRequest {

    /**
     * Department type is a free string sent unchanged; no set of allowed values is enforced here.
     */
    private String mDepartmentType;
    /**
     * Location ids are independent optional filters; nothing here checks that they are consistent
     * with one another.
     */
    private Long mMarketId;
    private Long mAreaId;
    private Long mDepotId;
    /**
     * Market division and department ids add further optional narrowing alongside the location
     * ids.
     */
    private Long mMarketDivisionId;
    private Long mDepartmentId;
    /**
     * Paging uses the PageCount and RecordsPerPage keys, the same pair used by the survey list
     * requests.
     */
    private Integer mPageCount;
    private Integer mRecordsPerPage;

    public GetTrainingContentListRequest(Context context) {
        super(context);
    }

    @JsonGetter("DepartmentType")
    @JsonWriteNullProperties
    public String getDepartmentType() {
        return mDepartmentType;
    }

    @JsonSetter("DepartmentType")
    public void setDepartmentType(String departmentType) {
        this.mDepartmentType = departmentType;
    }
    
    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long marketId) {
        this.mMarketId = marketId;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long areaId) {
        this.mAreaId = areaId;
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long depotId) {
        this.mDepotId = depotId;
    }

    @JsonGetter("MarketDivisionId")
    @JsonWriteNullProperties
    public Long getMarketDivisionId() {
        return mMarketDivisionId;
    }

    @JsonSetter("MarketDivisionId")
    public void setMarketDivisionId(Long marketDivisionId) {
        this.mMarketDivisionId = marketDivisionId;
    }

    @JsonGetter("DepartmentId")
    @JsonWriteNullProperties
    public Long getDepartmentId() {
        return mDepartmentId;
    }

    @JsonSetter("DepartmentId")
    public void setDepartmentId(Long departmentId) {
        this.mDepartmentId = departmentId;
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

    @JsonGetter("RecordsPerPage")
    @JsonWriteNullProperties
    public Integer getRecordsPerPage() {
        return mRecordsPerPage;
    }

    @JsonSetter("RecordsPerPage")
    public void setRecordsPerPage(Integer recordsPerPage) {
        this.mRecordsPerPage = recordsPerPage;
    }
}
