/*
 * Posts a caller-built survey-site request stamped with the session identity and parses the reply
 * into GetSurveySiteListResponse. When the reply holds a non-null site list, the local survey-site
 * table is replaced with it; the status code is not consulted. The parsed response, or an error
 * object, is returned under TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.database.dao.SurveySiteDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetSurveySiteListRequest;
import com.zentadex.response.GetSurveySiteListResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSurveySiteListTask extends BaseAsyncTask {

	/**
	 * Public and computed before TASK_ID, which hashes it during class initialization; it also
	 * serves as the endpoint suffix and the log tag.
	 */
	public static String API_NAME = "getSurveySiteList";
	public static  Integer TASK_ID = API_NAME.hashCode();
	
	/**
	 * Package-private, unlike the other tasks' request fields.
	 */
	GetSurveySiteListRequest request;
	
	public GetSurveySiteListTask(ServerResponseListener srl, Context context,
			GetSurveySiteListRequest request) {
		this.srl = srl;
		this.setApplicationContext(context);
		// Kept, not copied, so the session values set below change the caller's object.
		this.request = request;
		this.request.setRType(rType);
		this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			ObjectMapper m = new ObjectMapper();
			m.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = m.writeValueAsString(request);
			// The request body carries the session token, so it is not logged
			Log.e(API_NAME, "Request sent");
			ServiceResponse resource = Resting.post("http://mobile-api.example/ws/services/mobile/" + API_NAME, 8080, null, requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			// The whole response body is logged at error level.
			Log.e(API_NAME, "Response " + resource.getResponseString());
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetSurveySiteListResponse response = responseMapper.readValue(resource.getResponseString(), GetSurveySiteListResponse.class);

			// Created even when there is nothing to store.
			SurveySiteDao dao = new SurveySiteDao(getApplicationContext());
			// A null list leaves the stored sites untouched, while a non-null empty list still
			// runs deleteAllData and leaves the table empty.
			if (response.getSurveySiteList() != null) {
				dao.deleteAllData();
				dao.insertData(response.getSurveySiteList());
			}
			
			return new ResponseObject(response, TASK_ID);
		} catch (Exception e) {
			// This also catches DAO failures after a successful parse; in that case the parsed
			// response is dropped and null is returned with the error.
			e.printStackTrace();
			return new ResponseObject(null, TASK_ID, e.getMessage(), e);
		}
	}

}
