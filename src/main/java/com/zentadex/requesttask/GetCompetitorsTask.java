/*
 * Synchronizes the local competitor table with the server, starting from a given sync date. The
 * constructor sets the session credentials, the sync date and fixed paging on a request.
 * doInBackground serializes the request, posts it and parses a GetCompetitorsResponse. When the
 * status code is 0, the server's reset flag decides between wiping the table and reinserting
 * everything, or calling partialSync. The new sync date is then stored. The result goes back in a
 * ResponseObject tagged with GET_COMPETITORS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.CompetitorsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetCompetitorsRequest;
import com.zentadex.response.GetCompetitorsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetCompetitorsTask extends BaseAsyncTask{

	/**
	 * Hash code of the endpoint name, attached to every result this task returns.
	 */
	public static int GET_COMPETITORS_REQUEST	=	new String("getCompetitors").hashCode();
	
	
	private GetCompetitorsRequest		req;
	
	/**
	 * Credentials are taken from the session singletons during construction, not when the task
	 * runs.
	 */
	public GetCompetitorsTask( ServerResponseListener srl, Context context, String lastSyncDate){
		
		this.srl	=	srl;

		setApplicationContext(context);
		
		req		=	new GetCompetitorsRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		req.setPageCount(0);
		// One request of page 0 with 1000 records per page; the code never asks for further pages.
		req.setRecordsPerPage(1000);
		
	}

	@Override
	protected ResponseObject doInBackground(String... params) {

		try{
			
			
			Logger.print( "Posting getCompetitors......" );
			
			ObjectMapper	mapper				=	new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String	jsonStr		=	mapper.writeValueAsString(req);
			
			ServiceResponse response	=	Resting.post("http://motion-server.example/bizws/services/mobile/getCompetitors", 8080, null, jsonStr, 
					EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			
			Logger.print( "Response: "+response.getResponseString() );
			
			ObjectMapper	responseMapper	=	new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetCompetitorsResponse competitorsResponse	=	responseMapper.readValue(response.getResponseString(), GetCompetitorsResponse.class);
			
			// Only status 0 updates local data; for any other status the reply is returned as it
			// is.
			if( competitorsResponse.getStatusCode()==0 ){

				CompetitorsDao	dao	=	new CompetitorsDao(getApplicationContext());
				
				// Reset means delete every stored competitor and then insert the received list;
				// otherwise the list goes through partialSync.
				if( competitorsResponse.getResetData() ){
					dao.deleteAllData();
					dao.insertCompetitors( competitorsResponse.getCompetitors() );
				}else{
					dao.partialSync(competitorsResponse.getCompetitors());
				}

	
				// Written last, so the date moves forward only when the database step finished
				// without an exception. The key "LAST_SYNC_DATE_COMPETITORS" is fixed.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), competitorsResponse.getLastSyncDate(), 
						"LAST_SYNC_DATE_COMPETITORS");
				
			}
			
			return new ResponseObject(competitorsResponse, GET_COMPETITORS_REQUEST );

		}catch( Exception e ){
			
			e.printStackTrace();
			
			// Covers network, parse and database failures alike: a null response plus the
			// exception's message and the exception.
			return new ResponseObject(null, GET_COMPETITORS_REQUEST, e.getMessage(), e );
			
		}
		
	}
	

}
