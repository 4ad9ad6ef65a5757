/*
 * Holds a field force id with a plan year and month for an institute visit plan list call, which
 * Jackson maps to FieldForceId, PlanForYear and PlanForMonth. Unknown JSON properties are skipped
 * when Jackson reads into this type, so extra keys do not cause a failure.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteVisitPlanListRequest extends BaseRequest {
    private Long mFieldForceId;
    private Integer mPlanForYear;
    private Integer mPlanForMonth;

    /**
     * Only the Context reaches BaseRequest; the three values start as null and are filled through
     * the setters.
     */
    public GetInstituteVisitPlanListRequest(Context context) {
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

    @JsonGetter("PlanForYear")
    @JsonWriteNullProperties
    public Integer getPlanForYear() {
        return mPlanForYear;
    }

    @JsonSetter("PlanForYear")
    public void setPlanForYear(Integer mPlanForYear) {
        this.mPlanForYear = mPlanForYear;
    }

    @JsonGetter("PlanForMonth")
    @JsonWriteNullProperties
    public Integer getPlanForMonth() {
        return mPlanForMonth;
    }

    @JsonSetter("PlanForMonth")
    public void setPlanForMonth(Integer mPlanForMonth) {
        this.mPlanForMonth = mPlanForMonth;
    }
}
