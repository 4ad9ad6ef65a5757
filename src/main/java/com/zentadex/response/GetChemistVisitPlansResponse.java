/*
 * Returns the chemist visit plans for one period: the plan beans, an approval flag, and the year
 * and month the plans cover, each under its own JSON key. The class is marked Serializable in
 * addition to the JSON mapping, and unknown JSON keys are dropped on read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ChemistVisitPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistVisitPlansResponse extends BaseResponse implements Serializable {
	/**
	 * Primitive, so an unset flag reads and serializes as false, never null.
	 */
	private boolean mApproved;
	private List<ChemistVisitPlanBean> mPlans;
	/**
	 * Boxed Integers that stay null until set; the code places no range on the year or month
	 * values.
	 */
	private Integer mPlanForYear, mPlanForMonth;

	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(boolean approved) {
		this.mApproved = approved;
	}

	@JsonGetter("Plans")
	@JsonWriteNullProperties
	public List<ChemistVisitPlanBean> getPlans() {
		return mPlans;
	}

	@JsonSetter("Plans")
	public void setPlans(List<ChemistVisitPlanBean> plans) {
		this.mPlans = plans;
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

	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer planForMonth) {
		this.mPlanForMonth = planForMonth;
	}
}
