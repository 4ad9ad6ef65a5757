/*
 * Holds the input for recording a prescription: doctor, chamber and visitable institute ids, a
 * date, coordinates, a list of prescribed products, an image carried as a string with its
 * extension, and a campaign id with display text. All members are references, so each may be null,
 * and every getter writes that null to JSON rather than omitting the key. The class only stores
 * values; no decoding, validation or check that fields agree happens here.
 */
package com.zentadex.response.beans;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreatePrescriptionBean {
	private Long mDoctorId;
	private Long mChamberId;
	private Long mVisitableInstituteId;
	/**
	 * Boxed Double, so an absent coordinate is null rather than 0.0.
	 */
	private Double mLongitude;
	private Double mLatitude;
	/**
	 * Kept as text; its format is not parsed or checked in this class.
	 */
	private String mPrescriptionDate;
	private List<CreatePrescriptionProductBean> mProducts;
	/**
	 * The image arrives as a String paired with ImageExt; this bean passes it through without
	 * decoding it.
	 */
	private String mImageData;
	private String mImageExt;
	/**
	 * CampaignId and CampaignDisplayText are set separately, so nothing here keeps the text in
	 * step with the id.
	 */
	private Long mCampaignId;
	private String mCampaignDisplayText;
	
	public CreatePrescriptionBean() {
		
	}
	@JsonGetter("CampaignDisplayText")
	@JsonWriteNullProperties
	public String getCampaignDisplayText() {
		return mCampaignDisplayText;
	}
	@JsonSetter("CampaignDisplayText")
	public void setCampaignDisplayText(String mCampaignDisplayText) {
		this.mCampaignDisplayText = mCampaignDisplayText;
	}
	@JsonGetter("CampaignId")
	@JsonWriteNullProperties
	public Long getCampaignId() {
		return mCampaignId;
	}
	@JsonSetter("CampaignId")
	public void setCampaignId(Long mCampaignId) {
		this.mCampaignId = mCampaignId;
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
	@JsonGetter("Products")
	@JsonWriteNullProperties
	public List<CreatePrescriptionProductBean> getProducts() {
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
	@JsonGetter("VisitableInstituteId")
	@JsonWriteNullProperties
	public Long getVisitableInstituteId() {
		return mVisitableInstituteId;
	}
	@JsonSetter("VisitableInstituteId")
	public void setVisitableInstituteId(Long mVisitableInstituteId) {
		this.mVisitableInstituteId = mVisitableInstituteId;
	}
	
	
}
