/*
 * Sends the signed-in user's approve or reject decision for a list of appointment ids to the
 * server and hands the parsed reply back. The constructor fills the request with the session
 * token, the user and member ids, the ids and the flag. doInBackground runs on AsyncTask's worker
 * thread: it serializes that request to JSON with Jackson, POSTs it, and reads the body into an
 * ApproveDoctorAppointmentsResponse. BaseAsyncTask then passes the ResponseObject to the listener
 * on the UI thread.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ApproveDoctorAppointmentsRequest;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveDoctorAppointmentsTask extends BaseAsyncTask {
	/**
	 * The request code is the hash of the operation name, so both the success and the failure
	 * ResponseObject carry this int for the listener to match against.
	 */
	public static int APPROVE_DOCTOR_APPOINTMENTS_REQUEST = "approveDoctorAppointments".hashCode();
	private ApproveDoctorAppointmentsRequest req;
	
	public ApproveDoctorAppointmentsTask(ServerResponseListener srl, Context context, List<Long> appointmentIds, boolean isApproved) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new ApproveDoctorAppointmentsRequest(getApplicationContext());
		req.setRType(rType);
		// The user id and the member id are both the session's person id. Both are read from the
		// given context once, when the task is built.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setAppointmentIdList(appointmentIds);
		req.setIsApproved(isApproved);
	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approveDoctorAppointments......");
			ObjectMapper objectMapper = new ObjectMapper();
			// With this feature off, a bean with no serializable properties is written as an empty
			// JSON object instead of throwing.
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqString = objectMapper.writeValueAsString(req);
			Logger.print("Request: "+reqString);
			ServiceResponse r = Resting.post("http://server.example/bizws/services/mobile/approveDoctorAppointments", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: "+r.getResponseString());
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			ApproveDoctorAppointmentsResponse resp = objectMapper.readValue(r.getResponseString(), ApproveDoctorAppointmentsResponse.class);
			
			return new ResponseObject(resp, APPROVE_DOCTOR_APPOINTMENTS_REQUEST);
		} catch (Exception e) {
			// Any failure, whether network, an empty reply or bad JSON, falls through here. The
			// listener gets null data plus the message and the exception rather than an uncaught
			// error.
			e.printStackTrace();
			return new ResponseObject(null, APPROVE_DOCTOR_APPOINTMENTS_REQUEST, e.getMessage(), e);
		}
	}
	

}
