/*
 * Carries a list of chemist visit plan beans as a Jackson request body under the single key
 * ChemistVisitPlans, built with a Context that is handed on to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.ChemistVisitPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateChemistVisitPlanRequest extends BaseRequest {

    /**
     * Stored by reference: the setter keeps the caller's list, so edits made to it before
     * serialization still appear in the output.
     */
    private List<ChemistVisitPlanRequestBean> mChemistVisitPlans;

    public CreateChemistVisitPlanRequest(Context context) {
        super(context);
    }

    @JsonGetter("ChemistVisitPlans")
    @JsonWriteNullProperties
    public List<ChemistVisitPlanRequestBean> getChemistVisitPlans() {
        return mChemistVisitPlans;
    }

    @JsonSetter("ChemistVisitPlans")
    public void setChemistVisitPlans(List<ChemistVisitPlanRequestBean> pChemistVisitPlans) {
        mChemistVisitPlans = pChemistVisitPlans;
    }

}
