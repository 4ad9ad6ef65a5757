/*
 * Places an order through the createOrderV2 endpoint. The constructor completes the caller's
 * CreateOrderRequest with the request type, the token and the session person id as user id.
 * doInBackground serializes it to JSON, posts it and parses CreateOrderResponse. The result,
 * successful or not, comes back as a ResponseObject tagged CREATE_ORDER_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreateOrderRequest;
import com.zentadex.response.CreateOrderResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateOrderTask extends BaseAsyncTask {

	private CreateOrderRequest req;
	
	/**
	 * The code is hashed from "createOrderV2", matching the endpoint name this task posts to.
	 */
	public static int CREATE_ORDER_REQUEST =  new String("createOrderV2").hashCode();

	
	
	/**
	 * The incoming request keeps its parameter name createDoctorRecordRequest. It is stored and
	 * modified in place.
	 */
	public CreateOrderTask(ServerResponseListener srl , Context applicationContext , CreateOrderRequest  createDoctorRecordRequest){
		this.srl = srl;
		this.setApplicationContext(applicationContext);
		this.req = createDoctorRecordRequest;
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		// Unlike the other create tasks, this one sets no member id. Only the type, the token and
		// the user id are filled.
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting createOrderV2......");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String request = objectMapper.writeValueAsString(req);
			
			ServiceResponse sr = Resting.post("http://mobile-api.example/bizws/services/mobile/createOrderV2",8080,null,request,EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			CreateOrderResponse response = objectMapper.readValue(sr.getResponseString(), CreateOrderResponse.class);
			
			ResponseObject responseObject = new ResponseObject(response , CREATE_ORDER_REQUEST);
			
			return responseObject;
			
		} catch (Exception e) {
			e.printStackTrace();
			// The failure path returns a null response with the exception's message and the
			// exception itself, keyed by the same code.
			return new ResponseObject(null , CREATE_ORDER_REQUEST , e.getMessage(),e);
		}
	}
}
