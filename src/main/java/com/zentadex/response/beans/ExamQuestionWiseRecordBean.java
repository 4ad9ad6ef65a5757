/*
 * Describes how one question of a taken exam was answered: question text, marks and id, the full
 * list of choices, and two choice ids, one under CorrectChoiceId and one under SelectedChoiceId.
 * No method compares the two ids or checks that either matches an ExamQuestionChoicesId in
 * ChoicesList, so judging correctness and awarding marks is left to whoever reads the bean. Lists
 * of these make up ExamRecordDetailsBean.QuestionWiseRecordList.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamQuestionWiseRecordBean implements Serializable{
	
	private List<ExamQuestionChoicesBean> mChoicesList;
	private Long mCorrectChoiceId;
	/**
	 * A Long wrapper, so a question with no selection can be carried as null and is written as
	 * JSON null; comparing it with CorrectChoiceId using == on Long objects compares references,
	 * so equals is needed.
	 */
	private Long mSelectedChoiceId;
	private Long mExamQuestionId;
	private String mQuestionText;
	private Integer mMarks;
	
	@JsonGetter("ChoicesList")
	@JsonWriteNullProperties
	public List<ExamQuestionChoicesBean> getChoicesList() {
		return mChoicesList;
	}
	@JsonSetter("ChoicesList")
	public void setChoicesList(List<ExamQuestionChoicesBean> mChoicesList) {
		this.mChoicesList = mChoicesList;
	}
	
	@JsonGetter("CorrectChoiceId")
	@JsonWriteNullProperties
	public Long getCorrectChoiceId() {
		return mCorrectChoiceId;
	}
	@JsonSetter("CorrectChoiceId")
	public void setCorrectChoiceId(Long mCorrectChoiceId) {
		this.mCorrectChoiceId = mCorrectChoiceId;
	}
	
	@JsonGetter("SelectedChoiceId")
	@JsonWriteNullProperties
	public Long getSelectedChoiceId() {
		return mSelectedChoiceId;
	}
	@JsonSetter("SelectedChoiceId")
	public void setSelectedChoiceId(Long mSelectedChoiceId) {
		this.mSelectedChoiceId = mSelectedChoiceId;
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
	
	@JsonGetter("QuestionText")
	@JsonWriteNullProperties
	public String getQuestionText() {
		return mQuestionText;
	}
	@JsonSetter("QuestionText")
	public void setQuestionText(String mQuestionText) {
		this.mQuestionText = mQuestionText;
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


}
