/*
 * Downloads competitor products changed since a given sync date and mirrors them into the local
 * database. The constructor fills a request with the session credentials, the sync date and fixed
 * paging values. doInBackground posts it as JSON and parses the reply. Only a status code of 0
 * causes local writes: the server's reset flag chooses between a full replace and a partial sync,
 * and afterwards the server's new sync date is saved. The parsed reply, or the error, is returned
 * tagged with GET_COMPETITOR_PRODUCTS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.CompetitorProductsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetCompetitorProductsRequest;
import com.zentadex.response.GetCompetitorProductsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetCompetitorProductsTask extends BaseAsyncTask{
	
	
	/**
	 * Result tag, taken from the hash code of the endpoint name.
	 */
	public static int GET_COMPETITOR_PRODUCTS_REQUEST	=	new String("getCompetitorProducts").hashCode();
	
	
	private GetCompetitorProductsRequest		req;
	
	/**
	 * The user id and the member id both get the same person id, read at construction time.
	 */
	public GetCompetitorProductsTask( ServerResponseListener srl, Context context, String lastSyncDate){
		
		this.srl	=	srl;

		setApplicationContext(context);
		
		req		=	new GetCompetitorProductsRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Paging is fixed at page 0 with 2000 records per page, so each run sends exactly one
		// request.
		req.setPageCount(0);
		req.setRecordsPerPage(2000);
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try{
			
			
			Logger.print( "Posting getCompetitorProducts......" );
			
			ObjectMapper	mapper				=	new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String	jsonStr		=	mapper.writeValueAsString(req);
			
			ServiceResponse response	=	Resting.post("http://motion-server.example/bizws/services/mobile/getCompetitorProducts", 8080, null, jsonStr, 
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print( "Response: "+response.getResponseString() );
			
			ObjectMapper	responseMapper	=	new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetCompetitorProductsResponse loginResponse	=	responseMapper.readValue(response.getResponseString(), GetCompetitorProductsResponse.class);
			
			// Any non-zero status returns the reply untouched, with no database change and no new
			// sync date.
			if( loginResponse.getStatusCode()==0 ){
				
				CompetitorProductsDao	dao	=	new CompetitorProductsDao(getApplicationContext());
				
				// On a reset, every stored row is deleted before the full list is inserted.
				// Otherwise partialSync merges the received rows into what is already stored.
				if( loginResponse.getResetData() ){
					dao.deleteAllData();
					dao.insertProducts( loginResponse.getCompetitorProducts() );
				}else{
					dao.partialSync(loginResponse.getCompetitorProducts());
				}
				
				// Saved only after the database writes return. If a write throws, the catch block
				// runs and the previous sync date stays. The key string is used exactly as
				// written, so changing it stores the date under a different key.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), loginResponse.getLastSyncDate(), 
						"LAST_SYNC_DATE_COMPETITOR_RPODUCT");
				
			}
			
			return new ResponseObject(loginResponse, GET_COMPETITOR_PRODUCTS_REQUEST );

		}catch( Exception e ){
			
			e.printStackTrace();
			
			// A database failure also ends here, so the caller gets an error result even though
			// the server did answer.
			return new ResponseObject(null, GET_COMPETITOR_PRODUCTS_REQUEST, e.getMessage(), e );
			
		}
		
	}

}
