/*
 * Holds a month value, a year value and a list of InstituteVisitPlanRequestBean entries, each
 * bound by Jackson annotations to PlanForMonth, PlanForYear or InstituteVisitPlans.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.InstituteVisitPlanRequestBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unlike the request types marked ignoreUnknown, this class has no such setting, so whether extra
 * keys fail deserialization depends on the mapper's configuration.
 */
public class ManageInstituteVisitPlanRequest extends BaseRequest {

	/**
	 * Boxed Integer, so null stays distinct from zero; no range check is applied here.
	 */
	private Integer mPlanForMonth;
	private Integer mPlanForYear;
	private List<InstituteVisitPlanRequestBean> mInstituteVisitPlans;

	public ManageInstituteVisitPlanRequest(Context pContext) {
		super(pContext);
	}

	/**
	 * @return the planForMonth
	 */
	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	/**
	 * @param planForMonth
	 *            the planForMonth to set
	 */
	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer planForMonth) {
		mPlanForMonth = planForMonth;
	}

	/**
	 * @return the planForYear
	 */
	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	/**
	 * @param planForYear
	 *            the planForYear to set
	 */
	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer planForYear) {
		mPlanForYear = planForYear;
	}

	/**
	 * @return the instituteVisitPlans
	 */
	@JsonGetter("InstituteVisitPlans")
	@JsonWriteNullProperties
	public List<InstituteVisitPlanRequestBean> getInstituteVisitPlans() {
		return mInstituteVisitPlans;
	}

	/**
	 * @param instituteVisitPlans
	 *            the instituteVisitPlans to set
	 */
	@JsonSetter("InstituteVisitPlans")
	public void setInstituteVisitPlans(
			List<InstituteVisitPlanRequestBean> instituteVisitPlans) {
		// Keeps the passed list reference itself, so entries added to it later are included when
		// the request is serialized.
		mInstituteVisitPlans = instituteVisitPlans;
	}

}
