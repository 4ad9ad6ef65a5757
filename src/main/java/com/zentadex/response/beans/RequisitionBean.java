/*
 * Carries one requisition through JSON: what is asked for (type, expense head and type, item,
 * quantity, approximate price, needed-within text, code, remarks), where it comes from (depot,
 * area, market, market division, department, field force, doctor) and its approval trail. Approval
 * is held as four flag/date pairs, AM, ASM, ZM and the overall Approved, plus a list of
 * RequisitionFeedbackBean entries. Jackson 1.x binds each field to a same-named JSON key, skips
 * unknown keys on read and writes nulls on output. The bean stores each stage as given and does
 * not check their order.
 */
package com.zentadex.response.beans;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * No explicit constructor: every reference field starts null and Quantity starts 0.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class RequisitionBean implements Serializable {
	
	private Long mRequisitionId;
	private String mRequisitionType;
	private String mExpenseHead;
	/**
	 * Boxed Double, so a missing ApproximatePrice stays null rather than 0.0.
	 */
	private Double mApproximatePrice;
	/**
	 * NeededWithin is held as text; no duration or date is parsed from it.
	 */
	private String mNeededWithin;
	/**
	 * Primitive int: Quantity is always a number, 0 when the input omits it, unlike the boxed
	 * price and ids.
	 */
	private int mQuantity;
	private String mRequisitionCode;
	
	private String mItemName;
	private String mDepotName;
	private String mAreaName;
	private String mMarketName;
	private String mMarketCode;
	private String mAreaCode;
	private String mDepotCode;
	private String mRemarks;
	/**
	 * Named without the m prefix the other fields use; the getter and setter still map it to the
	 * JSON key Doctor4p.
	 */
	private String Doctor4p;

	private String mMarketDivisionName;

	private String mMarketDivisionCode;
	
	/**
	 * Each approval flag is a Boolean wrapper, so it has three states: true, false, and null when
	 * the input gives no value.
	 */
	private Boolean mAMApproved;
	/**
	 * Approval dates are kept as plain strings and passed through unchanged, so their format is
	 * whatever the sender supplied.
	 */
	private String mAMApprovedDate;


	private String mApprovedDate;
	private Boolean mApproved;

	
	private String mDepartmentName;
	private String mDepartmentCode;
	private String mDoctorCode;
	private String mDoctorName;
	private String mFieldForceName;
	private String mFieldForceCode;
	private String mExpenseType;
	
	private Boolean mASMApproved;
	private String mASMApprovedDate;
	
	private Boolean mZMApproved;
	private String mZMApprovedDate;	
	
	/**
	 * The setter stores the list reference it receives and the getter returns that same reference,
	 * so changes made to the list elsewhere show up in this bean. It is null until set.
	 */
	private List<RequisitionFeedbackBean> mRequisitionFeedbackList;
	
	/**
	 * Remarks is stored as given, with no trimming or length limit applied.
	 */
	@JsonGetter("Remarks")
	@JsonWriteNullProperties
	public String getRemarks() {
		return mRemarks;
	}
	@JsonSetter("Remarks")
	public void setRemarks(String mRemarks) {
		this.mRemarks = mRemarks;
	}
	/**
	 * Pairs with Approved. The two are set independently, so a date may be present while the flag
	 * is null or false.
	 */
	@JsonGetter("ApprovedDate")
	@JsonWriteNullProperties
	public String  getApprovedDate() {
		return mApprovedDate;
	}
	@JsonSetter("ApprovedDate")
	public void setApprovedDate(String mApprovedDate) {
		this.mApprovedDate = mApprovedDate;
	}
	/**
	 * The ASM and ZM stages each carry their own flag and date under their own JSON keys,
	 * alongside the AM pair further down.
	 */
	@JsonGetter("ASMApprovedDate")
	@JsonWriteNullProperties
	public String getASMApprovedDate(){
		return this.mASMApprovedDate;
	}
	@JsonSetter("ASMApprovedDate")
	public void setASMApprovedDate(String mASMApprovedDate){
		this.mASMApprovedDate = mASMApprovedDate;
	}
	@JsonGetter("ZMApprovedDate")
	@JsonWriteNullProperties
	public String getZMApprovedDate(){
		return this.mZMApprovedDate;
	}
	@JsonSetter("ZMApprovedDate")
	public void setZMApprovedDate(String mZMApprovedDate){
		this.mZMApprovedDate = mZMApprovedDate;
	}
	
	/**
	 * Approved is the overall flag, distinct from the AM, ASM and ZM stage flags; setting one does
	 * not change the others.
	 */
	@JsonGetter("Approved")
	@JsonWriteNullProperties
	public Boolean getApproved() {
		return mApproved;
	}
	@JsonSetter("Approved")
	public void setApproved(Boolean mApproved) {
		this.mApproved = mApproved;
	}
	@JsonGetter("ASMApproved")
	@JsonWriteNullProperties
	public Boolean getASMApproved(){
		return this.mASMApproved;
	}
	@JsonSetter("ASMApproved")
	public void setASMApproved(Boolean mASMApproved){
		this.mASMApproved = mASMApproved;
	}
	@JsonGetter("ZMApproved")
	@JsonWriteNullProperties
	public Boolean getZMApproved(){
		return this.mZMApproved;
	}
	@JsonSetter("ZMApproved")
	public void setZMApproved(Boolean mZMApproved){
		this.mZMApproved = mZMApproved;
	}
	
	@JsonGetter("AMApprovedDate")
	@JsonWriteNullProperties
	public String getAMApprovedDate() {
		return mAMApprovedDate;
	}
	@JsonSetter("AMApprovedDate")
	public void setAMApprovedDate(String mAMApprovedDate) {
		this.mAMApprovedDate = mAMApprovedDate;
	}
	@JsonGetter("AMApproved")
	@JsonWriteNullProperties
	public Boolean getAMApproved(){
		return mAMApproved;
	}
	@JsonSetter("AMApproved")
	public void setAMApproved(Boolean mAMApproved){
		this.mAMApproved = mAMApproved;
	}
	@JsonGetter("RequisitionType")
	@JsonWriteNullProperties
	public String getRequisitionType() {
		return mRequisitionType;
	}
	@JsonSetter("RequisitionType")
	public void setRequisitionType(String mRequisitionType) {
		this.mRequisitionType = mRequisitionType;
	}
	/**
	 * ExpenseType and ExpenseHead are two separate string keys; neither is derived from the other.
	 */
	@JsonGetter("ExpenseType")
	@JsonWriteNullProperties
	public String getExpenseType(){
		return mExpenseType;
	}
	@JsonSetter("ExpenseType")
	public void setExpenseType(String mExpenseType){
		this.mExpenseType = mExpenseType;
	}
	@JsonGetter("ExpenseHead")
	@JsonWriteNullProperties
	public String getExpenseHead() {
		return mExpenseHead;
	}
	@JsonSetter("ExpenseHead")
	public void setExpenseHead(String mExpenseHead) {
		this.mExpenseHead = mExpenseHead;
	}
	@JsonGetter("ApproximatePrice")
	@JsonWriteNullProperties
	public Double getApproximatePrice() {
		return mApproximatePrice;
	}
	@JsonSetter("ApproximatePrice")
	public void setApproximatePrice(Double mApproximatePrice) {
		this.mApproximatePrice = mApproximatePrice;
	}
	@JsonGetter("NeededWithin")
	@JsonWriteNullProperties
	public String getNeededWithin() {
		return mNeededWithin;
	}
	@JsonSetter("NeededWithin")
	public void setNeededWithin(String mNeededWithin) {
		this.mNeededWithin = mNeededWithin;
	}
	@JsonGetter("Quantity")
	@JsonWriteNullProperties
	public int getQuantity() {
		return mQuantity;
	}
	@JsonSetter("Quantity")
	public void setQuantity(int mQuantity) {
		this.mQuantity = mQuantity;
	}
	
	
	/**
	 * RequisitionCode is a string separate from the numeric RequisitionId; nothing here keeps the
	 * two consistent.
	 */
	@JsonGetter("RequisitionCode")
	@JsonWriteNullProperties
	public String getRequisitionCode() {
		return mRequisitionCode;
	}
	@JsonSetter("RequisitionCode")
	public void setRequisitionCode(String mRequisitionCode) {
		this.mRequisitionCode = mRequisitionCode;
	}
	
	@JsonGetter("ItemName")
	@JsonWriteNullProperties
	public String getItemName() {
		return mItemName;
	}
	@JsonSetter("ItemName")
	public void setItemName(String mItemName) {
		this.mItemName = mItemName;
	}
	@JsonGetter("DepotName")
	@JsonWriteNullProperties
	public String getDepotName() {
		return mDepotName;
	}
	@JsonSetter("DepotName")
	public void setDepotName(String mDepotName) {
		this.mDepotName = mDepotName;
	}
	/**
	 * Area, market and depot names each have a matching code field further down (AreaCode,
	 * MarketCode, DepotCode).
	 */
	@JsonGetter("AreaName")
	@JsonWriteNullProperties
	public String getAreaName() {
		return mAreaName;
	}
	@JsonSetter("AreaName")
	public void setAreaName(String mAreaName) {
		this.mAreaName = mAreaName;
	}
	@JsonGetter("MarketName")
	@JsonWriteNullProperties
	public String getMarketName() {
		return mMarketName;
	}
	@JsonSetter("MarketName")
	public void setMarketName(String mMarketName) {
		this.mMarketName = mMarketName;
	}
	@JsonGetter("MarketCode")
	@JsonWriteNullProperties
	public String getMarketCode() {
		return mMarketCode;
	}
	@JsonSetter("MarketCode")
	public void setMarketCode(String marketCode) {
		this.mMarketCode = marketCode;
	}
	
	@JsonGetter("AreaCode")
	@JsonWriteNullProperties
	public String getAreaCode() {
		return mAreaCode;
	}
	@JsonSetter("AreaCode")
	public void setAreaCode(String areaCode) {
		this.mAreaCode = areaCode;
	}
	
	@JsonGetter("DepotCode")
	@JsonWriteNullProperties
	public String getDepotCode() {
		return mDepotCode;
	}
	@JsonSetter("DepotCode")
	public void setDepotCode(String depotCode) {
		this.mDepotCode = depotCode;
	}


	/**
	 * Market division is a separate name/code pair from market; neither is checked against
	 * MarketCode.
	 */
	@JsonGetter("MarketDivisionName")
	@JsonWriteNullProperties
	public String getMarketDivisionName() {
		return mMarketDivisionName;
	}
	@JsonSetter("MarketDivisionName")
	public void setMarketDivisionName(String mMarketDivisionName) {
		this.mMarketDivisionName = mMarketDivisionName;
	}
	
	@JsonGetter("MarketDivisionCode")
	@JsonWriteNullProperties
	public String getMarketDivisionCode() {
		return mMarketDivisionCode;
	}
	@JsonSetter("MarketDivisionCode")
	public void setMarketDivisionCode(String mMarketDivisionCode) {
		this.mMarketDivisionCode = mMarketDivisionCode;
	}
	
	
	/**
	 * Department, doctor and field force each come as a code/name pair of strings, with no check
	 * that a code matches its name.
	 */
	@JsonGetter("DepartmentName")
	@JsonWriteNullProperties
	public String getDepartmentName() {
		return mDepartmentName;
	}
	@JsonSetter("DepartmentName")
	public void setDepartmentName(String mDepartmentName) {
		this.mDepartmentName = mDepartmentName;
	}

	@JsonGetter("DepartmentCode")
	@JsonWriteNullProperties
	public String getDepartmentCode() {
		return mDepartmentCode;
	}
	@JsonSetter("DepartmentCode")
	public void setDepartmentCode(String mDepartmentCode) {
		this.mDepartmentCode = mDepartmentCode;
	}
	
	
	@JsonGetter("DoctorCode")
	@JsonWriteNullProperties
	public String getDoctorCode() {
		return mDoctorCode;
	}
	@JsonSetter("DoctorCode")
	public void setDoctorCode(String mDoctorCode) {
		this.mDoctorCode = mDoctorCode;
	}

	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}
	@JsonSetter("DoctorName")
	public void setDoctorName(String mDoctorName) {
		this.mDoctorName = mDoctorName;
	}
	
	
	@JsonGetter("FieldForceCode")
	@JsonWriteNullProperties
	public String getFieldForceCode() {
		return mFieldForceCode;
	}
	@JsonSetter("FieldForceCode")
	public void setFieldForceCode(String mFieldForceCode) {
		this.mFieldForceCode = mFieldForceCode;
	}
	
	
	@JsonGetter("FieldForceName")
	@JsonWriteNullProperties
	public String getFieldForceName() {
		return mFieldForceName;
	}
	@JsonSetter("FieldForceName")
	public void setFieldForceName(String mFieldForceName) {
		this.mFieldForceName = mFieldForceName;
	}
	
	
	/**
	 * Boxed Long, so a requisition read without RequisitionId keeps null.
	 */
	@JsonGetter("RequisitionId")
	@JsonWriteNullProperties
	public Long getRequisitionId() {
		return mRequisitionId;
	}
	@JsonSetter("RequisitionId")
	public void setRequisitionId(Long mRequisitionId) {
		this.mRequisitionId = mRequisitionId;
	}
	/**
	 * Written as a JSON array of RequisitionFeedbackBean objects, as null when no list was set,
	 * and as [] for an empty list.
	 */
	@JsonGetter("RequisitionFeedbackList")
	@JsonWriteNullProperties
	public List<RequisitionFeedbackBean> getRequisitionFeedbackList() {
		return mRequisitionFeedbackList;
	}
	@JsonSetter("RequisitionFeedbackList")
	public void setRequisitionFeedbackList(
			List<RequisitionFeedbackBean> mRequisitionFeedbackList) {
		this.mRequisitionFeedbackList = mRequisitionFeedbackList;
	}
	@JsonGetter("Doctor4p")
	@JsonWriteNullProperties
	public String getDoctor4p() {
		return Doctor4p;
	}
	@JsonSetter("Doctor4p")
	public void setDoctor4p(String doctor4p) {
		Doctor4p = doctor4p;
	}
	
	
}
