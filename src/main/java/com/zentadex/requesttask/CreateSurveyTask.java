/*
 * Sends a survey that the caller builds to the server and returns the parsed CreateSurveyResponse.
 * The constructor stamps the request type, session token and person id onto the caller's object
 * before keeping it. doInBackground serializes it with Jackson, posts it as JSON and logs the
 * reply. A failure anywhere yields a ResponseObject with a null response, the exception message
 * and the exception, tagged CREATE_SURVEY_REQUEST in both outcomes.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreateSurveyRequest;
import com.zentadex.response.CreateSurveyResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateSurveyTask extends BaseAsyncTask {
	private CreateSurveyRequest req;
	public static int CREATE_SURVEY_REQUEST = new String("createSurvey").hashCode();

	public CreateSurveyTask(ServerResponseListener srl, Context context, CreateSurveyRequest req)
	{
		this.srl = srl;
		setApplicationContext(context);
		// Fields are set on the caller's request before it is stored, so a null req throws here in
		// the constructor rather than later in doInBackground.
		req.setRType(rType);
		
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// User and member ids both come from the signed-in person.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
		this.req = req;
	}

	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try {
			Logger.print("Posting createSurvey......");
			CreateSurveyResponse response;
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String jsonInString = mapper.writeValueAsString(req);
			ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/createSurvey", 8080,
				null, jsonInString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Parsing uses a fresh mapper. A reply that does not match CreateSurveyResponse throws
			// and goes to the catch.
			response = mapper.readValue(serviceResponse.getResponseString(), CreateSurveyResponse.class);
			return new ResponseObject(response, CREATE_SURVEY_REQUEST);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, CREATE_SURVEY_REQUEST, e.getMessage(), e);
		}
	}
}
