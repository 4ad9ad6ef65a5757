/*
 * Response listing the UpdatedIds as Longs beside the BaseResponse fields; the list is created
 * empty, so a response nobody fills serializes UpdatedIds as an empty array.
 */
package com.zentadex.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateForcastingResponse extends BaseResponse {
	private List<Long> mUpdatedIds;

	public UpdateForcastingResponse() {
		super();
		mUpdatedIds = new ArrayList<Long>();
	}

	@JsonGetter("UpdatedIds")
	@JsonWriteNullProperties
	public List getUpdatedIds() {
		return mUpdatedIds;
	}

	/**
	 * Stores the given list itself, replacing the default; passing null makes the getter return
	 * null.
	 */
	@JsonSetter("UpdatedIds")
	public void setUpdatedIds(List pUpdatedIds) {
		mUpdatedIds = pUpdatedIds;
	}

}
