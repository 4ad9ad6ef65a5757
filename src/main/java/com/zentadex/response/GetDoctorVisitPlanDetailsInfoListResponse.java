/*
 * Wraps a list of doctor visit plan detail info beans for JSON under the key
 * DoctorVisitPlanDetailsInfoList, skipping unknown keys on read.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitPlanDetailsInfoBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitPlanDetailsInfoListResponse extends BaseResponse {

	/**
	 * Has no initializer, so the list is null, and serialized as null, until the setter runs. The
	 * setter stores the given list object itself.
	 */
	private List<DoctorVisitPlanDetailsInfoBean> mDoctorVisitPlanDetailsInfoList;

	@JsonGetter("DoctorVisitPlanDetailsInfoList")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanDetailsInfoBean> getDoctorVisitPlanDetailsInfoList() {
		return mDoctorVisitPlanDetailsInfoList;
	}

	@JsonSetter("DoctorVisitPlanDetailsInfoList")
	public void setDoctorVisitPlanDetailsInfoList(List<DoctorVisitPlanDetailsInfoBean> infoList) {
		this.mDoctorVisitPlanDetailsInfoList = infoList;
	}

}
