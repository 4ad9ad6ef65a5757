/*
 * Holds one doctor visit plan entry as a JSON-mapped, Java-serializable object: the plan id, the
 * doctor and field force ids, the doctor's name and degree, a list of scheduled visit day numbers,
 * the year and month it is scheduled for, a list of promoted products keyed by Long, an approval
 * flag and an index. Jackson reads and writes every value through an annotated getter and setter
 * pair that fixes the PascalCase key, and it skips unknown keys. No method computes anything; each
 * setter stores its argument as given.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TodaysTaskDoctorVisitPlanBean implements Serializable {
    /**
     * The ids are boxed so they can be null, while the year, month, index and approval fields are
     * primitives that read as 0 or false until set.
     */
    private Long mId;
    private Long mDoctorId;
    private Long mFieldForceId;
    /**
     * Starts as an empty list, so getScheduledVisitDays returns an empty list rather than null on
     * a bean that was never filled; the setter can still replace it with null.
     */
    private List<Integer> mScheduledVisitDays = new ArrayList<>();

    /**
     * Starts null, unlike the visit days list, so callers must check for null before iterating.
     */
    private List<KeyValuePair<Long, ProductBean>> mPromotedProducts;
    private int mScheduledForYear;
    private int mScheduledForMonth;
    private boolean mApproved;
    private String mDoctorDegree;
    private String mDoctorName;
    /**
     * A plain int carried to and from JSON under Index; nothing in the bean reads or sets it
     * except its own accessors.
     */
    private int mIndex;

    @JsonGetter("DoctorName")
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    @JsonSetter("DoctorName")
    public void setDoctorName(String doctorName) {
        this.mDoctorName = doctorName;
    }

    @JsonGetter("DoctorDegree")
    @JsonWriteNullProperties
    public String getDoctorDegree() {
        return mDoctorDegree;
    }

    @JsonSetter("DoctorDegree")
    public void setDoctorDegree(String doctorDegree) {
        this.mDoctorDegree = doctorDegree;
    }

    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public boolean getApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(boolean approved) {
        this.mApproved = approved;
    }

    @JsonGetter("ScheduledForMonth")
    @JsonWriteNullProperties
    public int getScheduledForMonth() {
        return mScheduledForMonth;
    }

    @JsonSetter("ScheduledForMonth")
    public void setScheduledForMonth(int scheduledForMonth) {
        this.mScheduledForMonth = scheduledForMonth;
    }

    @JsonGetter("ScheduledForYear")
    @JsonWriteNullProperties
    public int getScheduledForYear() {
        return mScheduledForYear;
    }

    @JsonSetter("ScheduledForYear")
    public void setScheduledForYear(int scheduledForYear) {
        this.mScheduledForYear = scheduledForYear;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<KeyValuePair<Long, ProductBean>> getPromotedProducts() {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<KeyValuePair<Long, ProductBean>> promotedProducts) {
        this.mPromotedProducts = promotedProducts;
    }

    /**
     * Returns the live list, so adding to or removing from the result changes this bean.
     */
    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
    public List<Integer> getScheduledVisitDays() {
        return mScheduledVisitDays;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    @JsonSetter("ScheduledVisitDays")
    public void setScheduledVisitDays(List<Integer> scheduledVisitDays) {
        this.mScheduledVisitDays = scheduledVisitDays;
    }

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long fieldForceId) {
        this.mFieldForceId = fieldForceId;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long doctorId) {
        this.mDoctorId = doctorId;
    }

    @JsonGetter("Id")
    @JsonWriteNullProperties
    public Long getId() {
        return mId;
    }

    @JsonSetter("Id")
    public void setId(Long id) {
        this.mId = id;
    }

    @JsonGetter("Index")
    @JsonWriteNullProperties
    public int getIndex() {
        return mIndex;
    }

    @JsonSetter("Index")
    public void setIndex(int index) {
        this.mIndex = index;
    }
}
