/*
 * Background task that posts a today's activity request as JSON and parses the reply into a
 * GetTodayActivityResponse tagged with TASK_ID. The constructor fills the request with the token
 * and the signed-in person; doInBackground sends it and turns any failure into a ResponseObject
 * that carries the error.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetTodayActivityRequest;
import com.zentadex.response.GetTodayActivityResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetTodayActivityTask extends BaseAsyncTask 
{
	/**
	 * Hash of the operation name, compared by listeners against the reply's request id.
	 */
	public static int TASK_ID = new String("getTodayActivity").hashCode();
	private GetTodayActivityRequest 		req;
	
	/**
	 * Only identity fields are set: token from shared preferences, and both user id and member id
	 * are the signed-in person.
	 */
	public GetTodayActivityTask(ServerResponseListener srl, Context context)
	{
		this.srl 					= srl;
		this.setApplicationContext(context);
		req 						= new GetTodayActivityRequest(getApplicationContext());
		
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}
	
	@Override
	protected ResponseObject doInBackground(String... data) 
	{
		try
		{
			Logger.print("Posting getTodayActivity......");
			
			ObjectMapper mapper = new ObjectMapper();    
			// Lets a bean with no serializable properties be written as an empty object rather
			// than throw.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String json 				= mapper.writeValueAsString(req);
			
			Logger.print("Request: " + json);
			
			ServiceResponse manualResponse =  Resting.post("http://mobile-api.example/bizws/services/mobile/getTodayActivity", 8080,null,json, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: "+ manualResponse.getResponseString());
			
			mapper 					    	= new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetTodayActivityResponse response  = mapper.readValue(manualResponse.getResponseString(), GetTodayActivityResponse.class);
			
			return new ResponseObject(response,TASK_ID);
			
		}catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null,TASK_ID ,e.getMessage(),e) ;
		}
	}

}
