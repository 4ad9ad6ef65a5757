/*
 * Wraps a single ExamRecordDetailsBean for JSON transport; the JSON key repeats the bean's type
 * name, "ExamRecordDetailsBean", so a client reading this payload must use that exact key.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ExamRecordDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Response for exam record details
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetExamRecordDetailsResponse extends BaseResponse {

	private ExamRecordDetailsBean mExamRecordDetailsBean;

	@JsonGetter("ExamRecordDetailsBean")
	@JsonWriteNullProperties
	public ExamRecordDetailsBean getExamRecordDetailsBean() {
		return mExamRecordDetailsBean;
	}

	@JsonSetter("ExamRecordDetailsBean")
	public void setExamRecordDetailsBean(ExamRecordDetailsBean mExamRecordDetailsBean) {
		this.mExamRecordDetailsBean = mExamRecordDetailsBean;
	}
}
