/*
 * Fetches orders for the signed-in user, with optional filters by date range, pending status,
 * field-force id or chemist. All constructors chain to the two-argument one, which sets
 * credentials and a fixed page of 1000 records starting at page 0. Each overload then adds only
 * its own filters. doInBackground serializes the GetOrderListRequest, posts it, and parses the
 * reply into GetOrderListResponse, returning it or the caught error tagged with
 * GET_ORDER_LIST_REQUEST.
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

public class GetOrderListTask extends BaseAsyncTask {

	/**
	 * Taken from the hashCode of the endpoint name, so the id is the same on every run.
	 */
	public static int GET_ORDER_LIST_REQUEST = new String("getOrderList").hashCode();

	private GetOrderListRequest req;


	/**
	 * Base constructor: every other overload calls it first, so token, ids, page 0 and 1000
	 * records per page are always set before any filter is added.
	 */
	public GetOrderListTask(ServerResponseListener listener, Context context)
	{
		this.srl = listener;
		this.setApplicationContext(context);

		this.req = new GetOrderListRequest(this.getApplicationContext());
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Page 0 with 1000 records per page asks for at most 1000 orders in a single call.
		this.req.setPageNumber(0);
		this.req.setRecordPerPage(1000);
	}
	
	/**
	 * The date strings go into the request unchanged; filters that are not set here keep whatever
	 * default the request holds.
	 */
	public GetOrderListTask(ServerResponseListener listener , Context context ,String startDate ,String endDate) {
		
		this(listener, context);
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);

	}
	
	/**
	 * Because this overload and the Long fieldForceId overload take the same leading arguments, a
	 * bare null as the fifth argument is ambiguous and will not compile; callers must cast it.
	 */
	public GetOrderListTask(ServerResponseListener listener , Context context ,String startDate ,String endDate ,Boolean pendingOnly) {
		
		this(listener, context);
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
		this.req.setPendingOnly(pendingOnly);
	}

	/**
	 * Adds a field-force filter on top of the date range.
	 */
	public GetOrderListTask(ServerResponseListener listener , Context context ,String startDate ,String endDate,Long fieldForceId) {
		
		this(listener, context);
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
		this.req.setFieldForceId(fieldForceId);
	}

	/**
	 * Combines all three filters: date range, field-force id and pending flag.
	 */
	public GetOrderListTask(ServerResponseListener listener , Context context ,String startDate ,String endDate,Long fieldForceId,Boolean pendingOnly) {
		
		this(listener, context);
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
		this.req.setFieldForceId(fieldForceId);
		this.req.setPendingOnly(pendingOnly);
	}

	/**
	 * The chemist id comes before the dates here, which is what tells this overload apart from the
	 * field-force one.
	 */
	public GetOrderListTask(ServerResponseListener listener , Context context ,Long chemistId ,String startDate ,String endDate) {
		
		this(listener, context);
		this.req.setStartDate(startDate);
		this.req.setEndDate(endDate);
		this.req.setChemistId(chemistId);

	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			Logger.print("Posting getOrderList......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + requestString);
			
			// The JSON body is posted as UTF-8 with a JSON content type, and the response text is
			// read back from the result.
			ServiceResponse serviceResponse  = Resting.post("http://motion.pharma.example/bizws/services/mobile/getOrderList",
													8080, null, 
													requestString, 
													EncodingTypes.UTF8, 
													null,
													ContentType.APPLICATION_JSON);
		   		
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Parsing into GetOrderListResponse throws if the reply does not fit, and the catch
			// turns that into an error result.
			GetOrderListResponse response =mapper.readValue(serviceResponse.getResponseString(), GetOrderListResponse.class);
			 
			return new ResponseObject(response, GET_ORDER_LIST_REQUEST);
		}catch(Exception ex){
			// Errors return a null response along with the exception and its message under the
			// same id, so listeners check for null first.
			ex.printStackTrace();
			return new ResponseObject(null, GET_ORDER_LIST_REQUEST, ex.getMessage(), ex);
		}
	}

	

}
