/*
 * Flat, text-only summary of a planned visit: the doctor's name and code, the products and
 * promotional materials as single strings, and a visit shift. Each value is read and written
 * through a capitalised JSON key. Unknown input keys are ignored, and every field stays null until
 * its setter runs.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorVisitPlanDetailsInfoBean implements Serializable{
	private String mDoctorName;
	private String mDoctorCode;
	/**
	 * One String rather than a list, so any joining or splitting of several product names happens
	 * outside this class.
	 */
	private String mProductNames;
	/**
	 * Same single-string form as mProductNames.
	 */
	private String mPromoMaterials;
	private String mVisitShift;
	
	@JsonGetter("PromoMaterials")
	@JsonWriteNullProperties
	public String getPromoMaterials() {
		return mPromoMaterials;
	}

	@JsonSetter("PromoMaterials")
	public void setPromoMaterials(String mPromoMaterials) {
		this.mPromoMaterials = mPromoMaterials;
	}

	@JsonGetter("ProductNames")
	@JsonWriteNullProperties
	public String getProductNames() {
		return mProductNames;
	}

	@JsonSetter("ProductNames")
	public void setProductNames(String mProductNames) {
		this.mProductNames = mProductNames;
	}

	@JsonGetter("VisitShift")
	@JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}

	@JsonSetter("VisitShift")
	public void setVisitShift(String mVisitShift) {
		this.mVisitShift = mVisitShift;
	}

	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}

	@JsonSetter("DoctorName")
	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}

	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}

	@JsonSetter("DoctorCode")
	public void setDoctorCode(String mDoctorCode) {
		this.mDoctorCode = mDoctorCode;
	}
	
	
}
