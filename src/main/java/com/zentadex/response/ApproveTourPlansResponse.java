/*
 * Tour plan approval reply: BaseResponse fields only, unknown JSON keys skipped.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApproveTourPlansResponse extends BaseResponse {
}
