/*
 * Carries one product record between JSON and Java through Jackson 1.x. Each getter/setter pair
 * binds a field to a fixed JSON key, null-valued properties are still written out, and unknown
 * keys in incoming JSON are skipped. The bean holds no logic beyond defaults: a new instance
 * starts with Quantity 0 and SyncType 1. Every other field stays unset (null, or 0.0 for the
 * primitive MRP) until a setter or the deserializer fills it.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are ignored on read, so extra fields from the sender do not fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductBean implements Serializable{

	private String mCode;
	/**
	 * Primitive double, so MRP is never null: a record without it keeps 0.0 and is written as 0.0,
	 * not null.
	 */
	private double mMRP;
	private String mPack;
	private Boolean mIsApproved;
	private Double mTP;
	private Boolean mIsActive;
	private String mType;
	private Long mProductBrandId;
	
	private Long mProductId;
	
	private String mName;
	private Double mBoxRx;
	
	private String mStock;
	private Integer mQuantity;
	
	/**
	 * Primitive int; the constructor's value 1 stays unless the input carries SyncType.
	 */
	private int mSyncType;
	private String mDepartmentType;
	
	/**
	 * Quantity starts at 0 rather than null, so a fresh or partly filled product writes Quantity
	 * as 0. A JSON null or an explicit setQuantity(null) can still clear it.
	 */
	public ProductBean(){
		this.mQuantity = 0;
		this.mSyncType = 1;
	}

	/**
	 * The JSON key is BrandId, not ProductBrandId as in the brand bean, so the two beans carry the
	 * brand id under different names on the wire.
	 */
	@JsonGetter("BrandId")
	@JsonWriteNullProperties
	public Long getProductBrandId() {
		return mProductBrandId;
	}
	@JsonSetter("BrandId")
	public void setProductBrandId(Long mProductBrandId) {
		this.mProductBrandId = mProductBrandId;
	}
	
	
	@JsonGetter("Type")
	@JsonWriteNullProperties
	public String getType() {
		return mType;
	}
	@JsonSetter("Type")
	public void setType(String mType) {
		this.mType = mType;
	}
	
	
	@JsonGetter("IsActive")
	@JsonWriteNullProperties
	public Boolean getIsActive() {
		return mIsActive;
	}
	@JsonSetter("IsActive")
	public void setIsActive(Boolean mIsActive) {
		this.mIsActive = mIsActive;
	}
	
	
	@JsonGetter("TP")
	@JsonWriteNullProperties
	public Double getTP() {
		return mTP;
	}
	@JsonSetter("TP")
	public void setTP(Double mTP) {
		this.mTP = mTP;
	}
	
	
	@JsonGetter("BoxRx")
	@JsonWriteNullProperties
	public Double getBoxRx(){
		return mBoxRx;
	}
	@JsonSetter("BoxRx")
	public void setBoxRx(Double mBoxRx){
		this.mBoxRx = mBoxRx;
	}
	
	
	@JsonGetter("Pack")
	@JsonWriteNullProperties
	public String getPack() {
		return mPack;
	}
	@JsonSetter("Pack")
	public void setPack(String pack) {
		mPack = pack;
	}
	
	
	@JsonGetter("MRP")
	@JsonWriteNullProperties
	public double getMRP() {
		return mMRP;
	}
	@JsonSetter("MRP")
	public void setMRP(double mrp) {
		mMRP = mrp;
	}

	
	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}
	@JsonSetter("Name")
	public void setName(String name) {
		this.mName = name;
	}

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}
	@JsonSetter("Code")
	public void setCode(String code) {
		this.mCode = code;
	}

	
	@JsonGetter("IsApproved")
	@JsonWriteNullProperties
	public Boolean getIsApproved() {
		return mIsApproved;
	}
	@JsonSetter("IsApproved")
	public void setIsApproved(Boolean isApproved) {
		mIsApproved = isApproved;
	}
	
	
	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}
	@JsonSetter("ProductId")
	public void setProductId(Long mProductId) {
		this.mProductId = mProductId;
	}

	
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}
	@JsonSetter("Quantity")
	public void setQuantity(Integer mQuantity) {
		this.mQuantity = mQuantity;
	}
	
	
	@JsonGetter("Stock")
	@JsonWriteNullProperties
	public String getStock() {
		return mStock;
	}
	@JsonSetter("Stock")
	public void setStock(String mStock) {
		this.mStock = mStock;
	}	
	
	
	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}
	@JsonSetter("SyncType")
	public void setSyncType(int mSyncType) {
		this.mSyncType = mSyncType;
	}	
	
	@JsonGetter("DepartmentType")
	@JsonWriteNullProperties
	public String getDepartmentType() {
		return mDepartmentType;
	}
	@JsonSetter("DepartmentType")
	public void setDepartmentType(String mDepartmentType) {
		this.mDepartmentType = mDepartmentType;
	}
	
}
