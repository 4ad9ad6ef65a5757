package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Feedback payload of an id and three free-text fields. No length or emptiness check is made, so
 * empty strings are sent as empty strings and nulls as nulls.
 */
public class ManageFeedbackRequest extends BaseRequest {
	/**
	 * A wrapper, so an unset FeedbackId is written as null, not 0.
	 */
	private Long mFeedbackId;
	private String mDoctorComment;
	private String mChemistComment;
	private String mCompetitorsActivity;

	public ManageFeedbackRequest(Context pContext) {
		super(pContext);
	}

	/**
	 * @return the competitorsActivity
	 */
	@JsonGetter("CompetitorsActivity")
	@JsonWriteNullProperties
	public String getCompetitorsActivity() {
		return mCompetitorsActivity;
	}

	/**
	 * @param competitorsActivity
	 *            the competitorsActivity to set
	 */
	@JsonSetter("CompetitorsActivity")
	public void setCompetitorsActivity(String competitorsActivity) {
		mCompetitorsActivity = competitorsActivity;
	}

	/**
	 * @return the mChemistComment
	 */
	@JsonGetter("ChemistComment")
	@JsonWriteNullProperties
	public String getChemistComment() {
		return mChemistComment;
	}

	/**
	 * @param pChemistComment
	 *            the mChemistComment to set
	 */
	@JsonSetter("ChemistComment")
	public void setChemistComment(String pChemistComment) {
		mChemistComment = pChemistComment;
	}

	/**
	 * @return the mDoctorComment
	 */
	@JsonGetter("DoctorComment")
	@JsonWriteNullProperties
	public String getDoctorComment() {
		return mDoctorComment;
	}

	/**
	 * @param pDoctorComment
	 *            the mDoctorComment to set
	 */
	@JsonSetter("DoctorComment")
	public void setDoctorComment(String pDoctorComment) {
		mDoctorComment = pDoctorComment;
	}

	/**
	 * @return the feedbackId
	 */
	@JsonGetter("FeedbackId")
	@JsonWriteNullProperties
	public Long getFeedbackId() {
		return mFeedbackId;
	}

	/**
	 * @param pFeedbackId
	 *            the feedbackId to set
	 */
	@JsonSetter("FeedbackId")
	public void setFeedbackId(Long pFeedbackId) {
		mFeedbackId = pFeedbackId;
	}

}
