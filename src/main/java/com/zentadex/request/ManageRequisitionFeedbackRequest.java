/*
 * Carries feedback on one requisition, with bill and event image lists, an expense figure and a
 * receipt flag, for Jackson to write as JSON and read back. Each private field is reached only
 * through its annotated getter and setter, which fix the PascalCase key. Getters write null for
 * unset fields, and unknown keys are ignored when reading.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.ImageBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Object representation when serializing {@link com.zentadex.request.ManageRequisitionFeedbackRequest} to JSON
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageRequisitionFeedbackRequest extends BaseRequest {

    /**
     * Both image lists are stored by reference, not copied, so later changes to the caller's list
     * are serialized; an empty list goes out as [] and an unset one as null.
     */
    private List<ImageBean> mBillImage, mEventImage;
    /**
     * Null is a third state besides true and false, and it is written as null rather than false.
     */
    private Boolean mDoctorReceivalStatus;
    /**
     * Expense has no sign, rounding or precision handling, so the binary floating-point value
     * supplied is serialized as is.
     */
    private Double mExpense;
    /**
     * The requisition id and the feedback id are separate nullable Longs; this class neither
     * relates them nor requires either one.
     */
    private Long mRequisitionId, mRequisitionFeedbackId;
    private String mBillCode, mDescription;

    public ManageRequisitionFeedbackRequest(Context context) {
        super(context);
    }

    /** BEGIN : Section - Getters and Setters **/
    @JsonGetter("BillImage")
    @JsonWriteNullProperties
    public List<ImageBean> getBillImage() {
        return mBillImage;
    }

    @JsonSetter("BillImage")
    public void setBillImage(List<ImageBean> billImage) {
        mBillImage = billImage;
    }

    @JsonGetter("EventImage")
    @JsonWriteNullProperties
    public List<ImageBean> getEventImage() {
        return mEventImage;
    }

    @JsonSetter("EventImage")
    public void setEventImage(List<ImageBean> eventImage) {
        mEventImage = eventImage;
    }

    @JsonGetter("DoctorReceivalStatus")
    @JsonWriteNullProperties
    public Boolean getDoctorReceivalStatus() {
        return mDoctorReceivalStatus;
    }

    @JsonSetter("DoctorReceivalStatus")
    public void setDoctorReceivalStatus(Boolean doctorReceivalStatus) {
        mDoctorReceivalStatus = doctorReceivalStatus;
    }

    @JsonGetter("Expense")
    @JsonWriteNullProperties
    public Double getExpense() {
        return mExpense;
    }

    @JsonSetter("Expense")
    public void setExpense(Double expense) {
        mExpense = expense;
    }

    @JsonGetter("BillCode")
    @JsonWriteNullProperties
    public String getBillCode() {
        return mBillCode;
    }

    @JsonSetter("BillCode")
    public void setBillCode(String billCode) {
        mBillCode = billCode;
    }

    @JsonGetter("Description")
    @JsonWriteNullProperties
    public String getDescription() {
        return mDescription;
    }

    @JsonSetter("Description")
    public void setDescription(String description) {
        mDescription = description;
    }

    @JsonGetter("RequisitionId")
    @JsonWriteNullProperties
    public Long getRequisitionId() {
        return mRequisitionId;
    }

    @JsonSetter("RequisitionId")
    public void setRequisitionId(Long requisitionId) {
        mRequisitionId = requisitionId;
    }

    @JsonGetter("RequisitionFeedbackId")
    @JsonWriteNullProperties
    public Long getRequisitionFeedbackId() {
        return mRequisitionFeedbackId;
    }

    @JsonSetter("RequisitionFeedbackId")
    public void setRequisitionFeedbackId(Long requisitionFeedbackId) {
        mRequisitionFeedbackId = requisitionFeedbackId;
    }
    /** END : Section - Getters and Setters **/

}
