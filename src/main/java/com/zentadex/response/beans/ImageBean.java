/*
 * Holds an image as two strings, its extension and its data, mapped by Jackson to the keys
 * ImageExt and ImageData. Unknown keys are ignored on read and null values are still written out.
 * Nothing here encodes, decodes or checks the data string.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ImageBean {
	private String mImageExt;
	private String mImageData;
	
	@JsonGetter("ImageExt")
	@JsonWriteNullProperties
	public String getImageExt() {
		return mImageExt;
	}
	
	@JsonSetter("ImageExt")
	public void setImageExt(String mImageExt) {
		this.mImageExt = mImageExt;
	}
	
	@JsonGetter("ImageData")
	@JsonWriteNullProperties
	public String getImageData() {
		return mImageData;
	}
	@JsonSetter("ImageData")
	public void setImageData(String mImageData) {
		this.mImageData = mImageData;
	}

}
