/*
 * Sends a visiting-card upload request, built by the caller, to the mobile service on a background
 * thread and returns the parsed status. The constructor writes the session token and person id
 * into the request before any work runs. doInBackground then turns the request into JSON, posts it
 * and reads the reply as a BaseResponse. Success and failure both come back as a ResponseObject
 * tagged with TASK_ID, so the listener can tell which task answered.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.UploadDoctorVisitingCardRequest;
import com.zentadex.response.BaseResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UploadDoctorVisitingCardTask extends BaseAsyncTask  {
	/**
	 * The hash of a fixed string, the same for every instance and attached to each ResponseObject
	 * this task returns.
	 */
	public static int TASK_ID = new String ("uploadDoctorVisitingCard").hashCode();
	private UploadDoctorVisitingCardRequest uploadDoctorVisitingCardRequest;
	
	public UploadDoctorVisitingCardTask(ServerResponseListener srl, Context context, UploadDoctorVisitingCardRequest uploadDoctorVisitingCardRequest) {
		this.srl = srl;
		setApplicationContext(context);
		this.uploadDoctorVisitingCardRequest = uploadDoctorVisitingCardRequest;
		
		// Changes the caller's request object in place, and the same person id fills both the user
		// and member fields.
		this.uploadDoctorVisitingCardRequest.setRType(rType);
		this.uploadDoctorVisitingCardRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.uploadDoctorVisitingCardRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.uploadDoctorVisitingCardRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			System.out.println("Posting uploadDoctorVisitingCard");
			
			ObjectMapper mapper = new ObjectMapper();
			// With FAIL_ON_EMPTY_BEANS off, Jackson writes a bean with no visible properties as an
			// empty object instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = mapper.writeValueAsString(uploadDoctorVisitingCardRequest);
			ServiceResponse response = Resting.post("http://field-service.example/bizws/services/mobile/uploadDoctorVisitingCard", 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Log.e("Response: ", response.getResponseString());
			
			ObjectMapper mapper2 = new ObjectMapper();
			mapper2.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
		
			// Only the shared status code and message are read, and any other keys in the reply
			// are skipped by BaseResponse's ignore-unknown rule.
			BaseResponse baseResponse = mapper2.readValue(response.getResponseString(), BaseResponse.class);
			
			return new ResponseObject(baseResponse, TASK_ID);
		}catch(Exception e){
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}

}
