/*
 * Builds a paged training-content list request from the stored token and person id. doInBackground
 * serializes it to JSON with Jackson, posts it and parses the reply into a
 * GetTrainingContentListResponse. The reply, or any failure, is wrapped in a ResponseObject tagged
 * with TASK_ID, so a listener serving several tasks can tell them apart.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetTrainingContentListRequest;
import com.zentadex.response.GetTrainingContentListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Fetches the training contents (videos) offered to the logged-in member.
 */
public class GetTrainingContentListTask extends BaseAsyncTask {

	/**
	 * String.hashCode depends only on the characters, so this id is the same on every run; the new
	 * String wrapper does not change it.
	 */
	public static int TASK_ID = new String("getTrainingContentList").hashCode();
	private GetTrainingContentListRequest req;

	public GetTrainingContentListTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetTrainingContentListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// User id and member id are both filled from the same person id, so the list is for the
		// logged-in person.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Only page 0 with 500 records is requested; this task never asks for a further page.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting getTrainingContentList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestJson);
			ServiceResponse response = Resting.post("http://server.example/bizws/services/mobile/getTrainingContentList",
					8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());
			GetTrainingContentListResponse res = mapper.readValue(response.getResponseString(),
					GetTrainingContentListResponse.class);
			return new ResponseObject(res, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}
}
