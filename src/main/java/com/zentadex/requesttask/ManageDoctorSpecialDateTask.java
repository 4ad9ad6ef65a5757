/*
 * Posts a doctor event request for the signed-in user and parses the reply as a plain
 * BaseResponse. The constructor takes the caller's request and stamps it with the request type,
 * stored token and person id. doInBackground serializes it, posts it as UTF-8 JSON to port 8080,
 * logs the raw reply and returns a ResponseObject tagged TASK_ID with either the parsed reply or
 * the caught exception.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageDoctorEventRequest;
import com.zentadex.response.BaseResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageDoctorSpecialDateTask extends BaseAsyncTask {

		
	public static int TASK_ID = "manageDoctorEvent".hashCode();
		
	private ManageDoctorEventRequest requisitionListRequest;
	
	public ManageDoctorSpecialDateTask(ServerResponseListener srl, Context ctxt, ManageDoctorEventRequest getAchievementsReq)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		// The caller's object is kept by reference, so the setters below modify the instance the
		// caller still holds.
		requisitionListRequest = getAchievementsReq;
		requisitionListRequest.setRType(rType);
		requisitionListRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		requisitionListRequest.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		// User id and member id are both set to the person id.
		requisitionListRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
		
	}


	@Override
	protected ResponseObject doInBackground(String... params) {

		try{			
			
			System.out.println("Posting manageDoctorEvent");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(requisitionListRequest);
			Log.e("Request: ", "manageDoctorEvent");		   
		   
		    
		    ServiceResponse serviceResponse = 
		    			Resting.post("http://mobile.example/bizws/services/mobile/manageDoctorEvent", 8080, null, 
		    					requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   
		    Log.e("Response: ", serviceResponse.getResponseString());
		    
		    mapper = new ObjectMapper();
		    mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
		    // The reply is bound to BaseResponse, so listeners only see the fields that class
		    // defines.
		    BaseResponse resp = mapper.readValue(serviceResponse.getResponseString(), BaseResponse.class);

		    
		    return new ResponseObject(resp, TASK_ID);

		}
		catch(Exception exc){
			exc.printStackTrace();
			// Any exception yields a null response with its message and the exception, under the
			// same TASK_ID.
			return new ResponseObject(null, TASK_ID, exc.getMessage(), exc);
		}

	}

}
