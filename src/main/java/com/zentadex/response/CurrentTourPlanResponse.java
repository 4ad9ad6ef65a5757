/*
 * Reply holding a month's tour plans, their approval flag, and the month and year they belong to.
 * Each is mapped to a capitalised JSON key through JsonGetter and JsonSetter, and unknown keys are
 * ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.TourPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentTourPlanResponse extends BaseResponse implements Serializable {

	/**
	 * Java serialization of this object also needs TourPlanBean to be Serializable, since the list
	 * is a field.
	 */
	private List<TourPlanBean> mTourPlans;
	/**
	 * Wrapper types let a missing JSON key stay null instead of becoming false or 0.
	 */
	private Boolean mIsApproved;
	private Integer mPlanForMonth;
	private Integer mPlanForYear;

	@JsonGetter("TourPlans")
	@JsonWriteNullProperties
	public List<TourPlanBean> getTourPlans() {
		return mTourPlans;
	}

	@JsonSetter("TourPlans")
	public void setTourPlans(List<TourPlanBean> tourPlans) {
		this.mTourPlans = tourPlans;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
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

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer planForYear) {
		this.mPlanForYear = planForYear;
	}
}
