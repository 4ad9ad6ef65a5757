/*
 * Sends an institute visit plan for the signed-in user and parses the reply into a
 * ManageInstituteVisitPlanResponse. The constructor keeps the caller's request and stamps it with
 * the request type, stored token and person id. doInBackground serializes it, logs both the
 * request body and the reply, posts it as UTF-8 JSON to port 8080 and returns a ResponseObject
 * tagged TASK_ID holding either the parsed reply or the caught exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageInstituteVisitPlanRequest;
import com.zentadex.response.ManageInstituteVisitPlanResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageInstituteVisitPlanTask extends BaseAsyncTask {
	public static int TASK_ID = "manageInstituteVisitPlan".hashCode();
	
	private ManageInstituteVisitPlanRequest req;
	
	public ManageInstituteVisitPlanTask(ServerResponseListener srl, Context ctxt, ManageInstituteVisitPlanRequest req)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		// The parameter shadows the field, hence this.req; the caller's object is stored and
		// changed in place rather than copied.
		this.req = req;
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		// User id and member id both take the same person id.
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
		
	}


	@Override
	protected ResponseObject doInBackground(String... params) {
		// posts the institute visit plan request

		try{				

			Logger.print("Posting manageInstituteVisitPlan......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(req);
			// The whole serialized body is logged here, not just the endpoint name.
			Logger.print("Request: " + requestString);

			ServiceResponse serviceResponse = 
					Resting.post("http://mobile.example/bizws/services/mobile/manageInstituteVisitPlan", 8080, null, 
							requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   

			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// JSON that cannot be bound to ManageInstituteVisitPlanResponse throws and is handled
			// below.
			ManageInstituteVisitPlanResponse resp = mapper.readValue(serviceResponse.getResponseString(), ManageInstituteVisitPlanResponse.class);
			return new ResponseObject(resp, TASK_ID);
		}
		catch(Exception exc){
			exc.printStackTrace();
			// Failures return a null response with the message and exception under the same
			// TASK_ID.
			return new ResponseObject(null, TASK_ID, exc.getMessage(), exc);
		}

	}
}
