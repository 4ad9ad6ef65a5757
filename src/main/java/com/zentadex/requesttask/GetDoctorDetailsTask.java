/*
 * Asks the server for the details of one doctor, identified by a doctor code, and returns the
 * parsed reply. The constructor builds a request with that code and with the session token, plus
 * the person id as both the user id and the member id. doInBackground serializes the request,
 * posts it, parses a GetDoctorDetailsResponse and returns it in a ResponseObject tagged with
 * GET_DOCTOR_DETAILS. Nothing is written locally.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorDetailsRequest;
import com.zentadex.response.GetDoctorDetailsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorDetailsTask extends BaseAsyncTask{

	/**
	 * Result tag derived from the endpoint name's hash code.
	 */
	public static int GET_DOCTOR_DETAILS		=	new String("getDoctorDetails").hashCode();
	
	private GetDoctorDetailsRequest		req;
	
	/**
	 * The doctor code is passed through without checks; a null or empty code reaches the server as
	 * it is.
	 */
	public GetDoctorDetailsTask( ServerResponseListener srl, Context context, String doctorCode){
		
		this.srl	=	srl;

		// Must come before the request is built from getApplicationContext().
		setApplicationContext(context);
		
		req		=	new GetDoctorDetailsRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setDoctorCode(doctorCode);
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try{
			
			
			// The log text reads "getDoctors" while the post goes to getDoctorDetails, so search
			// the logs for that text.
			Logger.print( "Posting getDoctors......" );
			
			ObjectMapper	mapper				=	new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String	jsonStr		=	mapper.writeValueAsString(req);
			
			ServiceResponse response	=	Resting.post("http://motion-server.example/bizws/services/mobile/getDoctorDetails", 8080, null, jsonStr, 
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print( "Response: "+response.getResponseString() );
			
			ObjectMapper	responseMapper	=	new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetDoctorDetailsResponse doctorResponse	=	responseMapper.readValue(response.getResponseString(), GetDoctorDetailsResponse.class);
			
			// The reply is returned without looking at its status; interpreting it is left to the
			// receiver.
			return new ResponseObject(doctorResponse, GET_DOCTOR_DETAILS );

		}catch( Exception e ){
			
			e.printStackTrace();
			
			// Any failure yields a null response carrying the exception and its message.
			return new ResponseObject(null, GET_DOCTOR_DETAILS, e.getMessage(), e );
			
		}
		
	}
	

}
