/*
 * Carries a tour date and its list of TourPlanBean entries for Jackson to serialize under the keys
 * TourDate and TourPlans. No ignore-unknown annotation is present, so deserializing JSON with
 * extra keys fails unless the mapper allows them.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.TourPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Object representation of planned tour.
 */
public class ManageTourPlansRequest extends BaseRequest {

    private String mTourDate;
    /**
     * Kept by reference; an unset list is sent as null, not as an empty array.
     */
    private List<TourPlanBean> mTourPlans;

    public ManageTourPlansRequest(Context context) {
        super(context);
    }

    @JsonGetter("TourDate")
    @JsonWriteNullProperties
    public String getTourDate() {
        return mTourDate;
    }

    @JsonSetter("TourDate")
    public void setTourDate(String tourDate) {
        mTourDate = tourDate;
    }

    @JsonGetter("TourPlans")
    @JsonWriteNullProperties
    public List<TourPlanBean> getTourPlans() {
        return mTourPlans;
    }

    @JsonSetter("TourPlans")
    public void setTourPlans(List<TourPlanBean> tourPlans) {
        mTourPlans = tourPlans;
    }
}
