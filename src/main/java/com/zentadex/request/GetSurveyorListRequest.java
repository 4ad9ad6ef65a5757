/*
 * Request body for a paged surveyor list. It holds only a page count and records per page, each a
 * boxed Integer bound to one JSON key. Unknown keys are skipped when reading JSON into it.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSurveyorListRequest extends BaseRequest {
    /**
     * Both paging values stay null until set; no default page or size is applied here.
     */
    private Integer mPageCount;
    private Integer mRecordsPerPage;


    public GetSurveyorListRequest(Context ctx){
        super(ctx);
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
