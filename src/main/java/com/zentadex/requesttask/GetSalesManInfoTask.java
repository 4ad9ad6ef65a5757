/*
 * Requests a field force activity summary for a chosen member over a date range. The constructor
 * takes the member id from the caller, while the user id and token come from the session, so
 * member and user id may differ. doInBackground posts the JSON request to the
 * getFieldForceActivitySummary endpoint and parses the reply into
 * GetFieldForceActivitySummaryResponse. Results and caught exceptions are wrapped in a
 * ResponseObject tagged with GET_SALES_MAN_INFO_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetFieldForceActivitySummaryRequest;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSalesManInfoTask extends BaseAsyncTask {

	private GetFieldForceActivitySummaryRequest req;
	/**
	 * The tag hashes the endpoint name, not the class name.
	 */
	public static int GET_SALES_MAN_INFO_REQUEST = new String("getFieldForceActivitySummary").hashCode();

    public GetSalesManInfoTask(ServerResponseListener srl, Context context, Long memberId, String startDate, String endDate){

		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetFieldForceActivitySummaryRequest(getApplicationContext());

		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		// Unlike the session-based ids above, member id is used as given and may be null, since it
		// is a boxed Long.
		req.setMemberId(memberId);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {

			Logger.print("Posting sales man info......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String req_json = requestMapper.writeValueAsString(req);
			Logger.print("Request: " + req_json);
			
			
			// post to server
			ServiceResponse resp = Resting.post("http://api.example/bizws/services/mobile/getFieldForceActivitySummary", 8080,
					null, req_json, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+resp.getResponseString());

			// parse response
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetFieldForceActivitySummaryResponse response = responseMapper.readValue(resp.getResponseString(),
					GetFieldForceActivitySummaryResponse.class);


			// Returned regardless of status code; nothing is stored locally.
			return new ResponseObject(response, GET_SALES_MAN_INFO_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_SALES_MAN_INFO_REQUEST, e.getMessage(), e);
		}

	}

}
