/*
 * Wraps a single doctor id for a visiting cards lookup under the JSON key DoctorId; unknown
 * properties are skipped when Jackson reads JSON into this type.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorVisitingCardsRequest extends BaseRequest {
    /**
     * Null until setDoctorId is called.
     */
    private Long mDoctorId;

    public GetDoctorVisitingCardsRequest(Context context) {
        super(context);
    }

    @JsonGetter("DoctorId")
    @JsonWriteNullProperties
    public Long getDoctorId() {
        return mDoctorId;
    }

    @JsonSetter("DoctorId")
    public void setDoctorId(Long mDoctorId) {
        this.mDoctorId = mDoctorId;
    }
}
