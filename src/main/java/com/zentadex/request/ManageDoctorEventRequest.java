/*
 * Carries a doctor id and a list of event beans as a request body, each accessor pair bound by
 * Jackson annotations to one JSON key, DoctorId or DoctorEvents.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.DoctorEventMobileBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped when this type is read, so extra fields do not make
 * deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageDoctorEventRequest extends BaseRequest {
	private Long mDoctorId;
	private List<DoctorEventMobileBean> mDoctorEvents;

	public ManageDoctorEventRequest(Context pContext) {
		super(pContext);
	}

	/**
	 * @return the mDoctorId
	 */
	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	/**
	 * @param pDoctorId
	 *            the mDoctorId to set
	 */
	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		mDoctorId = pDoctorId;
	}

	/**
	 * @return the mDoctorEvents
	 */
	@JsonGetter("DoctorEvents")
	@JsonWriteNullProperties
	public List<DoctorEventMobileBean> getDoctorEvents() {
		return mDoctorEvents;
	}

	/**
	 * @param pDoctorEvents
	 *            the mDoctorEvents to set
	 */
	@JsonSetter("DoctorEvents")
	public void setDoctorEvents(List<DoctorEventMobileBean> pDoctorEvents) {
		// Stores the caller's list reference itself, so later changes to that list appear in the
		// serialized body.
		mDoctorEvents = pDoctorEvents;
	}

}
