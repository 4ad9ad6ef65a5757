/*
 * Requests the visitable institute list for the logged-in person. When the reply's status code is
 * 0, it replaces the local VisitableInstituteDao table with the returned institutes. Paging is
 * left unset, and the reply is wrapped in a ResponseObject tagged with TASK_ID; any exception
 * becomes an error ResponseObject.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.VisitableInstituteDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetVisitableInstituteListRequest;
import com.zentadex.response.GetVisitableInstituteListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetVisitableInstituteListTask extends BaseAsyncTask {
	public static int TASK_ID = new String("getVisitableInstituteList").hashCode();
	private GetVisitableInstituteListRequest req;

	public GetVisitableInstituteListTask(ServerResponseListener srl, Context context) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetVisitableInstituteListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// Paging fields are set to null rather than a page number and size, so this task chooses
		// no paging values.
		req.setPageCount(null);
		req.setRecordsPerPage(null);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting getVisitableInstituteList......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = requestMapper.writeValueAsString(req);
			Logger.print("Request: "+requestJson);
			
			String url = "http://server.example/bizws/services/mobile/getVisitableInstituteList";
			ServiceResponse res = Resting.post(url, 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+res.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetVisitableInstituteListResponse jsonResponse = responseMapper.readValue(res.getResponseString(), GetVisitableInstituteListResponse.class);
			
			// Only status 0 touches the database; any other code returns the reply and leaves the
			// stored institutes as they were.
			if(jsonResponse.getStatusCode()==0){
				VisitableInstituteDao dao = new VisitableInstituteDao(getApplicationContext());
				// Deleting first means the table ends up holding just this reply's institutes,
				// with no rows kept from an earlier fetch.
				dao.deleteAllData();
				dao.insertVisitableInstitutes(jsonResponse.getVisitableInstituteBeanList());
			}
			
			return new ResponseObject(jsonResponse,TASK_ID);
		}catch(Exception e){
			// A DAO failure also ends here, so the parsed reply is dropped and the listener gets
			// null data with the error.
			e.printStackTrace();
			return new ResponseObject(null,TASK_ID, e.getMessage(), e);
		}
	}

}
