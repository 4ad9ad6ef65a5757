/*
 * Decodes a training content reply by mapping "TrainingContents" to a list of TrainingContentBean,
 * ignoring keys it does not name.
 */
package com.zentadex.response;

import com.zentadex.response.beans.TrainingContentBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTrainingContentListResponse extends BaseResponse {
	/**
	 * Null until the setter runs; an empty JSON array gives an empty list, and the list is kept by
	 * reference.
	 */
	private List<TrainingContentBean> mTrainingContents;

	@JsonGetter("TrainingContents")
	@JsonWriteNullProperties
	public List<TrainingContentBean> getTrainingContents() {
		return mTrainingContents;
	}

	@JsonSetter("TrainingContents")
	public void setTrainingContents(List<TrainingContentBean> trainingContents) {
		this.mTrainingContents = trainingContents;
	}
}
