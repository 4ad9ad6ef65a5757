/*
 * Builds a login request from the given credentials, the stored token and the device's model,
 * brand, OS version and IMEI, then posts it as JSON and parses the reply into a LoginResponse. The
 * constructor fills the request, and doInBackground serializes it, posts it to port 8080 and wraps
 * either the parsed reply or the caught exception in a ResponseObject. That object is tagged with
 * LOGIN_REQUEST, so the listener held in srl can tell this task's result apart from others.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.request.LoginRequest;
import com.zentadex.response.LoginResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class LoginTask extends BaseAsyncTask {
	/**
	 * The tag is the hash of a fixed string, so it comes out the same on every run; it is a plain
	 * static and not final.
	 */
	public static int LOGIN_REQUEST = "login".hashCode();
	
	private LoginRequest req;
	
	public LoginTask(ServerResponseListener srl, Context ctxt, String loginName, String password)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		// The request is built from getApplicationContext(), so setApplicationContext must run
		// first or the request would get whatever context the base task held before.
		req = new LoginRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		req.setLoginId(loginName);
		req.setPassword(password);
		
		req.setClientModel(DeviceInfo.getDeviceModel());
		req.setClientBrand(DeviceInfo.getDeviceBrand());
		req.setClientOS(DeviceInfo.getOSVersion());
		req.setClient("Android");
		req.setImeiNumber(DeviceInfo.getIMEINumber(ctxt));
	}


	@Override
	protected ResponseObject doInBackground(String... params) {

		try{				

			Logger.print("Posting login......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(req);

			ServiceResponse serviceResponse = 
					Resting.post("http://mobile.example/bizws/services/mobile/login", 8080, null, 
							requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   

			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			LoginResponse resp = mapper.readValue(serviceResponse.getResponseString(), LoginResponse.class);
			return new ResponseObject(resp, LOGIN_REQUEST);
		}
		catch(Exception exc){
			exc.printStackTrace();
			// Any failure, whether serializing, posting or parsing, returns a ResponseObject with
			// a null response plus the same tag, message and exception, so listeners must check
			// for null before reading the reply.
			return new ResponseObject(null, LOGIN_REQUEST, exc.getMessage(), exc);
		}

	}

}
