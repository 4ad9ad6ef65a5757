/*
 * Response reporting exam marks (obtained, pass and total), each a nullable Integer mapped to its
 * own JSON key on top of BaseResponse. Nothing here checks or relates the three values; whoever
 * sets them decides what they hold.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubmitExamResponse extends BaseResponse {
	/**
	 * Boxed Integers, so an unset mark serializes as null rather than 0.
	 */
	private Integer mObtainedMarks;
	private Integer mPassMarks;
	private Integer mTotalMarks;

	public SubmitExamResponse() {
		super();
	}

	@JsonGetter("ObtainedMarks")
	@JsonWriteNullProperties
	public Integer getObtainedMarks() {
		return mObtainedMarks;
	}

	@JsonSetter("ObtainedMarks")
	public void setObtainedMarks(Integer pObtainedMarks) {
		mObtainedMarks = pObtainedMarks;
	}

	@JsonGetter("PassMarks")
	@JsonWriteNullProperties
	public Integer getPassMarks() {
		return mPassMarks;
	}

	@JsonSetter("PassMarks")
	public void setPassMarks(Integer pPassMarks) {
		mPassMarks = pPassMarks;
	}

	@JsonGetter("TotalMarks")
	@JsonWriteNullProperties
	public Integer getTotalMarks() {
		return mTotalMarks;
	}

	@JsonSetter("TotalMarks")
	public void setTotalMarks(Integer pTotalMarks) {
		mTotalMarks = pTotalMarks;
	}
}
