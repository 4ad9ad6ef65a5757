/*
 * Sends a day's tour plans for the signed-in user and parses the reply into a
 * ManageTourPlansResponse. The constructor builds a new request from the tour date and plan list
 * plus the request type, stored token and person id. doInBackground serializes it, logs the body
 * and the reply, posts it as UTF-8 JSON to port 8080 and returns a ResponseObject tagged
 * MANAGE_TOUR_PLANS_REQUEST holding either the parsed reply or the caught exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageTourPlansRequest;
import com.zentadex.response.ManageTourPlansResponse;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageTourPlansTask extends BaseAsyncTask {
	/**
	 * The tag is the hash of a fixed string, stable across runs, and is a plain static rather than
	 * final.
	 */
	public static int MANAGE_TOUR_PLANS_REQUEST = "manageTourPlans".hashCode();
	
	private ManageTourPlansRequest req;
	
	public ManageTourPlansTask(ServerResponseListener srl, Context ctxt, String tourDate, List<TourPlanBean> tourPlans)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		// getApplicationContext() is only meaningful after setApplicationContext above, so these
		// two lines must stay in this order.
		req = new ManageTourPlansRequest(getApplicationContext());
		req.setRType(rType);
		
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
		req.setTourDate(tourDate);
		// No check is made on the date or list here, so an empty or null plan list is still
		// posted.
		req.setTourPlans(tourPlans);
	}


	@Override
	protected ResponseObject doInBackground(String... params) {

		try{				

			Logger.print("Posting manageTourPlans......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(req);
			// The entire serialized body, including every plan, is written to the log.
			Logger.print("Request: " + requestString);

			ServiceResponse serviceResponse = 
					Resting.post("http://mobile.example/bizws/services/mobile/manageTourPlans", 8080, null, 
							requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   

			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// A reply that cannot be bound to ManageTourPlansResponse throws and is handled below.
			ManageTourPlansResponse resp = mapper.readValue(serviceResponse.getResponseString(), ManageTourPlansResponse.class);
			return new ResponseObject(resp, MANAGE_TOUR_PLANS_REQUEST);
		}
		catch(Exception exc){
			exc.printStackTrace();
			// Failures produce a null response with the message and exception under the same tag.
			return new ResponseObject(null, MANAGE_TOUR_PLANS_REQUEST, exc.getMessage(), exc);
		}

	}
}
