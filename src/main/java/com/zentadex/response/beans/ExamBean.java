/*
 * Describes one exam's header data, exchanged as JSON through annotated accessors: identity, type,
 * question count, total and pass marks, and start and end times. Start and end times are plain
 * strings, so no date parsing or validation happens here and the format is whatever the sender
 * supplies. All numeric fields are wrapper types, so any of them can be null, and each getter
 * writes that null out explicitly.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamBean implements Serializable{
	private Long mExamId;
	private String mExamName;
	private String mExamCode;
	private String mExamType;
	/**
	 * Integer rather than int, so an absent count stays null instead of defaulting to 0; callers
	 * that unbox these values must handle null.
	 */
	private Integer mNumberOfQuestions;
	private Integer mTotalMarks;
	/**
	 * Nothing here compares PassMarks with TotalMarks; for example PassMarks 40 with TotalMarks 30
	 * would be stored and serialized as given.
	 */
	private Integer mPassMarks;
	private String mStartTime;
	private String mEndTime;
	
	@JsonGetter("EndTime")
	@JsonWriteNullProperties
	public String getEndTime() {
		return mEndTime;
	}
	@JsonSetter("EndTime")
	public void setEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}
	
	@JsonGetter("StartTime")
	@JsonWriteNullProperties
	public String getStartTime() {
		return mStartTime;
	}
	@JsonSetter("StartTime")
	public void setStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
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
	/**
	 * The key is NumberOfQuestions here, while ExamRecordDetailsBean uses NoOfQuestions for its
	 * count, so moving data between the two shapes needs the key renamed.
	 */
	@JsonGetter("NumberOfQuestions")
	@JsonWriteNullProperties	
	public Integer getNumberOfQuestions() {
		return mNumberOfQuestions;
	}
	@JsonSetter("NumberOfQuestions")
	public void setNumberOfQuestions(Integer mNumberOfQuestions) {
		this.mNumberOfQuestions = mNumberOfQuestions;
	}
	
	@JsonGetter("ExamType")
	@JsonWriteNullProperties	
	public String getExamType() {
		return mExamType;
	}
	@JsonSetter("ExamType")
	public void setExamType(String mExamType) {
		this.mExamType = mExamType;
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
	
	@JsonGetter("ExamCode")
	@JsonWriteNullProperties
	public String getExamCode() {
		return mExamCode;
	}
	@JsonSetter("ExamCode")
	public void setExamCode(String mExamCode) {
		this.mExamCode = mExamCode;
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
}
