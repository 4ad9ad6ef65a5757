/*
 * Pairs two chemist slots, Mor and Eve, each with an id and a name, for JSON exchange and Java
 * serialization. The accessors only store and return values, and nothing checks that an id matches
 * its name.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChemistTourVisitPlanBean implements Serializable {
	
	private Long mEveChemistId;
	private Long mMorChemistId;
	
	/**
	 * These two fields lack the m prefix used elsewhere. This has no effect on JSON, because the
	 * keys come from the annotations.
	 */
	private String morChemistName;
	private String eveChemistName;
	
	@JsonGetter("MorChemistName")
	@JsonWriteNullProperties
	public String getMorChemistName() {
		return morChemistName;
	}
	@JsonSetter("MorChemistName")
	public void setMorChemistName(String morChemistName) {
		this.morChemistName = morChemistName;
	}
	
	@JsonGetter("EveChemistName")
	@JsonWriteNullProperties
	public String getEveChemistName() {
		return eveChemistName;
	}
	@JsonSetter("EveChemistName")
	public void setEveChemistName(String eveChemistName) {
		this.eveChemistName = eveChemistName;
	}	
	
	/**
	 * The Eve and Mor ids are independent Long fields, so either can be null while the other is
	 * set.
	 */
	@JsonGetter("EveChemistId")
	@JsonWriteNullProperties
	public Long getEveChemistId() {
		return mEveChemistId;
	}

	@JsonSetter("EveChemistId")
	public void setEveChemistId(Long eveChemistId) {
		this.mEveChemistId = eveChemistId;
	}

	@JsonGetter("MorChemistId")
	@JsonWriteNullProperties
	public Long getMorChemistId() {
		return mMorChemistId;
	}

	@JsonSetter("MorChemistId")
	public void setMorChemistId(Long morChemistId) {
		this.mMorChemistId = morChemistId;
	}
}
