/*
 * Sends a field-force ID, month and year, along with session IDs, to approveChemistVisitPlans as
 * JSON. The constructor fills the request from session data and arguments. doInBackground
 * serializes, posts and maps the reply onto a plain BaseResponse, returning it in a ResponseObject
 * keyed by APPROVE_CHEMIST_VISIT_PLAN_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ApproveChemistVisitPlansRequest;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ApproveChemistVisitTourPlanTask extends BaseAsyncTask{
		/**
		 * This is the hash of the endpoint name, fixed across runs. The listener matches results
		 * on this value.
		 */
		public static int APPROVE_CHEMIST_VISIT_PLAN_REQUEST = new String("approveChemistVisitPlans").hashCode();
			private ApproveChemistVisitPlansRequest req;
			public ApproveChemistVisitTourPlanTask(ServerResponseListener srl, Context context, long fieldForceId, int month , int year){
				this.srl = srl;
				this.setApplicationContext(context);
				this.req = new ApproveChemistVisitPlansRequest(getApplicationContext());
				this.req.setRType(rType);
				this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
				this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
				this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
				
				this.req.setFieldForceId(fieldForceId);
				// Month and year are copied as given ints with no range check here, so a month of
				// 13 would be sent unchanged.
				this.req.setMonth(month);
				this.req.setYear(year);
			}
			@Override
			protected ResponseObject doInBackground(String... params) {
					try
					{		
						
						Logger.print("Posting approveChemistVisitPlans......");
						ObjectMapper mapper = new ObjectMapper();
						mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
						String requestJson = mapper.writeValueAsString(req);
						
						Logger.print("Request: "+requestJson);
						
						ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/approveChemistVisitPlans",8080,null, requestJson ,
								EncodingTypes.UTF8 
								,null
								,ContentType.APPLICATION_JSON
								);	
						
						
						Logger.print("Response: "+serviceResponse.getResponseString());
						
						
						BaseResponse res;
						ObjectMapper objMapper = new ObjectMapper();
						objMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
						// The reply is mapped onto BaseResponse. A body that is not valid JSON for
						// that type makes readValue throw into the catch.
						res = objMapper.readValue(serviceResponse.getResponseString(), BaseResponse.class);
						return new ResponseObject(res, APPROVE_CHEMIST_VISIT_PLAN_REQUEST);
						
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						// No exception escapes: failures return a null payload, message and
						// exception under the same ID.
						return new ResponseObject(null, APPROVE_CHEMIST_VISIT_PLAN_REQUEST, e.getMessage(),e);
					}
				}
	}
