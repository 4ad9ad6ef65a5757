/*
 * Fetches outstanding-balance details for the signed-in user. The constructor fills a
 * GetOutstandingRequest with the token, the session person id and the stored person code.
 * doInBackground serializes it with Jackson, posts it and parses the reply into
 * GetOutstandingResponse. The result, or the caught exception, is returned in a ResponseObject
 * keyed by TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetOutstandingRequest;
import com.zentadex.response.GetOutstandingResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetOutstandingDetailsTask extends BaseAsyncTask {

	/**
	 * The id is the hashCode of the class name string rather than the endpoint name;
	 * String.hashCode is fixed by Java, so it stays constant.
	 */
	public static int TASK_ID = new String("GetOutstandingDetailsTask").hashCode();

	private GetOutstandingRequest req;


	/**
	 * All request fields come from stored shared state here, so this constructor takes no filter
	 * arguments.
	 */
	public GetOutstandingDetailsTask(ServerResponseListener serverListener, Context context) {
		this.srl = serverListener;
		this.setApplicationContext(context);
		this.req = new GetOutstandingRequest(this.getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The person code from shared preferences fills the request's mPromCode field, on top of
		// the ids that every other task here also sends.
		this.req.setmPromCode(SharedPrefManager.getInstance().getPersonCode(context));
	}
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			Logger.print("Posting getOutStandingDetailsList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Serialization will not fail on an empty bean because FAIL_ON_EMPTY_BEANS is switched
			// off above.
			String requestString = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + requestString);
			
			ServiceResponse serviceResponse = null;
			
			// Posted as UTF-8 JSON; 8080 is given as the port argument.
			serviceResponse = Resting.post("http://motion.pharma.example/bizws/services/mobile/getOutStandingDetailsList",
													8080, 
													null, 
													requestString, 
													EncodingTypes.UTF8, 
													null,
													ContentType.APPLICATION_JSON);
		   		
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// The reply is bound to GetOutstandingResponse, and any mismatch throws into the
			// catch.
			GetOutstandingResponse response =mapper.readValue(serviceResponse.getResponseString(), GetOutstandingResponse.class);
			
			return new ResponseObject(response, TASK_ID);
		}catch(Exception ex){
			// On failure the caller receives a null response along with the exception and its
			// message, tagged with TASK_ID.
			ex.printStackTrace();
			return new ResponseObject(null, TASK_ID, ex.getMessage(),ex);
		}
	}

}
