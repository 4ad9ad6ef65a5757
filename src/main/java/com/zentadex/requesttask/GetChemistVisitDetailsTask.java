/*
 * Retrieves the details of one chemist visit, identified by the visit id passed to the
 * constructor. The constructor fills that id plus the stored token and person id into the request.
 * doInBackground posts it as JSON, parses the body into GetChemistVisitDetailsResponse and returns
 * it tagged with GET_CHEMIST_VISIT_DETAILS_REQUEST. On any exception it returns a result with a
 * null response and the error.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetChemistVisitDetailsRequest;
import com.zentadex.response.GetChemistVisitDetailsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetChemistVisitDetailsTask extends BaseAsyncTask 
{
	public static int GET_CHEMIST_VISIT_DETAILS_REQUEST = new String("getChemistVisitDetails").hashCode();
	
	private GetChemistVisitDetailsRequest req;
	/**
	 * chemistVisitId is a primitive long, so it cannot be null, and it is sent as given with no
	 * range check.
	 */
	public GetChemistVisitDetailsTask(ServerResponseListener srl, Context context, long chemistVisitId) {
		
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetChemistVisitDetailsRequest(getApplicationContext());
		
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setChemistVisitId(chemistVisitId);
		
	}
	
	@Override
	protected ResponseObject doInBackground(String... data) {

		try
		{
			Logger.print("Posting getChemistVisitDetails......");
			ObjectMapper mapper = new ObjectMapper();    
			// Turning off FAIL_ON_EMPTY_BEANS lets Jackson write a bean with no serializable
			// properties as an empty object instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String json = mapper.writeValueAsString(req);
			Logger.print("Request: " + json);
			
			ServiceResponse manualResponse =  Resting.post("http://mobile-api.example/bizws/services/mobile/getChemistVisitDetails",8080,null,json, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+ manualResponse.getResponseString());
			// A fresh mapper with the same setting reads the reply. A body that does not match
			// GetChemistVisitDetailsResponse throws and lands in the catch.
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetChemistVisitDetailsResponse response =  mapper.readValue(manualResponse.getResponseString(), GetChemistVisitDetailsResponse.class);
			
			return new ResponseObject(response,GET_CHEMIST_VISIT_DETAILS_REQUEST) ;
		}catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null,GET_CHEMIST_VISIT_DETAILS_REQUEST ,e.getMessage(),e) ;
		}
	}
}
