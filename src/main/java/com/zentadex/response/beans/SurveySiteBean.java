/*
 * Holds one survey site as a JSON-mapped object, with the site's own id, name and code plus a
 * depot's id, code and name. Jackson reads and writes each value through an annotated getter and
 * setter pair that fixes the PascalCase key, and it skips unknown keys on input.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * @Description Data structure that keeps surveySite information
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveySiteBean {
    /**
     * Id fields are boxed Longs, so an id absent from the JSON stays null rather than 0.
     */
    private Long mSurveySiteId;
    private String mSurveySiteName;
    private String mSurveySiteCode;
    /**
     * Depot values are stored flat alongside the site, and nothing checks that the id, code and
     * name refer to the same depot.
     */
    private Long mDepotId;
    private String mDepotCode;
    private String mDepotName;

    @JsonGetter("SurveySiteId")
    @JsonWriteNullProperties
    public Long getSurveySiteId() {
        return mSurveySiteId;
    }

    @JsonSetter("SurveySiteId")
    public void setSurveySiteId(Long surveySiteId) {
        this.mSurveySiteId = surveySiteId;
    }

    @JsonGetter("SurveySiteName")
    @JsonWriteNullProperties
    public String getSurveySiteName() {
        return mSurveySiteName;
    }

    @JsonSetter("SurveySiteName")
    public void setSurveySiteName(String surveySiteName) {
        this.mSurveySiteName = surveySiteName;
    }

    @JsonGetter("SurveySiteCode")
    @JsonWriteNullProperties
    public String getSurveySiteCode() {
        return mSurveySiteCode;
    }

    @JsonSetter("SurveySiteCode")
    public void setSurveySiteCode(String surveySiteCode) {
        this.mSurveySiteCode = surveySiteCode;
    }

    /**
     * These keys match the ones SurveyBean uses for its survey site and depot fields, so the same
     * JSON names serve both beans.
     */
    @JsonGetter("DepotId")
    @JsonWriteNullProperties
    public Long getDepotId() {
        return mDepotId;
    }

    @JsonSetter("DepotId")
    public void setDepotId(Long depotId) {
        this.mDepotId = depotId;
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

    @JsonGetter("DepotName")
    @JsonWriteNullProperties
    public String getDepotName() {
        return mDepotName;
    }

    @JsonSetter("DepotName")
    public void setDepotName(String depotName) {
        this.mDepotName = depotName;
    }
}
