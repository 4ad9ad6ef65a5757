/*
 * Asks the server to disapprove one prescription, identified by the id given to the constructor.
 * The constructor creates the request and fills in the request type, token, the signed-in person
 * as user and member, and the prescription id. doInBackground serializes it with Jackson, posts
 * it, logs the reply and parses DisapprovePrescriptionResponse. Every outcome is returned as a
 * ResponseObject tagged APPROVE_REQUEST, with a null response and the exception on failure.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.DisapprovePrescriptionRequest;
import com.zentadex.response.DisapprovePrescriptionResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class DisapprovePrescriptionTask extends BaseAsyncTask {

	private DisapprovePrescriptionRequest req;
	/**
	 * The tag is the hash of the disapprove string, despite the field name. Listeners must compare
	 * against this field to match results of this task.
	 */
	public static int APPROVE_REQUEST = new String("disapprovePrescription").hashCode();

	public DisapprovePrescriptionTask(ServerResponseListener srl, Context context, long prescriptionId)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new DisapprovePrescriptionRequest(getApplicationContext());
		req.setRType(rType);

		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
		// Set last, after the session fields. The id is a primitive long, so it is always present,
		// even if zero.
		req.setPrescriptionId(prescriptionId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try {
			Logger.print("Posting disapprovePrescription......");
			DisapprovePrescriptionResponse response = null;
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String jsonInString = mapper.writeValueAsString(req);
			ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/disapprovePrescription", 8080,
					null, jsonInString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// A reply that cannot be mapped to DisapprovePrescriptionResponse throws and is
			// reported through the catch.
			response = mapper.readValue(serviceResponse.getResponseString(), DisapprovePrescriptionResponse.class);

			return new ResponseObject(response, APPROVE_REQUEST);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, APPROVE_REQUEST, e.getMessage(), e);
		}
	}
}
