/*
 * Returns the doctor visit plans for one month of one year: the plan beans, whether they are
 * approved, three Long lists under the Category keys, and a unique doctor count. Every field has a
 * Jackson getter and setter pair, null values are written rather than left out, and the class is
 * also marked Serializable. Its fields and JSON keys are the same as those of
 * GetDailyWorkPlansResponse.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitPlanBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitPlansResponse extends BaseResponse implements Serializable {
	/**
	 * Unset means false, because a primitive can never be sent as null.
	 */
	private boolean mApproved;
	private List<DoctorVisitPlanBean> mPlans;
	/**
	 * Both stay null until set, and the code does not check them against calendar ranges.
	 */
	private Integer mPlanForYear, mPlanForMonth;
	/**
	 * Each list is independent and null on a fresh object. The setters store the reference passed
	 * in, so the caller's list and this field are the same object.
	 */
	private List<Long> mCategoryMarket, mCategoryMedical, mCategoryDistrict;
	/**
	 * Holds whatever count the caller sets; nothing here counts the doctors in mPlans.
	 */
	private Integer mUniqueDoctors;

	public GetDoctorVisitPlansResponse() {

	}

	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public boolean getApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(boolean approved) {
		this.mApproved = approved;
	}

	@JsonGetter("Plans")
	@JsonWriteNullProperties
	public List<DoctorVisitPlanBean> getPlans() {
		return mPlans;
	}

	@JsonSetter("Plans")
	public void setPlans(List<DoctorVisitPlanBean> plans) {
		this.mPlans = plans;
	}

	@JsonGetter("PlanForYear")
	@JsonWriteNullProperties
	public Integer getPlanForYear() {
		return mPlanForYear;
	}

	@JsonSetter("PlanForYear")
	public void setPlanForYear(Integer planForYear) {
		this.mPlanForYear = planForYear;
	}

	@JsonGetter("PlanForMonth")
	@JsonWriteNullProperties
	public Integer getPlanForMonth() {
		return mPlanForMonth;
	}

	@JsonSetter("PlanForMonth")
	public void setPlanForMonth(Integer planForMonth) {
		this.mPlanForMonth = planForMonth;
	}

	@JsonGetter("CategoryMarket")
	@JsonWriteNullProperties
	public List<Long> getCategoryMarket() {
		return mCategoryMarket;
	}

	@JsonSetter("CategoryMarket")
	public void setCategoryMarket(List<Long> categoryMarket) {
		this.mCategoryMarket = categoryMarket;
	}

	@JsonGetter("CategoryMedical")
	@JsonWriteNullProperties
	public List<Long> getCategoryMedical() {
		return mCategoryMedical;
	}

	@JsonSetter("CategoryMedical")
	public void setCategoryMedical(List<Long> categoryMedical) {
		this.mCategoryMedical = categoryMedical;
	}

	@JsonGetter("CategoryDistrict")
	@JsonWriteNullProperties
	public List<Long> getCategoryDistrict() {
		return mCategoryDistrict;
	}

	@JsonSetter("CategoryDistrict")
	public void setCategoryDistrict(List<Long> categoryDistrict) {
		this.mCategoryDistrict = categoryDistrict;
	}

	@JsonGetter("UniqueDoctors")
	@JsonWriteNullProperties
	public Integer getUniqueDoctors() {
		return mUniqueDoctors;
	}

	@JsonSetter("UniqueDoctors")
	public void setUniqueDoctors(Integer uniqueDoctors) {
		this.mUniqueDoctors = uniqueDoctors;
	}
}
