/*
 * Pulls the product list from the server and mirrors it into the local products table. The
 * constructor fills the request from the session token, the session person id and the caller's
 * last sync date. doInBackground turns the request into JSON, posts it and parses the reply; on
 * status 0 it rewrites or merges the stored products, then saves the new sync date. Any exception
 * is returned as a ResponseObject with a null response under the same tag.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.ProductsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetProductListRequest;
import com.zentadex.response.GetProductListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetProductListTask extends BaseAsyncTask {

	private GetProductListRequest req;
	/**
	 * Tag on every ResponseObject this task returns; String.hashCode is fixed by the language, so
	 * the value is stable across runs.
	 */
	public static int GET_PRODUCTS_REQUEST = new String("getproducts").hashCode();

	/**
	 * @param lastDate last sync date sent with the request
	 */
	public GetProductListTask(ServerResponseListener srl, Context context, String lastDate) {

		this.srl = srl;
		this.setApplicationContext(context);

		req = new GetProductListRequest(getApplicationContext());

		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));

		req.setLastSyncDate(lastDate);
		// Paging is nulled, so the request carries no page number or page size.
		req.setPageCount(null);
		req.setRecordsPerPage(null);

	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try {

			Logger.print("Posting getproducts......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String req_json = requestMapper.writeValueAsString(req);
			Logger.print("Request: " + req_json);


			// post to server
			ServiceResponse resp = Resting.post("http://api.example/bizws/services/mobile/getProducts", 8080,
					null, req_json, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + resp.getResponseString());

			// parse response
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetProductListResponse response = responseMapper.readValue(resp.getResponseString(),
					GetProductListResponse.class);


			if (response.getStatusCode() == 0) // if Success
			{
				ProductsDao proDao = new ProductsDao(getApplicationContext());
				// With the reset flag, deleting before inserting leaves exactly the returned
				// products in the table; otherwise the returned rows go to partialSync on top of
				// the existing data.
				if (response.getResetData()) {
					// flush all previous data
					// insert new records
					proDao.deleteAllData();
					proDao.insertProducts(response.getProducts());
				} else {
					proDao.partialSync(response.getProducts());
				}

				// Saved only after the table write succeeds; a non-zero status skips both the
				// table and the date but still returns the parsed response.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(),
                        response.getLastSyncDate(), "LAST_SYNC_DATE_RPODUCT");
			}
			return new ResponseObject(response, GET_PRODUCTS_REQUEST);

		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_PRODUCTS_REQUEST, e.getMessage(), e);
		}

	}

}
