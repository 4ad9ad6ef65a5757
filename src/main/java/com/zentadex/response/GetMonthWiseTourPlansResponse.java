/*
 * Decodes a tour plan reply, reading the "MonthlyFFTourPlans" key into a list of
 * MonthlyFFTourPlanBean and ignoring any other keys.
 */
package com.zentadex.response;

import com.zentadex.response.beans.MonthlyFFTourPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMonthWiseTourPlansResponse extends BaseResponse {

	/**
	 * Field and JSON names differ only by the "m" prefix and the case of the first letter; null
	 * until the setter runs.
	 */
	private List<MonthlyFFTourPlanBean> mMonthlyFFTourPlans;

	@JsonGetter("MonthlyFFTourPlans")
	@JsonWriteNullProperties
	public List<MonthlyFFTourPlanBean> getMonthlyFFTourPlans() {
		return mMonthlyFFTourPlans;
	}

	@JsonSetter("MonthlyFFTourPlans")
	public void setMonthlyFFTourPlans(List<MonthlyFFTourPlanBean> monthlyFFTourPlans) {
		this.mMonthlyFFTourPlans = monthlyFFTourPlans;
	}
}
