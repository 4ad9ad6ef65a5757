/*
 * Sends an approve or reject decision for one order and returns the parsed ApproveOrderResponse.
 * The constructor builds a fresh request from the session data, the order id and the flag.
 * doInBackground turns it into JSON, posts it, and maps the reply. BaseAsyncTask hands the
 * ResponseObject, tagged with GET_APPROVE_ORDER_REQUEST, to the listener.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ApproveOrderRequest;
import com.zentadex.response.ApproveOrderResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveOrderTask extends BaseAsyncTask {
	/**
	 * This code is the hash of "approveOrder", and both outcomes of this task carry it.
	 */
	public static int GET_APPROVE_ORDER_REQUEST = "approveOrder".hashCode();
	private ApproveOrderRequest req;
	
	public ApproveOrderTask(ServerResponseListener srl, Context context, long orderId, boolean isApproved) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new ApproveOrderRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// One order per task, with isApproved choosing between approving and rejecting it.
		req.setOrderId(orderId);
		req.setIsApproved(isApproved);
	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approveOrder......");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqString = objectMapper.writeValueAsString(req);
			Logger.print("Request: "+reqString);
			ServiceResponse r = Resting.post("http://server.example/bizws/services/mobile/approveOrder", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: "+r.getResponseString());
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// If the body is empty or does not fit ApproveOrderResponse, readValue throws and the
			// catch below answers instead.
			ApproveOrderResponse resp = objectMapper.readValue(r.getResponseString(), ApproveOrderResponse.class);
			
			return new ResponseObject(resp, GET_APPROVE_ORDER_REQUEST);
		} catch (Exception e) {
			// The trace is printed, and the listener still gets a ResponseObject carrying the
			// error.
			e.printStackTrace();
			return new ResponseObject(null, GET_APPROVE_ORDER_REQUEST, e.getMessage(), e);
		}
	}
	

}
