/*
 * Builds a request for a single exam's details and posts it as JSON to the getExamDetails service
 * on a background thread. The reply is parsed into a GetExamDetailsResponse. The constructor must
 * prepare the request from the session token, the user id, the exam id and the exam code, because
 * doInBackground only serializes that object and never reads its params. Success and failure both
 * come back as a ResponseObject tagged with GET_EXAM_DETAILS.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetExamDetailsRequest;
import com.zentadex.response.GetExamDetailsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetExamDetailsTask extends BaseAsyncTask{
	/**
	 * Tags every ResponseObject from this task so a shared listener can tell which call answered;
	 * String.hashCode is fixed by the Java spec, so the value is stable across runs.
	 */
	public static int GET_EXAM_DETAILS = new String("getExamDetails").hashCode();
	private GetExamDetailsRequest req;
	
	public GetExamDetailsTask(ServerResponseListener srl,Context context, Long examId, String examCode) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetExamDetailsRequest(context);
		req.setRType(rType);
		// Token and person id are read once, at construction, so a session change after the task
		// is built does not reach this request.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setExamCode(examCode);
		req.setExamId(examId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting getExamDetails......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = requestMapper.writeValueAsString(req);
			Logger.print("Request: "+requestJson);
			
			String url = "http://server.example/bizws/services/mobile/getExamDetails";
			ServiceResponse res = Resting.post(url, 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+res.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetExamDetailsResponse jsonResponse = responseMapper.readValue(res.getResponseString(), GetExamDetailsResponse.class);

			return new ResponseObject(jsonResponse,GET_EXAM_DETAILS);
		}catch(Exception e){
			// Any failure in serializing, posting or parsing lands here, so the task never throws
			// and instead returns no payload plus the exception and its message.
			e.printStackTrace();
			return new ResponseObject(null,GET_EXAM_DETAILS, e.getMessage(), e);
		}
	}
}
