/*
 * Posts a doctor's hitRx, nop and visit type to the server for the logged-in user. The constructor
 * loads these, together with the session token and person id, into an UpdateDoctorRequest.
 * doInBackground serializes it with Jackson, posts it and parses the reply into an
 * ApproveOrderResponse. The outcome is wrapped in a ResponseObject tagged
 * GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.UpdateDoctorRequest;
import com.zentadex.response.ApproveOrderResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateDoctorTask extends BaseAsyncTask {

	/**
	 * Hash of a fixed literal, the same on every run; tags this task's results.
	 */
	public static int GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST = new String("updateDoctor")
			.hashCode();

	private UpdateDoctorRequest req;

	/**
	 * The primitive parameters mean none of these values can be null. The same session person id
	 * is used for both user and member.
	 */
	public UpdateDoctorTask(ServerResponseListener srl, Context applicationContext,
			long doctorId, double hitRx, int nop, String doctorVisitType) {
		this.srl = srl;
		setApplicationContext(applicationContext);
		req = new UpdateDoctorRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance()
				.getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
		req.setDoctorId(doctorId);
		req.setmHitRx(hitRx);
		req.setmNop(nop);
		req.setDoctorVisitType(doctorVisitType);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting updateDoctor......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String writeValueAsString = mapper.writeValueAsString(req);
			Logger.print("Request: " + writeValueAsString);
			// Posted as UTF-8 JSON to port 8080.
			ServiceResponse response = Resting.post("http://mobile-api.example/bizws/services/mobile/updateDoctor",
					8080, null, writeValueAsString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());
			ObjectMapper mapper2 = new ObjectMapper();
			mapper2.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The reply is read as an ApproveOrderResponse; if the reply has a field that class
			// does not map, Jackson throws and control lands in the catch.
			ApproveOrderResponse apiReturn = mapper2.readValue(
					response.getResponseString(),
					ApproveOrderResponse.class);

			return new ResponseObject(apiReturn,
					GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST);
		}

		catch (Exception e) {
			e.printStackTrace();
			// Null result with the message and exception, under the same code as a success.
			return new ResponseObject(null,
					GET_ASSIGN_UPDATE_DOCTOR_INFO_REQUEST,
					e.getMessage(), e);
		}
	}

}
