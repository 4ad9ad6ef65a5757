/*
 * Pairs a chemist visit list with a total visit count under the JSON keys ChemistVisitList and
 * TotalChemistVisitCount. The two are set independently, and nothing here ties the count to the
 * list size.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ChemistVisitBeanMobile;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistVisitListResponse extends BaseResponse {
	private List<ChemistVisitBeanMobile> mChemistVisitList;
	private Integer mTotalChemistVisitCount;

	@JsonGetter("TotalChemistVisitCount")
	@JsonWriteNullProperties
	public Integer getTotalChemistVisitCount() {
		return mTotalChemistVisitCount;
	}

	@JsonSetter("TotalChemistVisitCount")
	public void setTotalChemistVisitCount(Integer totalChemistVisitCount) {
		this.mTotalChemistVisitCount = totalChemistVisitCount;
	}

	@JsonGetter("ChemistVisitList")
	@JsonWriteNullProperties
	public List<ChemistVisitBeanMobile> getChemistVisitList() {
		return mChemistVisitList;
	}

	@JsonSetter("ChemistVisitList")
	public void setChemistVisitList(List<ChemistVisitBeanMobile> chemistVisitList) {
		this.mChemistVisitList = chemistVisitList;
	}

}
