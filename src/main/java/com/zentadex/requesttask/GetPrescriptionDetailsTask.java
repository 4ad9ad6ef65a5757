/*
 * Fetches the details of a single prescription by id and returns them, parsed, in a ResponseObject
 * tagged GET_PRESCRIPTION_DETAILS_REQUEST. The constructor stores the id together with the
 * signed-in user's token and person id. doInBackground serializes that request to JSON, posts it,
 * logs both sides and parses the reply into GetPrescriptionDetailsResponse. No local data is
 * changed, and any failure comes back as a null payload carrying the exception and its message.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetPrescriptionDetailsRequest;
import com.zentadex.response.GetPrescriptionDetailsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPrescriptionDetailsTask extends BaseAsyncTask {
	
	public static int GET_PRESCRIPTION_DETAILS_REQUEST = new String("getPrescriptionDetails").hashCode();
	
	private GetPrescriptionDetailsRequest req;
	
	/**
	 * prescriptionId is a primitive long, so it can never be null. Unlike the list tasks, no
	 * paging fields are set on this request.
	 */
	public GetPrescriptionDetailsTask(ServerResponseListener srl, Context context, long prescriptionId) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetPrescriptionDetailsRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setPrescriptionId(prescriptionId);		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			Logger.print("Posting getPrescriptionDetails......");		
			ObjectMapper mapperPost = new ObjectMapper();
			mapperPost.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String postJo = mapperPost.writeValueAsString(req);
			Logger.print("Request: " + postJo);

			ServiceResponse sr = Resting.post(
					"http://server.example/bizws/services/mobile/getPrescriptionDetails", 8080, null,
					postJo, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + sr.getResponseString());

			ObjectMapper mapperResponse = new ObjectMapper();
			mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetPrescriptionDetailsResponse response = mapperResponse.readValue(sr.getResponseString(), GetPrescriptionDetailsResponse.class);

			// The response is wrapped whatever its status code, and checking it is left to the
			// listener.
			ResponseObject obj = new ResponseObject(response, GET_PRESCRIPTION_DETAILS_REQUEST);

			return obj;

			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PRESCRIPTION_DETAILS_REQUEST, e.getMessage(), e);
		}
	}

	
}
