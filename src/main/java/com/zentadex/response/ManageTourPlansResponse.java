/*
 * Declares no fields of its own; unknown JSON keys are skipped.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageTourPlansResponse extends BaseResponse {
}
