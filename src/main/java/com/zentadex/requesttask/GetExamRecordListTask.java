/*
 * Downloads the user's exam records by posting a JSON request to the getExamRecordList service on
 * a background thread. The reply is read into a GetExamRecordListResponse. Only the rType, token
 * and user id set in the constructor go into the request, and doInBackground ignores its params.
 * The result or the exception is delivered as a ResponseObject with GET_EXAM_RECORD_LIST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetExamRecordListRequest;
import com.zentadex.response.GetExamRecordListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetExamRecordListTask extends BaseAsyncTask {
	public static int GET_EXAM_RECORD_LIST = new String("getExamRecordList").hashCode();
	private GetExamRecordListRequest req;

	public GetExamRecordListTask(ServerResponseListener srl,
			Context context) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetExamRecordListRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// These values are captured when the task is created, not when it executes.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting getExamRecordList......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Serialization happens off the main thread, so a slow or failing mapper never blocks
			// the UI.
			String requestJson = requestMapper.writeValueAsString(req);
			Logger.print("Request: "+requestJson);
			
			String url = "http://server.example/bizws/services/mobile/getExamRecordList";
			ServiceResponse res = Resting.post(url, 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+res.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetExamRecordListResponse jsonResponse = responseMapper.readValue(res.getResponseString(), GetExamRecordListResponse.class);
			
			// Nothing is stored locally; the parsed response is handed back unchanged for the
			// caller to use.
			return new ResponseObject(jsonResponse,GET_EXAM_RECORD_LIST);
		}catch(Exception e){
			e.printStackTrace();
			return new ResponseObject(null,GET_EXAM_RECORD_LIST, e.getMessage(), e);
		}
	}
}
