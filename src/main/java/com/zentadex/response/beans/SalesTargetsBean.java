/*
 * Carries a person id with a total target and its month and year, read from and written to JSON
 * through Jackson 1.x annotated accessors, with unknown incoming keys ignored. All four fields
 * start null.
 */
package com.zentadex.response.beans;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SalesTargetsBean
{
	private Long mPersonId;
	
	/**
	 * TotTgt, XMonth and XYear are held as text, so no numeric parsing or range check happens
	 * here. Callers get back exactly the string they set.
	 */
	private String mTotTgt;
	
	private String mXMonth;
	
	private String mXYear;

	
	@JsonGetter("PersonId")
	@JsonWriteNullProperties
	public Long getPersonId()
	{
		return this.mPersonId;
	}

	@JsonSetter("PersonId")
	public void setPersonId(Long pPersonId)
	{
		this.mPersonId = pPersonId;
	}

	@JsonGetter("TotTgt")
	@JsonWriteNullProperties
	public String getTotTgt()
	{
		return this.mTotTgt;
	}

	@JsonSetter("TotTgt")
	public void setTotTgt(String pTotTgt)
	{
		this.mTotTgt = pTotTgt;
	}

	@JsonGetter("XMonth")
	@JsonWriteNullProperties
	public String getXMonth()
	{
		return this.mXMonth;
	}

	@JsonSetter("XMonth")
	public void setXMonth(String pXMonth)
	{
		this.mXMonth = pXMonth;
	}

	@JsonGetter("XYear")
	@JsonWriteNullProperties
	public String getXYear()
	{
		return this.mXYear;
	}

	@JsonSetter("XYear")
	public void setXYear(String pXYear)
	{
		this.mXYear = pXYear;
	}

}
