/*
 * Groups today's doctor visit plans (Plans) and tour plans (TourPlans) for JSON. Both lists start
 * null and are created on the first matching add call, so a response that never receives an item
 * of one kind leaves that field null rather than empty.
 */
package com.zentadex.response;

import com.zentadex.response.beans.TodaysTaskDoctorVisitPlanBean;
import com.zentadex.response.beans.TourPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTodayActivityResponse extends BaseResponse {

	private List<TodaysTaskDoctorVisitPlanBean> mPlans;
	
	private List<TourPlanBean> mTourPlans;
	
	@JsonGetter("TourPlans")
	@JsonWriteNullProperties
	public List<TourPlanBean> getTourPlans() {
		return mTourPlans;
	}

	@JsonSetter("TourPlans")
	public void setTourPlans(List<TourPlanBean> tourPlans) {
		this.mTourPlans = tourPlans;
	}
	
	@JsonGetter("Plans")
	@JsonWriteNullProperties
	public List<TodaysTaskDoctorVisitPlanBean> getPlans() {
		return mPlans;
	}

	@JsonSetter("Plans")
	public void setPlans(List<TodaysTaskDoctorVisitPlanBean> plans) {
		this.mPlans = plans;
	}
	
	/**
	 * Overloaded with the visit-plan add; the argument's static type picks which list grows, and a
	 * bare null literal needs a cast to compile.
	 */
	public void add(TourPlanBean tourPlanBean) {
		if (mTourPlans == null) {
			mTourPlans = new ArrayList<TourPlanBean>();
		}
		
		mTourPlans.add(tourPlanBean);
		
	}
	
	public void add(TodaysTaskDoctorVisitPlanBean plan) {
		if (mPlans == null) {
			mPlans = new ArrayList<TodaysTaskDoctorVisitPlanBean>();
		}
		
		mPlans.add(plan);
		
	}
	
}
