/*
 * Summarizes one field-force member for JSON: id, name, email, mobile number, a latitude and
 * longitude position, order and appointment counts, total order money and a due amount. Identity
 * and position use wrapper types and can be null, while the three totals are primitives that
 * default to 0 and are never null. DueAmount is a wrapper that starts at 0.0 rather than null.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FieldForceSummaryBean implements Serializable{
	private Long mFieldForceId;
	private String mFullName;
	private String mEmailAddress;
	private String mMobileNumber;
	/**
	 * Longitude and latitude are separate nullable Doubles with no range check, so one can be set
	 * without the other and a value such as 200.0 is accepted.
	 */
	private Double mLongitude;
	private Double mLatitude;
	/**
	 * A primitive int, so if the key is absent on deserialization the field stays 0, and a reader
	 * cannot tell zero orders from an unset count.
	 */
	private int mTotalOrderCount;
	private int mTotalAppointmentCount;
	/**
	 * Money held in a primitive double, so binary rounding applies; adding 0.1 and 0.2 into it
	 * gives 0.30000000000000004.
	 */
	private double mTotalOrderMoney;
	/**
	 * Starts at 0.0, so a bean read without a DueAmount key reports 0.0, but an explicit JSON null
	 * goes through the setter and replaces it with null.
	 */
	private Double mDueAmount = 0.0;
	
	@JsonGetter("MobileNumber")
	@JsonWriteNullProperties
	public String getMobileNumber() {
		return mMobileNumber;
	}
	@JsonSetter("MobileNumber")
	public void setMobileNumber(String mMobileNumber) {
		this.mMobileNumber = mMobileNumber;
	}
	
	@JsonGetter("TotalAppointmentCount")
	@JsonWriteNullProperties
	public int getTotalAppointmentCount() {
		return mTotalAppointmentCount;
	}
	@JsonSetter("TotalAppointmentCount")
	public void setTotalAppointmentCount(int mTotalAppointmentCount) {
		this.mTotalAppointmentCount = mTotalAppointmentCount;
	}
	
	@JsonGetter("TotalOrderMoney")
	@JsonWriteNullProperties
	public double getTotalOrderMoney() {
		return mTotalOrderMoney;
	}
	@JsonSetter("TotalOrderMoney")
	public void setTotalOrderMoney(double mTotalOrderMoney) {
		this.mTotalOrderMoney = mTotalOrderMoney;
	}
	
	@JsonGetter("TotalOrderCount")
	@JsonWriteNullProperties
	public int getTotalOrderCount() {
		return mTotalOrderCount;
	}
	@JsonSetter("TotalOrderCount")
	public void setTotalOrderCount(int mTotalOrderCount) {
		this.mTotalOrderCount = mTotalOrderCount;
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
	
	@JsonGetter("FullName")
	@JsonWriteNullProperties
	public String getFullName() {
		return mFullName;
	}
	@JsonSetter("FullName")
	public void setFullName(String mFullName) {
		this.mFullName = mFullName;
	}
	
	@JsonGetter("FieldForceId")
	@JsonWriteNullProperties	
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	@JsonSetter("FieldForceId")
	public void setFieldForceId(Long mFieldForceId) {
		this.mFieldForceId = mFieldForceId;
	}
	@JsonGetter("EmailAddress")
	@JsonWriteNullProperties
	public String getEmailAddress() {
		return mEmailAddress;
	}
	@JsonSetter("EmailAddress")
	public void setEmailAddress(String mEmailAddress) {
		this.mEmailAddress = mEmailAddress;
	}
	@JsonGetter("DueAmount")
	@JsonWriteNullProperties
	public Double getDueAmount() {
		return mDueAmount;
	}
	@JsonSetter("DueAmount")
	public void setDueAmount(Double mDueAmount) {
		this.mDueAmount = mDueAmount;
	}
}
