/*
 * Decodes a field force reply into a list of FieldForceSummaryBean under the "FieldForces" key,
 * skipping unknown keys; the class also declares Serializable.
 */
package com.zentadex.response;

import com.zentadex.response.beans.FieldForceSummaryBean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFieldForcesInfoResponse extends BaseResponse implements Serializable {

	/**
	 * Null until set or when the key is absent; the list given to the setter is kept as is.
	 */
	private List<FieldForceSummaryBean> mFieldForces;

	@JsonGetter("FieldForces")
	@JsonWriteNullProperties
	public List<FieldForceSummaryBean> getFieldForces() {
		return mFieldForces;
	}

	@JsonSetter("FieldForces")
	public void setFieldForces(List<FieldForceSummaryBean> fieldForces) {
		this.mFieldForces = fieldForces;
	}
}
