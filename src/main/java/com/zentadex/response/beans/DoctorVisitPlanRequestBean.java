/*
 * Carries a request to create or change a doctor visit plan: plan, field force and doctor ids,
 * month and year, promoted product ids, scheduled days and a shift, all bound to capitalised JSON
 * keys. The two list getters build an empty list on first call when none is set, so callers and
 * the JSON writer get an empty list instead of null. Unlike the plan bean, month and year are
 * boxed and can be null.
 */
package com.zentadex.response.beans;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitPlanRequestBean {
	private Long mDoctorVisitPlanId;
    private Long mFieldForceId;
    private Long mDoctorId;
    private Integer mMonth;
    private Integer mYear;
    /**
     * Holds bare Long ids, not the key and value pairs used by DoctorVisitPlanBean.
     */
    private List<Long> mPromotedProducts;
    private List<Integer> mScheduledVisitDays;
    private String mVisitShift;
    private List<SelectedProductBean> productBeanList;
    
    @JsonGetter("DoctorVisitPlanId")
    @JsonWriteNullProperties
    public Long getDoctorVisitPlanId() {
        return mDoctorVisitPlanId;
    }

    @JsonSetter("DoctorVisitPlanId")
    public void setDoctorVisitPlanId(Long mDoctorVisitPlanId) {
        this.mDoctorVisitPlanId = mDoctorVisitPlanId;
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

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<Long> getPromotedProducts() {
    	// Creates and stores the list on first use, so later calls return the same instance and
    	// added items stay on the bean; after setPromotedProducts(null), the next call builds a
    	// fresh empty list.
    	if (mPromotedProducts == null) {
			mPromotedProducts = new ArrayList<Long>();
		}
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<Long> mPromotedProducts) {
        this.mPromotedProducts = mPromotedProducts;
    }

    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
    public List<Integer> getScheduledVisitDays() {
    	// Same lazy creation as getPromotedProducts, so reading this while writing JSON also fills
    	// the field.
    	if (mScheduledVisitDays == null) {
			mScheduledVisitDays = new ArrayList<Integer>();
		}
        return mScheduledVisitDays;
    }

    @JsonSetter("ScheduledVisitDays")
    public void setScheduledVisitDays(List<Integer> mScheduledVisitDays) {
        this.mScheduledVisitDays = mScheduledVisitDays;
    }

    /**
     * Boxed Integer: a request without a Month key leaves this null, and no range check is
     * applied.
     */
    @JsonGetter("Month")
    @JsonWriteNullProperties
    public Integer getMonth() {
        return mMonth;
    }

    @JsonSetter("Month")
    public void setMonth(Integer mMonth) {
        this.mMonth = mMonth;
    }

    @JsonGetter("Year")
    @JsonWriteNullProperties
    public Integer getYear() {
        return mYear;
    }

    @JsonSetter("Year")
    public void setYear(Integer mYear) {
        this.mYear = mYear;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long mDoctorId) {
        this.mDoctorId = mDoctorId;
    }
    
    @JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}

    @JsonSetter("VisitShift")
	public void setVisitShift(String mVisitShift) {
		this.mVisitShift = mVisitShift;
	}
}
