/*
 * Carries a visit plan identifier, a field-force id, a visitable institute id, a month, a year and
 * a list of scheduled day integers between JSON and Java through Jackson 1.x. Each private field
 * is reached by a getter/setter pair bound to a capitalized JSON key, and unknown incoming keys
 * are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InstituteVisitPlanRequestBean implements Serializable {
    private Long mInstituteVisitPlanId;
    private Long mFieldForceId;
    private List<Integer> mScheduledVisitDays;
    /**
     * Boxed Integer, unlike the int fields of InstituteVisitPlanBean, so an omitted Month or Year
     * stays null and is written as null rather than 0.
     */
    private Integer mMonth;
    private Integer mYear;
    private Long mVisitableInstituteId;

    @JsonGetter("InstituteVisitPlanId")
    @JsonWriteNullProperties
    public Long getInstituteVisitPlanId() {
        return mInstituteVisitPlanId;
    }

    @JsonSetter("InstituteVisitPlanId")
    public void setInstituteVisitPlanId(Long instituteVisitPlanId) {
        mInstituteVisitPlanId = instituteVisitPlanId;
    }

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long fieldForceId) {
        mFieldForceId = fieldForceId;
    }

    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
    public List<Integer> getScheduledVisitDays() {
        // Lazy creation means this getter never returns null. A bean whose days were never set
        // serializes "ScheduledVisitDays": [], and after setScheduledVisitDays(null) the next read
        // installs a new empty list. Reading therefore changes the field, and the list returned is
        // the one stored, so additions to it stick.
        if (mScheduledVisitDays == null) {
            mScheduledVisitDays = new ArrayList<>();
        }
        return mScheduledVisitDays;
    }

    @JsonSetter("ScheduledVisitDays")
    public void setScheduledVisitDays(List<Integer> scheduledVisitDays) {
        mScheduledVisitDays = scheduledVisitDays;
    }

    @JsonGetter("Month")
    @JsonWriteNullProperties
    public Integer getMonth() {
        return mMonth;
    }

    @JsonSetter("Month")
    public void setMonth(Integer month) {
        mMonth = month;
    }

    @JsonGetter("Year")
    @JsonWriteNullProperties
    public Integer getYear() {
        return mYear;
    }

    @JsonSetter("Year")
    public void setYear(Integer year) {
        mYear = year;
    }

    @JsonGetter("VisitableInstituteId")
    @JsonWriteNullProperties
    public Long getVisitableInstituteId() {
        return mVisitableInstituteId;
    }

    @JsonSetter("VisitableInstituteId")
    public void setVisitableInstituteId(Long visitableInstituteId) {
        mVisitableInstituteId = visitableInstituteId;
    }
}
