/*
 * Wraps a single requisition list under the JSON key RequisitionList; Jackson fills it through the
 * setter, reads it through the getter and skips unknown keys.
 */
package com.zentadex.response;

import com.zentadex.response.beans.RequisitionBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetRequisitionListResponse extends BaseResponse {
	
	/**
	 * Has no initializer, so it stays null until setRequisitionList runs.
	 */
	private List<RequisitionBean> mRequisitionList; 

	
	@JsonGetter("RequisitionList")
	@JsonWriteNullProperties
	public List<RequisitionBean> getRequisitionList() {
		return mRequisitionList;
	}

	@JsonSetter("RequisitionList")
	public void setRequisitionList(List<RequisitionBean> mRequisitionList) {
		this.mRequisitionList = mRequisitionList;
	}

	
}
