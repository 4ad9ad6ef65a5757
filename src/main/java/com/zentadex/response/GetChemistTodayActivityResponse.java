/*
 * Wraps a list of chemist tour visit plans for JSON, read and written under the ChemistPlans key.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ChemistTourVisitPlanBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistTodayActivityResponse extends BaseResponse {
	/**
	 * Has no initializer, so it is null, and written as null, until setChemistPlans stores a list;
	 * an empty list is stored as given.
	 */
	private List<ChemistTourVisitPlanBean> mChemistPlans;

	@JsonGetter("ChemistPlans")
	@JsonWriteNullProperties
	public List<ChemistTourVisitPlanBean> getChemistPlans() {
		return mChemistPlans;
	}

	@JsonSetter("ChemistPlans")
	public void setChemistPlans(List<ChemistTourVisitPlanBean> plans) {
		this.mChemistPlans = plans;
	}

}
