/*
 * Fetches camera settings for a user role and, when the server reports status code 0, stores the
 * returned image compression rate and crop height and width in shared preferences. The constructor
 * builds the request from the stored token and person id. doInBackground serializes it, posts it,
 * parses the body and writes the settings, so the preferences are updated before the result is
 * returned.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.request.GetCameraPropertiesRequest;
import com.zentadex.response.GetCameraPropertiesResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetCameraPropertiesTask extends BaseAsyncTask {

	public static int CAMERA_PROPERTIES_REQUEST = new String("CAMERA_PROPERTIES_REQUEST").hashCode();
	
	private GetCameraPropertiesRequest req;
	public GetCameraPropertiesTask(ServerResponseListener srl, Context context, String userRole) {
		
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetCameraPropertiesRequest(getApplicationContext());
		
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// The user id comes from SharedPrefManager here, not from UserSessionInfo as in the other
		// tasks.
		req.setUserId(SharedPrefManager.getInstance().getPersonId(context));
		req.setUserRole(userRole);
		
		// Among these tasks, only this one calls setDialogShow(false).
		setDialogShow(false);
	}

	@Override
	protected ResponseObject doInBackground(String... data) {

		try
		{
			Logger.print("Posting login......");
			ObjectMapper mapper = new ObjectMapper();    
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String json = mapper.writeValueAsString(req);
			Logger.print("Request: " + json);

			ServiceResponse manualResponse =  Resting.post("http://mobile-api.example/bizws/services/mobile/getCameraProperties",8080,null,json, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+ manualResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetCameraPropertiesResponse response =  mapper.readValue(manualResponse.getResponseString(), GetCameraPropertiesResponse.class);
			
			// Settings are stored only for status code 0. Any other code returns the parsed
			// response without touching the preferences.
			if(response.getStatusCode() == 0)
			{
				// Each of the three values is checked for null on its own, so a reply that omits
				// one leaves that stored setting as it was.
				if(null != response.getImageCompressRate())
				{
					// The rate is stored as a whole percentage: 0.75 becomes 75.0 here and 75
					// after the int cast. The cast drops any fraction rather than rounding, so
					// 0.755 also gives 75.
					double  compRate = (response.getImageCompressRate() * 100.0);
					Logger.consolePrintInfo(getClass().getSimpleName(), "Image Compressiong Rate :: " + compRate);
					SharedPrefManager.getInstance().setImageCompRate(getApplicationContext(), (int) compRate);
				}
				if(null != response.getImageHeight())
				{
					Logger.consolePrintInfo(getClass().getSimpleName(), "Image Cropping Height  : " + response.getImageHeight());
					SharedPrefManager.getInstance().setImageCroppingHeight(getApplicationContext(), response.getImageHeight());
				}
				if(null != response.getImageWidth())
				{
					Logger.consolePrintInfo(getClass().getSimpleName(), "Image Cropping Width : " + response.getImageWidth());
					SharedPrefManager.getInstance().setImageCroppingWidth(getApplicationContext(), response.getImageWidth());
				}
			}
			return new ResponseObject(response,CAMERA_PROPERTIES_REQUEST) ;
		}catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null,CAMERA_PROPERTIES_REQUEST ,e.getMessage(),e) ;
		}
	}	
}
