/*
 * Fetches the sample product list changed since a given sync date and mirrors it into the local
 * PPM product table. The constructor fills the request and leaves the paging fields null.
 * doInBackground posts it as JSON and parses the reply. Only when the status code is 0 does it
 * either replace the whole table or merge the changes, and then store the server's new sync date.
 * Callers get the parsed response in a ResponseObject tagged GET_PPM_PRODUCT_LIST_REQUEST, or a
 * null payload with the exception when any step fails.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.PPMProductsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetNewSampleProductListRequest;
import com.zentadex.response.GetNewSampleProductListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPPMProductListTask extends BaseAsyncTask {
	
	public static int GET_PPM_PRODUCT_LIST_REQUEST = new String("getPPMProductList").hashCode();
	
	private GetNewSampleProductListRequest req;

	public GetPPMProductListTask(ServerResponseListener srl, Context context,
								 String lastSyncDate, String productType) {

		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new GetNewSampleProductListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Paging is sent as null rather than as 0 and 500, so this client puts no page limit on
		// the request.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
		req.setProductType(productType);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			Logger.print("Posting getNewSampleProductList......");
			ObjectMapper mapperPost = new ObjectMapper();
			mapperPost.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String postJo = mapperPost.writeValueAsString(req);
			Logger.print("Request: " + postJo);

			ServiceResponse sr = Resting.post(
					"http://server.example/bizws/services/mobile/getNewSampleProductList", 8080, null,
					postJo, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + sr.getResponseString());

			ObjectMapper mapperResponse = new ObjectMapper();
			mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetNewSampleProductListResponse response = mapperResponse
					.readValue(sr.getResponseString(), GetNewSampleProductListResponse.class);

			// A non-zero status skips every database and preference write, but the response is
			// still returned so the listener can inspect the status itself.
			if (response.getStatusCode() == 0) {

				PPMProductsDao dao = new PPMProductsDao(getApplicationContext());
				// full reload when the server asks for a reset, otherwise merge changes
				if (response.getResetData()) {
					dao.deleteAllData();
					dao.insertProducts(response.getSampleProducts());
				} else {
					dao.partialSync(response.getSampleProducts());
				}
				// Runs only after the table write returns. If deletion, insertion or merging
				// throws, the catch is reached first and the stored sync date is not advanced.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(), "LAST_SYNC_SAMPLE_PPM_RPODUCT");
			}

			ResponseObject obj = new ResponseObject(response, GET_PPM_PRODUCT_LIST_REQUEST);

			return obj;

			
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PPM_PRODUCT_LIST_REQUEST, e.getMessage(), e);
		}
	}

	
}
