/*
 * Adds no fields to BaseResponse; deserialization ignores keys this type does not declare.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ManageLeaveResponse extends BaseResponse {

    public ManageLeaveResponse() {
        super();
    }
}
