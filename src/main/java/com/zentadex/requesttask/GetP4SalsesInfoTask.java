/*
 * Sends the signed-in user's P4 sales query for a month, year and quarter to the server as JSON
 * and hands back the parsed GetP4SalesInfoResponse in a ResponseObject tagged P4_SALES_VISIT_INFO.
 * All request fields are set in the constructor, so doInBackground only serializes, posts, logs
 * and parses, and it writes nothing locally. Any exception on that path is caught and returned as
 * a ResponseObject with a null payload plus the message and exception.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetP4SalesInfoRequest;
import com.zentadex.response.GetP4SalesInfoResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetP4SalsesInfoTask extends BaseAsyncTask{
	
	public static int P4_SALES_VISIT_INFO = new String("getP4SalesInfo").hashCode();
	
	private GetP4SalesInfoRequest req;
	
	public GetP4SalsesInfoTask(ServerResponseListener srl, Context context
			, Integer month, Integer year, Integer quarter) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetP4SalesInfoRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		
		req.setQuarter(quarter);
		// Page 0 with 500 records per page is requested, and no later page is requested by this
		// task.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
		req.setMonth(month);
		req.setYear(year);
	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			Logger.print("Posting getP4SalesInfo......");		
			ObjectMapper mapperPost = new ObjectMapper();
			mapperPost.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String postJo = mapperPost.writeValueAsString(req);
			Logger.print("Request: " + postJo);

			ServiceResponse sr = Resting.post(
					"http://server.example/bizws/services/mobile/getP4SalesInfo", 8080, null,
					postJo, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + sr.getResponseString());
			// Writes the raw reply a second time, to the Android log at error level under the tag
			// TEST, separately from the Logger output.
			Log.e("TEST", "" + sr.getResponseString());

			ObjectMapper mapperResponse = new ObjectMapper();
			mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// No status check happens before parsing. A body that does not map to
			// GetP4SalesInfoResponse throws and lands in the catch.
			GetP4SalesInfoResponse response = mapperResponse.readValue(sr.getResponseString(), GetP4SalesInfoResponse.class);

			ResponseObject obj = new ResponseObject(response, P4_SALES_VISIT_INFO);

			return obj;


		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, P4_SALES_VISIT_INFO, e.getMessage(), e);
		}
	}

}
