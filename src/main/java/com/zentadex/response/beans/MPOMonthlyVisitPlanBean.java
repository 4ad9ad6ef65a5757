/*
 * Pairs a day with a count for JSON under the keys Day and Count, one entry of a monthly visit
 * plan; unknown keys are ignored when read.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MPOMonthlyVisitPlanBean implements Serializable {

	/**
	 * Both fields are primitive ints, so an absent key reads as 0 rather than null.
	 */
	private int mDay;
	private int mCount;

	@JsonGetter("Day")
	@JsonWriteNullProperties
	public int getDay() {
		return mDay;
	}

	@JsonSetter("Day")
	public void setDay(int day) {
		this.mDay = day;
	}

	@JsonGetter("Count")
	@JsonWriteNullProperties
	public int getCount() {
		return mCount;
	}

	@JsonSetter("Count")
	public void setCount(int count) {
		this.mCount = count;
	}
}
