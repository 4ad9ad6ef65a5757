/*
 * Carries paging values and an area manager id for a field forces info call, each written and read
 * by Jackson under the key named on its getter and setter.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetFieldForcesInfoRequest extends BaseRequest {
    private Integer mRecordsPerPage;
    private Integer mPageCount;
    /**
     * The JSON key is the abbreviated AreaMgrId exactly as written in the annotations. Changing
     * the getter's or setter's name alone would leave Jackson seeing two separate properties, so
     * what is written would no longer be read back into this field.
     */
    private Long mAreaMgrId;

    public GetFieldForcesInfoRequest(Context context) {
        super(context);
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

    @JsonGetter("PageCount")
    @JsonWriteNullProperties
    public Integer getPageCount() {
        return mPageCount;
    }

    @JsonSetter("PageCount")
    public void setPageCount(Integer mPageCount) {
        this.mPageCount = mPageCount;
    }

    @JsonGetter("AreaMgrId")
    @JsonWriteNullProperties
    public Long getAreaMgrId() {
        return mAreaMgrId;
    }

    @JsonSetter("AreaMgrId")
    public void setAreaMgrId(Long mAreaMgrId) {
        this.mAreaMgrId = mAreaMgrId;
    }
}
