/*
 * Carries two lists of ForcastingBean, a current set and a previous set, under the JSON keys
 * "ForcastingList" and "PrevForcastingList"; Jackson fills and writes them through the annotated
 * accessors.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ForcastingBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetForcastingResponse extends BaseResponse implements Serializable {

	private List<ForcastingBean> mForcastingList;
	private List<ForcastingBean> mPrevForcastingList;
	
	@JsonGetter("ForcastingList")
	@JsonWriteNullProperties
	public List<ForcastingBean> getForcastingList() {
		return mForcastingList;
	}

	@JsonSetter("ForcastingList")
	public void setForcastingList(List<ForcastingBean> mForcastingList) {
		this.mForcastingList = mForcastingList;
	}

	@JsonGetter("PrevForcastingList")
	@JsonWriteNullProperties
	public List<ForcastingBean> getPrevForcastingList() {
		return mPrevForcastingList;
	}

	@JsonSetter("PrevForcastingList")
	public void setPrevForcastingList(List<ForcastingBean> mPrevForcastingList) {
		this.mPrevForcastingList = mPrevForcastingList;
	}
}
