/*
 * Holds six independent ManOfTheDay slots in two matching groups of three, one per measure named
 * order, DCR and prescription, with the second group carrying a Depot prefix in both field and
 * JSON key. Jackson reads and writes each slot through its own getter and setter pair, and since
 * nothing links them, any slot may be null and is then written as JSON null.
 */
package com.zentadex.response;

import com.zentadex.response.beans.ManOfTheDay;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetManOfTheDayResponse extends BaseResponse {

	/**
	 * The JSON keys match these names without the m prefix, for example mMaxDCRPerson is exchanged
	 * as "MaxDCRPerson"; renaming a field alone leaves the wire format unchanged, since only the
	 * annotation strings decide it.
	 */
	private ManOfTheDay mMaxOrderPerson;
	private ManOfTheDay mMaxDCRPerson;
	private ManOfTheDay mMaxPrescriptionPerson;

	/**
	 * Separate objects from the first group; setting one of these never changes its counterpart
	 * above.
	 */
	private ManOfTheDay mMaxDepotOrderPerson;
	private ManOfTheDay mMaxDepotDCRPerson;
	private ManOfTheDay mMaxDepotPrescriptionPerson;

	@JsonGetter("MaxOrderPerson")
	@JsonWriteNullProperties
	public ManOfTheDay getMaxOrderPerson() {
		return mMaxOrderPerson;
	}

	@JsonSetter("MaxOrderPerson")
	public void setMaxOrderPerson(ManOfTheDay mMaxOrderPerson) {
		this.mMaxOrderPerson = mMaxOrderPerson;
	}

	@JsonGetter("MaxDCRPerson")
	@JsonWriteNullProperties
	public ManOfTheDay getMaxDCRPerson() {
		return mMaxDCRPerson;
	}

	@JsonSetter("MaxDCRPerson")
	public void setMaxDCRPerson(ManOfTheDay mMaxDCRPerson) {
		this.mMaxDCRPerson = mMaxDCRPerson;
	}

	@JsonGetter("MaxPrescriptionPerson")
	@JsonWriteNullProperties
	public ManOfTheDay getMaxPrescriptionPerson() {
		return mMaxPrescriptionPerson;
	}

	@JsonSetter("MaxPrescriptionPerson")
	public void setMaxPrescriptionPerson(ManOfTheDay mMaxPrescriptionPerson) {
		this.mMaxPrescriptionPerson = mMaxPrescriptionPerson;
	}

	@JsonGetter("MaxDepotOrderPerson")
	@JsonWriteNullProperties
	public ManOfTheDay getMaxDepotOrderPerson() {
		return mMaxDepotOrderPerson;
	}

	@JsonSetter("MaxDepotOrderPerson")
	public void setMaxDepotOrderPerson(ManOfTheDay mMaxDepotOrderPerson) {
		this.mMaxDepotOrderPerson = mMaxDepotOrderPerson;
	}

	@JsonGetter("MaxDepotDCRPerson")
	@JsonWriteNullProperties
	public ManOfTheDay getMaxDepotDCRPerson() {
		return mMaxDepotDCRPerson;
	}

	@JsonSetter("MaxDepotDCRPerson")
	public void setMaxDepotDCRPerson(ManOfTheDay mMaxDepotDCRPerson) {
		this.mMaxDepotDCRPerson = mMaxDepotDCRPerson;
	}

	@JsonGetter("MaxDepotPrescriptionPerson")
	@JsonWriteNullProperties
	public ManOfTheDay getMaxDepotPrescriptionPerson() {
		return mMaxDepotPrescriptionPerson;
	}

	@JsonSetter("MaxDepotPrescriptionPerson")
	public void setMaxDepotPrescriptionPerson(ManOfTheDay mMaxDepotPrescriptionPerson) {
		this.mMaxDepotPrescriptionPerson = mMaxDepotPrescriptionPerson;
	}

}
