/*
 * Holds a field force id with a plan year and month for fetching doctor visit plans. Jackson
 * writes them through the named getters and reads them back through the matching setters, and any
 * left unset stay null because all three are boxed.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetDoctorVisitPlansRequest extends BaseRequest {
    private Long mFieldForceId;
    /**
     * Year and month are stored as given; nothing here checks that the month falls in a calendar
     * range.
     */
    private Integer mPlanForYear;
    private Integer mPlanForMonth;

    public GetDoctorVisitPlansRequest(Context context) {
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
