/*
 * Records one chemist visit for upload: which chemist, when and in what shift, the comments, who
 * came along, pad and pen giveaways, an order value or a no-order reason, and the promoted
 * products. It also carries the battery level and the MCC, MNC, LAC and CellId values. Every field
 * is boxed, a String or a list and starts null, so the getters return null for any the caller
 * leaves unset. BaseRequest adds the common fields.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.ChemistVisitProductBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateChemistAppointmentRequest extends BaseRequest {
	/**
	 * A boxed Double, so an unknown battery level can stay null instead of 0.
	 */
	private Double mBatteryCharge;
	private String mCellId;
	private String mLAC;
	private String mMCC;
	private String mMNC;
    private Long mChemistId;
	/**
	 * The visit date is carried as a String, and its format is whatever the caller puts in, since
	 * nothing here parses it.
	 */
	private String mVisitedDate;
	private String mComments;
	private String mVisitShift;
	/**
	 * Boxed Booleans, so each can be true, false or null.
	 */
	private Boolean mPadProvided;
	private Boolean mPenProvided;
	private String mAccompanyWith;
	/**
	 * OrderValue and NoOrderReason are independent fields, and nothing here forces one to be set
	 * when the other is empty.
	 */
	private Double mOrderValue;
    private String mNoOrderReason;
    /**
     * The product list is kept by reference and is null until set.
     */
    private List<ChemistVisitProductBean> mPromotedProducts;
	
	public CreateChemistAppointmentRequest(Context context) {
		super(context);
	}
	
    
    @JsonGetter("PromotedProducts") @JsonWriteNullProperties
	public List<ChemistVisitProductBean> getPromotedProducts() {
		 return  mPromotedProducts;
	}
	
	@JsonSetter("PromotedProducts") 
	public void setPromotedProducts(List<ChemistVisitProductBean> promotedProducts) {
		 this.mPromotedProducts = promotedProducts;
	}
	
    
	@JsonGetter("BatteryCharge") @JsonWriteNullProperties
	public Double getBatteryCharge() {
		return mBatteryCharge;	
	}
	
	@JsonSetter("BatteryCharge") 
	public void setBatteryCharge(Double batteryCharge) {
		mBatteryCharge = batteryCharge;
	}

	@JsonGetter("MCC") @JsonWriteNullProperties
	public String getMCC() {
		return mMCC;
	}

	public void setMCC(String MCC) {
		mMCC = MCC;
	}

	@JsonGetter("MNC") @JsonWriteNullProperties
	public String getMNC() {
		return mMNC;
	}

	public void setMNC(String MNC) {
		mMNC = MNC;
	}

	@JsonGetter("LAC") @JsonWriteNullProperties
	public String getLAC() {
		return mLAC;
	}

	public void setLAC(String LAC) {
		mLAC = LAC;
	}

	@JsonGetter("CellId") @JsonWriteNullProperties
	public String getCellId() {
		return mCellId;
	}

	@JsonSetter("CellId") 
	public void setCellId(String cellId) {
		mCellId = cellId;
	}
	
	@JsonGetter("VisitedDate") @JsonWriteNullProperties
	public String getVisitedDate() {
		return mVisitedDate;
	}

	@JsonSetter("VisitedDate") 
	public void setVisitedDate(String visitedDate) {
		mVisitedDate = visitedDate;
	}

	@JsonGetter("Comments") @JsonWriteNullProperties
	public String getComments() {
		return mComments;
	}

	@JsonSetter("Comments") 
	public void setComments(String comments) {
		mComments = comments;
	}
	
	@JsonGetter("VisitShift") @JsonWriteNullProperties
	public String getVisitShift() {
		return mVisitShift;
	}
	@JsonSetter("VisitShift") 
	public void setVisitShift(String visitShift) {
		mVisitShift = visitShift;
	}
	
	
	@JsonGetter("ChemistId") @JsonWriteNullProperties
	public Long getChemistId() {
		return mChemistId;
	}
	@JsonSetter("ChemistId") 
	public void setChemistId(Long chemistId) {
		mChemistId = chemistId;
	}

	@JsonGetter("PadProvided") @JsonWriteNullProperties
	public Boolean isPadProvided() {
		return mPadProvided;
	}
	@JsonSetter("PadProvided") 
	public void setPadProvided(Boolean padProvided) {
		mPadProvided = padProvided;
	}

	@JsonGetter("PenProvided") @JsonWriteNullProperties
	public Boolean isPenProvided() {
		return mPenProvided;
	}

	@JsonSetter("PenProvided") 
	public void setPenProvided(Boolean penProvided) {
		mPenProvided = penProvided;
	}
	
	@JsonGetter("AccompanyWith") @JsonWriteNullProperties
	public String getAccompanyWith() {
		return mAccompanyWith;
	}
	@JsonSetter("AccompanyWith") 
	public void setAccompanyWith(String accompanyWith) {
		mAccompanyWith = accompanyWith;
	}
	@JsonGetter("OrderValue") @JsonWriteNullProperties
	public Double getOrderValue() {
		return mOrderValue;
	}
	@JsonSetter("OrderValue") 
	public void setOrderValue(Double orderValue) {
		mOrderValue = orderValue;
	}
	
	@JsonGetter("NoOrderReason") @JsonWriteNullProperties
	public String getNoOrderReason() {
		return mNoOrderReason;
	}
	@JsonSetter("NoOrderReason") 
	public void setNoOrderReason(String noOrderReason) {
		mNoOrderReason = noOrderReason;
	}

    
	
}
