/*
 * Downloads chemists changed since a given sync date, writes them into the local chemist table
 * through ChemistsDao, then records the server's new sync date. The constructor asks for page 0
 * with up to 1000 records. doInBackground posts the request and parses the reply. Only on status
 * code 0 does it replace all stored chemists or merge the changed ones, depending on the reply's
 * reset flag.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetChemistListRequest;
import com.zentadex.response.GetChemistListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetChemistListTask extends BaseAsyncTask 
{

	public static int GET_CHEMISTS_REQUEST = new String("getchemists").hashCode();
	private GetChemistListRequest req;
	
	public GetChemistListTask(ServerResponseListener srl, Context context, String lastSyncDate) {
		
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetChemistListRequest(getApplicationContext());
		
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setLastSyncDate(lastSyncDate);
		// This is a single request of at most 1000 records, and no further pages are requested
		// here.
		req.setPageCount(0);
		req.setRecordsPerPage(1000);		 
	}
	
	@Override
	protected ResponseObject doInBackground(String... data) {

		try
		{
			Logger.print("Posting getchemists......");
			ObjectMapper mapper = new ObjectMapper();    
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			String json 						= mapper.writeValueAsString(req);
			
			Logger.print("Request: " + json);
			
			ServiceResponse manualResponse 		=  Resting.post("http://mobile-api.example/bizws/services/mobile/getChemists",8080,null,json, EncodingTypes.UTF8,null, ContentType.APPLICATION_JSON);
			
			Logger.print("Response: "+ manualResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,false);
			GetChemistListResponse response 	=  mapper.readValue(manualResponse.getResponseString(), GetChemistListResponse.class);
			
			if(response.getStatusCode() == 0)
			{
				ChemistsDao chemDao = new ChemistsDao(getApplicationContext());
				if(response.getResetData())
				{
					// A reset reply rebuilds the table: every row is deleted before the returned
					// list is inserted.
					chemDao.deleteAllData();
					chemDao.insertChemists(response.getChemists());
				}					
				else					
					chemDao.partialSync(response.getChemists());
				
				// The sync date is saved only after the database writes finish. If one of them
				// throws, the catch skips this line, so the stored date stays at its old value.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), 
						response.getLastSyncDate(), "LAST_SYNC_DATE_CHEMIST");
			}
			
			return new ResponseObject(response,GET_CHEMISTS_REQUEST) ;
		}catch(Exception e)
		{
			e.printStackTrace();
			return new ResponseObject(null,GET_CHEMISTS_REQUEST ,e.getMessage(),e) ;
		}
	}
}
