/*
 * Gives the full result of one exam attempt: the identity and marks fields of ExamRecordBean, plus
 * exam type, question count, pass mark, and a list of ExamQuestionWiseRecordBean entries. Unlike
 * ExamRecordBean it has no Passed flag, so a reader must work the outcome out itself, for example
 * from ObtainedMarks 35 and PassMarks 40. The bean performs no computation: obtained marks, the
 * question count and the list size are each set independently and need not agree.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamRecordDetailsBean implements Serializable{
	
	private String mExamType;
	/**
	 * The key is NoOfQuestions here but NumberOfQuestions in ExamBean, so copying between the two
	 * JSON shapes needs the key renamed; no code ties this value to the size of
	 * QuestionWiseRecordList.
	 */
	private Integer mNoOfQuestions;
	/**
	 * An Integer wrapper, so it may be null; nothing sums the per-question Marks into it.
	 */
	private Integer mObtainedMarks;
	private Integer mPassMarks;
	private Integer mTotalMarks;
	private String mExamCode;
	private String mExamName;
	private Long mExamId;
	private Long mExamRecordId;
	
	
	/**
	 * Null and an empty list serialize differently, as JSON null versus an empty array, because
	 * the getter writes nulls.
	 */
	private List<ExamQuestionWiseRecordBean> mQuestionWiseRecordList;
	
	@JsonGetter("ExamType")
	@JsonWriteNullProperties
	public String getExamType() {
		return mExamType;
	}
	@JsonSetter("ExamType")
	public void setExamType(String mExamType) {
		this.mExamType = mExamType;
	}
	
	@JsonGetter("NoOfQuestions")
	@JsonWriteNullProperties
	public Integer getNoOfQuestions() {
		return mNoOfQuestions;
	}
	@JsonSetter("NoOfQuestions")
	public void setNoOfQuestions(Integer mNoOfQuestions) {
		this.mNoOfQuestions = mNoOfQuestions;
	}
	
	@JsonGetter("ObtainedMarks")
	@JsonWriteNullProperties
	public Integer getObtainedMarks() {
		return mObtainedMarks;
	}
	@JsonSetter("ObtainedMarks")
	public void setObtainedMarks(Integer mObtainedMarks) {
		this.mObtainedMarks = mObtainedMarks;
	}
	
	@JsonGetter("PassMarks")
	@JsonWriteNullProperties
	public Integer getPassMarks() {
		return mPassMarks;
	}
	@JsonSetter("PassMarks")
	public void setPassMarks(Integer mPassMarks) {
		this.mPassMarks = mPassMarks;
	}
	
	@JsonGetter("TotalMarks")
	@JsonWriteNullProperties
	public Integer getTotalMarks() {
		return mTotalMarks;
	}
	@JsonSetter("TotalMarks")
	public void setTotalMarks(Integer mTotalMarks) {
		this.mTotalMarks = mTotalMarks;
	}
	
	@JsonGetter("ExamCode")
	@JsonWriteNullProperties
	public String getExamCode() {
		return mExamCode;
	}
	@JsonSetter("ExamCode")
	public void setExamCode(String mExamCode) {
		this.mExamCode = mExamCode;
	}
	
	@JsonGetter("ExamName")
	@JsonWriteNullProperties
	public String getExamName() {
		return mExamName;
	}
	@JsonSetter("ExamName")
	public void setExamName(String mExamName) {
		this.mExamName = mExamName;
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
	@JsonGetter("ExamRecordId")
	@JsonWriteNullProperties
	public Long getExamRecordId() {
		return mExamRecordId;
	}
	@JsonSetter("ExamRecordId")
	public void setExamRecordId(Long mExamRecordId) {
		this.mExamRecordId = mExamRecordId;
	}
	
	@JsonGetter("QuestionWiseRecordList")
	@JsonWriteNullProperties
	public List<ExamQuestionWiseRecordBean> getQuestionWiseRecordList() {
		return mQuestionWiseRecordList;
	}
	@JsonSetter("QuestionWiseRecordList")
	public void setQuestionWiseRecordList(
			List<ExamQuestionWiseRecordBean> mQuestionWiseRecordList) {
		this.mQuestionWiseRecordList = mQuestionWiseRecordList;
	}

}
