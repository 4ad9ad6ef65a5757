/*
 * Posts a chemist-details request built by the caller and parses the reply into
 * GetChemistDetailsResponse. The constructor keeps the caller's request object and stamps the app
 * version, token and signed-in person id onto it. Any such values the caller had set are
 * overwritten, and the caller's own object is changed as well.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetChemistDetailsRequest;
import com.zentadex.response.GetChemistDetailsResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetChemistDetailsTask extends BaseAsyncTask 
{
	private static final String API_NAME = "getChemistDetails";
	/**
	 * The id is the hash of API_NAME, the same text used in the log line, so it is the same on
	 * every run.
	 */
	public static int TASK_ID = new String(API_NAME).hashCode();
	private GetChemistDetailsRequest 		req;
	
	public GetChemistDetailsTask(ServerResponseListener srl, Context context, GetChemistDetailsRequest req)
	{
		this.srl 					= srl;
		this.setApplicationContext(context);
		this.req 					= req;
		
		req.setVersion(DeviceInfo.getApplicationVersion(context));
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
			Logger.print("Posting "+API_NAME+"......");
			
			ObjectMapper mapper = new ObjectMapper();    
			// Unlike the other tasks, this mapper keeps Jackson's default settings, so
			// FAIL_ON_EMPTY_BEANS stays on. Serializing a request with no properties would throw
			// into the catch below.
			String json 				= mapper.writeValueAsString(req);
			
			Logger.print("Request: " + json);
			
			ServiceResponse manualResponse =  Resting.post("http://mobile-api.example/bizws/services/mobile/getChemistDetails", 8080,null,json,EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: "+ manualResponse.getResponseString());
			
			mapper 					   				 	= new ObjectMapper();			
			GetChemistDetailsResponse response  		= mapper.readValue(manualResponse.getResponseString(), GetChemistDetailsResponse.class);
			
			return new ResponseObject(response,TASK_ID);
			
		}catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null,TASK_ID ,e.getMessage(),e) ;
		}
	}
	
	

}
