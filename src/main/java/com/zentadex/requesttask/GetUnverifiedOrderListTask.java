/*
 * The constructor fills the order list request from the session and the caller's dates.
 * doInBackground serializes it with Jackson, posts it and parses the reply, returning a
 * ResponseObject that carries either the parsed list or the error.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetOrderListRequest;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Same request and reply as GetOrderListTask, posted to getUnverifiedOrderList. Its id differs
 * from GetOrderListTask's, as OrderHistoryListActivity tests both.
 */
public class GetUnverifiedOrderListTask extends BaseAsyncTask {

	/**
	 * Despite the name, the value is the hash of getUnverifiedOrderList; listeners compare a
	 * ResponseObject's request id against this field.
	 */
	public static int GET_ORDER_LIST_REQUEST = new String("getUnverifiedOrderList").hashCode();

	private GetOrderListRequest req;

	public GetUnverifiedOrderListTask(ServerResponseListener listener , Context context ,String startDate ,String endDate) {
		this.srl = listener;
		this.setApplicationContext(context);

		this.req = new GetOrderListRequest(this.getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// One page, page 0, of up to 1000 records is requested; no later page is fetched by this
		// task.
		this.req.setPageNumber(0);
		this.req.setRecordPerPage(1000);
		// Start and end dates are forwarded as strings exactly as the caller passes them; their
		// format is not checked here.
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			Logger.print("Posting getUnverifiedOrderList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(this.req);
			// The request is logged in full before posting, and the raw reply is logged
			// afterwards.
			Logger.print("Request: " + requestString);
			
			ServiceResponse serviceResponse  = Resting.post("http://motion.pharma.example/bizws/services/mobile/getUnverifiedOrderList",
													8080, null, 
													requestString, 
													EncodingTypes.UTF8, 
													null,
													ContentType.APPLICATION_JSON);
		   		
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetOrderListResponse response =mapper.readValue(serviceResponse.getResponseString(), GetOrderListResponse.class);
			 
			return new ResponseObject(response, GET_ORDER_LIST_REQUEST);
		}catch(Exception ex){
			// Network, serialization and parse failures all end here, giving a ResponseObject with
			// null data plus the message and exception.
			ex.printStackTrace();
			return new ResponseObject(null, GET_ORDER_LIST_REQUEST, ex.getMessage(), ex);
		}
	}

}
