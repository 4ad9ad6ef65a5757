/*
 * Requests field force information by posting a JSON request to the getFieldForcesInfo service
 * from a background thread, then maps the reply to a GetFieldForcesInfoResponse. The paging values
 * are hard-coded in the constructor, so every instance asks for the same slice. The parameters
 * passed to execute are not read. The outcome is wrapped in a ResponseObject tagged
 * GET_FIELD_FORCES_INFO_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetFieldForcesInfoRequest;
import com.zentadex.response.GetFieldForcesInfoResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetFieldForcesInfoTask extends BaseAsyncTask {
	public static int GET_FIELD_FORCES_INFO_REQUEST = new String("getFieldForcesInfo").hashCode();
	private GetFieldForcesInfoRequest req;
	
	public GetFieldForcesInfoTask(ServerResponseListener srl, Context context){
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetFieldForcesInfoRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Page count 0 and 10 records per page are fixed, so each run sends exactly pageCount 0
		// and recordsPerPage 10; fetching another slice needs a change here.
		req.setPageCount(0);
		req.setRecordsPerPage(10);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting getFieldForcesInfo......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = requestMapper.writeValueAsString(req);
			Logger.print("Request: "+requestJson);
			
			String url = "http://server.example/bizws/services/mobile/getFieldForcesInfo";
			// Port 8080 is passed separately from the URL, and the request JSON travels as the
			// body in UTF-8.
			ServiceResponse res = Resting.post(url, 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+res.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetFieldForcesInfoResponse jsonResponse = responseMapper.readValue(res.getResponseString(), GetFieldForcesInfoResponse.class);
			
			return new ResponseObject(jsonResponse,GET_FIELD_FORCES_INFO_REQUEST);
		}catch(Exception e){
			e.printStackTrace();
			// On failure the payload is null; the exception message and the exception itself are
			// kept for the listener.
			return new ResponseObject(null,GET_FIELD_FORCES_INFO_REQUEST, e.getMessage(), e);
		}
	}

}
