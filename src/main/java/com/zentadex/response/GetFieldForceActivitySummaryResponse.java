/*
 * Carries one activity summary decoded from JSON: the "Designation" and "PersonCode" strings, a
 * "PrescriptionCount" report bean, a "DoctorVisitList" of DoctorVisitSmallBean and an "OrderList"
 * of OrderSummaryBean. Each key has its own getter and setter pair, so the parts are filled
 * independently and any of them stays null if its key is missing, while keys the class does not
 * name are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.DoctorVisitSmallBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.response.beans.PrescriptionCountReportBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFieldForceActivitySummaryResponse extends BaseResponse implements Serializable {

	private String mDesignation;
	private String mPersonCode;
	/**
	 * A single report bean, not a list, unlike the two fields below it.
	 */
	private PrescriptionCountReportBean mPrescriptionCount;
	/**
	 * Uses the small visit bean, not the DoctorVisitBeanMobile of GetDoctorVisitListResponse,
	 * under the same "DoctorVisitList" key name.
	 */
	private List<DoctorVisitSmallBean> mDoctorVisitList;
	/**
	 * Same element type that GetOrderListResponse uses for its "OrderList".
	 */
	private List<OrderSummaryBean> mOrderList;

	@JsonGetter("Designation")
	@JsonWriteNullProperties
	public String getDesignation() {
		return mDesignation;
	}

	@JsonSetter("Designation")
	public void setDesignation(String designation) {
		this.mDesignation = designation;
	}

	@JsonGetter("PersonCode")
	@JsonWriteNullProperties
	public String getPersonCode() {
		return mPersonCode;
	}

	@JsonSetter("PersonCode")
	public void setPersonCode(String personCode) {
		this.mPersonCode = personCode;
	}

	@JsonGetter("PrescriptionCount")
	@JsonWriteNullProperties
	public PrescriptionCountReportBean getPrescriptionCount() {
		return mPrescriptionCount;
	}

	@JsonSetter("PrescriptionCount")
	public void setPrescriptionCount(PrescriptionCountReportBean prescriptionCount) {
		this.mPrescriptionCount = prescriptionCount;
	}

	@JsonGetter("DoctorVisitList")
	@JsonWriteNullProperties
	public List<DoctorVisitSmallBean> getDoctorVisitList() {
		return mDoctorVisitList;
	}

	@JsonSetter("DoctorVisitList")
	public void setDoctorVisitList(List<DoctorVisitSmallBean> doctorVisitList) {
		this.mDoctorVisitList = doctorVisitList;
	}

	@JsonGetter("OrderList")
	@JsonWriteNullProperties
	public List<OrderSummaryBean> getOrderList() {
		return mOrderList;
	}

	@JsonSetter("OrderList")
	public void setOrderList(List<OrderSummaryBean> orderList) {
		this.mOrderList = orderList;
	}
}
