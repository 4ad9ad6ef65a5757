/*
 * Builds a selfie upload request from the image data, its extension, the coordinates and the
 * stored session identity, then posts it as JSON and returns the parsed reply. The constructor
 * fills the request once. doInBackground serializes it with Jackson, posts it, logs the raw reply
 * and maps it to CreatePersonSelfieResponse. Success and failure both come back as a
 * ResponseObject tagged with TASK_ID. On failure the response is null and the exception's message
 * and the exception itself are attached, so the listener has to check which form it got.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreatePersonSelfieRequest;
import com.zentadex.response.CreatePersonSelfieResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreatePersonSelfieTask extends BaseAsyncTask {

	private CreatePersonSelfieRequest personSelfieRequest;
	/**
	 * Tag is the hash of a fixed string, letting the listener tell this task's results from other
	 * tasks'. It is a non-final static, so assigning it changes the tag on every later result.
	 */
	public static int TASK_ID = new String("CreatePersonSelfieTask").hashCode();

	public CreatePersonSelfieTask(ServerResponseListener srl, Context context, String selfieData, String selfieExt,
			Double latitude, Double longitude) {
		this.srl = srl;
		setApplicationContext(context);
		personSelfieRequest = new CreatePersonSelfieRequest(getApplicationContext());
		personSelfieRequest.setRType(rType);
		// The same stored person id is sent as both user and member, so the selfie is filed under
		// the signed-in person.
		personSelfieRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		personSelfieRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		personSelfieRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		personSelfieRequest.setSelfieData(selfieData);
		personSelfieRequest.setSelfieExt(selfieExt);
		personSelfieRequest.setLatitude(latitude);
		personSelfieRequest.setLongitude(longitude);
	}

	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try {
			System.out.println("Posting CreatePersonSelfieTask");
			CreatePersonSelfieResponse response = null;
			ObjectMapper mapper = new ObjectMapper();
			// With FAIL_ON_EMPTY_BEANS off, a bean with no serializable properties is written as
			// an empty object instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String jsonInString = mapper.writeValueAsString(personSelfieRequest);
			ServiceResponse serviceResponse = Resting.post(
					"http://mobile-service.example/bizws/services/mobile/managePersonSelfie", 8080,
					null, jsonInString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			// Logged at error level under a fixed tag whatever the reply holds.
			Log.e("Response: ", serviceResponse.getResponseString());
			// A fresh mapper does the reading. An exception from serializing, posting or parsing
			// falls to the catch below.
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			response = mapper.readValue(serviceResponse.getResponseString(),
					CreatePersonSelfieResponse.class);
			return new ResponseObject(response, TASK_ID);
		} catch (Exception e) {
			e.printStackTrace();

			return new ResponseObject(null, TASK_ID,
					e.getMessage(), e);
		}
	}

}
