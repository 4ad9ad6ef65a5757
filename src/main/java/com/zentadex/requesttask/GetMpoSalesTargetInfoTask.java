/*
 * Retrieves sales target information for a chosen member, year and month from the mobile web
 * service. The member ID comes from the caller, while the token and user ID come from the session
 * stores when the task is constructed. doInBackground sends the request as JSON and maps the reply
 * onto GetMpoSalesTargetInfoResponse. That result is returned inside a ResponseObject tagged with
 * GET_SALES_TARGET_INFO_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetMpoSalesTargetInfoRequest;
import com.zentadex.response.GetMpoSalesTargetInfoResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetMpoSalesTargetInfoTask extends BaseAsyncTask{
	public static int GET_SALES_TARGET_INFO_REQUEST = new String("getSalesTargets").hashCode();
	private GetMpoSalesTargetInfoRequest req;
	
	/**
	 * memberId is a boxed Long and is handed to setMemberId as given, with no null check here.
	 */
	public GetMpoSalesTargetInfoTask(ServerResponseListener srl, Context context, int year, int month, Long memberId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetMpoSalesTargetInfoRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setYear(year);
		req.setMonth(month);
		req.setMemberId(memberId);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			 Logger.print("Posting sales target info......");
		        ObjectMapper mapper = new ObjectMapper();
		        mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        String reqString = mapper.writeValueAsString(req);
		        Logger.print("Request: " + reqString);

		        // The endpoint name getSalesTargets is the same string that is hashed for the task
		        // ID.
		        ServiceResponse serviceResponse = Resting.post("http://fieldforce.example/bizws/services/mobile/getSalesTargets", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
		        Logger.print("Response: "+serviceResponse.getResponseString());
		        ObjectMapper mapperResponse = new ObjectMapper();
		        mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        GetMpoSalesTargetInfoResponse resp = mapperResponse.readValue(serviceResponse.getResponseString(), GetMpoSalesTargetInfoResponse.class);

		        return new ResponseObject(resp, GET_SALES_TARGET_INFO_REQUEST);
			}catch(Exception ex){
				ex.printStackTrace();
				return new ResponseObject(null, GET_SALES_TARGET_INFO_REQUEST, ex.getMessage(), ex);
			}
	}
}
