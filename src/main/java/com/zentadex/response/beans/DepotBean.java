/*
 * Maps a depot record to and from JSON under the keys DepotId, Name, Code and SyncType, with each
 * field reached only through its annotated getter and setter; extra keys in the input are dropped.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DepotBean implements Serializable {

	private Long mDepotId;
	private String mName;
	private String mCode;
	/**
	 * A primitive int, so a record without SyncType reads as 0, which callers cannot tell apart
	 * from an explicit 0.
	 */
	private int mSyncType;

	@JsonGetter("DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}

	@JsonSetter("DepotId")
	public void setDepotId(Long depotId) {
		this.mDepotId = depotId;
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
