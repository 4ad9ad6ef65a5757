/*
 * Holds the status code and message that every reply class here inherits, mapped to the JSON keys
 * StatusCode and StatusMsg through paired getter and setter annotations.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Unknown keys are skipped during parsing, so a reply with extra fields still deserializes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {


	/**
	 * A primitive int, so a reply without StatusCode leaves it at 0 rather than null.
	 */
	private int mStatusCode;
	/**
	 * Null when the reply has no StatusMsg.
	 */
	private String mStatusMsg;
	
	/**
	 * @return the mStatusCode
	 */
	@JsonGetter("StatusCode")
	@JsonWriteNullProperties
	public int getStatusCode() {
		return mStatusCode;
	}
	/**
	 * @param mStatusCode the mStatusCode to set
	 */
	@JsonSetter("StatusCode")
	public void setStatusCode(int mStatusCode) {
		this.mStatusCode = mStatusCode;
	}
	/**
	 * @return the mStatusMsg
	 */
	@JsonGetter("StatusMsg")
	@JsonWriteNullProperties
	public String getStatusMsg() {
		return mStatusMsg;
	}
	/**
	 * @param mStatusMsg the mStatusMsg to set
	 */
	@JsonSetter("StatusMsg")
	public void setStatusMsg(String mStatusMsg) {
		this.mStatusMsg = mStatusMsg;
	}

}
