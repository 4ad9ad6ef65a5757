/*
 * Serializable summary of one product (id, name, code, pack, quantity and a sync type), exchanged
 * as JSON through annotated getters and setters with capitalized keys. Unknown JSON keys are
 * ignored on read, and every getter is marked to write nulls, so all six keys always appear.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BriefProductInfo implements Serializable {
	private Long mProductId;
	private String mName;
	private String mCode;
	private String mPack;
	/**
	 * Primitive with default 1: a payload without SyncType leaves it at 1, and getSyncType never
	 * returns null.
	 */
	private int mSyncType = 1;
	/**
	 * Nullable, unlike SyncType, so a missing quantity is written as null.
	 */
	private Integer mQuantity;

	public BriefProductInfo() {
		super();
	}

	@JsonGetter("ProductId")
	@JsonWriteNullProperties
	public Long getProductId() {
		return mProductId;
	}

	@JsonSetter("ProductId")
	public void setProductId(Long pProductId) {
		mProductId = pProductId;
	}

	@JsonGetter("Code")
	@JsonWriteNullProperties
	public String getCode() {
		return mCode;
	}

	@JsonSetter("Code")
	public void setCode(String pCode) {
		mCode = pCode;
	}

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}

	@JsonSetter("Name")
	public void setName(String pName) {
		mName = pName;
	}

	@JsonGetter("Pack")
	@JsonWriteNullProperties
	public String getPack() {
		return mPack;
	}

	@JsonSetter("Pack")
	public void setPack(String pPack) {
		mPack = pPack;
	}

	@JsonGetter("SyncType")
	@JsonWriteNullProperties
	public int getSyncType() {
		return mSyncType;
	}

	@JsonSetter("SyncType")
	public void setSyncType(int pSyncType) {
		mSyncType = pSyncType;
	}

	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public Integer getQuantity() {
		return mQuantity;
	}

	@JsonSetter("Quantity")
	public void setQuantity(Integer pQuantity) {
		mQuantity = pQuantity;
	}
}
