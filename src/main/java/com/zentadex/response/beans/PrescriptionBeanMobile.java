/*
 * Has no properties, so reading JSON into it skips every key.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrescriptionBeanMobile implements Serializable {
}
