/*
 * A reply that carries only status, marked Serializable so it can go through Java serialization.
 * Unknown JSON keys are ignored.
 */
package com.zentadex.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateMonthlyVisitPlanResponse extends BaseResponse implements Serializable{
}
