/*
 * Base for chemist-details replies: one nested ChemistDetailsBean under the JSON key
 * ChemistDetails, plus BaseResponse's status code and message.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ChemistDetailsBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistDetailsResponseBase extends BaseResponse{
	/**
	 * Null when the reply has no ChemistDetails key. Its contents are parsed by
	 * ChemistDetailsBean's own mappings.
	 */
	private ChemistDetailsBean mChemistDetails;

	/**
	 * @return the mChemistDetails
	 */
	@JsonGetter("ChemistDetails")
	@JsonWriteNullProperties
	public ChemistDetailsBean getChemistDetails() {
		return mChemistDetails;
	}

	/**
	 * @param mChemistDetails the mChemistDetails to set
	 */
	@JsonSetter("ChemistDetails")
	public void setChemistDetails(ChemistDetailsBean mChemistDetails) {
		this.mChemistDetails = mChemistDetails;
	}

}
