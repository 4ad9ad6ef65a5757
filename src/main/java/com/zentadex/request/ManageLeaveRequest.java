/*
 * Holds one leave request's fields for Jackson to write as JSON, each private field exposed under
 * a PascalCase key through its annotated getter and setter pair. No ignore-unknown annotation is
 * present, so reading JSON that has extra keys fails unless the mapper is configured to allow
 * them.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ManageLeaveRequest extends BaseRequest {
    /**
     * All fields start as null, and the getters are marked to write null values, so unset fields
     * are sent as explicit nulls.
     */
    private Boolean mLeaveBalance;
    private Long mPersonLeaveId;
    /**
     * StartDate and EndDate are plain strings that are neither parsed nor compared, so an end
     * before the start is sent unchanged.
     */
    private String mLeaveType, mAddressDuringLeave, mEndDate, mStartDate;

    public ManageLeaveRequest(Context context) {
        super(context);
    }

    /** BEGIN : Section - Getters and Setters **/
    @JsonGetter("LeaveBalance")
    @JsonWriteNullProperties
    public Boolean getLeaveBalance() {
        return mLeaveBalance;
    }
    @JsonSetter("LeaveBalance")
    public void setLeaveBalance(Boolean leaveBalance) {
        mLeaveBalance = leaveBalance;
    }

    @JsonGetter("PersonLeaveId")
    @JsonWriteNullProperties
    public Long getPersonLeaveId() {
        return mPersonLeaveId;
    }
    @JsonSetter("PersonLeaveId")
    public void setPersonLeaveId(Long personLeaveId) {
        mPersonLeaveId = personLeaveId;
    }

    @JsonGetter("LeaveType")
    @JsonWriteNullProperties
    public String getLeaveType() {
        return mLeaveType;
    }
    @JsonSetter("LeaveType")
    public void setLeaveType(String leaveType) {
        mLeaveType = leaveType;
    }

    @JsonGetter("AddressDuringLeave")
    @JsonWriteNullProperties
    public String getAddressDuringLeave() {
        return mAddressDuringLeave;
    }
    @JsonSetter("AddressDuringLeave")
    public void setAddressDuringLeave(String addressDuringLeave) {
        mAddressDuringLeave = addressDuringLeave;
    }

    @JsonGetter("EndDate")
    @JsonWriteNullProperties
    public String getEndDate() {
        return mEndDate;
    }
    @JsonSetter("EndDate")
    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    @JsonGetter("StartDate")
    @JsonWriteNullProperties
    public String getStartDate() {
        return mStartDate;
    }
    @JsonSetter("StartDate")
    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    /** END : Section - Getters and Setters **/
}
