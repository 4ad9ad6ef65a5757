/*
 * Carries one survey submission to and from JSON. Jackson uses the annotated getter/setter pairs,
 * and each pair maps a property name without the leading "m" (for example "ChamberId") to one
 * private field and does nothing else. Every getter carries @JsonWriteNullProperties, which asks
 * for an unset value to be written out as null. The bean holds no logic, validation or defaults:
 * all fields start null and keep whatever the caller or the JSON supplied.
 */
package com.zentadex.response.beans;

import com.zentadex.utils.PrescriptionType;
import com.zentadex.utils.TreatmentType;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Lets a payload with extra keys still deserialize by dropping those keys silently. A misspelled
 * key such as "Chamberid" therefore leaves ChamberId null instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateSurveyBean {

	private List<CreatePrescriptionProductBean> mProducts;
	/**
	 * ImageExt and ImageData are independent strings, and nothing here requires one when the other
	 * is set.
	 */
	private String mImageExt;
	private String mImageData;
	/**
	 * Long and Double wrappers are used rather than primitives, so a key missing from the JSON
	 * stays null. A caller can then tell "no coordinates" apart from 0.0, 0.0.
	 */
	private Double mLatitude;
	private Double mLongitude;
	/**
	 * The date stays as the raw text the client sent; nothing here parses it or checks its format.
	 */
	private String mPrescriptionDate;
	private Long mChamberId;
	private Long mDoctorId;
	private PrescriptionType mSurveyType;
	private Long mSubMarketId;
	private TreatmentType mTreatmentType;
	private Long mInstituteId;
    /**
     * Unlike its neighbours, this field has no "m" prefix. Its JSON name "SurveySiteId" comes from
     * the method annotations, so renaming the field would not change the wire format.
     */
    private Long SurveySiteId;
	private String mClusterName;
	private String mInstituteDepartment;
	private Long mInstituteDepartmentId;


	@JsonGetter("SubMarketId")
    @JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long mSubMarketId) {
		this.mSubMarketId = mSubMarketId;
	}

    @JsonGetter("SurveySiteId")
    @JsonWriteNullProperties
    public Long getSurveySiteId() {
        return SurveySiteId;
    }

    @JsonSetter("SurveySiteId")
    public void setSurveySiteId(Long surveySiteId) {
        // No "this." is needed because the parameter surveySiteId differs in case from the field
        // SurveySiteId, so the two names do not shadow each other.
        SurveySiteId = surveySiteId;
    }

    @JsonGetter("ImageExt")
    @JsonWriteNullProperties
    public String getImageExt() {
        return mImageExt;
    }

    @JsonSetter("ImageExt")
    public void setImageExt(String mImageExt) {
        this.mImageExt = mImageExt;
    }

    @JsonGetter("ImageData")
    @JsonWriteNullProperties
    public String getImageData() {
        return mImageData;
    }

    @JsonSetter("ImageData")
    public void setImageData(String mImageData) {
        this.mImageData = mImageData;
    }

	@JsonGetter("InstituteDepartmentId")
	@JsonWriteNullProperties
	public Long getInstituteDepartmentId() {
		return mInstituteDepartmentId;
	}

	@JsonSetter("InstituteDepartmentId")
	public void setInstituteDepartmentId(Long mInstituteDepartmentId) {
		this.mInstituteDepartmentId = mInstituteDepartmentId;
	}

	@JsonGetter("TreatmentType")
    @JsonWriteNullProperties
	public TreatmentType getTreatmentType() {
		return mTreatmentType;
	}

	@JsonSetter("TreatmentType")
	public void setTreatmentType(TreatmentType mTreatmentType) {
		this.mTreatmentType = mTreatmentType;
	}

	@JsonGetter("ClusterName")
    @JsonWriteNullProperties
	public String getClusterName() {
		return mClusterName;
	}

	@JsonSetter("ClusterName")
	public void setClusterName(String mClusterName) {
		this.mClusterName = mClusterName;
	}

	@JsonGetter("InstituteId")
    @JsonWriteNullProperties
	public Long getInstituteId() {
		return mInstituteId;
	}

	@JsonSetter("InstituteId")
	public void setInstituteId(Long mInstituteId) {
		this.mInstituteId = mInstituteId;
	}

	/**
	 * The wire name "SurveyType" is fixed by the annotation string, not by the Java type
	 * PrescriptionType, so clients must send this key to fill the field.
	 */
	@JsonGetter("SurveyType")
    @JsonWriteNullProperties
	public PrescriptionType getSurveyType() {
		return mSurveyType;
	}

	@JsonSetter("SurveyType")
	public void setSurveyType(PrescriptionType mSurveyType) {
		this.mSurveyType = mSurveyType;
	}

    @JsonGetter("Products")
    @JsonWriteNullProperties
	public List<CreatePrescriptionProductBean> getProducts() {
		// Returns the stored list itself, and setProducts keeps the reference it is given. Changes
		// a caller makes to that list are therefore visible through this bean.
		return mProducts;
	}

	@JsonSetter("Products")
	public void setProducts(List<CreatePrescriptionProductBean> mProducts) {
		this.mProducts = mProducts;
	}

	@JsonGetter("ChamberId")
    @JsonWriteNullProperties
	public Long getChamberId() {
		return mChamberId;
	}

	@JsonSetter("ChamberId")
	public void setChamberId(Long mChamberId) {
		this.mChamberId = mChamberId;
	}

	@JsonGetter("DoctorId")
    @JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
	}

	@JsonGetter("PrescriptionDate")
    @JsonWriteNullProperties
	public String getPrescriptionDate() {
		return mPrescriptionDate;
	}

	@JsonSetter("PrescriptionDate")
	public void setPrescriptionDate(String mPrescriptionDate) {
		this.mPrescriptionDate = mPrescriptionDate;
	}

	@JsonGetter("Longitude")
    @JsonWriteNullProperties
	public Double getLongitude() {
		return mLongitude;
	}

	@JsonSetter("Longitude")
	public void setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
	}

	@JsonGetter("Latitude")
    @JsonWriteNullProperties
	public Double getLatitude() {
		return mLatitude;
	}

	@JsonSetter("Latitude")
	public void setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
	}

	@JsonGetter("InstituteDepartment")
    @JsonWriteNullProperties
	public String getInstituteDepartment() {
		return mInstituteDepartment;
	}

	@JsonSetter("InstituteDepartment")
	public void setInstituteDepartment(String mInstituteDepartment) {
		this.mInstituteDepartment = mInstituteDepartment;
	}

}
