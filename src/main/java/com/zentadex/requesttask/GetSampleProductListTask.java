/*
 * Builds a sample-product sync request from the stored session values and a last sync date, then
 * posts it as JSON in the background and parses the reply into GetSampleProductListResponse. When
 * the status code is 0 it writes the products into the local store, either replacing everything or
 * handing them to partialSync. Only after that does it save the server's new sync date, so a
 * failed write keeps the old date for the next run. Any exception becomes an error ResponseObject
 * tagged with the same request id.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.SampleProductsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetSampleProductListRequest;
import com.zentadex.response.GetSampleProductListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSampleProductListTask extends BaseAsyncTask {

	/**
	 * String.hashCode is fixed by the language, so this id is the same on every run; it tags both
	 * the success and the error result of this task.
	 */
	public static int GET_SAMPLE_PRODUCT_LIST_REQUEST = new String(
			"getSampleProductList").hashCode();

	private GetSampleProductListRequest req;

	public GetSampleProductListTask(ServerResponseListener srl,
			Context context, String lastSyncDate) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetSampleProductListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// User id and member id both take the same person id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Both paging fields are set to null, so the request carries no page number or page size.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}

	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try {
			Logger.print("Posting " + "getSampleProductList" + "......");
			ObjectMapper m = new ObjectMapper();
			// With this off, a request bean that has no serializable properties is written as {}
			// instead of throwing.
			m.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = m.writeValueAsString(req);
			Logger.print("Request: " + requestString);
			ServiceResponse resource = Resting.post("http://mobile-api.example/ws/services/mobile/"
					+ "getSampleProductList", 8080, null, requestString,
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: " + resource.getResponseString());
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(
					SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetSampleProductListResponse response = responseMapper.readValue(
					resource.getResponseString(),
					GetSampleProductListResponse.class);

			if (response.getStatusCode() == 0) {
				SampleProductsDao sampleProductsDao = new SampleProductsDao(
						getApplicationContext());
				// resetData chooses a full replacement (delete every row, then insert the returned
				// list); otherwise the list goes to partialSync against the rows already stored.
				if (response.getResetData()) {
					sampleProductsDao.deleteAllData();
					sampleProductsDao.insertProducts(response
							.getSampleProducts());
				} else
					sampleProductsDao.partialSync(response.getSampleProducts());
				// This runs after the DAO calls, so if they throw, the catch skips it and the
				// stored date is left unchanged; the value is stored under this exact key string.
				SharedPrefManager.getInstance().setLastSyncDate(
						getApplicationContext(),
						response.getLastSyncDate(),
						"LAST_SYNC_DATE_SAMPLE_RPODUCT");
			}
			return new ResponseObject(response, GET_SAMPLE_PRODUCT_LIST_REQUEST);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, GET_SAMPLE_PRODUCT_LIST_REQUEST,
					e.getMessage(), e);
		}
	}

}
