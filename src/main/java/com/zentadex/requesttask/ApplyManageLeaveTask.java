/*
 * Builds a leave request from the dates, address, leave type and balance flag a caller supplies,
 * posts it as JSON to the manageLeave service and parses the reply into a ManageLeaveResponse. The
 * constructor fills the request. doInBackground performs the blocking work and returns a
 * ResponseObject tagged with MANAGE_LEAVE, whether it succeeds or fails.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageLeaveRequest;
import com.zentadex.response.ManageLeaveResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApplyManageLeaveTask extends BaseAsyncTask {
	
	/**
	 * The task ID is computed from the endpoint name's hash, which is stable across runs. A
	 * listener uses it to tell this result apart from other tasks'.
	 */
	public static int MANAGE_LEAVE = new String("manageLeave").hashCode();
	private ManageLeaveRequest req;
	
	public ApplyManageLeaveTask(ServerResponseListener srl, Context context,
			String startDate, String endDate, String addressDuringLeave,
			String leaveType, Boolean isLeaveBalance) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new ManageLeaveRequest(context);
		this.req.setRType(this.rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Dates, address and leave type are passed through unchanged as strings, in whatever
		// format the caller supplies.
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
		this.req.setAddressDuringLeave(addressDuringLeave);
		this.req.setLeaveType(leaveType);
		this.req.setLeaveBalance(isLeaveBalance);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try
		{	
			Logger.print("Posting manageLeave......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = mapper.writeValueAsString(req);
			
			Logger.print("Request: "+requestJson);
			ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/manageLeave",8080,null, requestJson ,
					EncodingTypes.UTF8 
					,null
					,ContentType.APPLICATION_JSON
					);	
			
			
			Logger.print("Response: "+serviceResponse.getResponseString());
			Log.e("TEST", ""+serviceResponse.getResponseString());
			
			ManageLeaveResponse res;
			ObjectMapper objMapper = new ObjectMapper();
			objMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			res = objMapper.readValue(serviceResponse.getResponseString(), ManageLeaveResponse.class);
			return new ResponseObject(res, MANAGE_LEAVE);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			// Any exception, including a non-JSON reply that makes readValue fail, yields a null
			// payload with the message and exception attached instead of propagating.
			return new ResponseObject(null, MANAGE_LEAVE, e.getMessage(),e);
		}
	}

}
