/*
 * Requests the full details of one order-by-chemist record, identified by the id given to the
 * constructor. The constructor fills a GetOrderByChemistDetailsRequest with the token and session
 * person id from shared state, then adds that record id. doInBackground posts the request as JSON
 * and parses the reply into GetOrderByChemistDetailsResponse. It returns either the parsed
 * response or the caught exception, tagged with GET_ORDER_BY_CHEMIST_DETAILS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetOrderByChemistDetailsRequest;
import com.zentadex.response.GetOrderByChemistDetailsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetOrderByChemistDetailsTask extends BaseAsyncTask {

	/**
	 * Derived from the endpoint name's hashCode, which Java fixes, so the value is stable across
	 * runs.
	 */
	public static int GET_ORDER_BY_CHEMIST_DETAILS_REQUEST = new String("getOrderByChemistDetailsForMobile").hashCode();

	private GetOrderByChemistDetailsRequest req;


	/**
	 * orderChemistId is a primitive long, so it can never be null here; it is written after the
	 * common fields and goes into the request unchanged.
	 */
	public GetOrderByChemistDetailsTask(ServerResponseListener srl,Context context, long orderChemistId) {
		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new GetOrderByChemistDetailsRequest(this.getApplicationContext());
		this.req.setRType(rType);
		// The token comes from SharedPrefManager while the ids come from UserSessionInfo, both
		// read with this context at construction.
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setOrderByChemistId(orderChemistId);
		
	}


	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			Logger.print("Posting getOrderByChemistDetailsForMobile......");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The request bean is turned into the JSON string that becomes the POST body and is
			// also logged.
			String requestString = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + requestString);
			
			ServiceResponse serviceResponse = null;
			
			// The body is sent with UTF-8 encoding and a JSON content type, which matches how
			// Jackson produced it; 8080 is passed as the port argument.
			serviceResponse = Resting.post("http://motion.pharma.example/bizws/services/mobile/getOrderByChemistDetailsForMobile",
													8080, 
													null, 
													requestString, 
													EncodingTypes.UTF8, 
													null,
													ContentType.APPLICATION_JSON);
		   		
			Logger.print("Response: " + serviceResponse.getResponseString());
			
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			// Jackson maps the returned text onto GetOrderByChemistDetailsResponse, throwing if
			// the body does not fit that type.
			GetOrderByChemistDetailsResponse response =mapper.readValue(serviceResponse.getResponseString(), GetOrderByChemistDetailsResponse.class);
			
			return new ResponseObject(response, GET_ORDER_BY_CHEMIST_DETAILS_REQUEST);
		}catch(Exception ex){
			// On any exception the result holds no response, only the message and exception under
			// the same id.
			ex.printStackTrace();
			return new ResponseObject(null, GET_ORDER_BY_CHEMIST_DETAILS_REQUEST, ex.getMessage(),ex);
		}
	}

	

}
