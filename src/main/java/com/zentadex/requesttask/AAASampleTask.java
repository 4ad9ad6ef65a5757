/*
 * Serializes a caller-supplied requisition-list request to JSON, posts it to the ActivityReview
 * endpoint and parses the reply into a GetRequisitionListResponse. The constructor stamps session
 * IDs onto the request. doInBackground does the network and parsing work and wraps every outcome
 * in a ResponseObject tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetRequisitionListRequest;
import com.zentadex.response.GetRequisitionListResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class AAASampleTask extends BaseAsyncTask{
	
	private static String API_NAME = "ActivityReview";
	/**
	 * String.hashCode depends only on the characters, so the ID is the same on every run. Renaming
	 * API_NAME changes the ID that listeners compare against.
	 */
	public static Integer TASK_ID = API_NAME.hashCode();
	private GetRequisitionListRequest request;
	
	//Pass all the necessary parameters for your service from your activity.
	public AAASampleTask(ServerResponseListener srl, Context context,
			GetRequisitionListRequest request) {
		super();
		this.srl = srl;
		this.setApplicationContext(context);	
		this.request = request;
		// The caller's request object is modified in place, so it keeps these values afterwards.
		// User and member ID both take the person ID.
		this.request.setRType(rType);
		this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try
		{
			//For request
			ObjectMapper mapper = new ObjectMapper();
			// With FAIL_ON_EMPTY_BEANS off, Jackson writes a bean that has no serializable
			// properties as {} instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = mapper.writeValueAsString(request);
			Log.e(API_NAME,"REQUEST "+requestJson);
			
			//This is the API request. Make sure ResponseClass is set properly for each different API's response template
			ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/"+API_NAME,8080,null, requestJson, EncodingTypes.UTF8 ,null,ContentType.APPLICATION_JSON);
			Log.e(API_NAME,"RESPONSE "+serviceResponse.getResponseString());
			
			GetRequisitionListResponse response;
			ObjectMapper objMapper = new ObjectMapper();
			objMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			response = objMapper.readValue(serviceResponse.getResponseString(), GetRequisitionListResponse.class);	

			return new ResponseObject(response, TASK_ID);

		} 
		catch (Exception e) 
		{
				e.printStackTrace();
				// Failures in serialization, posting or parsing are returned rather than thrown,
				// with a null payload and the same TASK_ID.
				return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}

}
