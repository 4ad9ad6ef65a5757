/*
 * Reply whose payload arrives as one string under the JSON key CompressedResponse, next to the
 * inherited status fields.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompressedJsonResponse extends BaseResponse {
	/**
	 * Stored exactly as received. This class does no decompression, and the value is null if the
	 * key is absent.
	 */
	private String mCompressedResponse;
	/**
	 * @return the mCompressedResponse
	 */
	@JsonGetter("CompressedResponse")
	@JsonWriteNullProperties
	public String getCompressedResponse() {
		return mCompressedResponse;
	}
	/**
	 * @param mCompressedResponse the mCompressedResponse to set
	 */
	@JsonSetter("CompressedResponse")
	public void setCompressedResponse(String mCompressedResponse) {
		this.mCompressedResponse = mCompressedResponse;
	}

}
