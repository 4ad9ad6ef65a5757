/*
 * Submits a request to create a doctor record, carrying name, degree, office and chamber
 * addresses, sub-market and card and pad images with their extensions, then parses the reply into
 * a ManageDoctorCreationRequestResponse. The constructor builds a fresh request, stamps it with
 * session values and copies fields from the caller's object, so the caller's instance is left as
 * it was. doInBackground serializes the request, posts it as JSON to port 8080 and returns a
 * ResponseObject tagged TASK_ID holding either the parsed reply or the caught exception.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageDoctorCreationRequestRequest;
import com.zentadex.response.ManageDoctorCreationRequestResponse;
import com.zentadex.utils.DeviceInfo;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageDoctorCreationRequestTask extends BaseAsyncTask {

		
	public static int TASK_ID = "ManageDoctorCreationRequestTask".hashCode();
	
	private ManageDoctorCreationRequestRequest doctorCreationRequest;
	
	public ManageDoctorCreationRequestTask(ServerResponseListener srl, Context ctxt, ManageDoctorCreationRequestRequest doctorCreationReq)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		// Only the fields copied below and the session values are sent; anything else set on
		// doctorCreationReq is dropped.
		doctorCreationRequest = new ManageDoctorCreationRequestRequest(ctxt);
		doctorCreationRequest.setRType(rType);
		// This request also carries the application version read through the context.
		doctorCreationRequest.setVersion(DeviceInfo.getApplicationVersion(ctxt));
		doctorCreationRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		doctorCreationRequest.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		// User id and member id both take the same person id.
		doctorCreationRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
		doctorCreationRequest.setDoctorName(doctorCreationReq.getDoctorName());
		doctorCreationRequest.setDegree(doctorCreationReq.getDegree());
		doctorCreationRequest.setOfficeAddress(doctorCreationReq.getOfficeAddress());
		doctorCreationRequest.setChamberAddress(doctorCreationReq.getChamberAddress());
		doctorCreationRequest.setSubMarketId(doctorCreationReq.getSubMarketId());
		doctorCreationRequest.setCardImage(doctorCreationReq.getCardImage());
		doctorCreationRequest.setPadImage(doctorCreationReq.getPadImage());
		doctorCreationRequest.setPadImageExt(doctorCreationReq.getPadImageExt());
		// Each image travels with its extension, so a maintainer adding an image field should copy
		// both halves.
		doctorCreationRequest.setCardImageExt(doctorCreationReq.getCardImageExt());
	}


	@Override
	protected ResponseObject doInBackground(String... params) {

		try{			
			
			System.out.println("Posting manageDoctorCreationRequest");
			
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			
			String requestString = mapper.writeValueAsString(doctorCreationRequest);
			// Only the endpoint name is logged here, not the serialized body with its images.
			Log.e("Request: ", "manageDoctorCreationRequest");
		   
		    ServiceResponse serviceResponse = 
		    			Resting.post("http://mobile.example/bizws/services/mobile/manageDoctorCreationRequest", 8080, null, 
		    					requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   
		    Log.e("Response: ", serviceResponse.getResponseString());
		    
		    mapper = new ObjectMapper();
		    mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);		    
		    // JSON that cannot be bound to the response class throws and is handled by the catch
		    // below.
		    ManageDoctorCreationRequestResponse resp = 
		    				mapper.readValue(serviceResponse.getResponseString(), ManageDoctorCreationRequestResponse.class);		    
		    
		    return new ResponseObject(resp, TASK_ID);

		}
		catch(Exception exc){
			exc.printStackTrace();
			// On failure the response is null, and the message and exception are returned under
			// the same TASK_ID.
			return new ResponseObject(null, TASK_ID, exc.getMessage(), exc);
		}

	}

}
