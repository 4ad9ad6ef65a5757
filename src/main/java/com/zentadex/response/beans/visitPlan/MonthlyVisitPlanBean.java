/*
 * Wraps a list of DailyVisitPlanBean entries for JSON binding; this property has no name
 * annotations, so it maps under its bean name, and unknown keys are ignored.
 */
package com.zentadex.response.beans.visitPlan;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthlyVisitPlanBean implements Serializable {
    private List<DailyVisitPlanBean> dailyVisitPlanBeanList;

    public List<DailyVisitPlanBean> getDailyVisitPlanBeanList() {
        return dailyVisitPlanBeanList;
    }

    public void setDailyVisitPlanBeanList(List<DailyVisitPlanBean> dailyVisitPlanBeanList) {
        this.dailyVisitPlanBeanList = dailyVisitPlanBeanList;
    }
}
