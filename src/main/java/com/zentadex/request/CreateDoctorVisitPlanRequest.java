/*
 * Wraps a list of doctor visit plan beans as a Jackson request body under the key
 * DoctorVisitPlans, in the same shape as the chemist plan request.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.DoctorVisitPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateDoctorVisitPlanRequest extends BaseRequest {

    /**
     * Kept by reference; written as null when never set, or as an empty array for an empty list.
     */
    private List<DoctorVisitPlanRequestBean> mDoctorVisitPlans;

    public CreateDoctorVisitPlanRequest(Context context) {
        super(context);
    }

    @JsonGetter("DoctorVisitPlans")
    @JsonWriteNullProperties
    public List<DoctorVisitPlanRequestBean> getDoctorVisitPlans() {
        return mDoctorVisitPlans;
    }

    @JsonSetter("DoctorVisitPlans")
    public void setDoctorVisitPlans(List<DoctorVisitPlanRequestBean> pDoctorVisitPlans) {
        mDoctorVisitPlans = pDoctorVisitPlans;
    }

}
