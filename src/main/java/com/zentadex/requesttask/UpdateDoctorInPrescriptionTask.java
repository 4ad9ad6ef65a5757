/*
 * Asks the server to set the doctor on one prescription. The constructor packs the prescription
 * id, doctor id, session token and user id into an UpdateDoctorInPrescriptionRequest.
 * doInBackground serializes it to JSON with Jackson, posts it and parses the reply into an
 * UpdateDoctorInPrescriptionResponse. The result is returned in a ResponseObject tagged
 * UPDATE_DOCTOR_IN_PRES; on any exception, that ResponseObject holds a null result and the error.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.UpdateDoctorInPrescriptionRequest;
import com.zentadex.response.UpdateDoctorInPrescriptionResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateDoctorInPrescriptionTask extends BaseAsyncTask {

	/**
	 * Stable code from the hash of a fixed literal; identifies this task's results.
	 */
	public static int UPDATE_DOCTOR_IN_PRES = new String(
			"updateDoctorInPrescription").hashCode();

	private UpdateDoctorInPrescriptionRequest req;

	public UpdateDoctorInPrescriptionTask(ServerResponseListener srl,
			Context applicationContext, Long prescriptionId, Long doctorId) {
		// The request below is built from getApplicationContext(), so the context is set before
		// it.
		setApplicationContext(applicationContext);
		this.srl = srl;
		req = new UpdateDoctorInPrescriptionRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(
				applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
		req.setPrescriptionId(prescriptionId);
		req.setDoctorId(doctorId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting updateDoctorInPrescription......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			// Because of the feature set just above, a bean with no properties serializes to an
			// empty object rather than throwing.
			String writeValueAsString = mapper.writeValueAsString(req);
			Logger.print("Request: " + writeValueAsString);
			ServiceResponse response = Resting.post("http://mobile-api.example/bizws/services/mobile/updateDoctorInPrescription", 8080,
					null, writeValueAsString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());

			ObjectMapper mapper2 = new ObjectMapper();
			mapper2.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			UpdateDoctorInPrescriptionResponse apiReturn = mapper2.readValue(
					response.getResponseString(),
					UpdateDoctorInPrescriptionResponse.class);
			// Reached only when both the post and the parse succeed.
			return new ResponseObject(apiReturn, UPDATE_DOCTOR_IN_PRES);
		}

		catch (Exception e) {
			e.printStackTrace();
			// Null result plus message and exception; the code stays the same, so the failure can
			// still be traced to this request.
			return new ResponseObject(null, UPDATE_DOCTOR_IN_PRES,
					e.getMessage(), e);
		}
	}

}
