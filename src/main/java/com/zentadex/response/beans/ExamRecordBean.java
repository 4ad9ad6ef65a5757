/*
 * Summarizes one exam attempt as JSON: a record id, the exam's id, code and name, total and
 * obtained marks, and a pass flag. Passed is stored as sent and is not derived from the marks, so
 * a record with ObtainedMarks 20, TotalMarks 50 and Passed true is kept exactly like that. It
 * carries no pass mark; ExamRecordDetailsBean adds PassMarks and the per-question breakdown.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamRecordBean implements Serializable{
	private Long mExamRecordId;
	private Long mExamId;
	private String mExamCode;
	private String mExamName;
	private Integer mTotalMarks;
	/**
	 * An Integer wrapper, so it can be null; nothing here bounds it by TotalMarks.
	 */
	private Integer mObtainedMarks;
	/**
	 * The Boolean wrapper allows three states, true, false, or null when no result is set, and
	 * null is written as JSON null.
	 */
	private Boolean mPassed;
	
	@JsonGetter("Passed")
	@JsonWriteNullProperties
	public Boolean getPassed() {
		return mPassed;
	}
	@JsonSetter("Passed")
	public void setPassed(Boolean mPassed) {
		this.mPassed = mPassed;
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
	
	@JsonGetter("TotalMarks")
	@JsonWriteNullProperties
	public Integer getTotalMarks() {
		return mTotalMarks;
	}
	@JsonSetter("TotalMarks")
	public void setTotalMarks(Integer mTotalMarks) {
		this.mTotalMarks = mTotalMarks;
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
	@JsonGetter("ExamRecordId")
	@JsonWriteNullProperties
	public Long getExamRecordId() {
		return mExamRecordId;
	}
	@JsonSetter("ExamRecordId")
	public void setExamRecordId(Long mExamRecordId) {
		this.mExamRecordId = mExamRecordId;
	}
}
