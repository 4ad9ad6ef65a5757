/*
 * Registers a device IMEI number for the logged-in person. The constructor fills the request with
 * the session token, the person ids and the given number, and doInBackground posts it as JSON and
 * parses the reply. The reply is parsed as a plain BaseResponse, so only the common fields are
 * available.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.RegisterIMEIRequest;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class RegisterIMEITask extends BaseAsyncTask {
	/**
	 * Hash of the operation name, stable for the string, identifying this task's ResponseObject to
	 * the listener.
	 */
	public static int REGISTER_IMEI_REQUEST = "registerIMEI".hashCode();
	
	private RegisterIMEIRequest req;
	
	public RegisterIMEITask(ServerResponseListener srl, Context ctxt, String imeiNumber)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		req = new RegisterIMEIRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
		// The IMEI string is sent as the caller passed it, without a format or null check.
		req.setIMEINumber(imeiNumber);
	}


	@Override
	protected ResponseObject doInBackground(String... params) {

		try{				

			Logger.print("Posting registerIMEI......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);

			ServiceResponse serviceResponse = 
					Resting.post("http://mobile.example/bizws/services/mobile/registerIMEI", 8080, null, 
							requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   

			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			BaseResponse resp = mapper.readValue(serviceResponse.getResponseString(), BaseResponse.class);
			return new ResponseObject(resp, REGISTER_IMEI_REQUEST);
		}
		catch(Exception exc){
			// Failures anywhere in the try block produce a ResponseObject with null data, so
			// getStatus is false.
			exc.printStackTrace();
			return new ResponseObject(null, REGISTER_IMEI_REQUEST, exc.getMessage(), exc);
		}

	}

}
