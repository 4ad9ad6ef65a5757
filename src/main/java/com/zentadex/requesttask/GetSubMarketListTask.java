/*
 * Requests the sub-market list for the session user, optionally narrowed by depot, area and market
 * ids. The request is posted as JSON and the reply is parsed into GetSubMarketListResponse. The
 * two constructors differ only in whether those three ids are set, and both feed the same
 * doInBackground. Nothing is stored locally, and the result or an error object carries
 * GET_SUB_MARKET_LIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetSubMarketListRequest;
import com.zentadex.response.GetSubMarketListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSubMarketListTask extends BaseAsyncTask{
	
	/**
	 * String.hashCode is fixed by the language, so this id is stable across runs and shared by
	 * both constructors.
	 */
	public static int GET_SUB_MARKET_LIST_REQUEST = new String("getSubMarketList").hashCode();
	
	private GetSubMarketListRequest req;

	/**
	 * Leaves depot, area and market ids at whatever GetSubMarketListRequest sets when it is
	 * created.
	 */
	public GetSubMarketListTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetSubMarketListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}
	
	/**
	 * The parameters are primitive longs, so a caller cannot pass null to leave one filter unset;
	 * the other constructor leaves all three unset.
	 */
	public GetSubMarketListTask(ServerResponseListener srl,
			Context context, long mdId, long areaId, long marketId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetSubMarketListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// mdId is stored as the depot id.
		req.setDepotId(mdId);
		req.setAreaId(areaId);
		req.setMarketId(marketId);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting " + "getSubMarketList" + "......");
			ObjectMapper m = new ObjectMapper();
			// With this off, an empty request bean is written as {} instead of throwing.
			m.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = m.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse resource = Resting.post("http://mobile-api.example/ws/services/mobile/"
					+ "getSubMarketList", 8080, null, requestString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + resource.getResponseString());
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetSubMarketListResponse response = responseMapper.readValue(
					resource.getResponseString(), GetSubMarketListResponse.class);

			// The response is returned whatever its status code; the caller checks it.
			return new ResponseObject(response, GET_SUB_MARKET_LIST_REQUEST);
		} catch (Exception e) {
			// Network and parse failures end here with a null response, the message and the
			// exception.
			e.printStackTrace();
			return new ResponseObject(null, GET_SUB_MARKET_LIST_REQUEST,
					e.getMessage(), e);
		}
	}
}
