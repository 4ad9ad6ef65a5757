/*
 * Request body for a month of daily visit plans: PlanForMonth and PlanForYear name the month,
 * DailyVisitPlanList carries the day entries, and PlanForSingleDay with PlanForDay travel
 * alongside them. The fields are independent, so nothing here checks that PlanForDay falls within
 * the month or is set when PlanForSingleDay is true.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.visitPlan.DailyVisitPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateMonthlyVisitPlanRequest extends BaseRequest {

    /**
     * Boxed, so a month or year that was never set is written as null rather than 0.
     */
    private Integer mPlanForMonth;
    private Integer mPlanForYear;
    /**
     * The field name differs from its JSON key; the getter and setter annotations bind it to
     * DailyVisitPlanList.
     */
    private List<DailyVisitPlanBean> dailyVisitPlanBeanList;
    /**
     * Primitive boolean, so unlike the boxed fields it can never be null: an unset flag is written
     * as false.
     */
    private boolean mPlanForSingleDay;
    /**
     * Boxed day number, null until set and unrelated in code to the flag above.
     */
    private Integer mPlanForDay;

    public CreateMonthlyVisitPlanRequest(Context context) {
        super(context);
    }

    @JsonGetter("PlanForSingleDay")
    @JsonWriteNullProperties
    public boolean getPlanForSingleDay() {
        return mPlanForSingleDay;
    }

    @JsonSetter("PlanForSingleDay")
    public void setPlanForSingleDay(boolean pPlanForSingleDay) {
        mPlanForSingleDay = pPlanForSingleDay;
    }

    @JsonGetter("PlanForDay")
    @JsonWriteNullProperties
    public Integer getPlanForDay() {
        return mPlanForDay;
    }

    @JsonSetter("PlanForDay")
    public void setPlanForDay(Integer pPlanForDay) {
        mPlanForDay = pPlanForDay;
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

    @JsonGetter("PlanForMonth")
    @JsonWriteNullProperties
    public Integer getPlanForMonth() {
        return mPlanForMonth;
    }

    @JsonSetter("PlanForMonth")
    public void setPlanForMonth(Integer pPlanForMonth) {
        mPlanForMonth = pPlanForMonth;
    }

    @JsonGetter("DailyVisitPlanList")
    @JsonWriteNullProperties
    public List<DailyVisitPlanBean> getDailyVisitPlanBeanList() {
        return dailyVisitPlanBeanList;
    }

    @JsonSetter("DailyVisitPlanList")
    public void setDailyVisitPlanBeanList(List<DailyVisitPlanBean> pDailyVisitPlanBeanList) {
        dailyVisitPlanBeanList = pDailyVisitPlanBeanList;
    }

}
