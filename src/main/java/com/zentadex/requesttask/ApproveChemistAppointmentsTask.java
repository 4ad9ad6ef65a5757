/*
 * Sends an approve or reject decision for a list of chemist appointment IDs to the
 * approveChemistAppointments service and parses the reply into an
 * ApproveChemistAppointmentsResponse. The constructor builds the request from session data and
 * arguments. doInBackground serializes it, posts it and hands back a ResponseObject keyed by
 * APPROVE_CHEMIST_APPOINTMENTS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ApproveChemistAppointmentsRequest;
import com.zentadex.response.ApproveChemistAppointmentsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveChemistAppointmentsTask extends BaseAsyncTask{
	
	public static int APPROVE_CHEMIST_APPOINTMENTS_REQUEST = new String("approveChemistAppointments").hashCode();
		private ApproveChemistAppointmentsRequest req;
		public ApproveChemistAppointmentsTask(ServerResponseListener srl, Context context, List<Long> appoinmentIdList, boolean isApproved){
			this.srl = srl;
			this.setApplicationContext(context);
			this.req = new ApproveChemistAppointmentsRequest(getApplicationContext());
			this.req.setRType(rType);
			this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
			this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
			// User and member ID both receive the value of getPersonId.
			this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
			
			// The ID list is handed to the request as given, and one isApproved flag covers the
			// whole list. An empty list still produces a post.
			this.req.setAppointmentIdList(appoinmentIdList);
			this.req.setIsApproved(isApproved);
		}
		@Override
		protected ResponseObject doInBackground(String... params) {
				try
				{		
					
					Logger.print("Posting approveChemistAppointments......");
					ObjectMapper mapper = new ObjectMapper();
					// With FAIL_ON_EMPTY_BEANS off, Jackson writes a bean with no serializable
					// properties as {} instead of throwing.
					mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
					String requestJson = mapper.writeValueAsString(req);
					
					Logger.print("Request: "+requestJson);
					
					ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/approveChemistAppointments",8080,null, requestJson ,
							EncodingTypes.UTF8 
							,null
							,ContentType.APPLICATION_JSON
							);	
					
					
					Logger.print("Response: "+serviceResponse.getResponseString());
					
					
					ApproveChemistAppointmentsResponse res;
					ObjectMapper objMapper = new ObjectMapper();
					objMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
					res = objMapper.readValue(serviceResponse.getResponseString(), ApproveChemistAppointmentsResponse.class);
					return new ResponseObject(res, APPROVE_CHEMIST_APPOINTMENTS_REQUEST);
					
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					// Errors from any step come back as a null payload plus message and exception,
					// under the same ID a success would use.
					return new ResponseObject(null, APPROVE_CHEMIST_APPOINTMENTS_REQUEST, e.getMessage(),e);
				}
			}
}
