/*
 * Request body for listing survey sites, filtered by depot, site code and active state, and paged
 * by page count and records per page. Each getter and setter pair maps one boxed field to one JSON
 * key. Thanks to the class-level ignoreUnknown setting, extra keys in incoming JSON are skipped
 * rather than rejected.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveySiteListRequest extends BaseRequest {

    private Long mDepotId;
    /**
     * Site code is sent as given, with no trimming or case change.
     */
    private String mSurveySiteCode;
    /**
     * A Boolean rather than a boolean, so the filter has three states: null for unset, true, or
     * false.
     */
    private Boolean mIsActive;
    private Integer mPageCount;
    private Integer mRecordsPerPage;


    public GetSurveySiteListRequest(Context ctx){
        super(ctx);
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId(){
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long depotId){
        this.mDepotId = depotId;
    }

    @JsonGetter("SurveySiteCode")
    @JsonWriteNullProperties
    public String getSurveySiteCode() {
        return mSurveySiteCode;
    }

    @JsonSetter("SurveySiteCode")
    public void setSurveySiteCode(String siteCode) {
        this.mSurveySiteCode = siteCode;
    }

    @JsonGetter("IsActive")
    @JsonWriteNullProperties
    public Boolean getIsActive() {
        return mIsActive;
    }

    @JsonSetter("IsActive")
    public void setIsActive(Boolean isActive) {
        this.mIsActive = isActive;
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
