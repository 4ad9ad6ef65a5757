/*
 * Holds institute visit plans for one year and month, mapped by Jackson to "PlanForYear",
 * "PlanForMonth" and "Plans"; the list is either set whole or built up through add.
 */
package com.zentadex.response;

import com.zentadex.response.beans.InstituteVisitPlanBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteVisitPlanListResponse extends BaseResponse {

	/**
	 * Stored as primitive int behind Integer accessors, so the getters never return null (unset
	 * means 0) and passing null to either setter throws NullPointerException on unboxing.
	 */
	private int mPlanForYear;
	private int mPlanForMonth;
	private List<InstituteVisitPlanBean> mPlans;

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer planForYear) {
		this.mPlanForYear = planForYear;
	}

	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer planForMonth) {
		this.mPlanForMonth = planForMonth;
	}

	@JsonGetter("Plans")
	@JsonWriteNullProperties
	public List<InstituteVisitPlanBean> getPlans() {
		return mPlans;
	}

	@JsonSetter("Plans")
	public void setPlans(List<InstituteVisitPlanBean> mPlans) {
		this.mPlans = mPlans;
	}

	/**
	 * Creates the list on first use, so additions work even when no list was set or setPlans
	 * received null.
	 */
	public void add(InstituteVisitPlanBean bean) {
		if (mPlans == null)
			mPlans = new ArrayList<InstituteVisitPlanBean>();
		mPlans.add(bean);
	}
	
}
