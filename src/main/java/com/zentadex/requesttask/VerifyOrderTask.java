/*
 * Marks one order as verified on the mobile service from a background thread. The constructor
 * builds the whole request from just the order id, adding the session token and person id and
 * fixing the verified flag to true. doInBackground turns that request into JSON, posts it and
 * parses the reply as a requisition-list response. It returns either that response or the caught
 * failure inside a ResponseObject tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.VerifyOrderRequest;
import com.zentadex.response.GetRequisitionListResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class VerifyOrderTask extends BaseAsyncTask  {
	/**
	 * The hash of a fixed string, shared by all instances and attached to every result so callers
	 * can tell this task's replies apart.
	 */
	public static int TASK_ID = new String ("verifyOrder").hashCode();
	private VerifyOrderRequest requisitionListRequest;
	
	public VerifyOrderTask(ServerResponseListener srl, Context context, Long orderId) {
		this.srl = srl;
		setApplicationContext(context);
		requisitionListRequest = new VerifyOrderRequest(getApplicationContext());
		requisitionListRequest.setRType(rType);
		requisitionListRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		requisitionListRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// The same person id is sent as both user id and member id.
		requisitionListRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		requisitionListRequest.setOrderId(orderId);
		// The flag is always true, so this task can only mark an order verified, never clear the
		// flag.
		requisitionListRequest.setIsVerified(true);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			System.out.println("Posting verifyOrder");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			String requestJson = mapper.writeValueAsString(requisitionListRequest);
			
			ServiceResponse response = Resting.post("http://field-service.example/bizws/services/mobile/verifyOrder", 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Log.e("Response: ", response.getResponseString());
			
			ObjectMapper mapper2 = new ObjectMapper();
			mapper2.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
		
			// The reply is parsed as a requisition-list response instead of a plain BaseResponse,
			// so any list fields it carries reach the caller. A body that does not parse drops
			// into the catch below.
			GetRequisitionListResponse requisitionListResponse = mapper2.readValue(response.getResponseString(), GetRequisitionListResponse.class);
			
			return new ResponseObject(requisitionListResponse, TASK_ID);
		}catch(Exception e){
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}

}
