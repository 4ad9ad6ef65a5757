/*
 * Builds a request for one depot's areas from the stored token and the signed-in person id, then
 * posts it as JSON and parses the reply. The constructor fills the whole request up front, so
 * doInBackground only serializes, sends and deserializes it. Every outcome comes back as a
 * ResponseObject tagged with GET_AREA_LIST_REQUEST, whether it succeeded or hit any exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetAreaListRequest;
import com.zentadex.response.GetAreaListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetAreaListTask extends BaseAsyncTask {

	/**
	 * The request id is a string hash, so it is the same number on every run. Listeners can
	 * compare against it to tell this task's result apart from the others.
	 */
	public static int GET_AREA_LIST_REQUEST = new String("getAreaList").hashCode();
	
	private GetAreaListRequest req;
	public GetAreaListTask(ServerResponseListener srl, Context context, long depotId) {
		
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetAreaListRequest(getApplicationContext());
		
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// User id and member id are both set to the same person id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setDepotId(depotId);
	}
	
	@Override
	protected ResponseObject doInBackground(String... data) {

		try
		{
			Logger.print("Posting getAreaList......");
			ObjectMapper mapper = new ObjectMapper();    
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String json = mapper.writeValueAsString(req);
			Logger.print("Request: " + json);

			ServiceResponse manualResponse =  Resting.post("http://mobile-api.example/bizws/services/mobile/getAreaList",8080,null,json, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+ manualResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetAreaListResponse response =  mapper.readValue(manualResponse.getResponseString(), GetAreaListResponse.class);
			return new ResponseObject(response,GET_AREA_LIST_REQUEST) ;
		}catch(Exception e)
		{
			e.printStackTrace();
			// Any failure while serializing, posting or parsing is caught here. It is returned
			// with a null response, the message and the exception, under the same id as a success.
			return new ResponseObject(null,GET_AREA_LIST_REQUEST ,e.getMessage(),e) ;
		}
	}	

}
