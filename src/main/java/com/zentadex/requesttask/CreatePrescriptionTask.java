/*
 * Posts a prescription request that the caller builds, after stamping it with the session token,
 * the person id and, for surveyor roles, the survey site. The constructor changes the passed
 * request in place, so the caller's object also carries these fields afterwards. doInBackground
 * serializes it with Jackson, posts it as UTF-8 JSON, logs the reply through Logger and maps it to
 * CreatePrescriptionResponse. Any exception becomes a ResponseObject with a null response plus the
 * message and the exception, tagged CREATE_PRESCRIPTION_REQUEST like the success case.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreatePrescriptionRequest;
import com.zentadex.response.CreatePrescriptionResponse;
import com.zentadex.utils.Logger;
import com.zentadex.utils.UserRole;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreatePrescriptionTask extends BaseAsyncTask {

	private CreatePrescriptionRequest req;
	public static int CREATE_PRESCRIPTION_REQUEST = new String("createPrescription").hashCode();

	public CreatePrescriptionTask(ServerResponseListener srl, Context context,CreatePrescriptionRequest req) {
		this.srl = srl;
		setApplicationContext(context);
		this.req =req;
		// rType comes from the base task and is written into the caller's request before the
		// session fields.
		req.setRType(rType);
		
		// Role string from stored preferences. Calling equals on the constant means a null role
		// simply matches nothing, with no NullPointerException.
		String userRoll = SharedPrefManager.getInstance().getUserRoll(getApplicationContext());
		// Only the two surveyor roles get the stored site id. For any other role, whatever site id
		// the caller already put on req is left as it was.
		if(UserRole.SURVEYOR.getName().equals(userRoll) || UserRole.SURVEYOR_TEAM_LEADER.getName().equals(userRoll))
		{
			req.setSurveySiteId(SharedPrefManager.getInstance().getSurveySiteID(getApplicationContext()));
		}
		
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Member id is the signed-in person too, the same value as the user id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
	}

	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try {
			Logger.print("Posting createPrescription......");
			CreatePrescriptionResponse response= null;
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String jsonInString = mapper.writeValueAsString(req);
			ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/createPrescription", 8080,
					null, jsonInString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

			// A malformed or empty reply makes readValue throw, and the failure is reported
			// through the catch.
			response = mapper.readValue(serviceResponse.getResponseString(), CreatePrescriptionResponse.class);
			return new ResponseObject(response, CREATE_PRESCRIPTION_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			
			return new ResponseObject(null, CREATE_PRESCRIPTION_REQUEST, e.getMessage(), e);
		}
	}

}
