/*
 * Holds the area list decoded from a JSON reply, mapping the "AreaList" key to a list of AreaBean
 * entries; any key it does not declare is skipped instead of failing the parse.
 */
package com.zentadex.response;

import com.zentadex.response.beans.AreaBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAreaListResponse extends BaseResponse {

	private List<AreaBean> mAreaList;

	@JsonGetter("AreaList")
	@JsonWriteNullProperties
	public List<AreaBean> getAreaList() {
		return mAreaList;
	}

	@JsonSetter("AreaList")
	public void setAreaList(List<AreaBean> areaList) {
		this.mAreaList = areaList;
	}
}
