/*
 * Holds one survey or prescription record as a mutable bean: the doctor, institute, department,
 * submarket, campaign and site it belongs to, its product lines, an image reference, timestamps
 * and an optional position. Each getter and setter passes its value straight through with no
 * checks. Ids stored as primitive long read 0 when never set, and the boxed Long and Double fields
 * read null, except doctorId, which starts at -1.
 */
package com.zentadex.data;

import com.zentadex.response.beans.CreatePrescriptionProductBean;
import com.zentadex.response.beans.InstituteDepartmentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One survey or prescription kept on the device (table survey). An unsaved one has id -1, and
 * doctor id -1 means no doctor is tagged.
 */
public class SurveyInfo implements Serializable{
	private long id=-1;
	private long surveyId;
	/**
	 * setDoctorId also accepts null, so code that checks for an untagged doctor has to handle both
	 * -1 and null.
	 */
	private Long doctorId=-1L;
	private String doctorName;
	private String doctorDegree;
	/**
	 * Starts as an empty list. setProductBeanList stores the given list itself, not a copy, so
	 * later changes to that list show up in this record.
	 */
	private List<CreatePrescriptionProductBean> productBeanList =new ArrayList<CreatePrescriptionProductBean>();
	private String surveyType;
	private String clusterName;
	private String instituteName;
	private long instituteId;
	private String createdDate;
	private String modifiedDate;
	private String imageUrl;
	/**
	 * Boxed, so a missing position is null; unboxing it to a double throws NullPointerException.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * The department object and instituteDepartmentName are separate fields. Setting one leaves
	 * the other unchanged, so callers must keep them consistent.
	 */
	private InstituteDepartmentBean instituteDepartment;
	private String treatmentType;
	/**
	 * Primitive, so a survey with no submarket reads 0, not null.
	 */
	private long submarketId;
	private String submarketName;
	/**
	 * A boxed Long that is null when no campaign is set; campaignDisplayText is stored
	 * independently of it.
	 */
	private Long campaignId;
	private String campaignDisplayText;
	/**
	 * A primitive long like submarketId, so it reads 0 when unset.
	 */
	private long surveySiteId;
	private String instituteDepartmentName;
	private Long chamberId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(long surveyId) {
		this.surveyId = surveyId;
	}

	public Long getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(Long doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorDegree() {
		return doctorDegree;
	}

	public void setDoctorDegree(String doctorDegree) {
		this.doctorDegree = doctorDegree;
	}

	public List<CreatePrescriptionProductBean> getProductBeanList() {
		return productBeanList;
	}

	public void setProductBeanList(List<CreatePrescriptionProductBean> productBeanList) {
		this.productBeanList = productBeanList;
	}

	public String getSurveyType() {
		return surveyType;
	}

	public void setSurveyType(String surveyType) {
		this.surveyType = surveyType;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getInstituteName() {
		return instituteName;
	}

	public void setInstituteName(String instituteName) {
		this.instituteName = instituteName;
	}

	public long getInstituteId() {
		return instituteId;
	}

	public void setInstituteId(long instituteId) {
		this.instituteId = instituteId;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public InstituteDepartmentBean getInstituteDepartment() {
		return instituteDepartment;
	}

	public void setInstituteDepartment(InstituteDepartmentBean instituteDepartment) {
		this.instituteDepartment = instituteDepartment;
	}

	public String getTreatmentType() {
		return treatmentType;
	}

	public void setTreatmentType(String treatmentType) {
		this.treatmentType = treatmentType;
	}

	public long getSubmarketId() {
		return submarketId;
	}

	public void setSubmarketId(long submarketId) {
		this.submarketId = submarketId;
	}

	public String getSubmarketName() {
		return submarketName;
	}

	public void setSubmarketName(String submarketName) {
		this.submarketName = submarketName;
	}

	public Long getCampaignId() {
		return campaignId;
	}

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public String getCampaignDisplayText() {
		return campaignDisplayText;
	}

	public void setCampaignDisplayText(String campaignDisplayText) {
		this.campaignDisplayText = campaignDisplayText;
	}

	public long getSurveySiteId() {
		return surveySiteId;
	}

	public void setSurveySiteId(long surveySiteId) {
		this.surveySiteId = surveySiteId;
	}

	public String getInstituteDepartmentName() {
		return instituteDepartmentName;
	}

	public void setInstituteDepartmentName(String instituteDepartmentName) {
		this.instituteDepartmentName = instituteDepartmentName;
	}

	public Long getChamberId() {
		return chamberId;
	}
}
