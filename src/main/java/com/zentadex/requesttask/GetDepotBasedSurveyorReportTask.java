/*
 * Posts a caller-built depot-based surveyor report request and returns the parsed report. The
 * constructor does not create a request; it takes the caller's and overwrites the type, token,
 * user id and member id on it. doInBackground serializes that object, posts it to the endpoint
 * named by API_NAME and parses a GetDepotBasedSurveyorReportResponse. The result, or the failure,
 * is wrapped in a ResponseObject tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDepotBasedSurveyorReportRequest;
import com.zentadex.response.GetDepotBasedSurveyorReportResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDepotBasedSurveyorReportTask extends BaseAsyncTask {
	
	private static String API_NAME = "getDepotBasedSurveyorReport";
	
	/**
	 * Derived from API_NAME, which also ends the URL, so renaming API_NAME changes both the
	 * endpoint and this tag.
	 */
	public static Integer TASK_ID = API_NAME.hashCode();
	
	private GetDepotBasedSurveyorReportRequest		request;

	/**
	 * The caller's request object is modified in place, and any token or user ids it already held
	 * are replaced.
	 */
	public GetDepotBasedSurveyorReportTask( ServerResponseListener srl, Context context, 
			GetDepotBasedSurveyorReportRequest request){
		
		this.srl	=	srl;

		setApplicationContext(context);
		
		this.request		=	request;
		this.request.setRType(rType);
		this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// The member id receives the same person id as the user id.
		this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try{
			
			ObjectMapper	mapper				=	new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String	jsonStr		=	mapper.writeValueAsString(request);
			
			// The endpoint is built by appending API_NAME to the base service path; port 8080 is a
			// separate argument.
			ServiceResponse response	=	Resting.post("http://motion-server.example/bizws/services/mobile/"+API_NAME, 8080, null, jsonStr, 
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			// Logs the whole response body at error level, with API_NAME as the tag.
			Log.e( API_NAME, "RESPONSE "+response.getResponseString() );
			
			ObjectMapper	responseMapper	=	new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetDepotBasedSurveyorReportResponse objResponse	=	
					responseMapper.readValue(response.getResponseString(), GetDepotBasedSurveyorReportResponse.class);
			
			return new ResponseObject(objResponse, TASK_ID );

		}catch( Exception e ){
			
			e.printStackTrace();
			
			// Every exception, including a failed parse, becomes a result with a null response
			// under the same TASK_ID.
			return new ResponseObject(null, TASK_ID, e.getMessage(), e );
			
		}
		
	}
}
