/*
 * Reply to creating a chemist appointment: the inherited status code and message plus the new
 * appointment's id under the JSON key ChemistAppointmentId.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateChemistAppointmentResponse extends BaseResponse {
	/**
	 * A boxed Long that stays null when the reply omits the id, for example when creation did not
	 * succeed.
	 */
	private Long mChemistAppointmentId;

	/**
	 * @return the mChemistAppointmentId
	 */
	@JsonGetter("ChemistAppointmentId")
	@JsonWriteNullProperties
	public Long getChemistAppointmentId() {
		return mChemistAppointmentId;
	}

	/**
	 * @param mChemistAppointmentId the mChemistAppointmentId to set
	 */
	@JsonSetter("ChemistAppointmentId")
	public void setChemistAppointmentId(Long mChemistAppointmentId) {
		this.mChemistAppointmentId = mChemistAppointmentId;
	}

	
}
