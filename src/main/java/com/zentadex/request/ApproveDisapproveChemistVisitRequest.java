/*
 * Sends one approve-or-reject value together with a list of chemist visit ids; the base class adds
 * the common request fields.
 */
package com.zentadex.request;

import android.content.Context;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ApproveDisapproveChemistVisitRequest extends BaseRequest {
	/**
	 * A boxed Boolean, so besides true and false it stays null when no decision is set, and the
	 * getter then returns null.
	 */
	private Boolean mApproved;
	/**
	 * Held by reference, so changes that a caller makes to the same list after setting it show up
	 * in what is serialized.
	 */
	private List<Long> mChemistVisitIdList;
	
	public ApproveDisapproveChemistVisitRequest(Context context) {
		super(context);
	}
	
	@JsonGetter("Approved") @JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}
	
	@JsonSetter("Approved") 
	public void setApproved(Boolean approved) {
		mApproved = approved;
	}
	
	@JsonGetter("ChemistVisitIdList") @JsonWriteNullProperties
	public List<Long> getChemistVisitIdList() {
		return mChemistVisitIdList;
	}
	
	@JsonSetter("ChemistVisitIdList") 
	public void setChemistVisitIdList(List<Long> list) {
		mChemistVisitIdList = list;
	}
}
