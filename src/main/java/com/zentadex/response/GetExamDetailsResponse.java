/*
 * Holds the result of a single exam-details lookup as a JSON-mapped bean, pairing one
 * ExamDetailsBean with a server time string; Jackson reads and writes it through the annotated
 * accessors and ignores unrecognised incoming keys.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ExamDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExamDetailsResponse extends BaseResponse {

	private ExamDetailsBean mExamDetails;
	/**
	 * Kept as a plain string, so no date parsing or time-zone handling happens here.
	 */
	private String mCurrentTime;

	@JsonGetter("ExamDetails")
	@JsonWriteNullProperties
	public ExamDetailsBean getExamDetails() {
		return mExamDetails;
	}

	@JsonSetter("ExamDetails")
	public void setExamDetails(ExamDetailsBean mExamDetails) {
		this.mExamDetails = mExamDetails;
	}
	

	@JsonGetter("CurrentTime")
	@JsonWriteNullProperties
	public String getCurrentTime() {
		return mCurrentTime;
	}

	@JsonSetter("CurrentTime")
	public void setCurrentTime(String mCurrentTime) {
		this.mCurrentTime = mCurrentTime;
	}


}
