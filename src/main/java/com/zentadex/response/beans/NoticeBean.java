/*
 * Carries a notice with an id, title, description, start and end date strings, a priority and two
 * flags. The fields are mapped to capitalized JSON keys by Jackson 1.x, and the class can also be
 * used with Java serialization. Getters and setters only store and return values.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown incoming keys are ignored rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NoticeBean implements Serializable {

	private Long mNoticeId;
	private String mTitle;
	private String mDescription;
	/**
	 * Start and end dates are kept as strings with no parsing, so the bean checks neither their
	 * format nor that the end follows the start.
	 */
	private String mNoticeStartDate;
	private String mNoticeEndDate;
	/**
	 * Priority is a boxed Integer, so it can be null when unset, unlike the flags below.
	 */
	private Integer mPriority;
	/**
	 * Both flags are primitive booleans, so they default to false and are always written as true
	 * or false, never null.
	 */
	private boolean mIsTitleUnicode;
	private boolean mIsDescriptionUnicode;
	
	@JsonGetter(value="IsDescriptionUnicode")
	@JsonWriteNullProperties
	public boolean getIsDescriptionUnicode() {
		return mIsDescriptionUnicode;
	}
	@JsonSetter(value="IsDescriptionUnicode")
	public void setIsDescriptionUnicode(boolean isDescriptionUnicode) {
		this.mIsDescriptionUnicode = isDescriptionUnicode;
	}
	@JsonGetter(value="IsTitleUnicode")
	@JsonWriteNullProperties
	public boolean getIsTitleUnicode() {
		return mIsTitleUnicode;
	}
	@JsonSetter(value="IsTitleUnicode")
	public void setIsTitleUnicode(boolean isTitleUnicode) {
		this.mIsTitleUnicode = isTitleUnicode;
	}
	@JsonGetter(value="Priority")
	@JsonWriteNullProperties
	public Integer getPriority() {
		return mPriority;
	}
	@JsonSetter(value="Priority")
	public void setPriority(Integer priority) {
		this.mPriority = priority;
	}
	@JsonGetter(value="NoticeEndDate")
	@JsonWriteNullProperties
	public String getNoticeEndDate() {
		return mNoticeEndDate;
	}
	@JsonSetter(value="NoticeEndDate")
	public void setNoticeEndDate(String noticeEndDate) {
		this.mNoticeEndDate = noticeEndDate;
	}
	@JsonGetter(value="NoticeStartDate")
	@JsonWriteNullProperties
	public String getNoticeStartDate() {
		return mNoticeStartDate;
	}
	@JsonSetter(value="NoticeStartDate")
	public void setNoticeStartDate(String noticeStartDate) {
		this.mNoticeStartDate = noticeStartDate;
	}
	@JsonGetter(value="Description")
	@JsonWriteNullProperties
	public String getDescription() {
		return mDescription;
	}
	@JsonSetter(value="Description")
	public void setDescription(String description) {
		this.mDescription = description;
	}
	@JsonGetter(value="Title")
	@JsonWriteNullProperties
	public String getTitle() {
		return mTitle;
	}
	@JsonSetter(value="Title")
	public void setTitle(String title) {
		this.mTitle = title;
	}
	@JsonGetter(value="NoticeId")
	@JsonWriteNullProperties
	public Long getNoticeId() {
		return mNoticeId;
	}
	@JsonSetter(value="NoticeId")
	public void setNoticeId(Long noticeId) {
		this.mNoticeId = noticeId;
	}
}
