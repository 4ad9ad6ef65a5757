/*
 * Holds one survey record as a flat JSON-mapped object: prescription and treatment details, the
 * doctor, chamber, field force, depot, area, market, survey site and institute it links to, an
 * optional image, a visit count, a rejection flag, and the codes and names of who created,
 * modified or rejected it. Jackson reads and writes each value through an annotated getter and
 * setter pair that fixes a PascalCase JSON key, so the keys differ from the m-prefixed field
 * names. Unknown keys in incoming JSON are skipped. Every setter stores its argument unchanged,
 * and no field is derived from another.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * @Description Data structure that defines the survey.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveyBean {
    /**
     * The survey's own key is a boxed Long, so an id absent from the JSON stays null rather than
     * becoming 0.
     */
    private Long mSurveyId;
    /**
     * Kept as text with no parsing, so whatever date format the sender uses passes through
     * unchanged.
     */
    private String mPrescriptionDate;
    /**
     * Prescription type, treatment type and cluster name are free text, and any value is accepted,
     * including null.
     */
    private String mPrescriptionType;
    private String mTreatmentType;
    private String mClusterName;

    /**
     * Each linked entity is stored flat as an id, code and name side by side rather than as a
     * nested object; nothing keeps the three in agreement, so changing one leaves the others as
     * they were.
     */
    private Long mDoctorId;
    private String mDoctorCode;
    private String mDoctorName;

    /**
     * The chamber carries only an id, with no code or name beside it.
     */
    private Long mChamberId;

    /**
     * Field force, depot, area and market follow the same id, code and name layout, and each boxed
     * id may be null when the JSON leaves it out.
     */
    private Long mFieldForceId;
    private String mFieldForceCode;
    private String mFieldForceName;

    private Long mDepotId;
    private String mDepotCode;
    private String mDepotName;

    private Long mAreaId;
    private String mAreaCode;
    private String mAreaName;

    private Long mMarketId;
    private String mMarketCode;
    private String mMarketName;

    /**
     * The survey site uses the same keys as SurveySiteBean, though nothing copies values between
     * the two beans.
     */
    private Long mSurveySiteId;
    private String mSurveySiteCode;
    private String mSurveySiteName;

    private Long mInstituteId;
    private String mInstituteCode;
    private String mInstituteName;
    /**
     * The institute department has an id and a name but no code.
     */
    private Long mInstituteDepartmentId;
    private String mInstituteDepartmentName;

    private String mImageURL;
    /**
     * A primitive boolean, so it defaults to false when the JSON omits IsImageOnly and can never
     * be null, unlike IsRejected.
     */
    private boolean mIsImageOnly;

    /**
     * Starts at 0, so a survey whose JSON has no VisitCount key reports 0; an explicit null in the
     * JSON still reaches the setter and leaves the field null.
     */
    private Integer mVisitCount = 0;

    /**
     * A boxed Boolean with no default, so null, true and false are three distinct states.
     */
    private Boolean mIsRejected;

    /**
     * Audit codes for the creating, modifying and rejecting users; each is set on its own.
     */
    private String mCreatedByCode;
    private String mModifiedByCode;
    private String mRejectedByCode;

    /**
     * Names are stored apart from the codes above, so setting a code does not fill in the matching
     * name.
     */
    private String mCreatedByName;
    private String mModifiedByName;
    private String mRejectedByName;

    /**
     * The annotation pair fixes the JSON key to SurveyId for both reading and writing; without it
     * Jackson would derive surveyId from the method name. Every property below follows the same
     * pattern.
     */
    @JsonGetter("SurveyId")
    @JsonWriteNullProperties
    public Long getSurveyId() {
        return mSurveyId;
    }

    /**
     * Jackson calls this while reading JSON. A SurveyId key holding null sets the field to null,
     * and an absent key leaves it untouched.
     */
    @JsonSetter("SurveyId")
    public void setSurveyId(Long surveyId) {
        this.mSurveyId = surveyId;
    }

    @JsonGetter("PrescriptionDate")
    @JsonWriteNullProperties
    public String getPrescriptionDate() {
        return mPrescriptionDate;
    }

    @JsonSetter("PrescriptionDate")
    public void setPrescriptionDate(String prescriptionDate) {
        this.mPrescriptionDate = prescriptionDate;
    }

    @JsonGetter("PrescriptionType")
    @JsonWriteNullProperties
    public String getPrescriptionType() {
        return mPrescriptionType;
    }

    @JsonSetter("PrescriptionType")
    public void setPrescriptionType(String prescriptionType) {
        this.mPrescriptionType = prescriptionType;
    }

    @JsonGetter("TreatmentType")
    @JsonWriteNullProperties
    public String getTreatmentType() {
        return mTreatmentType;
    }

    @JsonSetter("TreatmentType")
    public void setTreatmentType(String treatmentType) {
        this.mTreatmentType = treatmentType;
    }

    @JsonGetter("ClusterName")
    @JsonWriteNullProperties
    public String getClusterName() {
        return mClusterName;
    }

    @JsonSetter("ClusterName")
    public void setClusterName(String clusterName) {
        this.mClusterName = clusterName;
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long doctorId) {
        this.mDoctorId = doctorId;
    }

    @JsonGetter("DoctorCode")
    @JsonWriteNullProperties
    public String getDoctorCode() {
        return mDoctorCode;
    }

    @JsonSetter("DoctorCode")
    public void setDoctorCode(String doctorCode) {
        this.mDoctorCode = doctorCode;
    }

    @JsonGetter("DoctorName")
    @JsonWriteNullProperties
    public String getDoctorName() {
        return mDoctorName;
    }

    @JsonSetter("DoctorName")
    public void setDoctorName(String doctorName) {
        this.mDoctorName = doctorName;
    }

    @JsonGetter("ChamberId")
    @JsonWriteNullProperties
    public Long getChamberId() {
        return mChamberId;
    }

    @JsonSetter("ChamberId")
    public void setChamberId(Long chamberId) {
        this.mChamberId = chamberId;
    }

    @JsonGetter("FieldForceId")
    @JsonWriteNullProperties
    public Long getFieldForceId() {
        return mFieldForceId;
    }

    @JsonSetter("FieldForceId")
    public void setFieldForceId(Long fieldForceId) {
        this.mFieldForceId = fieldForceId;
    }

    @JsonGetter("FieldForceCode")
    @JsonWriteNullProperties
    public String getFieldForceCode() {
        return mFieldForceCode;
    }

    @JsonSetter("FieldForceCode")
    public void setFieldForceCode(String fieldForceCode) {
        this.mFieldForceCode = fieldForceCode;
    }

    @JsonGetter("FieldForceName")
    @JsonWriteNullProperties
    public String getFieldForceName() {
        return mFieldForceName;
    }

    @JsonSetter("FieldForceName")
    public void setFieldForceName(String fieldForceName) {
        this.mFieldForceName = fieldForceName;
    }

    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long depotId) {
        this.mDepotId = depotId;
    }

    @JsonGetter("DepotCode")
    @JsonWriteNullProperties
    public String getDepotCode() {
        return mDepotCode;
    }

    @JsonSetter("DepotCode")
    public void setDepotCode(String depotCode) {
        this.mDepotCode = depotCode;
    }

    @JsonGetter("DepotName")
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter("DepotName")
    public void setDepotName(String depotName) {
        this.mDepotName = depotName;
    }

    @JsonGetter("AreaId")
    @JsonWriteNullProperties
    public Long getAreaId() {
        return mAreaId;
    }

    @JsonSetter("AreaId")
    public void setAreaId(Long areaId) {
        this.mAreaId = areaId;
    }

    @JsonGetter("AreaCode")
    @JsonWriteNullProperties
    public String getAreaCode() {
        return mAreaCode;
    }

    @JsonSetter("AreaCode")
    public void setAreaCode(String areaCode) {
        this.mAreaCode = areaCode;
    }

    @JsonGetter("AreaName")
    @JsonWriteNullProperties
    public String getAreaName() {
        return mAreaName;
    }

    @JsonSetter("AreaName")
    public void setAreaName(String areaName) {
        this.mAreaName = areaName;
    }

    @JsonGetter("MarketId")
    @JsonWriteNullProperties
    public Long getMarketId() {
        return mMarketId;
    }

    @JsonSetter("MarketId")
    public void setMarketId(Long marketId) {
        this.mMarketId = marketId;
    }

    @JsonGetter("MarketCode")
    @JsonWriteNullProperties
    public String getMarketCode() {
        return mMarketCode;
    }

    @JsonSetter("MarketCode")
    public void setMarketCode(String marketCode) {
        this.mMarketCode = marketCode;
    }

    @JsonGetter("MarketName")
    @JsonWriteNullProperties
    public String getMarketName() {
        return mMarketName;
    }

    @JsonSetter("MarketName")
    public void setMarketName(String marketName) {
        this.mMarketName = marketName;
    }

    @JsonGetter("SurveySiteId")
    @JsonWriteNullProperties
    public Long getSurveySiteId() {
        return mSurveySiteId;
    }

    @JsonSetter("SurveySiteId")
    public void setSurveySiteId(Long surveySiteId) {
        this.mSurveySiteId = surveySiteId;
    }

    @JsonGetter("SurveySiteCode")
    @JsonWriteNullProperties
    public String getSurveySiteCode() {
        return mSurveySiteCode;
    }

    @JsonSetter("SurveySiteCode")
    public void setSurveySiteCode(String surveySiteCode) {
        this.mSurveySiteCode = surveySiteCode;
    }

    @JsonGetter("SurveySiteName")
    @JsonWriteNullProperties
    public String getSurveySiteName() {
        return mSurveySiteName;
    }

    @JsonSetter("SurveySiteName")
    public void setSurveySiteName(String surveySiteName) {
        this.mSurveySiteName = surveySiteName;
    }

    /**
     * The institute fields are independent of the survey site fields; a survey may carry either,
     * both or neither, since nothing here enforces a choice.
     */
    @JsonGetter("InstituteId")
    @JsonWriteNullProperties
    public Long getInstituteId() {
        return mInstituteId;
    }

    @JsonSetter("InstituteId")
    public void setInstituteId(Long instituteId) {
        this.mInstituteId = instituteId;
    }

    @JsonGetter("InstituteCode")
    @JsonWriteNullProperties
    public String getInstituteCode() {
        return mInstituteCode;
    }

    @JsonSetter("InstituteCode")
    public void setInstituteCode(String instituteCode) {
        this.mInstituteCode = instituteCode;
    }

    @JsonGetter("InstituteName")
    @JsonWriteNullProperties
    public String getInstituteName() {
        return mInstituteName;
    }

    @JsonSetter("InstituteName")
    public void setInstituteName(String instituteName) {
        this.mInstituteName = instituteName;
    }

    @JsonGetter("InstituteDepartmentId")
    @JsonWriteNullProperties
    public Long getInstituteDepartmentId() {
        return mInstituteDepartmentId;
    }

    @JsonSetter("InstituteDepartmentId")
    public void setInstituteDepartmentId(Long instituteDepartmentId) {
        this.mInstituteDepartmentId = instituteDepartmentId;
    }

    @JsonGetter("InstituteDepartmentName")
    @JsonWriteNullProperties
    public String getInstituteDepartmentName() {
        return mInstituteDepartmentName;
    }

    @JsonSetter("InstituteDepartmentName")
    public void setInstituteDepartmentName(String instituteDepartmentName) {
        this.mInstituteDepartmentName = instituteDepartmentName;
    }

    @JsonGetter("ImageURL")
    @JsonWriteNullProperties
    public String getImageURL() {
        return mImageURL;
    }

    @JsonSetter("ImageURL")
    public void setImageURL(String imageURL) {
        this.mImageURL = imageURL;
    }

    /**
     * Named with a get prefix on a boolean, but the annotation sets the key to IsImageOnly
     * explicitly, so the output key does not depend on how the method is named.
     */
    @JsonGetter("IsImageOnly")
    @JsonWriteNullProperties
    public boolean getIsImageOnly() {
        return mIsImageOnly;
    }

    @JsonSetter("IsImageOnly")
    public void setIsImageOnly(boolean isImageOnly) {
        this.mIsImageOnly = isImageOnly;
    }

    /**
     * Returns null, not 0, once setVisitCount has been called with null.
     */
    @JsonGetter("VisitCount")
    @JsonWriteNullProperties
    public Integer getVisitCount() {
        return mVisitCount;
    }

    @JsonSetter("VisitCount")
    public void setVisitCount(Integer visitCount) {
        this.mVisitCount = visitCount;
    }

    /**
     * Callers testing this in a condition must guard against null, because unboxing a null Boolean
     * throws NullPointerException.
     */
    @JsonGetter("IsRejected")
    @JsonWriteNullProperties
    public Boolean getIsRejected() {
        return mIsRejected;
    }

    @JsonSetter("IsRejected")
    public void setIsRejected(Boolean isRejected) {
        this.mIsRejected = isRejected;
    }

    /**
     * Code and name for each audit role are written as separate JSON keys.
     */
    @JsonGetter("CreatedByCode")
    @JsonWriteNullProperties
    public String getCreatedByCode() {
        return mCreatedByCode;
    }

    @JsonSetter("CreatedByCode")
    public void setCreatedByCode(String createdByCode) {
        this.mCreatedByCode = createdByCode;
    }

    @JsonGetter("CreatedByName")
    @JsonWriteNullProperties
    public String getCreatedByName() {
        return mCreatedByName;
    }

    @JsonSetter("CreatedByName")
    public void setCreatedByName(String createdByName) {
        this.mCreatedByName = createdByName;
    }

    @JsonGetter("ModifiedByCode")
    @JsonWriteNullProperties
    public String getModifiedByCode() {
        return mModifiedByCode;
    }

    @JsonSetter("ModifiedByCode")
    public void setModifiedByCode(String modifiedByCode) {
        this.mModifiedByCode = modifiedByCode;
    }

    @JsonGetter("ModifiedByName")
    @JsonWriteNullProperties
    public String getModifiedByName() {
        return mModifiedByName;
    }

    @JsonSetter("ModifiedByName")
    public void setModifiedByName(String modifiedByName) {
        this.mModifiedByName = modifiedByName;
    }

    /**
     * Rejected-by values are stored regardless of IsRejected; the bean does not clear them when
     * the flag is false or null.
     */
    @JsonGetter("RejectedByCode")
    @JsonWriteNullProperties
    public String getRejectedByCode() {
        return mRejectedByCode;
    }

    @JsonSetter("RejectedByCode")
    public void setRejectedByCode(String rejectedByCode) {
        this.mRejectedByCode = rejectedByCode;
    }

    @JsonGetter("RejectedByName")
    @JsonWriteNullProperties
    public String getRejectedByName() {
        return mRejectedByName;
    }

    @JsonSetter("RejectedByName")
    public void setRejectedByName(String rejectedByName) {
        this.mRejectedByName = rejectedByName;
    }
}
