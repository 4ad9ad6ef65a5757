/*
 * Downloads the product brand list for the signed-in user and replaces the local brand table with
 * it. The constructor sets only rType, the token, and the person id as both user and member id.
 * doInBackground posts the request as JSON, parses the reply, and on status code 0 clears the
 * table and inserts the returned brands. It returns the parsed response, or a null payload with
 * the exception when any step throws, in a ResponseObject tagged GET_PRODUCT_BRAND_LIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.ProductBrandDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetProductBrandListRequest;
import com.zentadex.response.GetProductBrandListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetProductBrandListTask extends BaseAsyncTask {
	
	public static int GET_PRODUCT_BRAND_LIST_REQUEST = new String("getProductBrandList").hashCode();
	
	private GetProductBrandListRequest req;
	
	public GetProductBrandListTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new GetProductBrandListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// This task sets no paging or sync-date fields on the request, and the table is rebuilt
		// from scratch on every successful call.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));

	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			Logger.print("Posting getProductBrandList......");		
			ObjectMapper mapperPost = new ObjectMapper();
			mapperPost.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String postJo = mapperPost.writeValueAsString(req);
			Logger.print("Request: " + postJo);

			ServiceResponse sr = Resting.post(
					"http://server.example/bizws/services/mobile/getProductBrandList", 8080, null,
					postJo, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + sr.getResponseString());

			ObjectMapper mapperResponse = new ObjectMapper();
			mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetProductBrandListResponse response = mapperResponse.readValue(sr.getResponseString(), GetProductBrandListResponse.class);
			
			// Any non-zero status leaves the stored brands as they were, but the response is still
			// returned to the listener.
			if(response.getStatusCode() == 0){
				
				ProductBrandDao dao = new ProductBrandDao(getApplicationContext());
				// If insertData throws after the delete, the catch below returns an error result
				// and this class does not restore the cleared rows.
				dao.deleteAllData();
				dao.insertData(response.getProductBrandList());
			}

			ResponseObject obj = new ResponseObject(response, GET_PRODUCT_BRAND_LIST_REQUEST);

			return obj;

			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PRODUCT_BRAND_LIST_REQUEST, e.getMessage(), e);
		}
	}

	
}
