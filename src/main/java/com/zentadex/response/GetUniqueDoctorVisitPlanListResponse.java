/*
 * Carries a plain list of doctor ids as Long values under the JSON key DoctorIdList; the class is
 * also marked Serializable for Java serialization.
 */
package com.zentadex.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUniqueDoctorVisitPlanListResponse extends BaseResponse
		implements Serializable {

	/**
	 * Null until set, since the class has neither an initializer nor an add method.
	 */
	private List<Long> mDoctorIdList;

	@JsonGetter("DoctorIdList")
	@JsonWriteNullProperties
	public List<Long> getDoctorIdList() {
		return mDoctorIdList;
	}

	@JsonSetter("DoctorIdList")
	public void setDoctorIdList(List<Long> mDoctorIdList) {
		this.mDoctorIdList = mDoctorIdList;
	}
}
