/*
 * Holds one tour plan with its id, date text, approval flag and list of TourPlanDetailsBean
 * entries, bound to JSON under TourPlanId, TourDate, IsApproved and TourPlanDetails. Jackson fills
 * the list from a JSON array through the setter, and unknown keys are skipped.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TourPlanBean implements Serializable {

	private Long mTourPlanId;
	private String mTourDate;
	private Boolean mIsApproved;
	/**
	 * Null when the JSON has no TourPlanDetails key; the getter returns this same list, so changes
	 * made through it change the bean.
	 */
	private List<TourPlanDetailsBean> mTourPlanDetails;

	@JsonGetter("TourPlanId")
	@JsonWriteNullProperties
	public Long getTourPlanId() {
		return mTourPlanId;
	}

	@JsonSetter("TourPlanId")
	public void setTourPlanId(Long tourPlanId) {
		this.mTourPlanId = tourPlanId;
	}

	@JsonGetter("TourDate")
	@JsonWriteNullProperties
	public String getTourDate() {
		return mTourDate;
	}

	@JsonSetter("TourDate")
	public void setTourDate(String tourDate) {
		this.mTourDate = tourDate;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		this.mIsApproved = isApproved;
	}

	@JsonGetter("TourPlanDetails")
	@JsonWriteNullProperties
	public List<TourPlanDetailsBean> getTourPlanDetails() {
		return mTourPlanDetails;
	}

	@JsonSetter("TourPlanDetails")
	public void setTourPlanDetails(List<TourPlanDetailsBean> tourPlanDetails) {
		this.mTourPlanDetails = tourPlanDetails;
	}
}
