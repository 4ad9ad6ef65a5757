/*
 * Response that adds an ImagePath string to BaseResponse, exchanged under the ImagePath key;
 * unrecognised JSON keys are skipped on read.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateDoctorImageLocationResponse extends BaseResponse {
	private String mImagePath;

	public UpdateDoctorImageLocationResponse() {
		super();
	}

	/**
	 * Keeps the ImagePath key in the output, with null, if no path was assigned.
	 */
	@JsonGetter("ImagePath")
	@JsonWriteNullProperties
	public String getImagePath() {
		return mImagePath;
	}

	@JsonSetter("ImagePath")
	public void setImagePath(String pImagePath) {
		mImagePath = pImagePath;
	}

}
