/*
 * Holds a surveyor's id, code and name as a JSON-mapped object, skipping unknown keys on input.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SurveyorBean {

    private Long SurveyorId;
    private String SurveyorCode;
    private String SurveyorName;

    @JsonProperty("SurveyorId")
    public Long getSurveyorId() {
        return SurveyorId;
    }

    @JsonProperty("SurveyorId")
    public void setSurveyorId(Long surveyorId) {
        SurveyorId = surveyorId;
    }

    @JsonProperty("SurveyorCode")
    public String getSurveyorCode() {
        return SurveyorCode;
    }

    @JsonProperty("SurveyorCode")
    public void setSurveyorCode(String surveyorCode) {
        SurveyorCode = surveyorCode;
    }

    @JsonProperty("SurveyorName")
    public String getSurveyorName() {
        return SurveyorName;
    }

    @JsonProperty("SurveyorName")
    public void setSurveyorName(String surveyorName) {
        SurveyorName = surveyorName;
    }
}
