/*
 * Request body for a batch of daily work plans: Jackson writes PlanForMonth, PlanForYear and
 * DailyWorkPlans through the annotated getters and reads them back through the matching setters.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.DailyWorkPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateDailyWorkPlanRequest extends BaseRequest {

    /**
     * Boxed Integers, so an unset month or year stays null, and the getters are marked to write
     * nulls: setting only PlanForMonth to 3 gives PlanForMonth 3 next to PlanForYear null.
     */
    private Integer mPlanForMonth;
    private Integer mPlanForYear;

    /**
     * Held by reference, so the caller still owns the list; null goes out as null, an empty list
     * as an empty array.
     */
    private List<DailyWorkPlanRequestBean> mDailyWorkPlans;

    public CreateDailyWorkPlanRequest(Context context) {
        super(context);
    }

    @JsonGetter("PlanForMonth")
    @JsonWriteNullProperties
    public Integer getPlanForMonth() {
        return mPlanForMonth;
    }

    @JsonSetter("PlanForMonth")
    public void setPlanForMonth(Integer pPlanForMonth) {
        mPlanForMonth = pPlanForMonth;
    }

    @JsonGetter("PlanForYear")
    @JsonWriteNullProperties
    public Integer getPlanForYear() {
        return mPlanForYear;
    }

    @JsonSetter("PlanForYear")
    public void setPlanForYear(Integer pPlanForYear) {
        mPlanForYear = pPlanForYear;
    }

    @JsonGetter("DailyWorkPlans")
    @JsonWriteNullProperties
    public List<DailyWorkPlanRequestBean> getDailyWorkPlans() {
        return mDailyWorkPlans;
    }

    @JsonSetter("DailyWorkPlans")
    public void setDailyWorkPlans(List<DailyWorkPlanRequestBean> pDailyWorkPlans) {
        mDailyWorkPlans = pDailyWorkPlans;
    }

}
