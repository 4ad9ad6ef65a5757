/*
 * Lists chemist visits for the signed-in user, optionally limited to a date range and to pending
 * visits. Three constructors chain to one base constructor that fills the token, person id and a
 * first page of up to 500 records; the longer ones then add the dates and the pending flag.
 * doInBackground posts the request as JSON and returns the parsed GetChemistVisitListResponse
 * under GET_CHEMIST_VISIT_LIST_REQUEST, or the error on failure.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetChemistVisitListRequest;
import com.zentadex.response.GetChemistVisitListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetChemistVisitListTask extends BaseAsyncTask {

	public static int GET_CHEMIST_VISIT_LIST_REQUEST = new String("getChemistVisitList").hashCode();
	
	private GetChemistVisitListRequest req;
	/**
	 * This constructor leaves the start date, end date and pendingOnly unset, so the request
	 * carries whatever values GetChemistVisitListRequest starts with.
	 */
	public GetChemistVisitListTask(ServerResponseListener srl, Context context) {
		
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetChemistVisitListRequest(getApplicationContext());
		
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Asks for page 0 with 500 records per page, and the task sends only this one page.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
	}
	
	public GetChemistVisitListTask(ServerResponseListener srl, Context context, String startDate, String endDate) 
	{
		// this(...) must come first, so the shared fields are set before the date range is added
		// to the same request.
		this(srl, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
	}
	
	
	public GetChemistVisitListTask(ServerResponseListener srl, Context context, String startDate, String endDate, Boolean pendingOnly) 
	{
		this(srl, context);
		req.setStartDate(startDate);
		req.setEndDate(endDate);
		req.setPendingOnly(pendingOnly);
	}	
	
	@Override
	protected ResponseObject doInBackground(String... data) {

		try
		{
			Logger.print("Posting getChemistVisitList......");
			ObjectMapper mapper = new ObjectMapper();    
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String json = mapper.writeValueAsString(req);
			Logger.print("Request: " + json);
			
			ServiceResponse manualResponse =  Resting.post("http://mobile-api.example/bizws/services/mobile/getChemistVisitList",8080,null,json, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+ manualResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetChemistVisitListResponse response =  mapper.readValue(manualResponse.getResponseString(), GetChemistVisitListResponse.class);
			
			// The response is returned as parsed, with no status check and no local storage.
			return new ResponseObject(response,GET_CHEMIST_VISIT_LIST_REQUEST) ;
		}catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null,GET_CHEMIST_VISIT_LIST_REQUEST ,e.getMessage(),e) ;
		}
		
	}
	
}
