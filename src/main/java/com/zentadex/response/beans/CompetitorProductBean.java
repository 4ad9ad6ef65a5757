/*
 * Holds one competitor product decoded from JSON, with ten properties whose JSON keys are the
 * field names without the "m" prefix, for example "TradePrice" for mTradePrice. The ids are
 * wrapper Longs that can be null, while the two prices and the sync type are primitives that fall
 * back to 0 when absent; unknown keys are skipped and the bean declares Serializable.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompetitorProductBean implements Serializable {

	/**
	 * Nullable, so a product sent without an id keeps null rather than 0.
	 */
	private Long mProductId;
	private String mCode;
	private String mProductName;
	/**
	 * A double with no rounding or currency handling here; a missing key leaves 0.0, which looks
	 * the same as a price sent as zero.
	 */
	private double mMaxRetailPrice;
	/**
	 * Same rules as the retail price: 0.0 if absent, stored exactly as decoded.
	 */
	private double mTradePrice;
	private String mPack;
	/**
	 * A second nullable id, set independently of mProductId.
	 */
	private Long mPharmacyId;
	private String mProductBrand;
	private String mProductType;
	/**
	 * Primitive int, 0 when missing; this class gives its values no meaning.
	 */
	private int mSyncType;

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long productId) {
		this.mProductId = productId;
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

	@JsonGetter("ProductName")
	@JsonWriteNullProperties
	public String getProductName() {
		return mProductName;
	}

	@JsonSetter("ProductName")
	public void setProductName(String productName) {
		this.mProductName = productName;
	}

	@JsonGetter("MaxRetailPrice")
	@JsonWriteNullProperties
	public double getMaxRetailPrice() {
		return mMaxRetailPrice;
	}

	@JsonSetter("MaxRetailPrice")
	public void setMaxRetailPrice(double maxRetailPrice) {
		this.mMaxRetailPrice = maxRetailPrice;
	}

	@JsonGetter("TradePrice")
	@JsonWriteNullProperties
	public double getTradePrice() {
		return mTradePrice;
	}

	@JsonSetter("TradePrice")
	public void setTradePrice(double tradePrice) {
		this.mTradePrice = tradePrice;
	}

	@JsonGetter("Pack")
	@JsonWriteNullProperties
	public String getPack() {
		return mPack;
	}

	@JsonSetter("Pack")
	public void setPack(String pack) {
		this.mPack = pack;
	}

	@JsonGetter("PharmacyId")
	@JsonWriteNullProperties
	public Long getPharmacyId() {
		return mPharmacyId;
	}

	@JsonSetter("PharmacyId")
	public void setPharmacyId(Long pharmacyId) {
		this.mPharmacyId = pharmacyId;
	}

	@JsonGetter("ProductBrand")
	@JsonWriteNullProperties
	public String getProductBrand() {
		return mProductBrand;
	}

	@JsonSetter("ProductBrand")
	public void setProductBrand(String productBrand) {
		this.mProductBrand = productBrand;
	}

	@JsonGetter("ProductType")
	@JsonWriteNullProperties
	public String getProductType() {
		return mProductType;
	}

	@JsonSetter("ProductType")
	public void setProductType(String productType) {
		this.mProductType = productType;
	}

	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}

	@JsonSetter("SyncType")
	public void setSyncType(int syncType) {
		this.mSyncType = syncType;
	}
}
