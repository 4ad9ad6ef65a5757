/*
 * Builds and submits a month's visit plan. Unlike the other tasks, this constructor creates its
 * own CreateMonthlyVisitPlanRequest from the application context. It fills that request with
 * session data, the plan year and month, and the daily plan list taken from the given
 * MonthlyVisitPlanBean. doInBackground posts the request as JSON and parses
 * CreateMonthlyVisitPlanResponse, returning a ResponseObject under
 * CREATE_MONTHLY_VISIT_PLAN_REQUEST either way.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.CreateMonthlyVisitPlanRequest;
import com.zentadex.response.CreateMonthlyVisitPlanResponse;
import com.zentadex.response.beans.visitPlan.MonthlyVisitPlanBean;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class CreateMonthlyVisitPlanTask extends BaseAsyncTask{

	private CreateMonthlyVisitPlanRequest req ;
	
	public static int CREATE_MONTHLY_VISIT_PLAN_REQUEST = new String("createMonthlyVisitPlan").hashCode();
	
	
	/**
	 * planForYear and planForMonth are boxed and are passed on unchanged, so null values reach the
	 * request as they are. A null monthlyVisitPlanBean throws in this constructor.
	 */
	public CreateMonthlyVisitPlanTask(ServerResponseListener serverResponseListener ,Context applicationContext , MonthlyVisitPlanBean monthlyVisitPlanBean , Integer planForYear , Integer planForMonth){
		this.srl = serverResponseListener;
		this.setApplicationContext(applicationContext);
		
		// setApplicationContext has to run first, because this line reads the context back through
		// getApplicationContext to build the request.
		req = new CreateMonthlyVisitPlanRequest(getApplicationContext());
		
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(applicationContext));
		req.setPlanForMonth(planForMonth);
		req.setPlanForYear(planForYear);
		// Only the daily list is taken from the bean. The year and month come from the separate
		// arguments.
		req.setDailyVisitPlanBeanList(monthlyVisitPlanBean.getDailyVisitPlanBeanList());
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting createMonthlyVisitPlan......");
			ObjectMapper objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// This serializes the request the constructor built, so the posted body holds exactly
			// the fields set above plus whatever the request class adds itself.
			String request = objectMapper.writeValueAsString(req);
			
			ServiceResponse sr = Resting.post("http://mobile-api.example/bizws/services/mobile/createMonthlyVisitPlan",8080,null,request,EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+sr.getResponseString());
			
			objectMapper = new ObjectMapper();
			objectMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			CreateMonthlyVisitPlanResponse response = objectMapper.readValue(sr.getResponseString(), CreateMonthlyVisitPlanResponse.class);
			
			ResponseObject responseObject = new ResponseObject(response , CREATE_MONTHLY_VISIT_PLAN_REQUEST);
			
			return responseObject;
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from serializing, posting or parsing returns a null response with the
			// message and the exception instead of propagating.
			return new ResponseObject(null , CREATE_MONTHLY_VISIT_PLAN_REQUEST , e.getMessage(),e);
		}
	}

}
