/*
 * Reply to creating a chemist visit plan: the inherited status fields plus the new plan's id under
 * the JSON key ChemistVisitPlanId.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateChemistVisitPlanResponse extends BaseResponse {
	/**
	 * A boxed Long, so it is null when the reply leaves the id out, and unboxing it without a
	 * check throws.
	 */
	private Long mChemistVisitPlanId;

	/**
	 * @return the mChemistVisitPlanId
	 */
	@JsonGetter("ChemistVisitPlanId")
	@JsonWriteNullProperties
	public Long getChemistVisitPlanId() {
		return mChemistVisitPlanId;
	}

	/**
	 * @param mChemistVisitPlanId the mChemistVisitPlanId to set
	 */
	@JsonSetter("ChemistVisitPlanId")
	public void setChemistVisitPlanId(Long mChemistVisitPlanId) {
		this.mChemistVisitPlanId = mChemistVisitPlanId;
	}

	
}
