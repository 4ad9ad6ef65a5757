/*
 * Posts a forecasting approval built by the caller and returns the server's
 * ApproveForcastingResponse. The constructor takes the caller's request object itself and stamps
 * the session fields onto it: rType, token, user id and member id. doInBackground serializes that
 * same object, posts it, and parses the reply. Success and failure both come back as a
 * ResponseObject tagged with APPROVE_FORCASTING.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ApproveForcastingRequest;
import com.zentadex.response.ApproveForcastingResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveForcastingTask extends BaseAsyncTask {
	public static int APPROVE_FORCASTING = "approveForcasting".hashCode();
	
	private ApproveForcastingRequest req;
	
	public ApproveForcastingTask(ServerResponseListener srl, Context context, ApproveForcastingRequest req) {
		this.srl = srl;
		this.setApplicationContext(context);
		// The request is kept by reference, not copied. The setters below change the caller's
		// object, and any later change the caller makes before execution is what gets sent.
		this.req = req;
		
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
		this.req.setYear(req.getYear());
		this.req.setMonth(req.getMonth());
		this.req.setFieldForceId(req.getFieldForceId());
	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting approveForcasting......");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String reqString = objectMapper.writeValueAsString(req);
			Logger.print("Request: "+reqString);
			// The body is the whole caller-built request, including the year, month and field
			// force id it already held.
			ServiceResponse r = Resting.post("http://server.example/bizws/services/mobile/approveForcasting", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: "+r.getResponseString());
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			ApproveForcastingResponse resp = objectMapper.readValue(r.getResponseString(), ApproveForcastingResponse.class);
			
			return new ResponseObject(resp, APPROVE_FORCASTING);
		} catch (Exception e) {
			// Null data, the exception message and the exception itself go to the listener
			// together.
			e.printStackTrace();
			return new ResponseObject(null, APPROVE_FORCASTING, e.getMessage(), e);
		}
	}
	

}
