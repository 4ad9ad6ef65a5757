/*
 * Asks the server to approve one field force member's doctor visit plans for a given month and
 * year. The constructor fills the request with the session token, user and member ids and the
 * three parameters. doInBackground posts the request as JSON and reads the reply as a plain
 * BaseResponse. The result is wrapped in a ResponseObject tagged with
 * APPROVE_DOCTOR_VISIT_PLAN_REQUEST. BaseAsyncTask delivers it to the listener on the UI thread.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ApproveDoctorVisitPlansRequest;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveDoctorVisitTourPlanTask extends BaseAsyncTask {
	/**
	 * Listeners compare ResponseObject codes against this hash of "approveDoctorVisitPlans" to
	 * know which reply arrived.
	 */
	public static int APPROVE_DOCTOR_VISIT_PLAN_REQUEST = "approveDoctorVisitPlans".hashCode();
	private ApproveDoctorVisitPlansRequest req;
	
	public ApproveDoctorVisitTourPlanTask(ServerResponseListener srl, Context context, long fieldForceId, int month, int year) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new ApproveDoctorVisitPlansRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
		// The plan owner is given by fieldForceId, so memberId stays the signed-in person. Month
		// and year are sent exactly as passed in, with no range check here.
		req.setFieldForceId(fieldForceId);
		req.setMonth(month);
		req.setYear(year);
	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approveDoctorVisitPlans......");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqString = objectMapper.writeValueAsString(req);
			Logger.print("Request: "+reqString);
			// The call blocks the worker thread until the server answers or the library throws.
			ServiceResponse r = Resting.post("http://server.example/bizws/services/mobile/approveDoctorVisitPlans", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: "+r.getResponseString());
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			BaseResponse resp = objectMapper.readValue(r.getResponseString(), BaseResponse.class);
			
			return new ResponseObject(resp, APPROVE_DOCTOR_VISIT_PLAN_REQUEST);
		} catch (Exception e) {
			// On failure the data slot is null, so listeners must check for the exception before
			// reading the response.
			e.printStackTrace();
			return new ResponseObject(null, APPROVE_DOCTOR_VISIT_PLAN_REQUEST, e.getMessage(), e);
		}
	}
	

}
