/*
 * Reply carrying camera settings from the server: image width, image height and a compression
 * rate, each under its own JSON key, next to the inherited status fields.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCameraPropertiesResponse extends BaseResponse {
	
	/**
	 * Width and height are boxed, so either is null when the reply omits it, and nothing here
	 * checks ranges or aspect ratio.
	 */
	private Integer mImageWidth;
	private Integer mImageHeight;
	/**
	 * Stored as a Double exactly as sent. This class neither defines its scale nor clamps it.
	 */
	private Double mImageCompressRate;
	
	/**
	 * @return the mImageCompressRate
	 */
	@JsonGetter("ImageCompressRate")
	@JsonWriteNullProperties
	public Double getImageCompressRate() {
		return mImageCompressRate;
	}
	/**
	 * @param mImageCompressRate the mImageCompressRate to set
	 */
	@JsonSetter("ImageCompressRate")
	public void setImageCompressRate(Double mImageCompressRate) {
		this.mImageCompressRate = mImageCompressRate;
	}
	/**
	 * @return the mImageHeight
	 */
	@JsonGetter("ImageHeight")
	@JsonWriteNullProperties
	public Integer getImageHeight() {
		return mImageHeight;
	}
	/**
	 * @param mImageHeight the mImageHeight to set
	 */
	@JsonSetter("ImageHeight")
	public void setImageHeight(Integer mImageHeight) {
		this.mImageHeight = mImageHeight;
	}
	/**
	 * @return the mImageWidth
	 */
	@JsonGetter("ImageWidth")
	@JsonWriteNullProperties
	public Integer getImageWidth() {
		return mImageWidth;
	}
	/**
	 * @param mImageWidth the mImageWidth to set
	 */
	@JsonSetter("ImageWidth")
	public void setImageWidth(Integer mImageWidth) {
		this.mImageWidth = mImageWidth;
	}
	

}
