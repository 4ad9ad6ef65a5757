/*
 * Response returning an ImagePath string alongside the BaseResponse fields, bound to the ImagePath
 * JSON key; unknown keys are ignored when reading.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateChemistImageLocationResponse extends BaseResponse {
	private String mImagePath;

	public UpdateChemistImageLocationResponse() {
		super();
	}

	/**
	 * Emits ImagePath as null when it was never set.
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
