/*
 * Fetches the profile of the stored person. The constructor builds a plain BaseRequest whose
 * member and user id both come from SharedPrefManager's stored person id rather than from
 * UserSessionInfo, along with the stored token. doInBackground posts the request as JSON and
 * parses the reply into GetProfileInfoResponse. It returns that response, or the caught exception,
 * in a ResponseObject tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.request.BaseRequest;
import com.zentadex.response.GetProfileInfoResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetProfileInfoTask extends BaseAsyncTask {
	
	private BaseRequest baseRequest;
	public static int TASK_ID = new String("GetProfileInfo").hashCode();
	
	public GetProfileInfoTask(ServerResponseListener srl, Context context) {

		this.srl = srl;
		this.setApplicationContext(context);
		
		baseRequest = new BaseRequest(getApplicationContext());
		
		baseRequest.setRType(rType);
		baseRequest.setMemberId(SharedPrefManager.getInstance().getPersonId(context));
		baseRequest.setUserId(SharedPrefManager.getInstance().getPersonId(context));
		baseRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		
		try {

			System.out.println("Posting GetProfileInfoTask");

			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String req_json = requestMapper.writeValueAsString(baseRequest);

			// Only the endpoint name is logged for the request, while the full response body is
			// logged below at error level.
			Log.e("Request: ", "getProfileInfo");
			
			ServiceResponse resp = Resting.post("http://api.example/bizws/services/mobile/getProfileInfo", 8080,
					null, req_json, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

			Log.e("Response: ", resp.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetProfileInfoResponse response = responseMapper.readValue(resp.getResponseString(),
					GetProfileInfoResponse.class);

			// No status check or local storage happens here; the parsed response is handed back as
			// is.
			return new ResponseObject(response, TASK_ID);

		} catch (Exception e) {

			e.printStackTrace();

			// A failed post or parse gives a null response with the exception attached.
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);			
		}
	}

}
