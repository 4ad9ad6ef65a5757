/*
 * Wraps one DoctorSpecialDateBean so that it serializes as the nested object under the JSON key
 * DoctorSpecialDate.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.DoctorSpecialDateBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageDoctorSpecialDateRequest extends BaseRequest {

	private DoctorSpecialDateBean doctorSpecialDateBean;

	public ManageDoctorSpecialDateRequest(Context pContext) {
		super(pContext);
	}

	/**
	 * The Java property name differs from the JSON key, so the annotations on both accessors fix
	 * the key DoctorSpecialDate for writing and reading.
	 */
	@JsonGetter("DoctorSpecialDate")
	@JsonWriteNullProperties
	public DoctorSpecialDateBean getDoctorSpecialDateBean() {
		return doctorSpecialDateBean;
	}

	@JsonSetter("DoctorSpecialDate")
	public void setDoctorSpecialDateBean(
			DoctorSpecialDateBean doctorSpecialDateBean) {
		this.doctorSpecialDateBean = doctorSpecialDateBean;
	}

}
