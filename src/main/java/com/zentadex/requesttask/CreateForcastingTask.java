/*
 * Creates a forecasting entry through the mobile web service. The constructor fills the supplied
 * CreateForcastingRequest with the request type, the token and the session person id.
 * doInBackground serializes it, posts it and reads back a CreateForcastingResponse. The result, or
 * the caught error, is wrapped in a ResponseObject keyed by DATA_ENTRY_FORCASTING_CREATE.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreateForcastingRequest;
import com.zentadex.response.CreateForcastingResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateForcastingTask extends BaseAsyncTask {

	private CreateForcastingRequest req;
	
	/**
	 * The constant is named differently from its siblings, but it is derived the same way, from
	 * the hash of the endpoint name used by this task.
	 */
	public static int DATA_ENTRY_FORCASTING_CREATE =  new String("createForcasting").hashCode();

	public CreateForcastingTask(ServerResponseListener srl , Context applicationContext , CreateForcastingRequest  req){
		this.srl = srl;
		this.setApplicationContext(applicationContext);
		this.req = req;
		this.req.setRType(rType);
		// The caller's request is changed here. Passing a null request throws during construction,
		// before any catch applies.
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting createForcasting......");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String request = objectMapper.writeValueAsString(req);
			
			ServiceResponse sr = Resting.post("http://mobile-api.example/bizws/services/mobile/createForcasting",8080,null,request,EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			CreateForcastingResponse response = objectMapper.readValue(sr.getResponseString(), CreateForcastingResponse.class);
			
			// The success result is keyed by the same code as the error result.
			ResponseObject responseObject = new ResponseObject(response , DATA_ENTRY_FORCASTING_CREATE);
			
			return responseObject;
			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null , DATA_ENTRY_FORCASTING_CREATE , e.getMessage(),e);
		}
	}
}
