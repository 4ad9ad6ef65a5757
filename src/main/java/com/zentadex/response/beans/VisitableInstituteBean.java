/*
 * Carries one visitable institute record for JSON exchange via Jackson 1.x: its id, name, code,
 * approval flag, descriptive text such as ward, unit and door type, and a set of daily counts,
 * together with the market, area, depot, market division and department ids it belongs to. Every
 * property is a wrapper type or String, so each can be null when absent, and paired @JsonGetter
 * and @JsonSetter methods bind it to a capitalised JSON name. No value is derived here; committed
 * and actual counts are stored side by side without any relation being enforced. Unlike the
 * training and tour plan beans it does not implement Serializable.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Keys the class does not know are dropped on read rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitableInstituteBean {

	/**
	 * Organisational ids are boxed Longs so a missing link stays null instead of 0.
	 */
	private Long mMarketId, mAreaId, mDepotId, mMarketDivisionId, mDepartmentId,
			mVisitableInstituteId;
	/**
	 * Counts are boxed Integers: null means not supplied, distinct from a real 0, and no range
	 * check stops negative values or a committed figure exceeding its total.
	 */
	private Integer mNumberOfBed, mNumberOfPatients,
			mTotalDailyPrescription, mDailyFreshOrder,
			mCommittedDailyPrescription, mDailyDischarge,
			mDailyDischargePrescription, mCommittedDailyDischargePrescription,
			mDailyCommittedFreshOrder, mNumberOfPDDoctor;
	/**
	 * Descriptive attributes kept as free text; nothing restricts them to a fixed set of values.
	 */
	private String mDepartmentType, mUnit, mWard, mInstituteDepartment,
			mDoorType, mInstituteCategory, mVisitableInstituteName,
			mVisitableInstituteCode;
	/**
	 * Boxed Boolean, so approval has three states: true, false, or null when the sender gave none;
	 * callers unboxing it must handle null.
	 */
	private Boolean mApproved;

	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}

	@JsonSetter("DepartmentType")
	public void setDepartmentType(String pDepartmentType) {
		this.mDepartmentType = pDepartmentType;
	}

	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long pMarketId) {
		this.mMarketId = pMarketId;
	}

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long pAreaId) {
		this.mAreaId = pAreaId;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long pDepotId) {
		this.mDepotId = pDepotId;
	}

	@JsonGetter("MarketDivisionId")
	@JsonWriteNullProperties
	public Long getMarketDivisionId() {
		return mMarketDivisionId;
	}

	@JsonSetter("MarketDivisionId")
	public void setMarketDivisionId(Long pMarketDivisionId) {
		this.mMarketDivisionId = pMarketDivisionId;
	}

	@JsonGetter("DepartmentId")
	@JsonWriteNullProperties
	public Long getDepartmentId() {
		return mDepartmentId;
	}

	@JsonSetter("DepartmentId")
	public void setDepartmentId(Long pDepartmentId) {
		this.mDepartmentId = pDepartmentId;
	}

	/**
	 * Stored as received under the name NumberOfPDDoctor, with no check against the other counts.
	 */
	@JsonGetter("NumberOfPDDoctor")
	@JsonWriteNullProperties
	public Integer getNumberOfPDDoctor() {
		return mNumberOfPDDoctor;
	}

	@JsonSetter("NumberOfPDDoctor")
	public void setNumberOfPDDoctor(Integer pNumberOfPDDoctor) {
		this.mNumberOfPDDoctor = pNumberOfPDDoctor;
	}

	/**
	 * The committed discharge figure sits beside DailyDischargePrescription with no check that one
	 * does not exceed the other.
	 */
	@JsonGetter("CommittedDailyDischargePrescription")
	@JsonWriteNullProperties
	public Integer getCommittedDailyDischargePrescription() {
		return mCommittedDailyDischargePrescription;
	}

	@JsonSetter("CommittedDailyDischargePrescription")
	public void setCommittedDailyDischargePrescription(
			Integer pCommittedDailyDischargePrescription) {
		this.mCommittedDailyDischargePrescription = pCommittedDailyDischargePrescription;
	}

	@JsonGetter("DailyDischargePrescription")
	@JsonWriteNullProperties
	public Integer getDailyDischargePrescription() {
		return mDailyDischargePrescription;
	}

	@JsonSetter("DailyDischargePrescription")
	public void setDailyDischargePrescription(
			Integer pDailyDischargePrescription) {
		this.mDailyDischargePrescription = pDailyDischargePrescription;
	}

	@JsonGetter("CommittedDailyPrescription")
	@JsonWriteNullProperties
	public Integer getCommittedDailyPrescription() {
		return mCommittedDailyPrescription;
	}

	@JsonSetter("CommittedDailyPrescription")
	public void setCommittedDailyPrescription(
			Integer pCommittedDailyPrescription) {
		this.mCommittedDailyPrescription = pCommittedDailyPrescription;
	}

	/**
	 * Stored as received; it is not computed from the committed or discharge prescription counts.
	 */
	@JsonGetter("TotalDailyPrescription")
	@JsonWriteNullProperties
	public Integer getTotalDailyPrescription() {
		return mTotalDailyPrescription;
	}

	@JsonSetter("TotalDailyPrescription")
	public void setTotalDailyPrescription(Integer pTotalDailyPrescription) {
		this.mTotalDailyPrescription = pTotalDailyPrescription;
	}

	@JsonGetter("NumberOfPatients")
	@JsonWriteNullProperties
	public Integer getNumberOfPatients() {
		return mNumberOfPatients;
	}

	@JsonSetter("NumberOfPatients")
	public void setNumberOfPatients(Integer pNumberOfPatients) {
		this.mNumberOfPatients = pNumberOfPatients;
	}

	@JsonGetter("DailyDischarge")
	@JsonWriteNullProperties
	public Integer getDailyDischarge() {
		return mDailyDischarge;
	}

	@JsonSetter("DailyDischarge")
	public void setDailyDischarge(Integer pDailyDischarge) {
		this.mDailyDischarge = pDailyDischarge;
	}

	/**
	 * Bed and patient counts are independent; nothing ties the patient count to bed capacity.
	 */
	@JsonGetter("NumberOfBed")
	@JsonWriteNullProperties
	public Integer getNumberOfBed() {
		return mNumberOfBed;
	}

	@JsonSetter("NumberOfBed")
	public void setNumberOfBed(Integer pNumberOfBed) {
		this.mNumberOfBed = pNumberOfBed;
	}

	/**
	 * Ward and Unit are independent strings with no parent-child check between them.
	 */
	@JsonGetter("Ward")
	@JsonWriteNullProperties
	public String getWard() {
		return mWard;
	}

	@JsonSetter("Ward")
	public void setWard(String pWard) {
		this.mWard = pWard;
	}

	@JsonGetter("Unit")
	@JsonWriteNullProperties
	public String getUnit() {
		return mUnit;
	}

	@JsonSetter("Unit")
	public void setUnit(String pUnit) {
		this.mUnit = pUnit;
	}

	@JsonGetter("DoorType")
	@JsonWriteNullProperties
	public String getDoorType() {
		return mDoorType;
	}

	@JsonSetter("DoorType")
	public void setDoorType(String pDoorType) {
		this.mDoorType = pDoorType;
	}

	@JsonGetter("InstituteDepartment")
	@JsonWriteNullProperties
	public String getInstituteDepartment() {
		return mInstituteDepartment;
	}

	@JsonSetter("InstituteDepartment")
	public void setInstituteDepartment(String pInstituteDepartment) {
		this.mInstituteDepartment = pInstituteDepartment;
	}

	@JsonGetter("InstituteCategory")
	@JsonWriteNullProperties
	public String getInstituteCategory() {
		return mInstituteCategory;
	}

	@JsonSetter("InstituteCategory")
	public void setInstituteCategory(String pInstituteCategory) {
		this.mInstituteCategory = pInstituteCategory;
	}

	@JsonGetter("VisitableInstituteName")
	@JsonWriteNullProperties
	public String getVisitableInstituteName() {
		return mVisitableInstituteName;
	}

	@JsonSetter("VisitableInstituteName")
	public void setVisitableInstituteName(String pVisitableInstituteName) {
		this.mVisitableInstituteName = pVisitableInstituteName;
	}

	@JsonGetter("VisitableInstituteCode")
	@JsonWriteNullProperties
	public String getVisitableInstituteCode() {
		return mVisitableInstituteCode;
	}

	@JsonSetter("VisitableInstituteCode")
	public void setVisitableInstituteCode(String pVisitableInstituteCode) {
		this.mVisitableInstituteCode = pVisitableInstituteCode;
	}

	/**
	 * The Boolean is returned as is, so serialization writes null when the flag was never set.
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(Boolean pApproved) {
		this.mApproved = pApproved;
	}
	
	/**
	 * The record's own id, distinct from the organisational ids above.
	 */
	@JsonGetter("VisitableInstituteId")
	@JsonWriteNullProperties
	public Long getVisitableInstituteId() {
		return mVisitableInstituteId;
	}

	@JsonSetter("VisitableInstituteId")
	public void setVisitableInstituteId(Long pVisitableInstituteId) {
		this.mVisitableInstituteId = pVisitableInstituteId;
	}

	@JsonGetter("DailyFreshOrder")
	@JsonWriteNullProperties
	public Integer getDailyFreshOrder() {
		return mDailyFreshOrder;
	}

	@JsonSetter("DailyFreshOrder")
	public void setDailyFreshOrder(Integer pDailyFreshOrder) {
		this.mDailyFreshOrder = pDailyFreshOrder;
	}

	/**
	 * Paired with DailyFreshOrder the same way the committed prescription figures pair with their
	 * totals, again with no enforced relation between the two.
	 */
	@JsonGetter("DailyCommittedFreshOrder")
	@JsonWriteNullProperties
	public Integer getDailyCommittedFreshOrder() {
		return mDailyCommittedFreshOrder;
	}

	@JsonSetter("DailyCommittedFreshOrder")
	public void setDailyCommittedFreshOrder(Integer pDailyCommittedFreshOrder) {
		this.mDailyCommittedFreshOrder = pDailyCommittedFreshOrder;
	}
}
