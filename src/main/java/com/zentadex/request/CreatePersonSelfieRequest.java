/*
 * Carries a selfie submission: SelfieData and SelfieExt strings, an Approved flag, a position and
 * a PersonSelfieId, each mapped to a JSON key of the same name. Unknown keys are ignored when it
 * is read from JSON, and every getter is marked to write nulls, so unset fields still appear.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * ignoreUnknown lets JSON with extra keys bind without error; the accessors are reached by Jackson
 * through reflection rather than direct calls.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class CreatePersonSelfieRequest extends BaseRequest {

    /**
     * Boxed, so three states: true, false, or null when never set.
     */
    private Boolean mApproved;
    /**
     * Held as a String in whatever encoding the caller used; nothing here checks or converts it,
     * and SelfieExt is likewise passed through as given.
     */
    private String mSelfieData;
    private String mSelfieExt;
    /**
     * Null coordinates are sent as null rather than 0.0, which would be a real position.
     */
    private Double mLongitude;
    private Double mLatitude;
    /**
     * Boxed id that stays null until set, so an absent id is written as null instead of 0.
     */
    private Long mPersonSelfieId;

    public CreatePersonSelfieRequest(Context pContext) {
        super(pContext);
    }

    @JsonGetter("Approved")
    @JsonWriteNullProperties
    public Boolean getApproved() {
        return mApproved;
    }

    @JsonSetter("Approved")
    public void setApproved(Boolean pApproved) {
        mApproved = pApproved;
    }

    @JsonGetter("SelfieExt")
    @JsonWriteNullProperties
    public String getSelfieExt() {
        return mSelfieExt;
    }

    @JsonSetter("SelfieExt")
    public void setSelfieExt(String pSelfieExt) {
        mSelfieExt = pSelfieExt;
    }

    @JsonGetter("SelfieData")
    @JsonWriteNullProperties
    public String getSelfieData() {
        return mSelfieData;
    }

    @JsonSetter("SelfieData")
    public void setSelfieData(String pSelfieData) {
        mSelfieData = pSelfieData;
    }

    @JsonGetter("Longitude")
    @JsonWriteNullProperties
    public Double getLongitude() {
        return mLongitude;
    }

    @JsonSetter("Longitude")
    public void setLongitude(Double pLongitude) {
        mLongitude = pLongitude;
    }

    @JsonGetter("Latitude")
    @JsonWriteNullProperties
    public Double getLatitude() {
        return mLatitude;
    }

    @JsonSetter("Latitude")
    public void setLatitude(Double pLatitude) {
        mLatitude = pLatitude;
    }

    @JsonGetter("PersonSelfieId")
    @JsonWriteNullProperties
    public Long getPersonSelfieId() {
        return mPersonSelfieId;
    }

    @JsonSetter("PersonSelfieId")
    public void setPersonSelfieId(Long pPersonSelfieId) {
        this.mPersonSelfieId = pPersonSelfieId;
    }

}
