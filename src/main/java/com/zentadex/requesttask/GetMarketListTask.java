/*
 * Fetches the list of markets for one depot and area from the mobile web service. The constructor
 * stores the depot and area IDs in the request, together with the session token and person ID.
 * doInBackground sends that request as JSON and maps the reply onto GetMarketListResponse. It
 * wraps that result, or the caught exception with a null response, in a ResponseObject tagged with
 * GET_MARKET_LIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetMarketListRequest;
import com.zentadex.response.GetMarketListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetMarketListTask extends BaseAsyncTask{
	/**
	 * The value comes from the string's hash, so it stays constant across runs and is computed
	 * from a different string than the other tasks' IDs.
	 */
	public static int GET_MARKET_LIST_REQUEST = new String("getMarketList").hashCode();;
	private GetMarketListRequest req;
	public GetMarketListTask(ServerResponseListener srl, Context context, long depotId,
			long areaId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetMarketListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setDepotId(depotId);
		req.setAreaId(areaId);		
	}

	@Override
	protected ResponseObject doInBackground(String... strings) {
		try{
			 Logger.print("Posting getMarketList......");
		        ObjectMapper mapper = new ObjectMapper();
		        mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        String reqString = mapper.writeValueAsString(req);
		        Logger.print("Request: " + reqString);

		        // The second argument, 8080, is handed to Resting.post as the port alongside the
		        // URL.
		        ServiceResponse serviceResponse = Resting.post("http://fieldforce.example/bizws/services/mobile/getMarketList", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
		        Logger.print("Response: "+serviceResponse.getResponseString());
		        ObjectMapper mapperResponse = new ObjectMapper();
		        mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        GetMarketListResponse resp = mapperResponse.readValue(serviceResponse.getResponseString(), GetMarketListResponse.class);

		        // The raw response string is logged before parsing, so when a parse fails the
		        // server text is still in the log.
		        return new ResponseObject(resp, GET_MARKET_LIST_REQUEST);
		}catch(Exception ex){
			ex.printStackTrace();
			return new ResponseObject(null, GET_MARKET_LIST_REQUEST, ex.getMessage(), ex);
		}
	}
}
