/*
 * Asks the server for prescription counts for one field force and returns the parsed
 * GetPrescriptionCountResponse tagged GET_PRESCRIPTION_COUNT_REQUEST. Both constructors build the
 * same base request: token, person id as user and member id, field force id, and page 0 of 500.
 * The second can also switch on the pending-only and MPO-only filters. doInBackground serializes,
 * posts and parses without touching local storage, and turns any exception into a ResponseObject
 * with a null payload.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetPrescriptionCountRequest;
import com.zentadex.response.GetPrescriptionCountResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPrescriptionCountTask extends BaseAsyncTask {
	
	public static int GET_PRESCRIPTION_COUNT_REQUEST = new String("getPrescriptionCount").hashCode();
	
	private GetPrescriptionCountRequest req;
	
	/**
	 * In this unfiltered form, neither pendingOnly nor MPOOnly is set on the request.
	 */
	public GetPrescriptionCountTask(ServerResponseListener srl, Context context, Long fieldForceId) {

		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new GetPrescriptionCountRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setFieldForceId(fieldForceId);
		// Only page 0 is requested, with up to 500 records per page.
		req.setPageCount(0);
		req.setRecordsPerPage(500);

	}
	/**
	 * The two Boolean flags are unboxed in the if tests below, so passing null for either one
	 * throws NullPointerException while the task is being constructed.
	 */
	public GetPrescriptionCountTask(ServerResponseListener srl, Context context,
									Long fieldForceId, Boolean mpoOnly, Boolean pendingOnly) {

		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new GetPrescriptionCountRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setFieldForceId(fieldForceId);
		req.setPageCount(0);
		req.setRecordsPerPage(500);
		// filters are only sent when enabled
		if (pendingOnly) {
			req.setPendingOnly(pendingOnly);
		}
		if (mpoOnly) {
			req.setMPOOnly(mpoOnly);
		}

	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			Logger.print("Posting getPrescriptionCount......");		
			ObjectMapper mapperPost = new ObjectMapper();
			mapperPost.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String postJo = mapperPost.writeValueAsString(req);
			Logger.print("Request: " + postJo);

			ServiceResponse sr = Resting.post(
					"http://server.example/bizws/services/mobile/getPrescriptionCount", 8080, null,
					postJo, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + sr.getResponseString());

			ObjectMapper mapperResponse = new ObjectMapper();
			mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetPrescriptionCountResponse response = mapperResponse.readValue(sr.getResponseString(), GetPrescriptionCountResponse.class);

			ResponseObject obj = new ResponseObject(response, GET_PRESCRIPTION_COUNT_REQUEST);

			return obj;

			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PRESCRIPTION_COUNT_REQUEST, e.getMessage(), e);
		}
	}

	
}
