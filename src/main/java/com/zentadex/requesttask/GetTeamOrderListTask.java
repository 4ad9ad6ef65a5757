/*
 * Background task that posts a team order list request as JSON and turns the reply into a
 * GetTeamOrderListResponse wrapped in a ResponseObject tagged with GET_TEAM_ORDER_LIST_REQUEST.
 * The constructors fill the whole request up front, including a date range and a pending flag, so
 * doInBackground only serializes, sends and parses it.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetTeamOrderListRequest;
import com.zentadex.response.GetTeamOrderListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetTeamOrderListTask extends BaseAsyncTask {

	/**
	 * The id is the hash of the operation name; String.hashCode is fixed for a given string, so
	 * listeners can compare getRequestID with this field.
	 */
	public static int GET_TEAM_ORDER_LIST_REQUEST = new String("getTeamOrderList").hashCode();

	private GetTeamOrderListRequest req;


	/**
	 * Shared setup for both public constructors: the token comes from shared preferences and both
	 * user id and member id are the signed-in person.
	 */
	private GetTeamOrderListTask(ServerResponseListener listener, Context context)
	{
		this.srl = listener;
		this.setApplicationContext(context);

		this.req = new GetTeamOrderListRequest(this.getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Asks for the first page at 1000 records per page.
		this.req.setPageNumber(0);
		this.req.setRecordPerPage(1000);
	}
	
	/**
	 * Same request with no field force id.
	 */
	public GetTeamOrderListTask(ServerResponseListener listener , Context context ,String startDate ,String endDate ,Boolean pendingOnly) {
		
		this(listener, context);
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
		this.req.setPendingOnly(pendingOnly);
	}

	/**
	 * Same as above, but also names a field force id.
	 */
	public GetTeamOrderListTask(ServerResponseListener listener , Context context ,String startDate ,String endDate,Long fieldForceId,Boolean pendingOnly) {
		
		this(listener, context);
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
		this.req.setFieldForceId(fieldForceId);
		this.req.setPendingOnly(pendingOnly);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			Logger.print("Posting getTeamOrderList......");
			ObjectMapper mapper = new ObjectMapper();
			// With this feature off, a bean with no serializable properties is written as an empty
			// object instead of throwing.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + requestString);
			
			ServiceResponse serviceResponse  = Resting.post("http://motion.pharma.example/bizws/services/mobile/getTeamOrderList",
													8080, null, 
													requestString, 
													EncodingTypes.UTF8, 
													null,
													ContentType.APPLICATION_JSON);
		   		
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetTeamOrderListResponse response =mapper.readValue(serviceResponse.getResponseString(), GetTeamOrderListResponse.class);
			 
			return new ResponseObject(response, GET_TEAM_ORDER_LIST_REQUEST);
		}catch(Exception ex){
			ex.printStackTrace();
			return new ResponseObject(null, GET_TEAM_ORDER_LIST_REQUEST, ex.getMessage(), ex);
		}
	}

}
