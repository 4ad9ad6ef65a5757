/*
 * Sends an approve or disapprove decision for a list of order IDs to approveDisapproveOrder. The
 * constructor builds the request from the token, user ID, ID list and flag, without a member ID.
 * doInBackground serializes it, posts it and parses the reply, returning a ResponseObject keyed by
 * APPROVE_ORDER_REQUEST on success and on failure alike.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ApproveDisapproveOrderRequest;
import com.zentadex.response.ApproveDoctorAppointmentsResponse;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveDisapproveOrderTask extends BaseAsyncTask{
	/**
	 * This is the endpoint name's hash, unchanged between runs. Listeners compare against it to
	 * pick out this task's result.
	 */
	public static int APPROVE_ORDER_REQUEST = new String("approveDisapproveOrder").hashCode();
		private ApproveDisapproveOrderRequest req;
		public ApproveDisapproveOrderTask(ServerResponseListener srl, Context context, List<Long> list,
				boolean approved) {
			this.srl = srl;
			this.setApplicationContext(context);
			this.req = new ApproveDisapproveOrderRequest(getApplicationContext());
			this.req.setRType(rType);
			this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
			this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
			this.req.setOrderIdList(list);
			// The approved flag is shared by every order ID in the list, and an empty list is
			// still posted.
			this.req.setApproved(approved);
		}
		@Override
		protected ResponseObject doInBackground(String... params) {
				try
				{
					Logger.print("Posting approveDoctorAppointments......");
					ObjectMapper mapper = new ObjectMapper();
					mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
					mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
					String requestJson = mapper.writeValueAsString(req);
					Logger.print("Request: "+requestJson);
					
					ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/approveDisapproveOrder",8080,null, requestJson ,
							EncodingTypes.UTF8 
							,null
							,ContentType.APPLICATION_JSON
							);	
					
					
					Logger.print("Response: "+serviceResponse.getResponseString());
					
					
					BaseResponse res;
					ObjectMapper objMapper = new ObjectMapper();
					objMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
					// The reply is read as ApproveDoctorAppointmentsResponse and kept as its
					// supertype BaseResponse. An unmappable body makes readValue throw into the
					// catch.
					res = objMapper.readValue(serviceResponse.getResponseString(), ApproveDoctorAppointmentsResponse.class);
					return new ResponseObject(res, APPROVE_ORDER_REQUEST);
					
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					// Failures from any step come back as a null payload with message and
					// exception, keyed the same as a success.
					return new ResponseObject(null, APPROVE_ORDER_REQUEST, e.getMessage(),e);
				}
			}
}
