/*
 * Reply describing a monthly visit plan: the day-by-day entries, the monthly plan records, flags
 * for whether the current month is enabled and whether the plan is approved, and the plan's year
 * and month. Each field maps to a JSON key equal to its name without the m prefix, through paired
 * getter and setter annotations. The class is Serializable, but its lists serialize only if the
 * bean types inside them do too.
 */
package com.zentadex.response;

import com.zentadex.response.beans.MonthlyVisitPlanBean;
import com.zentadex.response.beans.visitPlan.DailyVisitPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentMonthlyVisitPlanResponse extends BaseResponse implements Serializable{
	/**
	 * Null rather than empty when the reply omits the key, so callers must check before iterating.
	 */
	private List<DailyVisitPlanBean> mDailyVisitPlanList;
	/**
	 * Like the daily list, this is null when the MonthlyVisitPlans key is absent.
	 */
	private List<MonthlyVisitPlanBean> mMonthlyVisitPlans;
	/**
	 * A boxed Boolean has three states: true, false or null when absent. Unboxing it in an if
	 * without a null check throws.
	 */
	private Boolean mCurrentMonthEnabled; 
	/**
	 * Null when the reply has no IsApproved key, which is a different state from false.
	 */
	private Boolean mIsApproved;
	/**
	 * Year and month are stored exactly as the server sends them. Nothing here checks their range
	 * or whether months count from zero or one.
	 */
	private Integer mPlanForYear;
	private Integer mPlanForMonth;
	/**
	 * @return the mDailyVisitPlanList
	 */
	@JsonGetter("DailyVisitPlanList")
	@JsonWriteNullProperties
	public List<DailyVisitPlanBean> getDailyVisitPlanList() {
		return mDailyVisitPlanList;
	}
	/**
	 * @param mDailyVisitPlanList the mDailyVisitPlanList to set
	 */
	@JsonSetter("DailyVisitPlanList")
	public void setDailyVisitPlanList(List<DailyVisitPlanBean> mDailyVisitPlanList) {
		this.mDailyVisitPlanList = mDailyVisitPlanList;
	}
	/**
	 * @return the mMonthlyVisitPlans
	 */
	@JsonGetter("MonthlyVisitPlans")
	@JsonWriteNullProperties
	public List<MonthlyVisitPlanBean> getMonthlyVisitPlans() {
		return mMonthlyVisitPlans;
	}
	/**
	 * @param mMonthlyVisitPlans the mMonthlyVisitPlans to set
	 */
	@JsonSetter("MonthlyVisitPlans")
	public void setMonthlyVisitPlans(List<MonthlyVisitPlanBean> mMonthlyVisitPlans) {
		this.mMonthlyVisitPlans = mMonthlyVisitPlans;
	}

	
	/**
	 * @return the mCurrentMonthEnabled
	 */
	@JsonGetter("CurrentMonthEnabled")
	@JsonWriteNullProperties
	public Boolean getCurrentMonthEnabled() {
		return mCurrentMonthEnabled;
	}
	/**
	 * @param mCurrentMonthEnabled the mCurrentMonthEnabled to set
	 */
	@JsonSetter("CurrentMonthEnabled")
	public void setCurrentMonthEnabled(Boolean mCurrentMonthEnabled) {
		this.mCurrentMonthEnabled = mCurrentMonthEnabled;
	}
	/**
	 * @return the mIsApproved
	 */
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
	/**
	 * @param mIsApproved the mIsApproved to set
	 */
	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}
	/**
	 * @return the mPlanForYear
	 */
	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}
	/**
	 * @param mPlanForYear the mPlanForYear to set
	 */
	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer mPlanForYear) {
		this.mPlanForYear = mPlanForYear;
	}
	/**
	 * @return the mPlanForMonth
	 */
	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}
	/**
	 * @param mPlanForMonth the mPlanForMonth to set
	 */
	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer mPlanForMonth) {
		this.mPlanForMonth = mPlanForMonth;
	}
	
	
	
}
