/*
 * Builds a token request from the current token, the person id and device details. doInBackground
 * posts it as JSON and parses a GetTokenResponse. onPostExecute first runs the base class's
 * handling, then passes the ResponseObject to the TokenRefetchListener given to the constructor.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetTokenRequest;
import com.zentadex.response.GetTokenResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Fetches a new token for this device. The reply goes to the TokenRefetchListener, not to a
 * ServerResponseListener.
 */
public class TokenRefetchTask extends BaseAsyncTask {
	/**
	 * Private, so a listener cannot compare against this field; the id is the hash of getToken.
	 */
	private static int TOKEN_REFETCH_REQUEST = "getToken".hashCode();
	
	private GetTokenRequest req;
	private TokenRefetchListener listener;
	
	public TokenRefetchTask(TokenRefetchListener listener, Context ctxt)
	{
		this.listener = listener;
		
		setApplicationContext(ctxt);
		req = new GetTokenRequest(getApplicationContext());
		req.setRType(rType);
		// The currently stored token id is sent along with the request for a new one.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
		
		// The client name is fixed text; OS version, model, brand and battery status come from
		// DeviceInfo at construction time, not when the request is sent.
		req.setClient("Android");
		req.setClientOS(DeviceInfo.getOSVersion());
		req.setClientModel(DeviceInfo.getDeviceModel());
		req.setDeviceName(DeviceInfo.getDeviceBrand());
		req.setBatteryStats(String.valueOf(DeviceInfo.getBatteryStatus(ctxt)));
	}


	@Override
	protected ResponseObject doInBackground(String... params) {

		try{				

			Logger.print("Posting getToken......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Unlike the other tasks, the request JSON is not logged; only the reply is.
			String requestString = mapper.writeValueAsString(req);

			ServiceResponse serviceResponse = 
					Resting.post("http://mobile.example/bizws/services/mobile/getToken", 8080, null, 
							requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   

			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetTokenResponse resp = mapper.readValue(serviceResponse.getResponseString(), GetTokenResponse.class);
			return new ResponseObject(resp, TOKEN_REFETCH_REQUEST);
		}
		catch(Exception exc){
			exc.printStackTrace();
			return new ResponseObject(null, TOKEN_REFETCH_REQUEST, exc.getMessage(), exc);
		}

	}

	@Override
	protected void onPostExecute(ResponseObject result) {
		super.onPostExecute(result);
		// A null listener is allowed and simply receives nothing.
		if (listener != null) {
			listener.tokenResponse(result);
		}
	}

}
