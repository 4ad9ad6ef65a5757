/*
 * Response type with nothing beyond BaseResponse, tolerant of unknown JSON keys, so extra fields
 * in a payload do not make reading fail.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ManageInstituteVisitPlanResponse extends BaseResponse {

    public ManageInstituteVisitPlanResponse() {
        super();
    }
}
