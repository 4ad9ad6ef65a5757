/*
 * Fetches the speciality–brand matrix for the session user. When the status code is 0, it replaces
 * the whole local matrix table with the returned list. No sync date is sent or saved, so each
 * successful call is a full refresh rather than a delta. The parsed response, or an error object,
 * is tagged with the same request id.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.SpecialityBrandMatrixDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetSpecialityBrandMatrixListRequest;
import com.zentadex.response.GetSpecialityBrandMatrixListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSpecialityBrandMatrixListTask extends BaseAsyncTask{

	/**
	 * String.hashCode gives the same id on every run; it marks both the success and the error
	 * result.
	 */
	public static int GET_SPECIALITY_BRAND_LIST_REQUEST = new String("getSpecialityBrandMatrixList").hashCode();
	
	private GetSpecialityBrandMatrixListRequest req;

	public GetSpecialityBrandMatrixListTask(ServerResponseListener srl,
			Context context) {
		this.srl = srl;
		setApplicationContext(context);
		// Built from the application context; unlike the list tasks with paging, no page fields
		// are set here.
		req = new GetSpecialityBrandMatrixListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// User id and member id both take the same person id.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting " + "getSpecialityBrandMatrixList" + "......");
			ObjectMapper m = new ObjectMapper();
			// With this off, a request with no serializable properties is written as {} instead of
			// throwing.
			m.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
					false);
			String requestString = m.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse resource = Resting.post("http://mobile-api.example/ws/services/mobile/"
					+ "getSpecialityBrandMatrixList", 8080, null,
					requestString, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + resource.getResponseString());
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetSpecialityBrandMatrixListResponse response = responseMapper
					.readValue(resource.getResponseString(),
							GetSpecialityBrandMatrixListResponse.class);

			// A non-zero status returns the response without touching the local table.
			if (response.getStatusCode() == 0) {
				SpecialityBrandMatrixDao sbmDao = new SpecialityBrandMatrixDao(
						getApplicationContext());
				// Deletion comes before insertion; if insertData throws, the catch returns an
				// error, and this method does nothing to restore the deleted rows.
				sbmDao.deleteAllData();
				sbmDao.insertData(response.getSpecialityBrandMatrixList());
			}

			return new ResponseObject(response,
					GET_SPECIALITY_BRAND_LIST_REQUEST);
		} catch (Exception e) {
			// Network, parse and database failures all end here with a null response, the message
			// and the exception.
			e.printStackTrace();
			return new ResponseObject(null,
					GET_SPECIALITY_BRAND_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
