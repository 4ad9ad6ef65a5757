/*
 * Gives a person's id, name and designation with their prescription count, mapped to JSON under
 * PersonId, Name, Designation and PrescriptionCount. The accessors are the only path to the
 * fields, and incoming keys with no setter are ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionCountBean implements Serializable {

	private Long mPersonId;
	private String mName;
	private String mDesignation;
	/**
	 * Boxed, so a count missing from the JSON is null rather than 0; callers that sum or unbox it
	 * must handle that.
	 */
	private Integer mPrescriptionCount;

	@JsonGetter("PersonId")
	@JsonWriteNullProperties
	public Long getPersonId() {
		return mPersonId;
	}

	@JsonSetter("PersonId")
	public void setPersonId(Long personId) {
		this.mPersonId = personId;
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

	@JsonGetter("Designation")
	@JsonWriteNullProperties
	public String getDesignation() {
		return mDesignation;
	}

	@JsonSetter("Designation")
	public void setDesignation(String designation) {
		this.mDesignation = designation;
	}

	@JsonGetter("PrescriptionCount")
	@JsonWriteNullProperties
	public Integer getPrescriptionCount() {
		return mPrescriptionCount;
	}

	@JsonSetter("PrescriptionCount")
	public void setPrescriptionCount(Integer prescriptionCount) {
		this.mPrescriptionCount = prescriptionCount;
	}
}
