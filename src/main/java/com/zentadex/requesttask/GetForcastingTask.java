/*
 * Fetches forecasting data for one field force in a given month and year by posting a JSON request
 * to the getForcastingList service on a background thread. The reply is parsed into a
 * GetForcastingResponse. The month, year and field-force id are copied into the request at
 * construction together with the session token and user id. The result or failure is returned as a
 * ResponseObject tagged GET_FORCASTING_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetForcastingRequest;
import com.zentadex.response.GetForcastingResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetForcastingTask extends BaseAsyncTask {
	/**
	 * The hashed string is the endpoint name, not the class name, and it must stay unchanged for
	 * listeners that compare against this code.
	 */
	public static int GET_FORCASTING_REQUEST = new String("getForcastingList").hashCode();
	private GetForcastingRequest req;
	
	public GetForcastingTask(ServerResponseListener srl, Context context, Integer mMonth, Integer mYear, long ffId) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetForcastingRequest(getApplicationContext());
		// Month and year arrive as boxed Integers and are passed through as given, so a null is
		// sent as-is rather than rejected here.
		req.setXMonth(mMonth);
		req.setXYear(mYear);
		// ffId is a primitive long, so a field-force id is always supplied.
		req.setFieldForceId(ffId);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting getForcastingList......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = requestMapper.writeValueAsString(req);
			Logger.print("Request: "+requestJson);
			
			String url = "http://server.example/bizws/services/mobile/getForcastingList";
			ServiceResponse res = Resting.post(url, 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+res.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Parse errors, like network errors, are caught below and reported through the
			// ResponseObject.
			GetForcastingResponse jsonResponse = responseMapper.readValue(res.getResponseString(), GetForcastingResponse.class);
			
			return new ResponseObject(jsonResponse,GET_FORCASTING_REQUEST);
		}catch(Exception e){
			e.printStackTrace();
			return new ResponseObject(null, GET_FORCASTING_REQUEST, e.getMessage(), e);
		}
	}

}
