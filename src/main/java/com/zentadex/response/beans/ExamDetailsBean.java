/*
 * Bundles an exam's header, an ExamBean under the key ExamInformation, with its list of
 * ExamQuestionBean entries under Questions, so one JSON document carries the whole exam. Jackson
 * builds the nested beans through their own annotated setters.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamDetailsBean implements Serializable{
	
	/**
	 * The setter stores the list reference it receives; a null list is written as JSON null, which
	 * differs from an empty array.
	 */
	private List<ExamQuestionBean> mQuestions;
	private ExamBean mExamInformation;
	
	@JsonGetter("Questions")
	@JsonWriteNullProperties
	public List<ExamQuestionBean> getQuestions() {
		return mQuestions;
	}
	@JsonSetter("Questions")
	public void setQuestions(List<ExamQuestionBean> mQuestions) {
		this.mQuestions = mQuestions;
	}
	
	@JsonGetter("ExamInformation")
	@JsonWriteNullProperties
	public ExamBean getExamInformation() {
		return mExamInformation;
	}
	@JsonSetter("ExamInformation")
	public void setExamInformation(ExamBean mExamInformation) {
		this.mExamInformation = mExamInformation;
	}
}
