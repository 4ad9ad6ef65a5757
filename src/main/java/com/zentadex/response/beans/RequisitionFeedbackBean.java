/*
 * Carries one feedback record tied to a requisition between Java objects and JSON using Jackson
 * 1.x annotated accessors. Each getter and setter pair binds one private field to a JSON key equal
 * to the field name without its m prefix. Incoming keys the class does not know are skipped rather
 * than causing an error. No method reads or changes more than its own field, so the calls can come
 * in any order.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequisitionFeedbackBean implements Serializable
{
	/**
	 * Both ids are boxed Long, so each stays null until it is set or the JSON carries it.
	 */
	private Long mRequisitionFeedbackId;
	
	private Long mRequisitionId;
	
	private String mDescription;
	
	/**
	 * These primitive flags start false. When a payload omits the key, Jackson never calls the
	 * setter and the value stays false, so a missing key and an explicit false look the same.
	 */
	private boolean mHOApproved;
	
	private boolean mDoctorReceivalStatus;
	
	private String mBillCode;
	
	/**
	 * Boxed Double, so an absent Expense stays null rather than reading as zero.
	 */
	private Double mExpense;
	
	private String mRequisitionType;

	@JsonGetter("RequisitionType")
	@JsonWriteNullProperties
	public String getRequisitionType()
	{
		return mRequisitionType;
	}

	@JsonSetter("RequisitionType")
	public void setRequisitionType(String pRequisitionType)
	{
		this.mRequisitionType = pRequisitionType;
	}

	@JsonGetter("Expense")
	@JsonWriteNullProperties
	public Double getExpense()
	{
		return mExpense;
	}

	@JsonSetter("Expense")
	public void setExpense(Double pExpense)
	{
		this.mExpense = pExpense;
	}

	@JsonGetter("BillCode")
	@JsonWriteNullProperties
	public String getBillCode()
	{
		return mBillCode;
	}

	@JsonSetter("BillCode")
	public void setBillCode(String pBillCode)
	{
		this.mBillCode = pBillCode;
	}

	@JsonGetter("DoctorReceivalStatus")
	@JsonWriteNullProperties
	public boolean getDoctorReceivalStatus()
	{
		return mDoctorReceivalStatus;
	}

	@JsonSetter("DoctorReceivalStatus")
	public void setDoctorReceivalStatus(boolean pDoctorReceivalStatus)
	{
		this.mDoctorReceivalStatus = pDoctorReceivalStatus;
	}

	@JsonGetter("HOApproved")
	@JsonWriteNullProperties
	public boolean getHOApproved()
	{
		return mHOApproved;
	}

	@JsonSetter("HOApproved")
	public void setHOApproved(boolean pHOApproved)
	{
		this.mHOApproved = pHOApproved;
	}

	@JsonGetter("Description")
	@JsonWriteNullProperties
	public String getDescription()
	{
		return mDescription;
	}

	@JsonSetter("Description")
	public void setDescription(String pDescription)
	{
		this.mDescription = pDescription;
	}

	@JsonGetter("RequisitionId")
	@JsonWriteNullProperties
	public Long getRequisitionId()
	{
		return mRequisitionId;
	}

	@JsonSetter("RequisitionId")
	public void setRequisitionId(Long pRequisitionId)
	{
		this.mRequisitionId = pRequisitionId;
	}

	@JsonGetter("RequisitionFeedbackId")
	@JsonWriteNullProperties
	public Long getRequisitionFeedbackId()
	{
		return mRequisitionFeedbackId;
	}

	@JsonSetter("RequisitionFeedbackId")
	public void setRequisitionFeedbackId(Long pRequisitionFeedbackId)
	{
		this.mRequisitionFeedbackId = pRequisitionFeedbackId;
	}
	
	
}
