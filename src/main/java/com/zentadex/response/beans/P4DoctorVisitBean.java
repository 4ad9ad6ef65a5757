/*
 * Holds one doctor's visit-survey record, including eight ranked company-and-value slots, as a
 * bean that Jackson 1.x reads from and writes to JSON. Each private field has a getter and setter
 * bound to a fixed property name by @JsonGetter and @JsonSetter. Values pass through unchanged,
 * and no field is computed or cross-checked. Unknown JSON properties are skipped on read. Jackson
 * builds the bean through the implicit no-argument constructor and then calls the setters in any
 * order.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * With ignoreUnknown, input keys that have no matching setter are dropped instead of raising an
 * error, which also means a misspelled key is lost without notice.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class P4DoctorVisitBean {
	
	/**
	 * Boxed, so a record read without P4DoctorVisitId keeps null here, and callers must test it
	 * before unboxing.
	 */
	private Long mP4DoctorVisitId;
	private String mDoctorCode, mDoctorName;
    /**
     * Survey date and interval stay as unparsed strings; the JSON source sets their format, and
     * nothing here checks it.
     */
    private String mSurveyDate, mSurveyInterval;

    private String mAMCode, mASMCode, mRMCode, mMPOCode;
    private String mDivision, mDistrict, mThana;
    private String mSpecialization, mChamberAddress;
    /**
     * The visit count and percentage are primitives that default to 0 and 0.0 when their keys are
     * absent, so a missing value reads the same as a real zero; GPLRank is boxed and stays null
     * instead.
     */
    private int mGPLVisitCount;
    private double mGPLVisitPercentage;
    private Integer mGPLRank;
    
    /**
     * Boxed like the rank values, so an absent Base is null rather than 0.
     */
    private Integer mBase;
    
    /**
     * The company names and values form parallel slots matched only by their number, so
     * Rank3Company belongs with Rank3Value. Nothing keeps a slot's two halves in step or sorts the
     * values, so a record can carry a company with a null value or the reverse.
     */
    private String mRank1Company, mRank2Company, mRank3Company, mRank4Company, mRank5Company, mRank6Company, mRank7Company, mRank8Company;
    private Double mRank1Value, mRank2Value, mRank3Value, mRank4Value, mRank5Value, mRank6Value, mRank7Value, mRank8Value;
	
	/**
	 * The accessors below are out of numeric order; the JSON property names, not their position in
	 * the class, decide which slot each incoming key fills.
	 */
	@JsonGetter("Rank7Value")
	@JsonWriteNullProperties
	public Double getRank7Value() {
		return mRank7Value;
	}
	
	@JsonSetter("Rank7Value")
	public void setRank7Value(Double aRank7Value) {
		this.mRank7Value = aRank7Value;
	}
	@JsonGetter("Rank6Value")
	@JsonWriteNullProperties
	public Double getRank6Value() {
		return mRank6Value;
	}
	
	@JsonSetter("Rank6Value")
	public void setRank6Value(Double aRank6Value) {
		this.mRank6Value = aRank6Value;
	}
	@JsonGetter("Rank8Value")
	@JsonWriteNullProperties
	public Double getRank8Value() {
		return mRank8Value;
	}
	
	@JsonSetter("Rank8Value")
	public void setRank8Value(Double aRank8Value) {
		this.mRank8Value = aRank8Value;
	}
	@JsonGetter("Rank5Value")
	@JsonWriteNullProperties
	public Double getRank5Value() {
		return mRank5Value;
	}
	
	@JsonSetter("Rank5Value")
	public void setRank5Value(Double aRank5Value) {
		this.mRank5Value = aRank5Value;
	}
	@JsonGetter("Rank4Value")
	@JsonWriteNullProperties
	public Double getRank4Value() {
		return mRank4Value;
	}
	
	@JsonSetter("Rank4Value")
	public void setRank4Value(Double aRank4Value) {
		this.mRank4Value = aRank4Value;
	}
	@JsonGetter("Rank3Value")
	@JsonWriteNullProperties
	public Double getRank3Value() {
		return mRank3Value;
	}
	
	@JsonSetter("Rank3Value")
	public void setRank3Value(Double aRank3Value) {
		this.mRank3Value = aRank3Value;
	}
	@JsonGetter("Rank2Value")
	@JsonWriteNullProperties
	public Double getRank2Value() {
		return mRank2Value;
	}
	
	@JsonSetter("Rank2Value")
	public void setRank2Value(Double aRank2Value) {
		this.mRank2Value = aRank2Value;
	}
	@JsonGetter("Rank1Value")
	@JsonWriteNullProperties
	public Double getRank1Value() {
		return mRank1Value;
	}
	
	@JsonSetter("Rank1Value")
	public void setRank1Value(Double aRank1Value) {
		this.mRank1Value = aRank1Value;
	}
	@JsonGetter("Rank8Company")
	@JsonWriteNullProperties
	public String getRank8Company() {
		return mRank8Company;
	}
	
	@JsonSetter("Rank8Company")
	public void setRank8Company(String aRank8Company) {
		this.mRank8Company = aRank8Company;
	}
	@JsonGetter("Rank7Company")
	@JsonWriteNullProperties
	public String getRank7Company() {
		return mRank7Company;
	}
	
	@JsonSetter("Rank7Company")
	public void setRank7Company(String aRank7Company) {
		this.mRank7Company = aRank7Company;
	}
	@JsonGetter("Rank6Company")
	@JsonWriteNullProperties
	public String getRank6Company() {
		return mRank6Company;
	}
	
	@JsonSetter("Rank6Company")
	public void setRank6Company(String aRank6Company) {
		this.mRank6Company = aRank6Company;
	}
	@JsonGetter("Rank5Company")
	@JsonWriteNullProperties
	public String getRank5Company() {
		return mRank5Company;
	}
	
	@JsonSetter("Rank5Company")
	public void setRank5Company(String aRank5Company) {
		this.mRank5Company = aRank5Company;
	}
	@JsonGetter("Rank4Company")
	@JsonWriteNullProperties
	public String getRank4Company() {
		return mRank4Company;
	}
	
	@JsonSetter("Rank4Company")
	public void setRank4Company(String aRank4Company) {
		this.mRank4Company = aRank4Company;
	}
	@JsonGetter("Rank3Company")
	@JsonWriteNullProperties
	public String getRank3Company() {
		return mRank3Company;
	}
	
	@JsonSetter("Rank3Company")
	public void setRank3Company(String aRank3Company) {
		this.mRank3Company = aRank3Company;
	}
	@JsonGetter("Rank2Company")
	@JsonWriteNullProperties
	public String getRank2Company() {
		return mRank2Company;
	}
	
	@JsonSetter("Rank2Company")
	public void setRank2Company(String aRank2Company) {
		this.mRank2Company = aRank2Company;
	}
	@JsonGetter("Rank1Company")
	@JsonWriteNullProperties
	public String getRank1Company() {
		return mRank1Company;
	}
	
	@JsonSetter("Rank1Company")
	public void setRank1Company(String aRank1Company) {
		this.mRank1Company = aRank1Company;
	}
	
	/**
	 * Base is passed through as given, and no other value in this class is derived from it.
	 */
	@JsonGetter("Base")
	@JsonWriteNullProperties
	public Integer getBase() {
		return mBase;
	}
	
	@JsonSetter("Base")
	public void setBase(Integer aBase) {
		this.mBase = aBase;
	}
	@JsonGetter("ChamberAddress")
	@JsonWriteNullProperties
	public String getChamberAddress() {
		return mChamberAddress;
	}
	
	@JsonSetter("ChamberAddress")
	public void setChamberAddress(String aChamberAddress) {
		this.mChamberAddress = aChamberAddress;
	}
	@JsonGetter("Specialization")
	@JsonWriteNullProperties
	public String getSpecialization() {
		return mSpecialization;
	}
	
	@JsonSetter("Specialization")
	public void setSpecialization(String aSpecialization) {
		this.mSpecialization = aSpecialization;
	}
	/**
	 * Division, district and thana are free-text fields with no check tying the three together, so
	 * the JSON source alone decides whether they agree.
	 */
	@JsonGetter("Thana")
	@JsonWriteNullProperties
	public String getThana() {
		return mThana;
	}
	
	@JsonSetter("Thana")
	public void setThana(String aThana) {
		this.mThana = aThana;
	}
	@JsonGetter("District")
	@JsonWriteNullProperties
	public String getDistrict() {
		return mDistrict;
	}
	
	@JsonSetter("District")
	public void setDistrict(String aDistrict) {
		this.mDistrict = aDistrict;
	}
	@JsonGetter("Division")
	@JsonWriteNullProperties
	public String getDivision() {
		return mDivision;
	}
	
	@JsonSetter("Division")
	public void setDivision(String aDivision) {
		this.mDivision = aDivision;
	}
	/**
	 * AMCode, ASMCode, RMCode and MPOCode are independent strings; setting one leaves the others
	 * unchanged, and nothing checks that they belong together.
	 */
	@JsonGetter("AMCode")
	@JsonWriteNullProperties
	public String getAMCode() {
		return mAMCode;
	}
	
	@JsonSetter("AMCode")
	public void setAMCode(String aAMCode) {
		this.mAMCode = aAMCode;
	}
	@JsonGetter("ASMCode")
	@JsonWriteNullProperties
	public String getASMCode() {
		return mASMCode;
	}
	
	@JsonSetter("ASMCode")
	public void setASMCode(String aASMCode) {
		this.mASMCode = aASMCode;
	}
	@JsonGetter("RMCode")
	@JsonWriteNullProperties
	public String getRMCode() {
		return mRMCode;
	}
	
	@JsonSetter("RMCode")
	public void setRMCode(String aRMCode) {
		this.mRMCode = aRMCode;
	}
	@JsonGetter("MPOCode")
	@JsonWriteNullProperties
	public String getMPOCode() {
		return mMPOCode;
	}
	
	@JsonSetter("MPOCode")
	public void setMPOCode(String aMPOCode) {
		this.mMPOCode = aMPOCode;
	}
	
	@JsonGetter("SurveyInterval")
	@JsonWriteNullProperties
	public String getSurveyInterval() {
		return mSurveyInterval;
	}
	
	@JsonSetter("SurveyInterval")
	public void setSurveyInterval(String aSurveyInterval) {
		this.mSurveyInterval = aSurveyInterval;
	}
	
	@JsonGetter("SurveyDate")
	@JsonWriteNullProperties
	public String getSurveyDate() {
		return mSurveyDate;
	}
	
	@JsonSetter("SurveyDate")
	public void setSurveyDate(String aSurveyDate) {
		this.mSurveyDate = aSurveyDate;
	}
	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}
	
	@JsonSetter("DoctorName")
	public void setDoctorName(String aDoctorName) {
		this.mDoctorName = aDoctorName;
	}
	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}
	
	@JsonSetter("DoctorCode")
	public void setDoctorCode(String aDoctorCode) {
		this.mDoctorCode = aDoctorCode;
	}
	/**
	 * Boxed, so a doctor with no rank supplied is written with GPLRank as null rather than 0.
	 */
	@JsonGetter("GPLRank")
	@JsonWriteNullProperties
	public Integer getGPLRank() {
		return mGPLRank;
	}
	
	@JsonSetter("GPLRank")
	public void setGPLRank(Integer aGPLRank) {
		this.mGPLRank = aGPLRank;
	}
	/**
	 * Primitive double, so this can never be null; writing a bean whose percentage was never set
	 * emits 0.0.
	 */
	@JsonGetter("GPLVisitPercentage")
	@JsonWriteNullProperties
	public double getGPLVisitPercentage() {
		return mGPLVisitPercentage;
	}
	
	@JsonSetter("GPLVisitPercentage")
	public void setGPLVisitPercentage(double aGPLVisitPercentage) {
		this.mGPLVisitPercentage = aGPLVisitPercentage;
	}
	@JsonGetter("GPLVisitCount")
	@JsonWriteNullProperties
	public int getGPLVisitCount() {
		return mGPLVisitCount;
	}
	
	@JsonSetter("GPLVisitCount")
	public void setGPLVisitCount(int aGPLVisitCount) {
		this.mGPLVisitCount = aGPLVisitCount;
	}
	@JsonGetter("P4DoctorVisitId")
	@JsonWriteNullProperties
	public Long getP4DoctorVisitId() {
		return mP4DoctorVisitId;
	}
	
	@JsonSetter("P4DoctorVisitId")
	public void setP4DoctorVisitId(Long aP4DoctorVisitId) {
		this.mP4DoctorVisitId = aP4DoctorVisitId;
	}
}
