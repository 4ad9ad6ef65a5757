/*
 * Submits the user's feedback, made up of a doctor comment, a chemist comment and a note on
 * competitors' activity, to the server. The constructor fills a new request with those three texts
 * plus the request type, token and the signed-in person's id as both user and member.
 * doInBackground serializes it with Jackson, posts it as JSON, logs the reply and parses
 * ManageFeedbackResponse. Errors become a ResponseObject with a null response, the message and the
 * exception, under the same FEEDBACK_REQUEST tag used on success.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageFeedbackRequest;
import com.zentadex.response.ManageFeedbackResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class FeedBackTask extends BaseAsyncTask
{

	private ManageFeedbackRequest req;
	/**
	 * Tag from hashing a fixed string, letting the listener single out feedback results.
	 */
	public static int FEEDBACK_REQUEST = new String("FEED_BACK").hashCode();

	/**
	 * Arguments arrive in the order doctor, chemist, competitor. Each one is stored on the request
	 * without checks, so null or empty comments are sent as given.
	 */
	public FeedBackTask(ServerResponseListener srl, Context context, String docomment ,String chemicomment,String compititor)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new ManageFeedbackRequest(getApplicationContext());
		req.setRType(rType);

		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		 req.setCompetitorsActivity(compititor);
		 req.setChemistComment(chemicomment);		
		 req.setDoctorComment(docomment);
	}

	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try
		{
			ManageFeedbackResponse response;
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String jsonInString = mapper.writeValueAsString(req);
			// Unlike the sibling tasks, nothing is logged before the post. Only the reply is
			// printed.
			ServiceResponse serviceResponse =Resting.post("http://mobile-service.example/bizws/services/mobile/manageFeedback", 8080,
					null, jsonInString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// An unparseable reply throws here and is turned into the error result below.
			response = mapper.readValue(serviceResponse.getResponseString(), ManageFeedbackResponse.class);
			return new ResponseObject(response, FEEDBACK_REQUEST);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, FEEDBACK_REQUEST, e.getMessage(), e);
		}
	}

}
