/*
 * Sends a request to process one chemist order. The constructor copies the session token and
 * person ids, plus the order id, payment type and delivery date, into the request. doInBackground
 * posts it as JSON and parses a ProcessOrderByChemistResponse. The parsed reply or the caught
 * exception is wrapped in a ResponseObject tagged with PROCESS_ORDER_BY_CHEMIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ProcessOrderByChemistRequest;
import com.zentadex.response.ProcessOrderByChemistResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ProcessOrderByChemistTask extends BaseAsyncTask {

	/**
	 * Stable hash of the operation name that a listener checks to know this ResponseObject came
	 * from this task.
	 */
	public static int PROCESS_ORDER_BY_CHEMIST_REQUEST = new String("processOrderByChemist").hashCode();

	private ProcessOrderByChemistRequest req;


	public ProcessOrderByChemistTask(ServerResponseListener srl,Context context, Long orderByChemistId, String paymentType, String deliveryDate) {
		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new ProcessOrderByChemistRequest(this.getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Order id, payment type and delivery date go into the request unchanged; none is
		// validated here.
		this.req.setOrderByChemistId(orderByChemistId);
		this.req.setPaymentType(paymentType);
		this.req.setDeliveryDate(deliveryDate);
		
	}


	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			Logger.print("Posting processOrderByChemist......");
			
			ObjectMapper mapper = new ObjectMapper();
			// Turning off FAIL_ON_EMPTY_BEANS makes Jackson emit an empty object for a bean with
			// nothing to write, rather than throw.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + requestString);
			
			ServiceResponse serviceResponse = Resting.post("http://motion.pharma.example/bizws/services/mobile/processOrderByChemist",
													8080, 
													null, 
													requestString, 
													EncodingTypes.UTF8, 
													null,
													ContentType.APPLICATION_JSON);
		   		
			Logger.print("Response: " + serviceResponse.getResponseString());
			
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			ProcessOrderByChemistResponse response =mapper.readValue(serviceResponse.getResponseString(), ProcessOrderByChemistResponse.class);
			
			return new ResponseObject(response, PROCESS_ORDER_BY_CHEMIST_REQUEST);
		}catch(Exception ex){
			// Every exception in the try block ends up here, so the listener gets null data with
			// the message and exception.
			ex.printStackTrace();
			return new ResponseObject(null, PROCESS_ORDER_BY_CHEMIST_REQUEST, ex.getMessage(),ex);
		}
	}

}
