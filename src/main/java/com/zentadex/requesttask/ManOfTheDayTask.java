/*
 * Posts a man-of-the-day query for the signed-in user and turns the JSON reply into a
 * GetManOfTheDayResponse. The constructor stamps the caller's request with the inherited request
 * type, the stored token and the person id. doInBackground then serializes it, posts it as UTF-8
 * JSON to port 8080, logs the raw reply and parses it. Either the parsed reply or any exception
 * goes back in a ResponseObject tagged TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetManOfTheDayRequest;
import com.zentadex.response.GetManOfTheDayResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManOfTheDayTask extends BaseAsyncTask {
	public static int TASK_ID = "GetManOfTheDay".hashCode();
		
	private GetManOfTheDayRequest manOfTheDayRequest;
	
	public ManOfTheDayTask(ServerResponseListener srl, Context ctxt, GetManOfTheDayRequest manOfTheDayReq)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		
		// The caller's object is kept by reference, so the setters below change the very instance
		// the caller passed in.
		manOfTheDayRequest = manOfTheDayReq;
		manOfTheDayRequest.setRType(rType);
		manOfTheDayRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		manOfTheDayRequest.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		// User id and member id both receive the same person id from the session.
		manOfTheDayRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try{			
			
			System.out.println("Posting GetManOfTheDay");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			String requestString = mapper.writeValueAsString(manOfTheDayRequest);
			Log.e("Request: ", "GetManOfTheDay");
		    	
		    ServiceResponse serviceResponse = 
		    			Resting.post("http://mobile.example/bizws/services/mobile/getManOfTheDay", 8080, null, 
		    					requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   
		    Log.e("Response: ", serviceResponse.getResponseString());
		    
		    mapper = new ObjectMapper();
		    mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);		    
		    // The raw reply string is read twice, once for the log line and once here; JSON the
		    // mapper cannot bind to GetManOfTheDayResponse throws and lands in the catch.
		    GetManOfTheDayResponse resp = 
		    				mapper.readValue(serviceResponse.getResponseString(), GetManOfTheDayResponse.class);		    
		    
		    return new ResponseObject(resp, TASK_ID);
		}
		catch(Exception exc){
			exc.printStackTrace();
			// On failure the response is null and the message and exception travel with the same
			// TASK_ID.
			return new ResponseObject(null, TASK_ID, exc.getMessage(), exc);
		}
	}
}
