/*
 * Syncs the local depot list with the server from a given sync date. The constructor fills a
 * request with the session credentials and the sync date, and leaves paging set to null.
 * doInBackground posts it as JSON and parses a GetDepotListResponse. When the status is 0, it
 * either replaces every stored depot or partially syncs them, depending on the server's reset
 * flag, and then saves the returned sync date. The reply or the error goes back tagged with
 * GET_DEPOT_LIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.DepotsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDepotListRequest;
import com.zentadex.response.GetDepotListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDepotListTask extends BaseAsyncTask{
	
	/**
	 * Result tag, which is the hash code of the endpoint name.
	 */
	public static int GET_DEPOT_LIST_REQUEST	=	new String("getDepotList").hashCode();
	
	
	private GetDepotListRequest		req;
	
	/**
	 * The session values are read from the singletons while the task is being built.
	 */
	public GetDepotListTask( ServerResponseListener srl, Context context, String lastSyncDate){
		
		this.srl	=	srl;

		setApplicationContext(context);
		
		req		=	new GetDepotListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// Page count and records per page are set to null, so no page is asked for, unlike the
		// competitor tasks, which set fixed numbers.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try{
			
			
			Logger.print( "Posting getDepotList......" );
			
			ObjectMapper	mapper				=	new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String	jsonStr		=	mapper.writeValueAsString(req);
			
			ServiceResponse response	=	Resting.post("http://motion-server.example/bizws/services/mobile/getDepotList", 8080, null, jsonStr, 
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print( "Response: "+response.getResponseString() );
			
			ObjectMapper	responseMapper	=	new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetDepotListResponse loginResponse	=	responseMapper.readValue(response.getResponseString(), GetDepotListResponse.class);
			
			// A non-zero status skips every local write and the sync-date update.
			if( loginResponse.getStatusCode()==0 ){

				DepotsDao	dao	=	new DepotsDao(getApplicationContext());
				
				// Reset clears the depot table and inserts the full list; otherwise partialSync
				// merges the received depots.
				if( loginResponse.getResetData() ){
					dao.deleteAllData();
					dao.insertDepot( loginResponse.getDepotList() );
				}else{
					dao.partialSync(loginResponse.getDepotList());
				}
				
				// Runs only after the database calls return normally, so a failed write keeps the
				// old sync date. The key is "LAST_SYNC_DATE_DEPOT".
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), loginResponse.getLastSyncDate(), 
						"LAST_SYNC_DATE_DEPOT");
				
			}
			
			return new ResponseObject(loginResponse, GET_DEPOT_LIST_REQUEST );

		}catch( Exception e ){
			
			e.printStackTrace();
			
			// This path is also taken when the database step throws; the server's reply is then
			// discarded.
			return new ResponseObject(null, GET_DEPOT_LIST_REQUEST, e.getMessage(), e );
			
		}
		
	}

}
