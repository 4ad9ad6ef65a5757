/*
 * Background task that posts a prescription list request for a given person as JSON and parses the
 * reply into a GetTodaysPrescriptionListResponse tagged with TODAYS_PRESCRIPTON_LIST_REQUEST. One
 * constructor sets identity and paging; the other adds the MPO and pending flags after calling it.
 * doInBackground serializes, posts and parses, and wraps any failure in a ResponseObject.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetTodaysPrescriptionListRequest;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetTodaysPrescriptionListTask extends BaseAsyncTask {
	
	/**
	 * Hash of the operation name, used as the request id that listeners check.
	 */
	public static int TODAYS_PRESCRIPTON_LIST_REQUEST = new String("getTodaysPrescriptionList").hashCode();
	
	private GetTodaysPrescriptionListRequest req;
	
	/**
	 * The user id is the signed-in person while the member id is the personId argument, so the
	 * list can be asked for someone other than the user. Paging asks for page 0 at 500 records per
	 * page.
	 */
	public GetTodaysPrescriptionListTask(ServerResponseListener srl, Context context, long personId) {

		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new GetTodaysPrescriptionListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(personId);
		req.setPageCount(0);
		req.setRecordsPerPage(500);

	}

	public GetTodaysPrescriptionListTask(ServerResponseListener srl, Context context, long personId, boolean pendingOnly) {

		// Called first so the request exists before the extra flags are set on it.
		this(srl, context, personId);
		// an MPO's list, pending ones only or the whole history
		req.setMPOOnly(true);
		req.setPendingOnly(pendingOnly);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			Logger.print("Posting getTodaysPrescriptionList......");		
			ObjectMapper mapperPost = new ObjectMapper();
			// Lets beans with no serializable properties be written as an empty object instead of
			// throwing.
			mapperPost.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String postJo = mapperPost.writeValueAsString(req);
			Logger.print("Request: " + postJo);

			ServiceResponse sr = Resting.post(
					"http://server.example/bizws/services/mobile/getTodaysPrescriptionList", 8080, null,
					postJo, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + sr.getResponseString());

			ObjectMapper mapperResponse = new ObjectMapper();
			mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetTodaysPrescriptionListResponse response = mapperResponse.readValue(sr.getResponseString(), GetTodaysPrescriptionListResponse.class);

			return new ResponseObject(response, TODAYS_PRESCRIPTON_LIST_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, TODAYS_PRESCRIPTON_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
