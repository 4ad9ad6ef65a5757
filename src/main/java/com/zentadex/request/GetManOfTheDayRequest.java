/*
 * Wraps one date string, sent under the JSON key "Date"; unknown keys are ignored when JSON is
 * read into this class.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GetManOfTheDayRequest extends BaseRequest {
	/**
	 * Kept as a String, so no date format is checked here.
	 */
	private String mDate;

	public GetManOfTheDayRequest(Context context) {
		super(context);
	}

	@JsonSetter("Date")
	public void setDate(String date) {
		this.mDate = date;
	}

	@JsonGetter("Date")
	@JsonWriteNullProperties
	public String getDate() {
		return mDate;
	}

}
