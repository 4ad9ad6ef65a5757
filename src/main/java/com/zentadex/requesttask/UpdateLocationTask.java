/*
 * Records the location of an entity, given by its id and a LocationEntityType, on the server. The
 * constructor builds an UpdateLocationRequest from the coordinates, the entity and the session.
 * doInBackground serializes it, posts it and parses the reply into an UpdateLocationResponse. The
 * result, or a null result with the exception, is returned in a ResponseObject tagged
 * UPDATE_CUR_LOC_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.UpdateLocationRequest;
import com.zentadex.response.UpdateLocationResponse;
import com.zentadex.utils.LocationEntityType;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateLocationTask extends BaseAsyncTask {

	/**
	 * Hash of this class's own literal; the field shares its name with UpdateCurrentLocationTask's
	 * code but is computed from a different string.
	 */
	public static int UPDATE_CUR_LOC_REQUEST = new String("updateLocation")
			.hashCode();

    private CellIdProvider cellIdProvider = new CellIdProvider();

	private UpdateLocationRequest req;

	/**
	 * organizationId is stored as the entity id, and locationEntityType is sent alongside it to
	 * qualify what that id refers to.
	 */
	public UpdateLocationTask(ServerResponseListener srl, Context applicationContext,
			double latitude, double longitude, Long organizationId, LocationEntityType locationEntityType) {
		this.srl = srl;
		setApplicationContext(applicationContext);
		req = new UpdateLocationRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance()
				.getTokenID(applicationContext));
		// User id and member id both come from the same session person id.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(
				applicationContext));
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		req.setEntityId(organizationId);
		req.setLocationEntityType(locationEntityType);
	}



	@Override
	protected ResponseObject doInBackground(String... params) {
		try {
			Logger.print("Posting updateLocation......");
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String writeValueAsString = mapper.writeValueAsString(req);
			Logger.print("Request: " + writeValueAsString);
			// UTF-8 JSON body posted to port 8080.
			ServiceResponse response = Resting.post("http://mobile-api.example/bizws/services/mobile/updateLocation",
					8080, null, writeValueAsString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + response.getResponseString());
			ObjectMapper mapper2 = new ObjectMapper();
			mapper2.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			UpdateLocationResponse apiReturn = mapper2.readValue(
					response.getResponseString(),
                    UpdateLocationResponse.class);
			return new ResponseObject(apiReturn, UPDATE_CUR_LOC_REQUEST);
		}

		catch (Exception e) {
			e.printStackTrace();
			// Failure returns the same code with a null result, the message and the exception.
			return new ResponseObject(null, UPDATE_CUR_LOC_REQUEST,
					e.getMessage(), e);
		}
	}
}
