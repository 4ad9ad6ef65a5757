/*
 * Requests the daily work plans for one field-force member and returns the parsed reply without
 * any local storage. The constructor copies the plan month and year, the field-force id, a from/to
 * date range and the session credentials into a request. doInBackground turns that request into
 * JSON, posts it, parses a GetDailyWorkPlansResponse and wraps it in a ResponseObject tagged with
 * GET_DAILY_WORK_PLAN_REQUEST. Every exception becomes an error ResponseObject instead.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDailyWorkPlansRequest;
import com.zentadex.response.GetDailyWorkPlansResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDailyWorkPlanTask extends BaseAsyncTask{
	
	/**
	 * Result tag computed from the endpoint name's hash code.
	 */
	public static int GET_DAILY_WORK_PLAN_REQUEST	=	new String("getDailyWorkPlans").hashCode();
	
	
	private GetDailyWorkPlansRequest		req;
	
	/**
	 * Both the month/year pair and the from/to dates are sent as given; the code does not check
	 * them against each other. The dates are passed through as strings without parsing.
	 */
	public GetDailyWorkPlanTask( ServerResponseListener srl, Context context, Integer planForMonth, Integer planForYear,
                                 long fieldForceId, String fromDate, String toDate){
		
		this.srl	=	srl;

		// Needed first, because the request is constructed from getApplicationContext().
		setApplicationContext(context);
		
		req		=	new GetDailyWorkPlansRequest(getApplicationContext());
		req.setPlanForMonth(planForMonth);
		req.setPlanForYear(planForYear);
		req.setFieldForceId(fieldForceId);
		req.setRType(rType);
		// The token and person id are read now, so later session changes do not reach this task.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setFromDate(fromDate);
		req.setToDate(toDate);
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try{
			
			
			Logger.print( "Posting getDailyWorkPlans......" );
			
			ObjectMapper	mapper				=	new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String	jsonStr		=	mapper.writeValueAsString(req);
			
			ServiceResponse response	=	Resting.post("http://motion-server.example/bizws/services/mobile/getDailyWorkPlans", 8080, null, jsonStr, 
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print( "Response: "+response.getResponseString() );
			
			ObjectMapper	responseMapper	=	new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetDailyWorkPlansResponse loginResponse	=	responseMapper.readValue(response.getResponseString(), GetDailyWorkPlansResponse.class);
			
			// The reply is returned whatever its status code; reading the status is left to
			// whoever receives the result.
			return new ResponseObject(loginResponse, GET_DAILY_WORK_PLAN_REQUEST );

		}catch( Exception e ){
			
			e.printStackTrace();
			
			// A failed post or parse gives a null response, with the exception message and the
			// exception attached.
			return new ResponseObject(null, GET_DAILY_WORK_PLAN_REQUEST, e.getMessage(), e );
			
		}
		
	}

}
