/*
 * Decodes an institute list reply into a list of InstituteBean under "InstituteList" and a
 * "LastSyncDate" string; unlike several sibling replies it has no "ResetData" flag, and unknown
 * keys are ignored.
 */
package com.zentadex.response;

import com.zentadex.response.beans.InstituteBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetInstituteListResponse extends BaseResponse {

	private List<InstituteBean> mInstituteList;
	/**
	 * Plain string, null if the reply omits it; no date parsing happens here.
	 */
	private String mLastSyncDate;

	@JsonGetter("InstituteList")
	@JsonWriteNullProperties
	public List<InstituteBean> getInstituteList() {
		return mInstituteList;
	}

	@JsonSetter("InstituteList")
	public void setInstituteList(List<InstituteBean> instituteList) {
		this.mInstituteList = instituteList;
	}

	@JsonGetter("LastSyncDate")
	@JsonWriteNullProperties
	public String getLastSyncDate() {
		return mLastSyncDate;
	}

	@JsonSetter("LastSyncDate")
	public void setLastSyncDate(String lastSyncDate) {
		this.mLastSyncDate = lastSyncDate;
	}
}
