/*
 * Groups one monthly visit plan, with its date string, id and approval flag, together with a list
 * of detail entries, for Jackson 1.x JSON mapping and Java serialization.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class MonthlyVisitPlanBean implements Serializable {

	/**
	 * The list is stored and returned as the same reference, so changes a caller makes to it after
	 * set or get show up in this bean.
	 */
	private List<MonthlyVisitPlanDetailsBean> mMonthlyVisitPlanDetails;	
	private String mMonthlyVisitDate;
	private Long mMonthlyVisitPlanId;
	private boolean mIsApproved;

	public MonthlyVisitPlanBean() {}

	@JsonGetter(value="MonthlyVisitPlanDetails")
	@JsonWriteNullProperties
	public List<MonthlyVisitPlanDetailsBean> getMonthlyVisitPlanDetails() {
		return this.mMonthlyVisitPlanDetails;
	}

	@JsonSetter(value="MonthlyVisitPlanDetails")
	public void setMonthlyVisitPlanDetails(List<MonthlyVisitPlanDetailsBean> plandetails) {
		this.mMonthlyVisitPlanDetails = plandetails;
	}

	@JsonGetter(value="MonthlyVisitDate")
	@JsonWriteNullProperties
	public String getMonthlyVisitDate() {
		return this.mMonthlyVisitDate;
	}

	@JsonSetter(value="MonthlyVisitDate")
	public void setMonthlyVisitDate(String monthlyVisitDate) {
		this.mMonthlyVisitDate = monthlyVisitDate;
	}

	@JsonGetter(value="MonthlyVisitPlanId")
	@JsonWriteNullProperties
	public Long getMonthlyVisitPlanId() {
		return this.mMonthlyVisitPlanId;
	}
	
	@JsonSetter(value="MonthlyVisitPlanId")
	public void setMonthlyVisitPlanId(Long monthlyVisitPlanId) {
		this.mMonthlyVisitPlanId = monthlyVisitPlanId;
	}
	
	/**
	 * The key is isApproved with a lower-case i, unlike the capitalized keys elsewhere, so clients
	 * must use that exact spelling.
	 */
	@JsonGetter(value="isApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
	@JsonSetter(value="isApproved")
	public void setIsApproved(Boolean isApproved) {
		// Null becomes false here, so the primitive field never needs a null state; for example,
		// setIsApproved(null) makes getIsApproved() return false.
		this.mIsApproved = isApproved != null && isApproved;
	}
}
