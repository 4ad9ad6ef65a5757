/*
 * Reply to creating a daily work plan. The only added field is an id read from the JSON key
 * DoctorVisitPlanId, next to the inherited status fields.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateDailyWorkPlanResponse extends BaseResponse {
	/**
	 * A boxed Long, so it is null when the reply omits DoctorVisitPlanId, and unboxing it without
	 * a check throws.
	 */
	private Long mDoctorVisitPlanId;

	/**
	 * @return the mDoctorVisitPlanId
	 */
	@JsonGetter("DoctorVisitPlanId")
	@JsonWriteNullProperties
	public Long getDoctorVisitPlanId() {
		return mDoctorVisitPlanId;
	}

	/**
	 * @param mDoctorVisitPlanId the mDoctorVisitPlanId to set
	 */
	@JsonSetter("DoctorVisitPlanId")
	public void setDoctorVisitPlanId(Long mDoctorVisitPlanId) {
		this.mDoctorVisitPlanId = mDoctorVisitPlanId;
	}

	
}
