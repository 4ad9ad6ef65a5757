/*
 * Downloads the accompany list changed since a given sync date and, when the server reports
 * success, refreshes the local copy with it. The constructor fills a new request with the request
 * type, token, the signed-in person's id and the sync date, and clears the paging fields.
 * doInBackground serializes the request with Jackson, posts it, logs and parses the reply, and on
 * status code 0 swaps the cached list through AccompanyDao. The parsed response is returned tagged
 * GET_ACCOMPANY_LIST_REQUEST, or a null response with the exception if anything throws.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.AccompanyDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetAccompanyListRequest;
import com.zentadex.response.GetAccompanyListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetAccompanyListTask extends BaseAsyncTask {

	private GetAccompanyListRequest req;
	/**
	 * Listener tag from the hash of the endpoint name.
	 */
	public static int GET_ACCOMPANY_LIST_REQUEST = new String("getAccompanyList").hashCode();

	public GetAccompanyListTask(ServerResponseListener srl, Context context, String lastSyncDate)
	{
		this.srl = srl;
		setApplicationContext(context);
		req = new GetAccompanyListRequest(getApplicationContext());
		req.setRType(rType);

		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		
		// The sync date string is passed as given, with no parsing or check on its format.
		req.setLastSyncDate(lastSyncDate);
		// Both paging fields are set to null explicitly.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}

	@Override
	protected ResponseObject doInBackground(String... params)
	{
		try
		{
			Logger.print("Posting getAccompanyList......");
			GetAccompanyListResponse response;
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String jsonInString = mapper.writeValueAsString(req);
			ServiceResponse serviceResponse = Resting.post("http://mobile-service.example/bizws/services/mobile/getAccompanyList", 8080,
				null, jsonInString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			response = mapper.readValue(serviceResponse.getResponseString(), GetAccompanyListResponse.class);
			// Only status 0 touches the cache. Any other code returns the response and leaves the
			// stored list as it was. If the reply parses to null, this call throws and the catch
			// reports it.
			if(response.getStatusCode() == 0)
			{
				// Replace the locally cached accompany list with the fresh one
				AccompanyDao accompanyDao= new AccompanyDao(getApplicationContext());
				// Everything stored is deleted first. If the insert below then throws, the cache
				// is left empty and the failure goes to the catch.
				accompanyDao.deleteAllData();
				
				accompanyDao.insertDepot(response.getAccompanyList());
			}
			// Returned whether or not the cache was refreshed, so the listener must read the
			// status code itself.
			return new ResponseObject(response, GET_ACCOMPANY_LIST_REQUEST);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null, GET_ACCOMPANY_LIST_REQUEST, e.getMessage(), e);
		}
	}

}
