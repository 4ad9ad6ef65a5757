/*
 * Holds one answer option: its text, its own id, and the id of the question it belongs to,
 * serialized under PascalCase keys. Lists of these appear in both ExamQuestionBean and
 * ExamQuestionWiseRecordBean.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamQuestionChoicesBean implements Serializable{
	
	private String mChoice;
	private Long mExamQuestionId;
	/**
	 * The bean stores no correctness flag; a correct or chosen option is named elsewhere only by a
	 * Long id of the same type as this one.
	 */
	private Long mExamQuestionChoicesId;
	
	@JsonGetter("Choice")
	@JsonWriteNullProperties
	public String getChoice() {
		return mChoice;
	}
	@JsonSetter("Choice")
	public void setChoice(String mChoice) {
		this.mChoice = mChoice;
	}
	
	@JsonGetter("ExamQuestionId")
	@JsonWriteNullProperties
	public Long getExamQuestionId() {
		return mExamQuestionId;
	}
	@JsonSetter("ExamQuestionId")
	public void setExamQuestionId(Long mExamQuestionId) {
		this.mExamQuestionId = mExamQuestionId;
	}
	
	@JsonGetter("ExamQuestionChoicesId")
	@JsonWriteNullProperties
	public Long getExamQuestionChoicesId() {
		return mExamQuestionChoicesId;
	}
	@JsonSetter("ExamQuestionChoicesId")
	public void setExamQuestionChoicesId(Long mExamQuestionChoicesId) {
		this.mExamQuestionChoicesId = mExamQuestionChoicesId;
	}

}
