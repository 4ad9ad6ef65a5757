/*
 * Request body carrying a doctor id and a prescription id as the JSON properties "DoctorId" and
 * "PrescriptionId". Both are boxed Longs that start null, and nothing here checks that either is
 * set before the request is serialized.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class UpdateDoctorInPrescriptionRequest extends BaseRequest
{
	private Long mDoctorId;
	private Long mPrescriptionId;

	public UpdateDoctorInPrescriptionRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId()
	{
		return mDoctorId;
	}

	@JsonSetter("DoctorId")
	public void setDoctorId(Long mDoctorId)
	{
		this.mDoctorId = mDoctorId;
	}

	@JsonGetter("PrescriptionId")
	@JsonWriteNullProperties
	public Long getPrescriptionId()
	{
		return mPrescriptionId;
	}

	@JsonSetter("PrescriptionId")
	public void setPrescriptionId(Long mPrescriptionId)
	{
		this.mPrescriptionId = mPrescriptionId;
	}
}
