/*
 * Loads the signed-in user's tour plans for a given month and year from the mobile web service.
 * The constructor copies month, year, token and person ID into the request. doInBackground
 * serializes the request, posts it and reads the reply into GetMonthWiseTourPlansResponse. Success
 * or the caught exception is returned in a ResponseObject tagged with
 * GET_MONTH_WISE_TOUR_PLANS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetMonthWiseTourPlansRequest;
import com.zentadex.response.GetMonthWiseTourPlansResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetMonthWiseTourPlansTask extends BaseAsyncTask{
	/**
	 * GetMonthWiseDoctorVisitTourPlansTask has a field with the same name but computes it from a
	 * different string. Code that matches results must read this value through this class.
	 */
	public static int GET_MONTH_WISE_TOUR_PLANS_REQUEST = new String("getMonthWiseTourPlans").hashCode();;
	private GetMonthWiseTourPlansRequest req;
	public GetMonthWiseTourPlansTask(ServerResponseListener srl, Context context,
			int month, int year) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetMonthWiseTourPlansRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// User ID and member ID both take the session person ID, so the plans requested are the
		// current user's own.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMonth(month);
		req.setYear(year);
	}

	@Override
	protected ResponseObject doInBackground(String... strings) {
		try{
			 Logger.print("Posting getMonthWiseTourPlans......");
				
				
		        ObjectMapper mapper = new ObjectMapper();
		        mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        String reqString = mapper.writeValueAsString(req);
		        Logger.print("Request: " + reqString);

		        ServiceResponse serviceResponse = Resting.post("http://fieldforce.example/bizws/services/mobile/getMonthWiseTourPlans", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
		        Logger.print("Response: "+serviceResponse.getResponseString());
		        ObjectMapper mapperResponse = new ObjectMapper();
		        mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        GetMonthWiseTourPlansResponse resp = mapperResponse.readValue(serviceResponse.getResponseString(), GetMonthWiseTourPlansResponse.class);
		        
		        // This line is reached only if posting and parsing both succeeded; the error path
		        // below carries a null response instead.
		        return new ResponseObject(resp, GET_MONTH_WISE_TOUR_PLANS_REQUEST);
		}catch(Exception ex){
			ex.printStackTrace();
			return new ResponseObject(null, GET_MONTH_WISE_TOUR_PLANS_REQUEST, ex.getMessage(), ex);
		}
	}
}
