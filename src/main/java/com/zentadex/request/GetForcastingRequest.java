/*
 * Holds a field force id with a year and month for a forecasting call, exposed to Jackson under
 * FieldForceId, XYear and XMonth.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetForcastingRequest extends BaseRequest {
    private Long mFieldForceId;
    /**
     * The explicit XYear and XMonth names matter, because default bean naming would produce xyear
     * and xmonth from these getters.
     */
    private Integer mXYear;
    private Integer mXMonth;

    /**
     * Only passes the Context to BaseRequest, leaving all three values null.
     */
    public GetForcastingRequest(Context context) {
        super(context);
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

    @JsonGetter("XYear")
    @JsonWriteNullProperties
    public Integer getXYear() {
        return mXYear;
    }

    @JsonSetter("XYear")
    public void setXYear(Integer mXYear) {
        this.mXYear = mXYear;
    }

    @JsonGetter("XMonth")
    @JsonWriteNullProperties
    public Integer getXMonth() {
        return mXMonth;
    }

    @JsonSetter("XMonth")
    public void setXMonth(Integer mXMonth) {
        this.mXMonth = mXMonth;
    }
}
