/*
 * Pulls the sample product list changed since a given sync date from the mobile web service and
 * stores it in the local database. The constructor builds the request, and doInBackground posts it
 * and parses the reply. Only when the status code is 0 does it replace or merge the local rows
 * through NewSampleProductsDao and then record the server's new sync date in shared preferences.
 * The parsed response is returned in a ResponseObject tagged with
 * GET_NEW_SAMPLE_PRODUCT_LIST_REQUEST; any exception yields a null response instead.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.NewSampleProductsDao;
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

public class GetNewSampleProductListTask extends BaseAsyncTask{
	public static int GET_NEW_SAMPLE_PRODUCT_LIST_REQUEST = new String("getNewSampleProductList").hashCode();
	private GetNewSampleProductListRequest req;
	
	public GetNewSampleProductListTask(ServerResponseListener srl, Context context, String lastSyncDate, String productType) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetNewSampleProductListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Both paging fields are set to null rather than given a page number and a page size.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
		req.setProductType(productType);
		
	}
	
	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			 Logger.print("Posting getNewSampleProductList......");
		        ObjectMapper mapper = new ObjectMapper();
		        mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        String reqString = mapper.writeValueAsString(req);
		        Logger.print("Request: " + reqString);

		        ServiceResponse serviceResponse = Resting.post("http://fieldforce.example/bizws/services/mobile/getNewSampleProductList", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
		        Logger.print("Response: "+serviceResponse.getResponseString());
		        ObjectMapper mapperResponse = new ObjectMapper();
		        mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        GetNewSampleProductListResponse resp = mapperResponse.readValue(serviceResponse.getResponseString(), GetNewSampleProductListResponse.class);
		        // A non-zero status skips every local write, including the sync date, and the
		        // response is still returned to the caller.
		        if(resp.getStatusCode() == 0){
		        	NewSampleProductsDao newSampleProductsDao = new NewSampleProductsDao(getApplicationContext());
		        	// A reset replaces the local table; otherwise only changes are merged
		        	if(resp.getResetData()){
		        		// The delete runs before the insert. If the insert throws, the table stays
		        		// empty and the sync date below is not updated, because the exception
		        		// jumps straight to the catch.
		        		newSampleProductsDao.deleteAllData();
		        		newSampleProductsDao.insertProducts(resp.getSampleProducts());
		        	}else{
		        		newSampleProductsDao.partialSync(resp.getSampleProducts());
		        	}
		        	// The sync date is written only after the database step has succeeded, under
		        	// this exact key string, which any code that reads it must match.
		        	SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), resp.getLastSyncDate(), "LAST_SYNC_DATE_SAMPLE_RPODUCT");
		        }
		        
		        return new ResponseObject(resp, GET_NEW_SAMPLE_PRODUCT_LIST_REQUEST);
		}catch(Exception ex){
			ex.printStackTrace();
			return new ResponseObject(null, GET_NEW_SAMPLE_PRODUCT_LIST_REQUEST, ex.getMessage(), ex);
		}
	}
}
