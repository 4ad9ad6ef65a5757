/*
 * Reply to a forecasting approval: the inherited status code and message plus one forecasting id
 * under the JSON key DoctorForcastingId.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApproveForcastingResponse extends BaseResponse {
	/**
	 * A boxed Long, so it stays null when the reply leaves the id out, and unboxing it without a
	 * check would throw.
	 */
	private Long mDoctorForcastingId;

	/**
	 * @return the mDoctorForcastingId
	 */
	@JsonGetter("DoctorForcastingId")
	@JsonWriteNullProperties
	public Long getDoctorForcastingId() {
		return mDoctorForcastingId;
	}

	/**
	 * @param mDoctorForcastingId the mDoctorForcastingId to set
	 */
	@JsonSetter("DoctorForcastingId")
	public void setDoctorForcastingId(Long mDoctorForcastingId) {
		this.mDoctorForcastingId = mDoctorForcastingId;
	}
	

}
