/*
 * Holds one area from a JSON reply, mapping "AreaId" to a nullable Long and "Name" to a string;
 * unknown keys are skipped and the bean declares Serializable.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaBean implements Serializable {

	/**
	 * A wrapper Long, so a missing or null "AreaId" stays null instead of becoming 0.
	 */
	private Long mAreaId;
	private String mName;

	@JsonGetter("AreaId")
	@JsonWriteNullProperties
	public Long getAreaId() {
		return mAreaId;
	}

	@JsonSetter("AreaId")
	public void setAreaId(Long areaId) {
		this.mAreaId = areaId;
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
}
