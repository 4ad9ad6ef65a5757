/*
 * Describes one prescription entry, with its identifier, campaign, creation time, doctor, image
 * link and rejection flag, as a Serializable bean mapped to JSON by Jackson 1.x under capitalised
 * keys. Each getter returns its field and each setter stores its argument without checks. Unknown
 * incoming keys are ignored, and null values are written out.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionTodayBean implements Serializable {
	
	private Long mPrescriptionId;
	private String mPrescriptionCampaignDisplayText;
	/**
	 * The campaign id and its display text are set separately, so they can disagree.
	 */
	private Long mPrescriptionCampaignId;
	/**
	 * CreatedOn is kept as the raw string from the JSON, with no date parsing here.
	 */
	private String mCreatedOn;
	private String mDoctorName;
	private String mDoctorCode;
	private Long mDoctorId;
	/**
	 * The image URL is stored as text, and nothing checks that it is a valid address.
	 */
	private String mImageUrl;
	/**
	 * Boxed Boolean, so besides true and false it may be null when the key is absent.
	 */
	private Boolean mRejected;
	
	
	
	@JsonGetter("Rejected")
	@JsonWriteNullProperties
	public Boolean isRejected() {
		return mRejected;
	}
	@JsonSetter("Rejected")
	public void setRejected(Boolean pRejected) {
		this.mRejected = pRejected;
	}
	@JsonGetter("ImageUrl")
	@JsonWriteNullProperties
	public String getImageUrl() {
		return mImageUrl;
	}
	@JsonSetter("ImageUrl")
	public void setImageUrl(String pImageUrl) {
		this.mImageUrl = pImageUrl;
	}
	@JsonGetter("PrescriptionId")
	@JsonWriteNullProperties
	public Long getPrescriptionId() {
		return mPrescriptionId;
	}
	@JsonSetter("PrescriptionId")
	public void setPrescriptionId(Long pPrescriptionId) {
		this.mPrescriptionId = pPrescriptionId;
	}
	@JsonGetter("PrescriptionCampaignDisplayText")
	@JsonWriteNullProperties
	public String getPrescriptionCampaignDisplayText() {
		return mPrescriptionCampaignDisplayText;
	}
	@JsonSetter("PrescriptionCampaignDisplayText")
	public void setPrescriptionCampaignDisplayText(String pPrescriptionCampaignDisplayText) {
		this.mPrescriptionCampaignDisplayText = pPrescriptionCampaignDisplayText;
	}
	@JsonGetter("PrescriptionCampaignId")
	@JsonWriteNullProperties
	public Long getPrescriptionCampaignId() {
		return mPrescriptionCampaignId;
	}
	@JsonSetter("PrescriptionCampaignId")
	public void setPrescriptionCampaignId(Long pPrescriptionCampaignId) {
		this.mPrescriptionCampaignId = pPrescriptionCampaignId;
	}
	@JsonGetter("CreatedOn")
	@JsonWriteNullProperties
	public String getCreatedOn() {
		return mCreatedOn;
	}
	@JsonSetter("CreatedOn")
	public void setCreatedOn(String pCreatedOn) {
		this.mCreatedOn = pCreatedOn;
	}
	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}
	@JsonSetter("DoctorName")
	public void setDoctorName(String pDoctorName) {
		this.mDoctorName = pDoctorName;
	}
	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}
	@JsonSetter("DoctorCode")
	public void setDoctorCode(String pDoctorCode) {
		this.mDoctorCode = pDoctorCode;
	}
	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		this.mDoctorId = pDoctorId;
	}
}
