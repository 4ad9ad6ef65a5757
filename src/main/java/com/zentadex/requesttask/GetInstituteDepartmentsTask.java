/*
 * Synchronizes the local institute-department table with the getInstituteDepartments service. It
 * posts a JSON request carrying the last sync date on a background thread and parses the reply.
 * When the status code is 0, it either replaces all rows or merges the changed rows, then records
 * the new sync date. The same GetInstituteListRequest type used for institute lists carries this
 * request. Every outcome is returned as a ResponseObject tagged GET_INSTITUDE_DEPT_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.database.dao.InstituteDepartmentDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetInstituteListRequest;
import com.zentadex.response.GetInstituteDepartmentsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetInstituteDepartmentsTask extends BaseAsyncTask {
	public static int GET_INSTITUDE_DEPT_REQUEST = new String("getInstituteDepartments").hashCode();
	private GetInstituteListRequest req;

	public GetInstituteDepartmentsTask(ServerResponseListener srl, Context context, String lastSyncDate) {
		this.srl = srl;
		this.setApplicationContext(context);
		req = new GetInstituteListRequest(getApplicationContext());
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		// Member id and user id both receive the same person id.
		req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		// The caller passes the previously stored sync date so the server can decide between a
		// full reset and a partial update.
		req.setLastSyncDate(lastSyncDate);
		req.setPageNumber(null);
		req.setRecordPerPage(null);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting getInstituteDepartments......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = requestMapper.writeValueAsString(req);
			Logger.print("Request: "+requestJson);
			
			String url = "http://server.example/bizws/services/mobile/getInstituteDepartments";
			ServiceResponse res = Resting.post(url, 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+res.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetInstituteDepartmentsResponse jsonResponse = responseMapper.readValue(res.getResponseString(), GetInstituteDepartmentsResponse.class);
			
			// Any non-zero status skips all local writes and leaves the stored sync date
			// unchanged, but the response is still returned.
			if(jsonResponse.getStatusCode()==0){
				InstituteDepartmentDao idDao = new InstituteDepartmentDao(getApplicationContext());
				// When the server signals a reset, all rows are deleted before the new list is
				// inserted; otherwise partialSync merges only the returned rows.
				if(jsonResponse.getResetData()){
					idDao.deleteAllData();
					idDao.insertInstitute(jsonResponse.getInstituteDepartments());
				}else{
					idDao.partialSync(jsonResponse.getInstituteDepartments());
				}
				
				// This runs only after the table writes succeed: an exception above jumps to the
				// catch, so the sync date is not advanced past data that never arrived.
				SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext(), jsonResponse.getLastSyncDate(), "LAST_SYNC_DATE_INSTITUTE_DEPARTMENTS");
			}
			
			return new ResponseObject(jsonResponse,GET_INSTITUDE_DEPT_REQUEST);
		}catch(Exception e){
			e.printStackTrace();
			return new ResponseObject(null,GET_INSTITUDE_DEPT_REQUEST, e.getMessage(), e);
		}
	}
}
