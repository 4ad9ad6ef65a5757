/*
 * Holds four counts (total, rejected, approved and pending) as a Serializable bean that Jackson
 * 1.x maps to and from JSON keys such as "TotalCount". The counts are stored independently:
 * nothing computes the total or checks that the other three add up to it.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionCountReportBean implements Serializable {
	
	/**
	 * Boxed Integer fields stay null when a key is missing, so unboxing a getter result into an
	 * int can throw a NullPointerException.
	 */
	private Integer mTotalCount;
	private Integer mRejectedCount;
	private Integer mApprovedCount;
	private Integer mPendingCount;
	@JsonGetter("TotalCount")
	@JsonWriteNullProperties
	public Integer getTotalCount() {
		return mTotalCount;
	}
	@JsonSetter("TotalCount")
	public void setTotalCount(Integer pTotalCount) {
		this.mTotalCount = pTotalCount;
	}
	@JsonGetter("RejectedCount")
	@JsonWriteNullProperties
	public Integer getRejectedCount() {
		return mRejectedCount;
	}
	@JsonSetter("RejectedCount")
	public void setRejectedCount(Integer pRejectedCount) {
		this.mRejectedCount = pRejectedCount;
	}
	@JsonGetter("ApprovedCount")
	@JsonWriteNullProperties
	public Integer getApprovedCount() {
		return mApprovedCount;
	}
	@JsonSetter("ApprovedCount")
	public void setApprovedCount(Integer pApprovedCount) {
		this.mApprovedCount = pApprovedCount;
	}
	@JsonGetter("PendingCount")
	@JsonWriteNullProperties
	public Integer getPendingCount() {
		return mPendingCount;
	}
	@JsonSetter("PendingCount")
	public void setPendingCount(Integer pPendingCount) {
		this.mPendingCount = pPendingCount;
	}
	

}
