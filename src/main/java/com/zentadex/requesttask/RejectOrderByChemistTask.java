/*
 * Sends a rejection for one chemist order, identified by orderByChemistId, together with the
 * session token and the person id used as both user and member id. doInBackground serializes the
 * request with Jackson, posts it and parses a RejectOrderByChemistResponse. It returns that reply,
 * or the caught exception, inside a ResponseObject tagged with REJECT_ORDER_BY_CHEMIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.RejectOrderByChemistRequest;
import com.zentadex.response.RejectOrderByChemistResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class RejectOrderByChemistTask extends BaseAsyncTask {

	/**
	 * Stable hash of the operation name; listeners compare a ResponseObject's request id with it.
	 */
	public static int REJECT_ORDER_BY_CHEMIST_REQUEST = new String("rejectOrderByChemist").hashCode();

	private RejectOrderByChemistRequest req;


	public RejectOrderByChemistTask(ServerResponseListener srl,Context context, Long orderByChemistId) {
		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new RejectOrderByChemistRequest(this.getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Only the order id is needed for a rejection; unlike ProcessOrderByChemistTask, no
		// payment type or delivery date is sent.
		this.req.setOrderByChemistId(orderByChemistId);
		
	}


	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			Logger.print("Posting rejectOrderByChemist......");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + requestString);
			
			ServiceResponse serviceResponse = Resting.post("http://motion.pharma.example/bizws/services/mobile/rejectOrderByChemist",
													8080, 
													null, 
													requestString, 
													EncodingTypes.UTF8, 
													null,
													ContentType.APPLICATION_JSON);
		   		
			// The raw reply is logged before parsing, so a body Jackson cannot read still shows up
			// in the log.
			Logger.print("Response: " + serviceResponse.getResponseString());
			
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			RejectOrderByChemistResponse response =mapper.readValue(serviceResponse.getResponseString(), RejectOrderByChemistResponse.class);
			
			return new ResponseObject(response, REJECT_ORDER_BY_CHEMIST_REQUEST);
		}catch(Exception ex){
			// Any exception leaves data null, making ResponseObject.getStatus false for the
			// listener.
			ex.printStackTrace();
			return new ResponseObject(null, REJECT_ORDER_BY_CHEMIST_REQUEST, ex.getMessage(),ex);
		}
	}

}
