/*
 * Carries one visitable institute record between JSON and Java, flattening its area, market,
 * market division, depot, department and institute identifiers alongside daily order, discharge
 * and prescription counts. Jackson fills it through the no-argument constructor and the annotated
 * setters, and writes it back out through the annotated getters. Every JSON key is set explicitly
 * and differs from the field only by dropping the m prefix, so renaming a field or accessor leaves
 * the wire format unchanged. No value is derived or checked, and nothing is shared beyond each
 * instance's own fields.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are skipped on read, so {"NumberOfBed": 40, "Extra": 1} sets mNumberOfBed to 40 and
 * drops Extra instead of failing; with no constructor declared, Jackson creates the object through
 * the implicit no-argument one before calling setters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitableInstituteMobileBean implements Serializable {

	/**
	 * Every field is a wrapper type, so a key missing from the input leaves null rather than 0 or
	 * false, and callers that unbox these values must handle that null.
	 */
	private String mAreaCode;
	private Long mAreaId;
	private String mAreaName;
	private Integer mCommittedDailyDischargePrescription;
	private Integer mCommittedDailyPrescription;
	private Integer mDailyCommittedFreshOrder;
	private Integer mDailyDischarge;
	private Integer mDailyDischargePrescription;
	private Integer mDailyFreshOrder;
	private Boolean mDeleted;
	private String mDepartmentCode;
	private Long mDepartmentId;
	private String mDepartmentName;
	private String mDepartmentType;
	private String mDepotCode;
	private Long mDepotId;
	private String mDepotName;
	private String mDoorType;
	private String mInstituteCategory;
	private String mInstituteCode;
	private String mInstituteDepartment;
	private Long mInstituteId;
	private String mInstituteName;
	private String mMarketCode;
	private String mMarketDivisionCode;
	private Long mMarketDivisionId;
	private String mMarketDivisionName;
	private Long mMarketId;
	private String mMarketName;
	private Integer mNumberOfBed;
	private Integer mNumberOfPDDoctor;
	private Integer mNumberOfPatients;
	private Integer mTotalDailyPrescription;
	private String mUnit;
	private String mVisitableInstituteCode;
	private Long mVisitableInstituteId;
	private String mVisitableInstituteName;
	private Boolean mApproved;
	private Boolean mActive;
	private String mWard;

	@JsonGetter("DailyCommittedFreshOrder")
	@JsonWriteNullProperties
	public Integer getDailyCommittedFreshOrder() {
		return mDailyCommittedFreshOrder;
	}

	/**
	 * Setters store the argument as given, with no range or null check, so negative counts and
	 * null are kept and later serialized unchanged.
	 */
	@JsonSetter("DailyCommittedFreshOrder")
	public void setDailyCommittedFreshOrder(Integer pNtm) {
		mDailyCommittedFreshOrder = pNtm;
	}

	@JsonGetter("DailyFreshOrder")
	@JsonWriteNullProperties
	public Integer getDailyFreshOrder() {
		return mDailyFreshOrder;
	}

	@JsonSetter("DailyFreshOrder")
	public void setDailyFreshOrder(Integer pDftm) {
		mDailyFreshOrder = pDftm;
	}

	@JsonGetter("InstituteName")
	@JsonWriteNullProperties
	public String getInstituteName() {
		return mInstituteName;
	}

	@JsonSetter("InstituteName")
	public void setInstituteName(String pItm) {
		mInstituteName = pItm;
	}

	@JsonGetter("InstituteCode")
	@JsonWriteNullProperties
	public String getInstituteCode() {
		return mInstituteCode;
	}

	@JsonSetter("InstituteCode")
	public void setInstituteCode(String pItnm) {
		mInstituteCode = pItnm;
	}

	/**
	 * Institute ids are Long, so JSON numbers beyond the int range still bind here; the counts
	 * further down are Integer and hold only int-range values.
	 */
	@JsonGetter("InstituteId")
	@JsonWriteNullProperties
	public Long getInstituteId() {
		return mInstituteId;
	}

	@JsonSetter("InstituteId")
	public void setInstituteId(Long pItnm) {
		mInstituteId = pItnm;
	}

	/**
	 * Deleted is a three-state Boolean: true, false, or null when the key was absent or null, and
	 * nothing here turns null into false.
	 */
	@JsonGetter("Deleted")
	@JsonWriteNullProperties
	public Boolean getDeleted() {
		return mDeleted;
	}

	@JsonSetter("Deleted")
	public void setDeleted(Boolean pDefm) {
		mDeleted = pDefm;
	}

	@JsonGetter("DepartmentName")
	@JsonWriteNullProperties
	public String getDepartmentName() {
		return mDepartmentName;
	}

	@JsonSetter("DepartmentName")
	public void setDepartmentName(String pEtm) {
		mDepartmentName = pEtm;
	}

	@JsonGetter("DepartmentCode")
	@JsonWriteNullProperties
	public String getDepartmentCode() {
		return mDepartmentCode;
	}

	@JsonSetter("DepartmentCode")
	public void setDepartmentCode(String pItnm) {
		mDepartmentCode = pItnm;
	}

	/**
	 * Code, name and id for the market division live in separate fields with separate setters, and
	 * nothing keeps the three in step, so a caller may set any one alone.
	 */
	@JsonGetter("MarketDivisionCode")
	@JsonWriteNullProperties
	public String getMarketDivisionCode() {
		return mMarketDivisionCode;
	}

	@JsonSetter("MarketDivisionCode")
	public void setMarketDivisionCode(String pItnm) {
		mMarketDivisionCode = pItnm;
	}

	@JsonGetter("MarketCode")
	@JsonWriteNullProperties
	public String getMarketCode() {
		return mMarketCode;
	}

	@JsonSetter("MarketCode")
	public void setMarketCode(String pItnm) {
		mMarketCode = pItnm;
	}

	@JsonGetter("AreaCode")
	@JsonWriteNullProperties
	public String getAreaCode() {
		return mAreaCode;
	}

	@JsonSetter("AreaCode")
	public void setAreaCode(String pItnm) {
		mAreaCode = pItnm;
	}

	@JsonGetter("DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}

	@JsonSetter("DepotCode")
	public void setDepotCode(String pItnm) {
		mDepotCode = pItnm;
	}

	/**
	 * Names are plain strings copied by reference on set and returned as stored.
	 */
	@JsonGetter("MarketDivisionName")
	@JsonWriteNullProperties
	public String getMarketDivisionName() {
		return mMarketDivisionName;
	}

	@JsonSetter("MarketDivisionName")
	public void setMarketDivisionName(String pItnm) {
		mMarketDivisionName = pItnm;
	}

	@JsonGetter("MarketName")
	@JsonWriteNullProperties
	public String getMarketName() {
		return mMarketName;
	}

	@JsonSetter("MarketName")
	public void setMarketName(String pItnm) {
		mMarketName = pItnm;
	}

	@JsonGetter("AreaName")
	@JsonWriteNullProperties
	public String getAreaName() {
		return mAreaName;
	}

	@JsonSetter("AreaName")
	public void setAreaName(String pItnm) {
		mAreaName = pItnm;
	}
	
	@JsonGetter("DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}

	@JsonSetter("DepotName")
	public void setDepotName(String pItnm) {
		mDepotName = pItnm;
	}

	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean isApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(Boolean pItnm) {
		mApproved = pItnm;
	}

	/**
	 * Active follows the same pattern as Approved: the annotation, not the is prefix, names the
	 * key, and null is written when unset.
	 */
	@JsonGetter("Active")
	@JsonWriteNullProperties
	public Boolean isActive() {
		return mActive;
	}

	@JsonSetter("Active")
	public void setActive(Boolean pItnm) {
		mActive = pItnm;
	}
	
	/**
	 * DepartmentType is free text; no set of allowed values is enforced here.
	 */
	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}

	@JsonSetter("DepartmentType")
	public void setDepartmentType(String pIds) {
		mDepartmentType = pIds;
	}

	/**
	 * The id setters take a parameter named id where the other setters use p-prefixed names; this
	 * changes nothing in the JSON mapping.
	 */
	@JsonGetter("MarketId")
	@JsonWriteNullProperties
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonSetter("MarketId")
	public void setMarketId(Long id) {
		mMarketId = id;
	}

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long id) {
		mAreaId = id;
	}

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long id) {
		mDepotId = id;
	}

	@JsonGetter("MarketDivisionId")
	@JsonWriteNullProperties
	public Long getMarketDivisionId() {
		return mMarketDivisionId;
	}

	@JsonSetter("MarketDivisionId")
	public void setMarketDivisionId(Long id) {
		mMarketDivisionId = id;
	}

	@JsonGetter("DepartmentId")
	@JsonWriteNullProperties
	public Long getDepartmentId() {
		return mDepartmentId;
	}

	@JsonSetter("DepartmentId")
	public void setDepartmentId(Long id) {
		mDepartmentId = id;
	}
	
	/**
	 * NumberOfPDDoctor keeps its capitals in the JSON key exactly as written in the annotation, so
	 * clients must match that case.
	 */
	@JsonGetter("NumberOfPDDoctor")
	@JsonWriteNullProperties
	public Integer getNumberOfPDDoctor() {
		return mNumberOfPDDoctor;
	}

	@JsonSetter("NumberOfPDDoctor")
	public void setNumberOfPDDoctor(Integer pI) {
		mNumberOfPDDoctor = pI;
	}

	/**
	 * Committed and actual daily discharge prescription counts are independent fields, and no
	 * relation between them is checked.
	 */
	@JsonGetter("CommittedDailyDischargePrescription")
	@JsonWriteNullProperties
	public Integer getCommittedDailyDischargePrescription() {
		return mCommittedDailyDischargePrescription;
	}

	@JsonSetter("CommittedDailyDischargePrescription")
	public void setCommittedDailyDischargePrescription(Integer pI) {
		mCommittedDailyDischargePrescription = pI;
	}
	
	@JsonGetter("DailyDischargePrescription")
	@JsonWriteNullProperties
	public Integer getDailyDischargePrescription() {
		return mDailyDischargePrescription;
	}

	@JsonSetter("DailyDischargePrescription")
	public void setDailyDischargePrescription(Integer pI) {
		mDailyDischargePrescription = pI;
	}
	
	@JsonGetter("CommittedDailyPrescription")
	@JsonWriteNullProperties
	public Integer getCommittedDailyPrescription() {
		return mCommittedDailyPrescription;
	}

	@JsonSetter("CommittedDailyPrescription")
	public void setCommittedDailyPrescription(Integer pI) {
		mCommittedDailyPrescription = pI;
	}

	/**
	 * TotalDailyPrescription is stored as received and not computed from the committed or
	 * discharge prescription counts, so the three may disagree.
	 */
	@JsonGetter("TotalDailyPrescription")
	@JsonWriteNullProperties
	public Integer getTotalDailyPrescription() {
		return mTotalDailyPrescription;
	}

	@JsonSetter("TotalDailyPrescription")
	public void setTotalDailyPrescription(Integer pI) {
		mTotalDailyPrescription = pI;
	}
	
	/**
	 * NumberOfPatients, DailyDischarge and NumberOfBed are separate Integer counts with no check
	 * tying one to another.
	 */
	@JsonGetter("NumberOfPatients")
	@JsonWriteNullProperties
	public Integer getNumberOfPatients() {
		return mNumberOfPatients;
	}

	@JsonSetter("NumberOfPatients")
	public void setNumberOfPatients(Integer pI) {
		mNumberOfPatients = pI;
	}

	@JsonGetter("DailyDischarge")
	@JsonWriteNullProperties
	public Integer getDailyDischarge() {
		return mDailyDischarge;
	}

	@JsonSetter("DailyDischarge")
	public void setDailyDischarge(Integer pI) {
		mDailyDischarge = pI;
	}
	
	@JsonGetter("NumberOfBed")
	@JsonWriteNullProperties
	public Integer getNumberOfBed() {
		return mNumberOfBed;
	}

	@JsonSetter("NumberOfBed")
	public void setNumberOfBed(Integer pI) {
		mNumberOfBed = pI;
	}
	
	/**
	 * Ward, Unit and DoorType are plain strings passed through as given.
	 */
	@JsonGetter("Ward")
	@JsonWriteNullProperties
	public String getWard() {
		return mWard;
	}

	@JsonSetter("Ward")
	public void setWard(String pIds) {
		mWard = pIds;
	}
	
	@JsonGetter("Unit")
	@JsonWriteNullProperties
	public String getUnit() {
		return mUnit;
	}

	@JsonSetter("Unit")
	public void setUnit(String pIds) {
		mUnit = pIds;
	}
	
	@JsonGetter("DoorType")
	@JsonWriteNullProperties
	public String getDoorType() {
		return mDoorType;
	}

	@JsonSetter("DoorType")
	public void setDoorType(String pIds) {
		mDoorType = pIds;
	}

	/**
	 * InstituteDepartment is a string held apart from the department id, code and name fields
	 * above, and nothing links them.
	 */
	@JsonGetter("InstituteDepartment")
	@JsonWriteNullProperties
	public String getInstituteDepartment() {
		return mInstituteDepartment;
	}

	@JsonSetter("InstituteDepartment")
	public void setInstituteDepartment(String pIds) {
		mInstituteDepartment = pIds;
	}
	
	@JsonGetter("InstituteCategory")
	@JsonWriteNullProperties
	public String getInstituteCategory() {
		return mInstituteCategory;
	}

	@JsonSetter("InstituteCategory")
	public void setInstituteCategory(String pIds) {
		mInstituteCategory = pIds;
	}
	
	/**
	 * The visitable institute name, code and id are separate from the institute name, code and id,
	 * and no setter copies or compares one set against the other.
	 */
	@JsonGetter("VisitableInstituteName")
	@JsonWriteNullProperties
	public String getVisitableInstituteName() {
		return mVisitableInstituteName;
	}

	@JsonSetter("VisitableInstituteName")
	public void setVisitableInstituteName(String pId) {
		mVisitableInstituteName = pId;
	}
	
	@JsonGetter("VisitableInstituteCode")
	@JsonWriteNullProperties
	public String getVisitableInstituteCode() {
		return mVisitableInstituteCode;
	}

	@JsonSetter("VisitableInstituteCode")
	public void setVisitableInstituteCode(String pId) {
		mVisitableInstituteCode = pId;
	}
	
	/**
	 * VisitableInstituteId is a Long like the other ids, and null here is written out as a JSON
	 * null.
	 */
	@JsonGetter("VisitableInstituteId")
	@JsonWriteNullProperties
	public Long getVisitableInstituteId() {
		return mVisitableInstituteId;
	}

	@JsonSetter("VisitableInstituteId")
	public void setVisitableInstituteId(Long pId) {
		mVisitableInstituteId = pId;
	}
}
