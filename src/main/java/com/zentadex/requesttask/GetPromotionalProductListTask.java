/*
 * Pulls the promotional product list and mirrors it into the local promotional products table,
 * following the same flow as the product sync. The constructor fills the request from the session
 * token, the person id and the caller's last sync date, with paging nulled. doInBackground posts
 * the request as JSON and parses the reply; on status 0 it either replaces the stored rows or
 * passes them to partialSync, then records the returned sync date. Any failure yields a
 * ResponseObject with a null response.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.PromotionalProductsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetPromotionalProductListRequest;
import com.zentadex.response.GetPromotionalProductListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPromotionalProductListTask extends BaseAsyncTask {

	private GetPromotionalProductListRequest req;
	/**
	 * Tag on every result this task returns, derived from the hash of the endpoint name.
	 */
	public static int GET_PROMOTIONAL_PRODUCT_LIST_REQUEST = new String("getPromotionalProductList").hashCode();

	/**
	 * @param lastDate last sync date sent with the request
	 */
	public GetPromotionalProductListTask(ServerResponseListener srl, Context context, String lastDate) {

		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetPromotionalProductListRequest(getApplicationContext());

		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));

		// Sent as given; the reset flag in the reply, not this value, decides below whether stored
		// rows are replaced or merged.
		req.setLastSyncDate(lastDate);
		req.setPageCount(null);
		req.setRecordsPerPage(null);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {

			Logger.print("Posting getPromotionalProductList......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String req_json = requestMapper.writeValueAsString(req);
			Logger.print("Request: " + req_json);

			// post to server
			ServiceResponse resp = Resting.post("http://api.example/bizws/services/mobile/getPromotionalProductList", 8080,
					null, req_json, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + resp.getResponseString());

			// parse response
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetPromotionalProductListResponse response = responseMapper.readValue(resp.getResponseString(),
					GetPromotionalProductListResponse.class);


			if (response.getStatusCode() == 0) // if Success
			{
				PromotionalProductsDao dao = new PromotionalProductsDao(getApplicationContext());
				// Reset: the table is emptied before the insert, so only the returned promotional
				// products remain.
				if (response.getResetData()) {
					dao.deleteAllData();
					dao.insertProducts(response.getPromotionalProducts());
				} else {
					dao.partialSync(response.getPromotionalProducts());
				}

				// Stored under its own key, separate from the product sync date, and only when the
				// status code is 0.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), response.getLastSyncDate(),"LAST_SYNC_DATE_PROMOTIONAL_RPODUCT");
			}
			return new ResponseObject(response, GET_PROMOTIONAL_PRODUCT_LIST_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PROMOTIONAL_PRODUCT_LIST_REQUEST, e.getMessage(), e);
		}

	}

}
