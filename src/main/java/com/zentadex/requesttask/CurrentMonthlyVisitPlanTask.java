/*
 * Fetches monthly visit plans from the server, either for the signed-in person or for a given
 * member, optionally for a specific month and year. Each of the three constructors builds a new
 * request with the request type, session token and the signed-in person as user. They differ only
 * in which member id and plan period they set. doInBackground serializes the request with Jackson,
 * posts it as JSON, logs the reply and maps it to CurrentMonthlyVisitPlanResponse. Any exception
 * becomes a ResponseObject with a null response, tagged CURRENT_MONTHLY_VISIT_PLAN_REQUEST as
 * success is.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CurrentMonthlyVisitPlanRequest;
import com.zentadex.response.CurrentMonthlyVisitPlanResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CurrentMonthlyVisitPlanTask extends BaseAsyncTask {

	private CurrentMonthlyVisitPlanRequest req;
	/**
	 * Tag is the hash of the endpoint name, used by listeners to recognise this task's result.
	 */
	public static int CURRENT_MONTHLY_VISIT_PLAN_REQUEST = new String("getMonthlyVisitPlans").hashCode();

	/**
	 * Asks for the signed-in person's own plans. Month and year are not set, so they keep whatever
	 * the request object starts with.
	 */
	public CurrentMonthlyVisitPlanTask(ServerResponseListener srl, Context context)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new CurrentMonthlyVisitPlanRequest(getApplicationContext());
		req.setRType(rType);

		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
	}
	
	/**
	 * The boxed memberId is passed as given, so a null goes into the request unchanged. The user
	 * id stays the signed-in person, which lets one user ask for another member's plans.
	 */
	public CurrentMonthlyVisitPlanTask(ServerResponseListener srl, Context context, Long memberId)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new CurrentMonthlyVisitPlanRequest(getApplicationContext());
		req.setRType(rType);
		
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(memberId);
	}
	
	
	/**
	 * Sets an explicit period. The constructor does no range check on month or year, so a value
	 * such as 13 or 0 is handed to the request setters as is.
	 */
	public CurrentMonthlyVisitPlanTask(ServerResponseListener srl, Context context, long memerId, int month, int year) {
		this.srl = srl;
		setApplicationContext(context);
		req = new CurrentMonthlyVisitPlanRequest(getApplicationContext());
		req.setRType(rType);

		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(memerId);
		
		req.setPlanForMonth(month);
		req.setPlanForYear(year);
	}

	@Override
	protected ResponseObject doInBackground(String... params) 
	{
		try {
			Logger.print("Posting getMonthlyVisitPlans......");
			CurrentMonthlyVisitPlanResponse response;
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String jsonInString = mapper.writeValueAsString(req);
			ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/getMonthlyVisitPlans", 8080,
				null, jsonInString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// An empty or malformed reply makes readValue throw, which is caught below.
			response = mapper.readValue(serviceResponse.getResponseString(), CurrentMonthlyVisitPlanResponse.class);
			
			return new ResponseObject(response, CURRENT_MONTHLY_VISIT_PLAN_REQUEST);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, CURRENT_MONTHLY_VISIT_PLAN_REQUEST, e.getMessage(), e);
		}
	}
}
