/*
 * Submits a request to register a chemist, carrying name, address, sub-market, mobile number, shop
 * and drug license images with their extensions, and the location, then parses the reply into a
 * ManageRequestedChemistResponse. The constructor builds a new request, stamps it with the request
 * type, stored token and person id, and copies the listed fields from the caller's object, leaving
 * that object unchanged. doInBackground serializes the request, posts it as UTF-8 JSON to port
 * 8080 and returns a ResponseObject tagged TASK_ID with either the parsed reply or the caught
 * exception.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageRequestedChemistRequest;
import com.zentadex.response.ManageRequestedChemistResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageRequestedChemistTask extends BaseAsyncTask {
	public static int TASK_ID = "ManageRequestedChemistTask".hashCode();
	
	private ManageRequestedChemistRequest manageRequestedChemistRequest;
	
	public ManageRequestedChemistTask(ServerResponseListener srl, Context ctxt, ManageRequestedChemistRequest manageRequestedChemistReq)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		// Built from getApplicationContext(), so setApplicationContext has to run first; only the
		// fields copied below reach the server.
		manageRequestedChemistRequest = new ManageRequestedChemistRequest(getApplicationContext());
		manageRequestedChemistRequest.setRType(rType);
		manageRequestedChemistRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		manageRequestedChemistRequest.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		// User id and member id both receive the person id.
		manageRequestedChemistRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
		manageRequestedChemistRequest.setChemistName(manageRequestedChemistReq.getChemistName());			
		manageRequestedChemistRequest.setAddress(manageRequestedChemistReq.getAddress());
		manageRequestedChemistRequest.setSubMarketId(manageRequestedChemistReq.getSubMarketId());
		manageRequestedChemistRequest.setMobile(manageRequestedChemistReq.getMobile());
		manageRequestedChemistRequest.setShopImage(manageRequestedChemistReq.getShopImage());
		manageRequestedChemistRequest.setShopImageExt(manageRequestedChemistReq.getShopImageExt());
		manageRequestedChemistRequest.setDrugLicenseImage(manageRequestedChemistReq.getDrugLicenseImage());
		// Each image is paired with its extension, so adding an image field means copying both.
		manageRequestedChemistRequest.setDrugLicenseImageExt(manageRequestedChemistReq.getDrugLicenseImageExt());
		manageRequestedChemistRequest.setLongitude(manageRequestedChemistReq.getLongitude());
		// Longitude and latitude are copied as given, with no range check.
		manageRequestedChemistRequest.setLatitude(manageRequestedChemistReq.getLatitude());
		
	}


	@Override
	protected ResponseObject doInBackground(String... params) {

		try{			
			
			System.out.println("Posting manageRequestedChemist");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			String requestString = mapper.writeValueAsString(manageRequestedChemistRequest);
			// Only the endpoint name is logged, not the body with its images.
			Log.e("Request: ", "manageRequestedChemist");
		   
		    ServiceResponse serviceResponse = 
		    			Resting.post("http://mobile.example/bizws/services/mobile/manageRequestedChemist", 8080, null, 
		    					requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   
		    Log.e("Response: ", serviceResponse.getResponseString());
		    
		    mapper = new ObjectMapper();
		    mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
		    // JSON that does not bind to the response class throws and falls into the catch.
		    ManageRequestedChemistResponse resp = mapper.readValue(serviceResponse.getResponseString(), ManageRequestedChemistResponse.class);
		    
		    return new ResponseObject(resp, TASK_ID);
		}
		catch(Exception exc){
			exc.printStackTrace();
			// On any failure the response is null, and the message and exception go back under
			// TASK_ID.
			return new ResponseObject(null, TASK_ID, exc.getMessage(), exc);
		}

	}
}
