/*
 * Holds one chemist visit details bean under the JSON key ChemistVisitDetails. Unknown keys in
 * incoming JSON are ignored, and @JsonWriteNullProperties makes a null bean be written out as a
 * null value rather than left out.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ChemistVisitDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetChemistVisitDetailsResponse extends BaseResponse {
	private ChemistVisitDetailsBean mChemistVisitDetails;

	@JsonGetter("ChemistVisitDetails")
	@JsonWriteNullProperties
	public ChemistVisitDetailsBean getChemistVisitDetails() {
		return mChemistVisitDetails;
	}

	@JsonSetter("ChemistVisitDetails")
	public void setChemistVisitDetails(ChemistVisitDetailsBean chemistVisitDetails) {
		this.mChemistVisitDetails = chemistVisitDetails;
	}

}
