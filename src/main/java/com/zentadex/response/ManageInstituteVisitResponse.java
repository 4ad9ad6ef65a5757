/*
 * Response that extends BaseResponse with one nullable DoctorAppointmentId, read and written by
 * Jackson through the annotated getter and setter; unknown JSON keys are skipped on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ManageInstituteVisitResponse extends BaseResponse {
    private Long mDoctorAppointmentId;

    public ManageInstituteVisitResponse() {
        super();
    }

    /**
     * Marked to write null, so the DoctorAppointmentId key is present in the output even when no
     * id was set.
     */
    @JsonGetter("DoctorAppointmentId")
    @JsonWriteNullProperties
    public Long getDoctorAppointmentId() {
        return mDoctorAppointmentId;
    }

    @JsonSetter("DoctorAppointmentId")
    public void setDoctorAppointmentId(Long pDoctorAppointmentId) {
        mDoctorAppointmentId = pDoctorAppointmentId;
    }
}
