/*
 * Request body carrying a requisition id and free-text remarks under the JSON names
 * "RequisitionId" and "Remarks". The class-level ignoreUnknown setting makes Jackson skip extra
 * JSON properties when reading one back, instead of failing.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class UpdateRequisitionAgreedStatusRequest extends BaseRequest
{
	private Long mRequisitionId;
	/**
	 * Plain string with no length or content check here; null is allowed.
	 */
	private String mRemarks;

	public UpdateRequisitionAgreedStatusRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("RequisitionId")
	@JsonWriteNullProperties
	public Long getRequisitionId()
	{
		return mRequisitionId;
	}

	@JsonSetter("RequisitionId")
	public void setRequisitionId(Long mRequisitionId)
	{
		this.mRequisitionId = mRequisitionId;
	}

	@JsonGetter("Remarks")
	@JsonWriteNullProperties
	public String getRemarks()
	{
		return mRemarks;
	}

	@JsonSetter("Remarks")
	public void setRemarks(String mRemarks)
	{
		this.mRemarks = mRemarks;
	}
}
