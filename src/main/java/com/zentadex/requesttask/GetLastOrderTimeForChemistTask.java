/*
 * Asks the mobile web service for the last order times for chemists of the signed-in user and
 * parses the JSON reply. The constructor fills the request with the session's token and person ID.
 * doInBackground serializes the request, posts it and maps the reply onto
 * GetLastOrderTimeForChemistsResponse. The result, or the caught exception with a null response,
 * is wrapped in a ResponseObject tagged with LAST_ORDER_TIME_FOR_CHEMIST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetLastOrderTimeForChemistRequest;
import com.zentadex.response.GetLastOrderTimeForChemistsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetLastOrderTimeForChemistTask extends BaseAsyncTask{
	public static int LAST_ORDER_TIME_FOR_CHEMIST = new String("LAST_ORDER_TIME_FOR_CHEMIST").hashCode();
	private GetLastOrderTimeForChemistRequest req;
	public GetLastOrderTimeForChemistTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetLastOrderTimeForChemistRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// The member ID is the same session person ID as the user ID, so the query concerns the
		// signed-in user.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			 Logger.consolePrintInfo(getClass().getSimpleName(),"REQUESTING FOR GetLastOrderTimeForChemist");
		        ObjectMapper mapper = new ObjectMapper();
		        mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        String reqString = mapper.writeValueAsString(req);
		        Logger.print("Request: " + reqString);

		        ServiceResponse serviceResponse = Resting.post("http://fieldforce.example/bizws/services/mobile/getLastOrderTimeForChemists", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
		        Logger.print("Response: "+serviceResponse.getResponseString());
		        ObjectMapper mapperResponse = new ObjectMapper();
		        mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        GetLastOrderTimeForChemistsResponse resp = mapperResponse.readValue(serviceResponse.getResponseString(), GetLastOrderTimeForChemistsResponse.class);

		        return new ResponseObject(resp, LAST_ORDER_TIME_FOR_CHEMIST);
		}catch(Exception ex){
			ex.printStackTrace();
			return new ResponseObject(null, LAST_ORDER_TIME_FOR_CHEMIST, ex.getMessage(), ex);
		}
	}
}
