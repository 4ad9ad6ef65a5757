/*
 * Carries one sub-market's details as a mutable bean that Jackson 1.x turns into JSON and builds
 * from JSON. The details are its own code, name, id and serial; the codes, names and ids of its
 * market division, department, market, area and depot; manager and field force codes and names;
 * commercial figures; and status flags. Each private field has exactly one getter and one setter,
 * and their @JsonGetter and @JsonSetter names give every property the same capitalized key, such
 * as "SubMarketCode", in both directions. No state is shared and no call order is required.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys in incoming JSON are skipped rather than failing deserialization, so payloads may
 * carry extra properties this bean does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubMarketDetailsBean {
	
	
	/**
	 * These three figures start at 0 rather than null, so a bean whose setters were never called
	 * still writes numbers for Discount, Duration and CreditLimit. A setter called with null
	 * replaces that 0 with null.
	 */
	private Integer mDiscount = 0 ;
	private Integer mDuration = 0;
	private Integer mCreditLimit = 0;
	/**
	 * Every other wrapper-typed field starts as null until its setter runs, so readers must
	 * null-check the String, Boolean and Long values.
	 */
	private String mOperatorType;
	private Boolean mIsProjectDoctor;
	/**
	 * The Boolean flags have three states: true, false, or null when the value was never set or
	 * arrived as JSON null.
	 */
	private Boolean mIsTopDoctor;
	private String mZonalManagerCode;
	private String mZonalManagerName;
	private String mAreaManagerCode;
	private String mAreaManagerName;
	private String mFieldForceCode;
	private String mFieldForceName;
	private String mMarketDivisionCode;
	private String mDepartmentCode;
	private String mMarketCode;
	private String mAreaCode;
	private String mDepotCode;
	/**
	 * Numeric ids sit beside the textual codes; the bean keeps the two independent and never
	 * checks that a code matches its id.
	 */
	private Long mSubMarketId;
	private Boolean mIsApproved;
	private String mSubMarketCode;
	private String mSubMarketName;
	/**
	 * The only primitive field: it cannot hold null and defaults to 0.
	 */
	private int mSerial;
	private String mDisplayCode;
	private Boolean mIsActive;
	private String mMarketDivisionName;
	private Long mMarketDivisionId;
	private Long mDepartmentId;
	private String mDepartmentName;
	private String mMarketName;
	private Long mMarketId;
	private String mAreaName;
	private Long mAreaId;
	private String mDepotName;
	private Long mDepotId;
	private String mVisitingCardUrl;
	
	/**
	 * Jackson needs this public no-argument constructor to create the instance before applying
	 * each setter from the JSON keys.
	 */
	public SubMarketDetailsBean() {
	}
	/**
	 * The explicit name makes the key "Discount" instead of the lower-case name Jackson would
	 * derive from the method.
	 */
	@JsonGetter("Discount")
	@JsonWriteNullProperties
	public Integer getDiscount() {
		return mDiscount;
	}

	/**
	 * Stores the value as given, with no range check, so negative numbers or null pass straight
	 * through.
	 */
	@JsonSetter("Discount")
	public void setDiscount(Integer pDiscount) {
		this.mDiscount = pDiscount;
	}

	@JsonGetter("Duration")
	@JsonWriteNullProperties
	public Integer getDuration() {
		return mDuration;
	}

	@JsonSetter("Duration")
	public void setDuration(Integer pDuration) {
		this.mDuration = pDuration;
	}

	@JsonGetter("CreditLimit")
	@JsonWriteNullProperties
	public Integer getCreditLimit() {
		return mCreditLimit;
	}

	@JsonSetter("CreditLimit")
	public void setCreditLimit(Integer pCreditLimit) {
		this.mCreditLimit = pCreditLimit;
	}

	@JsonGetter("OperatorType")
	@JsonWriteNullProperties
	public String getOperatorType() {
		return mOperatorType;
	}

	@JsonSetter("OperatorType")
	public void setOperatorType(String pOperatorType) {
		this.mOperatorType = pOperatorType;
	}

	/**
	 * The explicit name avoids the default key derived from the getter and keeps the key as
	 * "IsProjectDoctor".
	 */
	@JsonGetter("IsProjectDoctor")
	@JsonWriteNullProperties
	public Boolean getIsProjectDoctor() {
		return mIsProjectDoctor;
	}

	@JsonSetter("IsProjectDoctor")
	public void setIsProjectDoctor(Boolean pIsProjectDoctor) {
		this.mIsProjectDoctor = pIsProjectDoctor;
	}

	@JsonGetter("IsTopDoctor")
	@JsonWriteNullProperties
	public Boolean getIsTopDoctor() {
		return mIsTopDoctor;
	}

	@JsonSetter("IsTopDoctor")
	public void setIsTopDoctor(Boolean pIsTopDoctor) {
		this.mIsTopDoctor = pIsTopDoctor;
	}

	@JsonGetter("ZonalManagerCode")
	@JsonWriteNullProperties
	public String getZonalManagerCode() {
		return mZonalManagerCode;
	}

	@JsonSetter("ZonalManagerCode")
	public void setZonalManagerCode(String pZonalManagerCode) {
		this.mZonalManagerCode = pZonalManagerCode;
	}

	@JsonGetter("ZonalManagerName")
	@JsonWriteNullProperties
	public String getZonalManagerName() {
		return mZonalManagerName;
	}

	@JsonSetter("ZonalManagerName")
	public void setZonalManagerName(String pZonalManagerName) {
		this.mZonalManagerName = pZonalManagerName;
	}

	@JsonGetter("AreaManagerCode")
	@JsonWriteNullProperties
	public String getAreaManagerCode() {
		return mAreaManagerCode;
	}

	@JsonSetter("AreaManagerCode")
	public void setAreaManagerCode(String pAreaManagerCode) {
		this.mAreaManagerCode = pAreaManagerCode;
	}

	@JsonGetter("AreaManagerName")
	@JsonWriteNullProperties
	public String getAreaManagerName() {
		return mAreaManagerName;
	}

	@JsonSetter("AreaManagerName")
	public void setAreaManagerName(String pAreaManagerName) {
		this.mAreaManagerName = pAreaManagerName;
	}

	@JsonGetter("FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}

	@JsonSetter("FieldForceCode")
	public void setFieldForceCode(String pFieldForceCode) {
		this.mFieldForceCode = pFieldForceCode;
	}

	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}

	@JsonSetter("FieldForceName")
	public void setFieldForceName(String pFieldForceName) {
		this.mFieldForceName = pFieldForceName;
	}

	@JsonGetter("MarketDivisionCode")
	@JsonWriteNullProperties
	public String getMarketDivisionCode() {
		return mMarketDivisionCode;
	}

	@JsonSetter("MarketDivisionCode")
	public void setMarketDivisionCode(String pMarketDivisionCode) {
		this.mMarketDivisionCode = pMarketDivisionCode;
	}

	@JsonGetter("DepartmentCode")
	@JsonWriteNullProperties
	public String getDepartmentCode() {
		return mDepartmentCode;
	}

	@JsonSetter("DepartmentCode")
	public void setDepartmentCode(String pDepartmentCode) {
		this.mDepartmentCode = pDepartmentCode;
	}

	@JsonGetter("MarketCode")
	@JsonWriteNullProperties
	public String getMarketCode() {
		return mMarketCode;
	}

	@JsonSetter("MarketCode")
	public void setMarketCode(String pMarketCode) {
		this.mMarketCode = pMarketCode;
	}

	@JsonGetter("AreaCode")
	@JsonWriteNullProperties
	public String getAreaCode() {
		return mAreaCode;
	}

	@JsonSetter("AreaCode")
	public void setAreaCode(String pAreaCode) {
		this.mAreaCode = pAreaCode;
	}

	@JsonGetter("DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}

	@JsonSetter("DepotCode")
	public void setDepotCode(String pDepotCode) {
		this.mDepotCode = pDepotCode;
	}

	/**
	 * The sub-market's own id; it stays null until set, unlike the three figures that default to
	 * 0.
	 */
	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		this.mSubMarketId = pSubMarketId;
	}

	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}

	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean pIsApproved) {
		this.mIsApproved = pIsApproved;
	}

	/**
	 * A setter only stores its argument; nothing ties the code to the name or display code, so
	 * callers keep them consistent.
	 */
	@JsonGetter("SubMarketCode")
	@JsonWriteNullProperties
	public String getSubMarketCode() {
		return mSubMarketCode;
	}

	@JsonSetter("SubMarketCode")
	public void setSubMarketCode(String pSubMarketCode) {
		this.mSubMarketCode = pSubMarketCode;
	}

	@JsonGetter("SubMarketName")
	@JsonWriteNullProperties
	public String getSubMarketName() {
		return mSubMarketName;
	}

	@JsonSetter("SubMarketName")
	public void setSubMarketName(String pSubMarketName) {
		this.mSubMarketName = pSubMarketName;
	}

	/**
	 * Returns the primitive, so an unset serial is written as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	@JsonGetter("Serial")
	@JsonWriteNullProperties
	public int getSerial() {
		return mSerial;
	}

	@JsonSetter("Serial")
	public void setSerial(int pSerial) {
		this.mSerial = pSerial;
	}

	@JsonGetter("DisplayCode")
	@JsonWriteNullProperties
	public String getDisplayCode() {
		return mDisplayCode;
	}

	@JsonSetter("DisplayCode")
	public void setDisplayCode(String pDisplayCode) {
		this.mDisplayCode = pDisplayCode;
	}

	/**
	 * Read-and-write pair for the active flag; like IsApproved, the bean never derives or defaults
	 * it.
	 */
	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}

	@JsonSetter("IsActive")
	public void setIsActive(Boolean pIsActive) {
		this.mIsActive = pIsActive;
	}

	@JsonGetter("MarketDivisionName")
	@JsonWriteNullProperties
	public String getMarketDivisionName() {
		return mMarketDivisionName;
	}

	@JsonSetter("MarketDivisionName")
	public void setMarketDivisionName(String pMarketDivisionName) {
		this.mMarketDivisionName = pMarketDivisionName;
	}

	/**
	 * Each *Id getter returns the boxed Long as stored, so comparing two ids with == tests
	 * identity; compare values with equals.
	 */
	@JsonGetter("MarketDivisionId")
	@JsonWriteNullProperties
	public Long getMarketDivisionId() {
		return mMarketDivisionId;
	}

	@JsonSetter("MarketDivisionId")
	public void setMarketDivisionId(Long pMarketDivisionId) {
		this.mMarketDivisionId = pMarketDivisionId;
	}

	@JsonGetter("DepartmentName")
	@JsonWriteNullProperties
	public String getDepartmentName() {
		return mDepartmentName;
	}

	@JsonSetter("DepartmentName")
	public void setDepartmentName(String pDepartmentName) {
		this.mDepartmentName = pDepartmentName;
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

	@JsonGetter("MarketName")
	@JsonWriteNullProperties
	public String getMarketName() {
		return mMarketName;
	}

	@JsonSetter("MarketName")
	public void setMarketName(String pMarketName) {
		this.mMarketName = pMarketName;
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

	@JsonGetter("AreaName")
	@JsonWriteNullProperties
	public String getAreaName() {
		return mAreaName;
	}

	@JsonSetter("AreaName")
	public void setAreaName(String pAreaName) {
		this.mAreaName = pAreaName;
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

	@JsonGetter("DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}

	@JsonSetter("DepotName")
	public void setDepotName(String pDepotName) {
		this.mDepotName = pDepotName;
	}

	/**
	 * The depot id and name are independent fields; setting one never updates or clears the other.
	 */
	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long pDepotId) {
		this.mDepotId = pDepotId;
	}

	/**
	 * The URL is kept as a plain String; the bean neither parses nor checks its format.
	 */
	@JsonGetter("VisitingCardUrl")
	@JsonWriteNullProperties
	public String getVisitingCardUrl() {
		return mVisitingCardUrl;
	}

	/**
	 * The last setter; as with all the others, the bean keeps no other state, so setters may run
	 * in any order and a later call overwrites an earlier one.
	 */
	@JsonSetter("VisitingCardUrl")
	public void setVisitingCardUrl(String pVisitingCardUrl) {
		this.mVisitingCardUrl = pVisitingCardUrl;
	}
	
	

}
