/*
 * Requests the user's leave list from the mobile web service, optionally narrowed to one leave
 * type, and parses the JSON reply into GetLeaveListResponse. The constructor builds the request
 * once. doInBackground serializes it, posts it and deserializes the reply. It returns a
 * ResponseObject tagged with LEAVE_LIST_REQUEST whether the call worked or threw.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetLeaveListRequest;
import com.zentadex.response.GetLeaveListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetLeaveListRequestTask extends BaseAsyncTask {
	public static int LEAVE_LIST_REQUEST = new String("getLeaveList").hashCode();;
	private GetLeaveListRequest req;
	
	public GetLeaveListRequestTask(ServerResponseListener srl, Context appcType, String leaveType) {
		this.srl = srl;
		setApplicationContext(appcType);
		// Unlike most sibling tasks, the request is built from the passed context itself rather
		// than from getApplicationContext().
		req = new GetLeaveListRequest(appcType);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(appcType));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(appcType));
		// A null or empty leaveType leaves the request's leave type at its default, so this task
		// sets no type filter in that case.
		if(leaveType != null && leaveType.length() > 0){
			req.setLeaveType(leaveType);	
		}
		// Only page 0 is requested, with 500 records per page; this task never asks for a further
		// page.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
	}

	@Override
	protected ResponseObject doInBackground(String... str) {
		try{
			 Logger.print("Posting getLeaveList......");
		        ObjectMapper mapper = new ObjectMapper();
		        mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        String reqString = mapper.writeValueAsString(req);
		        Logger.print("Request: " + reqString);

		        ServiceResponse serviceResponse = Resting.post("http://fieldforce.example/bizws/services/mobile/getLeaveList", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
		        Logger.print("Response: "+serviceResponse.getResponseString());
		        ObjectMapper mapperResponse = new ObjectMapper();
		        mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        GetLeaveListResponse resp = mapperResponse.readValue(serviceResponse.getResponseString(), GetLeaveListResponse.class);

		        return new ResponseObject(resp, LEAVE_LIST_REQUEST);
		}catch(Exception ex){
			ex.printStackTrace();
			return new ResponseObject(null, LEAVE_LIST_REQUEST, ex.getMessage(), ex);
		}
	}
}
