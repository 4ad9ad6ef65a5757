/*
 * Carries one forecasting record between JSON and Java. The record holds a doctor, five brand
 * slots, record-level totals and deviation, ids, a year and month, an approval flag, a change
 * counter and a sales promotion figure. Each brand slot holds a product id, product name, product
 * type, box/Rx quantity and a Tvp value. Every field is reached only through a getter/setter pair
 * whose Jackson 1.x annotations fix its capitalised JSON key, so Jackson reads through the setters
 * and writes through the getters. No method computes or checks anything, and the class implements
 * Serializable so instances can also go through Java serialization.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown JSON keys are skipped instead of failing the read, so a payload may carry extra fields.
 * The flip side is that a key whose spelling differs from the annotations below is dropped
 * silently, and its field stays at its initial value.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ForcastingBean implements Serializable{
	/**
	 * Every field but mApproved starts as null, and all fields use boxed types, so null means the
	 * value never arrived or was never set. Callers that unbox these for arithmetic or comparisons
	 * must check for null first.
	 */
	private String mDoctorName;	
	/**
	 * Held as a free String; no set of allowed values is enforced here.
	 */
	private String mPdNpd;
	/**
	 * Brand slots 2 to 5 each follow one fixed shape of five fields: product id, product name,
	 * product type, box/Rx quantity and Tvp. Slot 1 has the same shape but is declared further
	 * down.
	 */
	private String mBrand2OracleProductId;
	private String mBrand2OracleProductName;
	private String mBrand2ProductType;
	private Integer mBrand2BoxRxQty;
	private Double mBrand2Tvp;
	private String mBrand3OracleProductId;
	private String mBrand3OracleProductName;
	private String mBrand3ProductType;
	private Integer mBrand3BoxRxQty;
	private Double mBrand3Tvp;
	private String mBrand4OracleProductId;
	private String mBrand4OracleProductName;
	private String mBrand4ProductType;
	private Integer mBrand4BoxRxQty;
	private Double mBrand4Tvp;
	private String mBrand5OracleProductId;
	private String mBrand5OracleProductName;
	private String mBrand5ProductType;
	private Integer mBrand5BoxRxQty;
	private Double mBrand5Tvp;
	/**
	 * Totals, forecast values and deviation are plain stored numbers. Nothing here derives them
	 * from the brand slots, so keeping them consistent with the per-brand values is up to whoever
	 * fills the bean.
	 */
	private Double mTotalTvp;
	private Double mTotalTgt;
	private Double mTotalForcastRxValue;
	private Double mTotalForcastActPercent;
	private Double mDeviationTotal;
	/**
	 * Ids are Long, so an unset id stays null rather than 0.
	 */
	private Long mForcastingId;
	/**
	 * Slot 1 fields have the same shape as slots 2 to 5 above. Where they are declared has no
	 * effect on their JSON keys, which come only from the annotations.
	 */
	private Double mBrand1Tvp;
	private Integer mBrand1BoxRxQty;
	private String mBrand1ProductType;
	private String mBrand1OracleProductName;
	private String mBrand1OracleProductId;
	private Long mFieldForceId;
	private Long mDoctorId;
	private String mDoctorCode;
	/**
	 * Year and month are independent Integers with no range check, so any value, including null,
	 * is kept as set.
	 */
	private Integer mXYear;
	private Integer mXMonth;
	/**
	 * Starts as false, so a bean built in code without calling setApproved reports false. A JSON
	 * null for Approved still goes through setApproved and replaces it with null.
	 */
	private Boolean mApproved = false;
	private Integer mChanged;
	private Double mSalesPromotion;
	
	@JsonGetter("SalesPromotion")
	@JsonWriteNullProperties
	public Double getSalesPromotion() {
		return mSalesPromotion;
	}
	@JsonSetter("SalesPromotion")
	public void setSalesPromotion(Double mSalesPromotion) {
		this.mSalesPromotion = mSalesPromotion;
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
	
	@JsonGetter("PdNpd")
	@JsonWriteNullProperties
	public String getPdNpd() {
		return mPdNpd;
	}
	@JsonSetter("PdNpd")
	public void setPdNpd(String mPdNpd) {
		this.mPdNpd = mPdNpd;
	}
	
	@JsonGetter("Brand2OracleProductId")
	@JsonWriteNullProperties
	public String getBrand2OracleProductId() {
		return mBrand2OracleProductId;
	}
	@JsonSetter("Brand2OracleProductId")
	public void setBrand2OracleProductId(String mBrand2OracleProductId) {
		this.mBrand2OracleProductId = mBrand2OracleProductId;
	}
	
	@JsonGetter("Brand2OracleProductName")
	@JsonWriteNullProperties
	public String getBrand2OracleProductName() {
		return mBrand2OracleProductName;
	}
	@JsonSetter("Brand2OracleProductName")
	public void setBrand2OracleProductName(String mBrand2OracleProductName) {
		this.mBrand2OracleProductName = mBrand2OracleProductName;
	}
	
	@JsonGetter("Brand2ProductType")
	@JsonWriteNullProperties
	public String getBrand2ProductType() {
		return mBrand2ProductType;
	}
	@JsonSetter("Brand2ProductType")
	public void setBrand2ProductType(String mBrand2ProductType) {
		this.mBrand2ProductType = mBrand2ProductType;
	}
	
	@JsonGetter("Brand2BoxRxQty")
	@JsonWriteNullProperties
	public Integer getBrand2BoxRxQty() {
		return mBrand2BoxRxQty;
	}
	@JsonSetter("Brand2BoxRxQty")
	public void setBrand2BoxRxQty(Integer mBrand2BoxRxQty) {
		this.mBrand2BoxRxQty = mBrand2BoxRxQty;
	}
	
	/**
	 * Tvp values are Double, so any sums built from them carry floating-point rounding; for
	 * example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	@JsonGetter("Brand2Tvp")
	@JsonWriteNullProperties
	public Double getBrand2Tvp() {
		return mBrand2Tvp;
	}
	@JsonSetter("Brand2Tvp")
	public void setBrand2Tvp(Double mBrand2Tvp) {
		this.mBrand2Tvp = mBrand2Tvp;
	}
	
	@JsonGetter("Brand3OracleProductId")
	@JsonWriteNullProperties
	public String getBrand3OracleProductId() {
		return mBrand3OracleProductId;
	}
	@JsonSetter("Brand3OracleProductId")
	public void setBrand3OracleProductId(String mBrand3OracleProductId) {
		this.mBrand3OracleProductId = mBrand3OracleProductId;
	}
	
	@JsonGetter("Brand3OracleProductName")
	@JsonWriteNullProperties
	public String getBrand3OracleProductName() {
		return mBrand3OracleProductName;
	}
	@JsonSetter("Brand3OracleProductName")
	public void setBrand3OracleProductName(String mBrand3OracleProductName) {
		this.mBrand3OracleProductName = mBrand3OracleProductName;
	}
	
	@JsonGetter("Brand3ProductType")
	@JsonWriteNullProperties
	public String getBrand3ProductType() {
		return mBrand3ProductType;
	}
	@JsonSetter("Brand3ProductType")
	public void setBrand3ProductType(String mBrand3ProductType) {
		this.mBrand3ProductType = mBrand3ProductType;
	}
	
	@JsonGetter("Brand3BoxRxQty")
	@JsonWriteNullProperties
	public Integer getBrand3BoxRxQty() {
		return mBrand3BoxRxQty;
	}
	@JsonSetter("Brand3BoxRxQty")
	public void setBrand3BoxRxQty(Integer mBrand3BoxRxQty) {
		this.mBrand3BoxRxQty = mBrand3BoxRxQty;
	}
	
	@JsonGetter("Brand3Tvp")
	@JsonWriteNullProperties
	public Double getBrand3Tvp() {
		return mBrand3Tvp;
	}
	@JsonSetter("Brand3Tvp")
	public void setBrand3Tvp(Double mBrand3Tvp) {
		this.mBrand3Tvp = mBrand3Tvp;
	}
	
	@JsonGetter("Brand4OracleProductId")
	@JsonWriteNullProperties
	public String getBrand4OracleProductId() {
		return mBrand4OracleProductId;
	}
	@JsonSetter("Brand4OracleProductId")
	public void setBrand4OracleProductId(String mBrand4OracleProductId) {
		this.mBrand4OracleProductId = mBrand4OracleProductId;
	}
	
	@JsonGetter("Brand4OracleProductName")
	@JsonWriteNullProperties
	public String getBrand4OracleProductName() {
		return mBrand4OracleProductName;
	}
	@JsonSetter("Brand4OracleProductName")
	public void setBrand4OracleProductName(String mBrand4OracleProductName) {
		this.mBrand4OracleProductName = mBrand4OracleProductName;
	}
	
	@JsonGetter("Brand4ProductType")
	@JsonWriteNullProperties
	public String getBrand4ProductType() {
		return mBrand4ProductType;
	}
	@JsonSetter("Brand4ProductType")
	public void setBrand4ProductType(String mBrand4ProductType) {
		this.mBrand4ProductType = mBrand4ProductType;
	}
	
	@JsonGetter("Brand4BoxRxQty")
	@JsonWriteNullProperties
	public Integer getBrand4BoxRxQty() {
		return mBrand4BoxRxQty;
	}
	@JsonSetter("Brand4BoxRxQty")
	public void setBrand4BoxRxQty(Integer mBrand4BoxRxQty) {
		this.mBrand4BoxRxQty = mBrand4BoxRxQty;
	}
	
	@JsonGetter("Brand4Tvp")
	@JsonWriteNullProperties
	public Double getBrand4Tvp() {
		return mBrand4Tvp;
	}
	@JsonSetter("Brand4Tvp")
	public void setBrand4Tvp(Double mBrand4Tvp) {
		this.mBrand4Tvp = mBrand4Tvp;
	}
	
	@JsonGetter("Brand5OracleProductId")
	@JsonWriteNullProperties
	public String getBrand5OracleProductId() {
		return mBrand5OracleProductId;
	}
	@JsonSetter("Brand5OracleProductId")
	public void setBrand5OracleProductId(String mBrand5OracleProductId) {
		this.mBrand5OracleProductId = mBrand5OracleProductId;
	}
	
	@JsonGetter("Brand5OracleProductName")
	@JsonWriteNullProperties
	public String getBrand5OracleProductName() {
		return mBrand5OracleProductName;
	}
	@JsonSetter("Brand5OracleProductName")
	public void setBrand5OracleProductName(String mBrand5OracleProductName) {
		this.mBrand5OracleProductName = mBrand5OracleProductName;
	}
	
	@JsonGetter("Brand5ProductType")
	@JsonWriteNullProperties
	public String getBrand5ProductType() {
		return mBrand5ProductType;
	}
	@JsonSetter("Brand5ProductType")
	public void setBrand5ProductType(String mBrand5ProductType) {
		this.mBrand5ProductType = mBrand5ProductType;
	}
	
	@JsonGetter("Brand5BoxRxQty")
	@JsonWriteNullProperties
	public Integer getBrand5BoxRxQty() {
		return mBrand5BoxRxQty;
	}
	@JsonSetter("Brand5BoxRxQty")
	public void setBrand5BoxRxQty(Integer mBrand5BoxRxQty) {
		this.mBrand5BoxRxQty = mBrand5BoxRxQty;
	}
	
	@JsonGetter("Brand5Tvp")
	@JsonWriteNullProperties
	public Double getBrand5Tvp() {
		return mBrand5Tvp;
	}
	@JsonSetter("Brand5Tvp")
	public void setBrand5Tvp(Double mBrand5Tvp) {
		this.mBrand5Tvp = mBrand5Tvp;
	}
	
	@JsonGetter("TotalTvp")
	@JsonWriteNullProperties
	public Double getTotalTvp() {
		return mTotalTvp;
	}
	@JsonSetter("TotalTvp")
	public void setTotalTvp(Double mTotalTvp) {
		this.mTotalTvp = mTotalTvp;
	}
	
	@JsonGetter("TotalTgt")
	@JsonWriteNullProperties
	public Double getTotalTgt() {
		return mTotalTgt;
	}
	@JsonSetter("TotalTgt")
	public void setTotalTgt(Double mTotalTgt) {
		this.mTotalTgt = mTotalTgt;
	}
	
	/**
	 * The key string TotalForcastRxValue is part of the JSON contract as written. Changing the
	 * string here changes which key is read and written.
	 */
	@JsonGetter("TotalForcastRxValue")
	@JsonWriteNullProperties
	public Double getTotalForcastRxValue() {
		return mTotalForcastRxValue;
	}
	@JsonSetter("TotalForcastRxValue")
	public void setTotalForcastRxValue(Double mTotalForcastRxValue) {
		this.mTotalForcastRxValue = mTotalForcastRxValue;
	}
	
	@JsonGetter("TotalForcastActPercent")
	@JsonWriteNullProperties
	public Double getTotalForcastActPercent() {
		return mTotalForcastActPercent;
	}
	@JsonSetter("TotalForcastActPercent")
	public void setTotalForcastActPercent(Double mTotalForcastActPercent) {
		this.mTotalForcastActPercent = mTotalForcastActPercent;
	}
	
	@JsonGetter("DeviationTotal")
	@JsonWriteNullProperties
	public Double getDeviationTotal() {
		return mDeviationTotal;
	}
	@JsonSetter("DeviationTotal")
	public void setDeviationTotal(Double mDeviationTotal) {
		this.mDeviationTotal = mDeviationTotal;
	}
	
	@JsonGetter("ForcastingId")
	@JsonWriteNullProperties
	public Long getForcastingId() {
		return mForcastingId;
	}
	@JsonSetter("ForcastingId")
	public void setForcastingId(Long mForcastingId) {
		this.mForcastingId = mForcastingId;
	}
	
	@JsonGetter("Brand1Tvp")
	@JsonWriteNullProperties
	public Double getBrand1Tvp() {
		return mBrand1Tvp;
	}
	@JsonSetter("Brand1Tvp")
	public void setBrand1Tvp(Double mBrand1Tvp) {
		this.mBrand1Tvp = mBrand1Tvp;
	}
	
	@JsonGetter("Brand1BoxRxQty")
	@JsonWriteNullProperties
	public Integer getBrand1BoxRxQty() {
		return mBrand1BoxRxQty;
	}
	@JsonSetter("Brand1BoxRxQty")
	public void setBrand1BoxRxQty(Integer mBrand1BoxRxQty) {
		this.mBrand1BoxRxQty = mBrand1BoxRxQty;
	}
	
	@JsonGetter("Brand1ProductType")
	@JsonWriteNullProperties
	public String getBrand1ProductType() {
		return mBrand1ProductType;
	}
	@JsonSetter("Brand1ProductType")
	public void setBrand1ProductType(String mBrand1ProductType) {
		this.mBrand1ProductType = mBrand1ProductType;
	}
	
	@JsonGetter("Brand1OracleProductName")
	@JsonWriteNullProperties
	public String getBrand1OracleProductName() {
		return mBrand1OracleProductName;
	}
	@JsonSetter("Brand1OracleProductName")
	public void setBrand1OracleProductName(String mBrand1OracleProductName) {
		this.mBrand1OracleProductName = mBrand1OracleProductName;
	}
	
	@JsonGetter("Brand1OracleProductId")
	@JsonWriteNullProperties
	public String getBrand1OracleProductId() {
		return mBrand1OracleProductId;
	}
	@JsonSetter("Brand1OracleProductId")
	public void setBrand1OracleProductId(String mBrand1OracleProductId) {
		this.mBrand1OracleProductId = mBrand1OracleProductId;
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
	
	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}
	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId) {
		this.mDoctorId = mDoctorId;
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
	
	/**
	 * The explicit key XYear is used as written. Without the annotation, the key would instead be
	 * derived from the method name by bean naming rules.
	 */
	@JsonGetter("XYear")
	@JsonWriteNullProperties
	public Integer getXYear() {
		return mXYear;
	}

	@JsonSetter("XYear")
	public void setXYear(Integer mXYear) {
		this.mXYear = mXYear;
	}
	
	@JsonGetter("XMonth")
	@JsonWriteNullProperties
	public Integer getXMonth() {
		return mXMonth;
	}

	@JsonSetter("XMonth")
	public void setXMonth(Integer mXMonth) {
		this.mXMonth = mXMonth;
	}
	
	/**
	 * The annotation names the key Approved. The getter can return null if null was set, despite
	 * the false default.
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean isApproved() {
		return mApproved;
	}

	@JsonSetter("Approved")
	public void setApproved(Boolean mApproved) {
		this.mApproved = mApproved;
	}
	
	/**
	 * Changed is stored and passed through as given; nothing here increments or resets it.
	 */
	@JsonGetter("Changed")
	@JsonWriteNullProperties
	public Integer getChanged() {
		return mChanged;
	}

	@JsonSetter("Changed")
	public void setChanged(Integer mChanged) {
		this.mChanged = mChanged;
	}
	
}
