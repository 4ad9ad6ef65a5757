/*
 * Requests the previous forecasting list for a field force, keyed by the month and year given, and
 * returns the parsed GetForcastingResponse tagged GET_PREV_FORCASTING_REQUEST. The constructor
 * copies the month, year and field force id into the request before the token and person id.
 * doInBackground posts it as JSON and parses the reply without writing anything locally.
 * Exceptions from serializing, posting or parsing are caught and returned as a ResponseObject with
 * a null payload.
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

public class GetPrevForcastingTask extends BaseAsyncTask{
	
	/**
	 * The code comes from the hash of a fixed string, so it stays the same across runs and lets
	 * the listener distinguish this task's results.
	 */
	public static int GET_PREV_FORCASTING_REQUEST = new String("getPrevMonthForcastList").hashCode();
	
	private GetForcastingRequest req;
	
	public GetPrevForcastingTask(ServerResponseListener srl, Context context
			, Integer xMonth, Integer xYear, long fieldForceId) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetForcastingRequest(getApplicationContext());			
		// Month and year are passed through with no range check here. fieldForceId is a primitive
		// long, so a null can never reach it.
		req.setXMonth(xMonth);
		req.setXYear(xYear);
		req.setFieldForceId(fieldForceId);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			Logger.print("Posting getPrevMonthForcastList......");		
			ObjectMapper mapperPost = new ObjectMapper();
			mapperPost.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String postJo = mapperPost.writeValueAsString(req);
			Logger.print("Request: " + postJo);

			ServiceResponse sr = Resting.post(
					"http://server.example/bizws/services/mobile/getPrevMonthForcastList", 8080, null,
					postJo, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + sr.getResponseString());

			ObjectMapper mapperResponse = new ObjectMapper();
			mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetForcastingResponse response = mapperResponse.readValue(sr.getResponseString(), GetForcastingResponse.class);

			ResponseObject obj = new ResponseObject(response, GET_PREV_FORCASTING_REQUEST);

			return obj;


		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PREV_FORCASTING_REQUEST, e.getMessage(), e);
		}
	}
	
}
