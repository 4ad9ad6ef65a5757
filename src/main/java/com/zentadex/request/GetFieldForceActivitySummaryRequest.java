/*
 * Holds a start and end date as strings for a field force activity summary, each mapped by Jackson
 * to StartDate and EndDate.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetFieldForceActivitySummaryRequest extends BaseRequest {
    /**
     * Dates are kept as the caller formats them; no parsing happens here, and nothing checks that
     * the end comes after the start.
     */
    private String mEndDate;
    private String mStartDate;

    public GetFieldForceActivitySummaryRequest(Context context) {
        super(context);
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

    @JsonGetter("StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }

    @JsonSetter("StartDate")
    public void setStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }
}
