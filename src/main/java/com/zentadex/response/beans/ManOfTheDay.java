/*
 * Carries one field-force entry with its depot ids, codes and names and a count, as a Jackson 1.x
 * bean whose getters and setters map each field to a capitalized JSON key. It holds data only, so
 * how the count is obtained or ranked is decided elsewhere. It fixes no property order and does
 * not implement Serializable.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ManOfTheDay {

	private Long mFieldForceId;
	private Long mDepotId;
	private String mFieldForceCode;
	private String mFieldForceName;
	private String mDepotCode;
	private String mDepotName;
	/**
	 * Count is a primitive int, so it is never null and stays 0 when the JSON has no Count key.
	 * The boxed ids stay null in that case.
	 */
	private int mCount;
	
	/**
	 * Unknown incoming keys are ignored at class level, so extra fields in the payload do not
	 * break reading this bean.
	 */
	@JsonGetter(value="Count")
	@JsonWriteNullProperties
	public int getCount() {
		return mCount;
	}
	@JsonSetter(value="Count")
	public void setCount(int count) {
		this.mCount = count;
	}
	@JsonGetter(value="FieldForceId")
	@JsonWriteNullProperties
	public Long getFieldForceId() {
		return mFieldForceId;
	}
	@JsonSetter(value="FieldForceId")
	public void setFieldForceId(Long fieldForceId) {
		this.mFieldForceId = fieldForceId;
	}
	@JsonGetter(value="FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}
	@JsonSetter(value="FieldForceCode")
	public void setFieldForceCode(String fieldForceCode) {
		this.mFieldForceCode = fieldForceCode;
	}
	@JsonGetter(value="FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}
	@JsonSetter(value="FieldForceName")
	public void setFieldForceName(String fieldForceName) {
		this.mFieldForceName = fieldForceName;
	}
	@JsonGetter(value="DepotId")
	@JsonWriteNullProperties
	public Long getDepotId() {
		return mDepotId;
	}
	@JsonSetter(value="DepotId")
	public void setDepotId(Long depotId) {
		this.mDepotId = depotId;
	}
	@JsonGetter(value="DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}
	@JsonSetter(value="DepotCode")
	public void setDepotCode(String depotCode) {
		this.mDepotCode = depotCode;
	}
	@JsonGetter(value="DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}
	@JsonSetter(value="DepotName")
	public void setDepotName(String depotName) {
		this.mDepotName = depotName;
	}
}
