/*
 * Submits a forecasting entry that the caller has already built. The constructor stamps the
 * caller's UpdateForcastingRequest with the type, token and person id. doInBackground serializes
 * it with Jackson, posts it and reads the reply as an UpdateForcastingResponse. It returns that
 * reply in a ResponseObject tagged DATA_ENTRY_FORCASTING_CREATE, or a null result with the
 * exception on failure.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.UpdateForcastingRequest;
import com.zentadex.response.UpdateForcastingResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateForcastingTask extends BaseAsyncTask {

	/**
	 * Hash of a fixed literal, so it is stable; used on both success and failure results.
	 */
	public static int DATA_ENTRY_FORCASTING_CREATE = new String(
			"updateForcasting").hashCode();

	private UpdateForcastingRequest req;

	/**
	 * req1 is used as is, not copied: the setters below change the caller's object and overwrite
	 * any type, token, user or member id it held. A null req1 throws here, outside any catch.
	 */
	public UpdateForcastingTask(ServerResponseListener srl,
			Context applicationContext, UpdateForcastingRequest req1) {
		this.srl = srl;
		setApplicationContext(applicationContext);
		req = req1;
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(
				applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting updateForcasting......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String writeValueAsString = mapper.writeValueAsString(req);
			Logger.print("Request: " + writeValueAsString);
			// UTF-8 JSON body posted to port 8080.
			ServiceResponse response = Resting.post("http://mobile-api.example/bizws/services/mobile/updateForcasting", 8080, null,
					writeValueAsString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());
			ObjectMapper mapper2 = new ObjectMapper();
			mapper2.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			UpdateForcastingResponse apiReturn = mapper2.readValue(
					response.getResponseString(),
					UpdateForcastingResponse.class);

			// Only reached when posting and parsing both succeed; any exception goes to the catch.
			return new ResponseObject(apiReturn,
					DATA_ENTRY_FORCASTING_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, DATA_ENTRY_FORCASTING_CREATE,
					e.getMessage(), e);
		}
	}
}
