/*
 * Response with nothing beyond BaseResponse, configured so unknown JSON keys are ignored rather
 * than causing a read failure.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ManageVisitableInstituteResponse extends BaseResponse {

    public ManageVisitableInstituteResponse() {
        super();
    }
}
