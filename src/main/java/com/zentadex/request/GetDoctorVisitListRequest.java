/*
 * Holds the filter and paging values for a doctor visit list call, each in a nullable boxed or
 * string field with a getter and setter pair. Jackson reads the getters to write JSON and uses the
 * setters when reading it back. The explicit names on each pair, such as DepotId or PendingOnly,
 * fix the JSON keys so they keep their capital first letter instead of the lower-case names that
 * default bean naming would derive.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitListRequest extends BaseRequest {
    private Long mDepotId;
    private Integer mPageCount;
    private Integer mRecordsPerPage;
    private Long mFieldForceId;
    private Long mDoctorId;
    private Long mMarketId;
    private Long mSubMarketId;
    private Long mAreaId;
    /**
     * Start and end dates are plain strings, so no format is checked here and nothing requires the
     * end to come after the start; whatever text is set is written out as given.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * A boxed Boolean gives three states: true, false, or null when never set.
     */
    private Boolean mPendingOnly;

    /**
     * Only hands the Android Context to BaseRequest, so all eleven filters stay null until a
     * setter is called.
     */
    public GetDoctorVisitListRequest(Context context) {
        super(context);
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long mDepotId) {
        // The parameter shares the field's name, so the this qualifier is what makes the
        // assignment reach the field; without it the parameter would be assigned to itself and the
        // field would stay null.
        this.mDepotId = mDepotId;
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

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long mFieldForceId) {
        this.mFieldForceId = mFieldForceId;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long mDoctorId) {
        this.mDoctorId = mDoctorId;
    }

    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long mMarketId) {
        this.mMarketId = mMarketId;
    }

    @JsonGetter("SubMarketId")
    @JsonWriteNullProperties
    public Long getSubMarketId() {
        return mSubMarketId;
    }

    @JsonSetter("SubMarketId")
    public void setSubMarketId(Long mSubMarketId) {
        this.mSubMarketId = mSubMarketId;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long mAreaId) {
        this.mAreaId = mAreaId;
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

    @JsonGetter("PendingOnly")
    @JsonWriteNullProperties
    public Boolean getPendingOnly() {
        return mPendingOnly;
    }

    @JsonSetter("PendingOnly")
    public void setPendingOnly(Boolean mPendingOnly) {
        this.mPendingOnly = mPendingOnly;
    }
}
