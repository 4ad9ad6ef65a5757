/*
 * Lists doctor special date beans with a total count under the JSON keys DoctorSpecialDateBeanList
 * and TotalCount. The list can be built one bean at a time or replaced whole, and the count is set
 * separately.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorSpecialDateBean;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorSpecialDatesResponse extends BaseResponse {
	/**
	 * Preset to an empty list, so addDoctorSpecialDateBean works on a fresh object without a null
	 * check.
	 */
	private List<DoctorSpecialDateBean> mDoctorSpecialDateBeanList = new ArrayList<DoctorSpecialDateBean>();
	private Integer mTotalCount;

	public GetDoctorSpecialDatesResponse() {

	}

	@JsonGetter("DoctorSpecialDateBeanList")
	@JsonWriteNullProperties
	public List<DoctorSpecialDateBean> getDoctorSpecialDateBeanList() {
		return mDoctorSpecialDateBeanList;
	}

	@JsonSetter("DoctorSpecialDateBeanList")
	public void setDoctorSpecialDateBeanList(List<DoctorSpecialDateBean> doctorSpecialDateBeanList) {
		this.mDoctorSpecialDateBeanList = doctorSpecialDateBeanList;
	}

	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}

	@JsonSetter("TotalCount")
	public void setTotalCount(Integer totalCount) {
		this.mTotalCount = totalCount;
	}

	/**
	 * Appends one bean and leaves TotalCount unchanged. Adding three beans to a fresh object
	 * therefore leaves the count null unless setTotalCount is called.
	 */
	public void addDoctorSpecialDateBean(DoctorSpecialDateBean doctorSpecialDateBean) {
		this.mDoctorSpecialDateBeanList.add(doctorSpecialDateBean);
	}

}
