/*
 * Carries a list of MonthlyFFDoctorVisitPlanBean under the JSON key "MonthlyFFDoctorVisitPlans";
 * the list can be set whole or grown one plan at a time, and unknown incoming keys are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.MonthlyFFDoctorVisitPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMonthWiseDoctorVisitPlansResponse extends BaseResponse {

	private List<MonthlyFFDoctorVisitPlanBean> mMonthlyFFDoctorVisitPlans;

	@JsonGetter("MonthlyFFDoctorVisitPlans")
	@JsonWriteNullProperties
	public List<MonthlyFFDoctorVisitPlanBean> getMonthlyFFDoctorVisitPlans() {
		return mMonthlyFFDoctorVisitPlans;
	}

	@JsonSetter("MonthlyFFDoctorVisitPlans")
	public void setMonthlyFFDoctorVisitPlans(List<MonthlyFFDoctorVisitPlanBean> monthlyFFDoctorVisitPlans) {
		this.mMonthlyFFDoctorVisitPlans = monthlyFFDoctorVisitPlans;
	}
	
	/**
	 * Creates the list on first call when none is present; otherwise it appends to the list
	 * already stored, which may be one the caller passed to the setter and still holds.
	 */
	public void addMonthlyFFDoctorVisitPlan(MonthlyFFDoctorVisitPlanBean obj) {
		if (mMonthlyFFDoctorVisitPlans == null)
			mMonthlyFFDoctorVisitPlans = new ArrayList<MonthlyFFDoctorVisitPlanBean>();
		
		this.mMonthlyFFDoctorVisitPlans.add(obj);
	}
}
