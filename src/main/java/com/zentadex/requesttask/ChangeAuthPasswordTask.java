/*
 * Changes the signed-in user's password by posting the current and new passwords and returning the
 * parsed ChangeAuthPasswordResponse. The constructor stores both passwords in the request with the
 * session token and ids. doInBackground serializes the request and posts it. Only the server's
 * reply is logged. The result goes to the listener tagged with CHANGE_AUTH_PASS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ChangeAuthPasswordRequest;
import com.zentadex.response.ChangeAuthPasswordResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ChangeAuthPasswordTask extends BaseAsyncTask {
	/**
	 * The hash of "changeAuthPassword" lets the listener tell this reply apart from other tasks'
	 * replies.
	 */
	public static int CHANGE_AUTH_PASS_REQUEST = "changeAuthPassword".hashCode();
	
	private ChangeAuthPasswordRequest req;
	
	public ChangeAuthPasswordTask(ServerResponseListener srl, Context context, String currentPassword, String newPassword) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new ChangeAuthPasswordRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setCurrentPassword(currentPassword);
		req.setNewPassword(newPassword);
		
	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting changeAuthPassword......");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqString = objectMapper.writeValueAsString(req);
			// The request body holds both passwords, so it is not written to the log.
			ServiceResponse r = Resting.post("http://server.example/bizws/services/mobile/changeAuthPassword", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			// Unlike the request, the server's reply body is printed in full.
			Logger.print("Response: "+r.getResponseString());
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			ChangeAuthPasswordResponse resp = objectMapper.readValue(r.getResponseString(), ChangeAuthPasswordResponse.class);
			
			return new ResponseObject(resp, CHANGE_AUTH_PASS_REQUEST);
		} catch (Exception e) {
			// A failed change reaches the listener as null data plus the exception. Whether the
			// password changed is then unknown to the caller.
			e.printStackTrace();
			return new ResponseObject(null, CHANGE_AUTH_PASS_REQUEST, e.getMessage(), e);
		}
	}
	

}
