/*
 * Describes one resource attached to a training content record, an id plus a URL and a type
 * string, mapped to JSON by Jackson 1.x through capitalised property names.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are skipped on read rather than failing the mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainingResourceBean implements Serializable {
	private Long mTrainingResourceId;
	/**
	 * Both strings are stored unchecked: the URL is not validated and the type is free text, so
	 * consumers must handle any value, including null.
	 */
	private String mTrainingResourceURL, mTrainingResourceType;

	@JsonGetter("TrainingResourceId")
	@JsonWriteNullProperties
	public Long getTrainingResourceId() {
		return mTrainingResourceId;
	}

	@JsonSetter("TrainingResourceId")
	public void setTrainingResourceId(Long pTrainingResourceId) {
		this.mTrainingResourceId = pTrainingResourceId;
	}

	@JsonGetter("TrainingResourceURL")
	@JsonWriteNullProperties
	public String getTrainingResourceURL() {
		return mTrainingResourceURL;
	}

	@JsonSetter("TrainingResourceURL")
	public void setTrainingResourceURL(String pTraininngResourceURL) {
		this.mTrainingResourceURL = pTraininngResourceURL;
	}

	@JsonGetter("TrainingResourceType")
	@JsonWriteNullProperties
	public String getTrainingResourceType() {
		return mTrainingResourceType;
	}

	@JsonSetter("TrainingResourceType")
	public void setTrainingResourceType(String pTraininngResourceType) {
		this.mTrainingResourceType = pTraininngResourceType;
	}
}
