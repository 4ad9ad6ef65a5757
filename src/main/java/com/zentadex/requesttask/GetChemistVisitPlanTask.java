/*
 * Fetches the chemist visit plans for one field-force member and month from the server and returns
 * the parsed reply without storing it anywhere. The constructor puts the month, year, field-force
 * id and the session's token and person id into a request object. doInBackground then serializes
 * that object to JSON, posts it and parses the reply into a GetChemistVisitPlansResponse. Success
 * and failure both end in a ResponseObject tagged with GET_CHEMIST_VISIT_PLAN_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetChemistVisitPlansRequest;
import com.zentadex.response.GetChemistVisitPlansResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetChemistVisitPlanTask extends BaseAsyncTask{
	
	/**
	 * Result tag derived from the endpoint name's hash code; the same value is attached to both
	 * the success and the error result.
	 */
	public static int GET_CHEMIST_VISIT_PLAN_REQUEST	=	new String("getChemistVisitPlans").hashCode();
	
	
	private GetChemistVisitPlansRequest		req;
	
	/**
	 * The token and person id are read once, here, so a task built before the session changes
	 * still sends the old values when it runs.
	 */
	public GetChemistVisitPlanTask( ServerResponseListener srl, Context context, Integer planForMonth, Integer planForYear, long fieldForceId){
		
		this.srl	=	srl;

		// Has to run before the request is built, because the request constructor receives
		// getApplicationContext().
		setApplicationContext(context);
		
		req		=	new GetChemistVisitPlansRequest(getApplicationContext());
		req.setPlanForMonth(planForMonth);
		req.setPlanForYear(planForYear);
		req.setFieldForceId(fieldForceId);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try{
			
			
			Logger.print( "Posting getChemistVisitPlans......" );
			
			ObjectMapper	mapper				=	new ObjectMapper();
			// With this off, a bean with no serializable properties is written as {} instead of
			// making writeValueAsString throw.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String	jsonStr		=	mapper.writeValueAsString(req);
			
			// Port 8080 is passed to Resting.post as its own argument, next to the URL; the body
			// is the JSON string, sent as UTF-8 application/json.
			ServiceResponse response	=	Resting.post("http://motion-server.example/bizws/services/mobile/getChemistVisitPlans", 8080, null, jsonStr, 
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print( "Response: "+response.getResponseString() );
			
			ObjectMapper	responseMapper	=	new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetChemistVisitPlansResponse loginResponse	=	responseMapper.readValue(response.getResponseString(), GetChemistVisitPlansResponse.class);
			
			return new ResponseObject(loginResponse, GET_CHEMIST_VISIT_PLAN_REQUEST );

		}catch( Exception e ){
			
			e.printStackTrace();
			
			// Any failure (serializing, network, a missing response, malformed JSON) lands here;
			// the result has a null response, and the message and exception go with it.
			return new ResponseObject(null, GET_CHEMIST_VISIT_PLAN_REQUEST, e.getMessage(), e );
			
		}
		
	}

	
}
