/*
 * Posts a stock-info request built from the session token and person id, with paging fields left
 * null, and parses the reply into GetStockInfoResponse. Nothing is written locally and the status
 * code is not checked, so the caller decides what a non-zero status means. Errors come back as a
 * ResponseObject with a null response and the same id.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetStockInfoRequest;
import com.zentadex.response.GetStockInfoResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetStockInfoTask extends BaseAsyncTask {

	/**
	 * String.hashCode is fixed by the language, so this id is stable across runs.
	 */
	public static int GET_STOCK_INFO_REQUEST = new String("getStockInfo")
			.hashCode();

	private GetStockInfoRequest req;

	public GetStockInfoTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetStockInfoRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// User id and member id both take the same person id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Null page count and page size mean no paging values are sent.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting " + "getStockInfo" + "......");
			ObjectMapper m = new ObjectMapper();
			// With this off, an empty request bean is written as {} instead of throwing.
			m.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = m.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse resource = Resting.post("http://mobile-api.example/ws/services/mobile/"
					+ "getStockInfo", 8080, null, requestString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + resource.getResponseString());
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetStockInfoResponse response = responseMapper.readValue(
					resource.getResponseString(), GetStockInfoResponse.class);

			// The response is returned regardless of its status code.
			return new ResponseObject(response, GET_STOCK_INFO_REQUEST);
		} catch (Exception e) {
			// Network and parse failures end here with a null response, the message and the
			// exception.
			e.printStackTrace();
			return new ResponseObject(null, GET_STOCK_INFO_REQUEST,
					e.getMessage(), e);
		}
	}

}
