/*
 * Posts a caller-built stock request, stamped with the app version and the session identity, and
 * parses the reply into GetSampleStockListResponse. Nothing is stored locally and the status code
 * is not checked here. The result, or an error object, is tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetSampleStockListRequest;
import com.zentadex.response.GetSampleStockListResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;

public class GetSampleStockListTask extends BaseAsyncTask {

	/**
	 * Derived from the endpoint name by String.hashCode, so it is stable across runs and matches
	 * API_NAME's value.
	 */
	public static int TASK_ID = "getSampleStockList".hashCode();

	private GetSampleStockListRequest req;

	private static final String API_NAME = "getSampleStockList";
	public GetSampleStockListTask(ServerResponseListener srl,
			Context context, GetSampleStockListRequest req) {
		this.srl = srl;
		setApplicationContext(context);
		// The caller's object is kept, not copied, so the setters below also change the request
		// the caller holds.
		this.req  = req;
		this.req.setVersion(DeviceInfo.getApplicationVersion(context));
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// User id and member id both take the same person id.
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting " + API_NAME + "......");
			// This mapper keeps Jackson's default FAIL_ON_EMPTY_BEANS, so a request bean with no
			// serializable properties throws and is returned as an error object.
			ObjectMapper m = new ObjectMapper();
			String requestString = m.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse resource = Resting.post("http://mobile-api.example/ws/services/mobile/"
					+ API_NAME, 8080, null, requestString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + resource.getResponseString());
			ObjectMapper responseMapper = new ObjectMapper();
			GetSampleStockListResponse response = responseMapper.readValue(
					resource.getResponseString(),
					GetSampleStockListResponse.class);

			// The response is returned whatever its status code; the caller must inspect it.
			return new ResponseObject(response, TASK_ID);
		} catch (Exception e) {
			// Network and parse failures end here with a null response, the message and the
			// exception.
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID,
					e.getMessage(), e);
		}
	}

}
