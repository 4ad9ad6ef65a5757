/*
 * Carries a day, month and year plus a person id for a doctor visit plan details lookup, each
 * exposed to Jackson under an explicit JSON key. The class-level setting makes Jackson skip JSON
 * properties it has no setter for when reading into this type, instead of failing.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitPlanDetailsInfoListRequest extends BaseRequest {
    private Integer mXDay;
    private Integer mXMonth;
    private Integer mXYear;
    private Long mPersonId;

    public GetDoctorVisitPlanDetailsInfoListRequest(Context context) {
        super(context);
    }

    /**
     * Without the explicit name, default bean naming would turn getXDay into the key xday; the
     * annotation keeps XDay.
     */
    @JsonGetter("XDay")
    @JsonWriteNullProperties
    public Integer getXDay() {
        return mXDay;
    }

    @JsonSetter("XDay")
    public void setXDay(Integer mXDay) {
        this.mXDay = mXDay;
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

    @JsonGetter("XYear")
    @JsonWriteNullProperties
    public Integer getXYear() {
        return mXYear;
    }

    @JsonSetter("XYear")
    public void setXYear(Integer mXYear) {
        this.mXYear = mXYear;
    }

    @JsonGetter("PersonId")
    @JsonWriteNullProperties
    public Long getPersonId() {
        return mPersonId;
    }

    @JsonSetter("PersonId")
    public void setPersonId(Long mPersonId) {
        this.mPersonId = mPersonId;
    }
}
