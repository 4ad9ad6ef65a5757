/*
 * Posts an approval for a single prescription and returns the server's BaseResponse. The
 * constructor builds the request from session data and the prescription id. doInBackground
 * serializes it, posts it, and parses the reply. Success and failure are both tagged with
 * APPROVE_REQUEST for the listener.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.DisapprovePrescriptionRequest;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApprovePrescriptionTask extends BaseAsyncTask {
	public static int APPROVE_REQUEST = "approvePrescription".hashCode();
	
	private DisapprovePrescriptionRequest req;
	
	public ApprovePrescriptionTask(ServerResponseListener srl, Context context, long prescriptionId) {
		this.srl = srl;
		this.setApplicationContext(context);
		// The body is built from a DisapprovePrescriptionRequest. Only the endpoint path marks
		// this call as an approval.
		this.req = new DisapprovePrescriptionRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setPrescriptionId(prescriptionId);
	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approvePrescription......");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqString = objectMapper.writeValueAsString(req);
			Logger.print("Request: "+reqString);
			ServiceResponse r = Resting.post("http://server.example/bizws/services/mobile/approvePrescription", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: "+r.getResponseString());
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Only BaseResponse fields are mapped, so the reply carries no prescription-specific
			// data.
			BaseResponse resp = objectMapper.readValue(r.getResponseString(), BaseResponse.class);
			
			return new ResponseObject(resp, APPROVE_REQUEST);
		} catch (Exception e) {
			// Errors of every kind reach the listener as a ResponseObject with null data.
			e.printStackTrace();
			return new ResponseObject(null, APPROVE_REQUEST, e.getMessage(), e);
		}
	}
	

}
