/*
 * Looks up one institute by code by posting a JSON request to the getInstituteDetails service from
 * a background thread. The reply is decoded into a GetInstituteDetailsResponse. The request is
 * fully built in the constructor, and doInBackground only serializes, posts and parses it. The
 * outcome is returned as a ResponseObject tagged GET_INSTITUTE_DETAILS.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetInstituteDetailsRequest;
import com.zentadex.response.GetInstituteDetailsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Holds one request for a single institute's details.
 */
public class GetInstituteDetailsTask extends BaseAsyncTask {
	public static int GET_INSTITUTE_DETAILS = new String("getInstituteDetails").hashCode();
	private GetInstituteDetailsRequest req;

	/**
	 * The instituteId argument is stored as the institute code, and the token and person ids are
	 * read from the session at this point.
	 */
	public GetInstituteDetailsTask(ServerResponseListener srl, Context context, String instituteId) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetInstituteDetailsRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// The same person id fills both member id and user id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setInstituteCode(instituteId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting getInstitute......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = requestMapper.writeValueAsString(req);
			Logger.print("Request: "+requestJson);
			
			String url = "http://server.example/bizws/services/mobile/getInstituteDetails";
			// The post blocks this worker thread until the server answers or the call throws.
			ServiceResponse res = Resting.post(url, 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+res.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetInstituteDetailsResponse jsonResponse = responseMapper.readValue(res.getResponseString(), GetInstituteDetailsResponse.class);
			
			// The parsed details go back untouched; nothing is cached locally, unlike the list and
			// department tasks.
			return new ResponseObject(jsonResponse, GET_INSTITUTE_DETAILS);
		}catch(Exception e){
			e.printStackTrace();
			return new ResponseObject(null, GET_INSTITUTE_DETAILS, e.getMessage(), e);
		}
	}
}
