/*
 * Carries one institute visit plan entry between JSON and Java through Jackson 1.x. Each private
 * m-prefixed field is read and written by a getter/setter pair bound to a capitalized JSON key, so
 * those keys, not the Java names, form the wire contract. Incoming keys with no matching setter
 * are skipped instead of failing deserialization, and every getter writes its key even when the
 * value is null.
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
public class InstituteVisitPlanBean implements Serializable {

    private Long mFieldForceId;
    private Long mInstituteId;
    private Long mId;
    private String mInstituteName;
    private String mInstituteDegree;
    /**
     * Primitive, so JSON without "Approved" leaves false here. mIndex, mScheduledForMonth and
     * mScheduledForYear likewise stay 0 when absent, so a 0 cannot be told apart from a missing
     * value.
     */
    private boolean mApproved;
    private int mIndex;
    private int mScheduledForMonth;
    private int mScheduledForYear;
    /**
     * Starts null, unlike mScheduledVisitDays, so a bean built without setPromotedProducts writes
     * "PromotedProducts": null.
     */
    private List<KeyValuePair<Long, String>> mPromotedProducts;
    /**
     * Starts empty, so a fresh bean writes "ScheduledVisitDays": []. The setter stores whatever
     * reference it gets, including null.
     */
    private List<Integer> mScheduledVisitDays = new ArrayList<>();

    /**
     * Bound to VisitableInstituteName rather than InstituteName, pairing with the
     * VisitableInstituteId key used by getInstituteId.
     */
    @JsonGetter("VisitableInstituteName")
    @JsonWriteNullProperties
    public String getInstituteName() {
        return mInstituteName;
    }

    @JsonSetter("VisitableInstituteName")
    public void setInstituteName(String instituteName) {
        mInstituteName = instituteName;
    }

    @JsonGetter("InstituteDegree")
    @JsonWriteNullProperties
    public String getInstituteDegree() {
        return mInstituteDegree;
    }

    @JsonSetter("InstituteDegree")
    public void setInstituteDegree(String instituteDegree) {
        mInstituteDegree = instituteDegree;
    }

    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public boolean getApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(boolean approved) {
        mApproved = approved;
    }

    @JsonGetter("ScheduledForMonth")
    @JsonWriteNullProperties
    public int getScheduledForMonth() {
        return mScheduledForMonth;
    }

    @JsonSetter("ScheduledForMonth")
    public void setScheduledForMonth(int scheduledForMonth) {
        mScheduledForMonth = scheduledForMonth;
    }

    @JsonGetter("ScheduledForYear")
    @JsonWriteNullProperties
    public int getScheduledForYear() {
        return mScheduledForYear;
    }

    @JsonSetter("ScheduledForYear")
    public void setScheduledForYear(int scheduledForYear) {
        mScheduledForYear = scheduledForYear;
    }

    @JsonGetter("PromotedProducts")
    @JsonWriteNullProperties
    public List<KeyValuePair<Long, String>> getPromotedProducts() {
        return mPromotedProducts;
    }

    @JsonSetter("PromotedProducts")
    public void setPromotedProducts(List<KeyValuePair<Long, String>> promotedProducts) {
        mPromotedProducts = promotedProducts;
    }

    @JsonGetter("ScheduledVisitDays")
    @JsonWriteNullProperties
    public List<Integer> getScheduledVisitDays() {
        // Returns the stored list itself, so adding days to the result changes this bean.
        return mScheduledVisitDays;
    }

    @JsonSetter("ScheduledVisitDays")
    public void setScheduledVisitDays(List<Integer> scheduledVisitDays) {
        mScheduledVisitDays = scheduledVisitDays;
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

    @JsonGetter("VisitableInstituteId")
    @JsonWriteNullProperties
    public Long getInstituteId() {
        return mInstituteId;
    }

    @JsonSetter("VisitableInstituteId")
    public void setInstituteId(Long instituteId) {
        mInstituteId = instituteId;
    }

    /**
     * Id is a key of its own, distinct from VisitableInstituteId and FieldForceId, and a null Long
     * here is written as null.
     */
    @JsonGetter("Id")
    @JsonWriteNullProperties
    public Long getId() {
        return mId;
    }

    @JsonSetter("Id")
    public void setId(Long id) {
        mId = id;
    }

    @JsonGetter("Index")
    @JsonWriteNullProperties
    public int getIndex() {
        return mIndex;
    }

    @JsonSetter("Index")
    public void setIndex(int index) {
        mIndex = index;
    }
}
