/*
 * Reports the user's current position to the server and returns the parsed reply. One constructor
 * builds a fresh UpdateCurrentLocationRequest from raw coordinates. The other takes a request the
 * caller has already filled and stamps session and device details onto it. Either way,
 * doInBackground serializes the request with Jackson, posts it, parses the body into an
 * UpdateCurrentLocationResponse and wraps the outcome in a ResponseObject tagged
 * UPDATE_CUR_LOC_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.UpdateCurrentLocationRequest;
import com.zentadex.response.UpdateCurrentLocationResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateCurrentLocationTask extends BaseAsyncTask {

	/**
	 * Hash of a fixed literal, so it is stable across runs; it tags both the success and failure
	 * results of this task.
	 */
	public static int UPDATE_CUR_LOC_REQUEST = new String("updateCurrentLocation")
			.hashCode();

	private UpdateCurrentLocationRequest req;

	/**
	 * User id and member id both receive the same person id from the session.
	 */
	public UpdateCurrentLocationTask(ServerResponseListener srl, Context applicationContext,
			double latitude, double longitude) {
		this.srl = srl;
		setApplicationContext(applicationContext);
		req = new UpdateCurrentLocationRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance()
				.getTokenID(applicationContext));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		// The timestamp is taken now, in the device's default time zone. It gives year, month and
		// day separated by colons, then the 24-hour hour and minute, with no seconds.
		req.setUpdatedOn(new SimpleDateFormat("yyyy:MM:dd HH:mm")
				.format(new Date()));
	}

    /**
     * The caller's request object is modified in place, not copied, and its latitude and longitude
     * stay as the caller set them. Unlike the other constructor, this one also attaches the
     * device's IMEI, available and total RAM, and application version.
     */
    public UpdateCurrentLocationTask(ServerResponseListener srl,
                                     Context applicationContext, UpdateCurrentLocationRequest locationRequest) {
        this.srl = srl;
        setApplicationContext(applicationContext);
        req = locationRequest;
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance()
                .getTokenID(applicationContext));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(
                applicationContext));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(
                applicationContext));
        // Overwrites any updatedOn the caller had set, using the same format as the other
        // constructor.
        req.setUpdatedOn(new SimpleDateFormat("yyyy:MM:dd HH:mm")
                .format(new Date()));
        req.setImeiNumber(DeviceInfo.getIMEINumber(applicationContext));
        req.setAvailableMemory(DeviceInfo.getAvailableRamSize(applicationContext));
        req.setTotalMemory(DeviceInfo.getTotalRamSize(applicationContext));
        req.setVersion(DeviceInfo.getApplicationVersion(applicationContext));
    }

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting updateCurrentLocation......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String writeValueAsString = mapper.writeValueAsString(req);
			Logger.print("Request: " + writeValueAsString);
			// Sent as a UTF-8 JSON body to port 8080; a null reply or an unparseable body ends in
			// the catch below.
			ServiceResponse response = Resting.post("http://mobile-api.example/bizws/services/mobile/updateCurrentLocation",
					8080, null, writeValueAsString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());
			ObjectMapper mapper2 = new ObjectMapper();
			mapper2.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			UpdateCurrentLocationResponse apiReturn = mapper2.readValue(
					response.getResponseString(),
					UpdateCurrentLocationResponse.class);
			return new ResponseObject(apiReturn, UPDATE_CUR_LOC_REQUEST);
		}

		catch (Exception e) {
			e.printStackTrace();
			// Failure still returns a ResponseObject with the same code, a null result and the
			// exception, so both outcomes reach the caller the same way.
			return new ResponseObject(null, UPDATE_CUR_LOC_REQUEST,
					e.getMessage(), e);
		}
	}
}
