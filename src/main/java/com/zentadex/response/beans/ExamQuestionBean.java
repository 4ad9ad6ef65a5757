/*
 * Represents one exam question: its text, marks, owning exam id, its own id, and its answer
 * options as a list of ExamQuestionChoicesBean. It appears inside ExamDetailsBean.Questions, and
 * each choice repeats the ExamQuestionId, so the same id sits at both levels and this bean does
 * not check that they agree.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamQuestionBean implements Serializable{
	/**
	 * Unlike ExamQuestionWiseRecordBean, this bean has no correct or selected choice fields; only
	 * the options themselves are serialized.
	 */
	private List<ExamQuestionChoicesBean> mChoicesList;
	/**
	 * Marks is stored per question; nothing here sums them into ExamBean.TotalMarks.
	 */
	private Integer mMarks;
	private String mQuestionText;
	private Long mExamId;
	private Long mExamQuestionId;
	
	@JsonGetter("ChoicesList")
	@JsonWriteNullProperties
	public List<ExamQuestionChoicesBean> getChoicesList() {
		return mChoicesList;
	}
	@JsonSetter("ChoicesList")
	public void setChoicesList(List<ExamQuestionChoicesBean> mChoicesList) {
		this.mChoicesList = mChoicesList;
	}
	
	@JsonGetter("Marks")
	@JsonWriteNullProperties
	public Integer getMarks() {
		return mMarks;
	}
	@JsonSetter("Marks")
	public void setMarks(Integer mMarks) {
		this.mMarks = mMarks;
	}
	
	@JsonGetter("QuestionText")
	@JsonWriteNullProperties
	public String getQuestionText() {
		return mQuestionText;
	}
	@JsonSetter("QuestionText")
	public void setQuestionText(String mQuestionText) {
		this.mQuestionText = mQuestionText;
	}
	
	@JsonGetter("ExamId")
	@JsonWriteNullProperties
	public Long getExamId() {
		return mExamId;
	}
	@JsonSetter("ExamId")
	public void setExamId(Long mExamId) {
		this.mExamId = mExamId;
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

}
