/*
 * Takes a ManageVisitableInstituteRequest built by the caller and stamps it with the session token
 * and person ids. doInBackground posts it as JSON and parses the reply into a
 * ManageVisitableInstituteResponse. The reply or the failure is returned in a ResponseObject
 * tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ManageVisitableInstituteRequest;
import com.zentadex.response.ManageVisitableInstituteResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class ManageVisitableInstituteTask extends BaseAsyncTask {
	/**
	 * Hash of the operation name, fixed for a given string, so listeners can match this task's
	 * reply.
	 */
	public static int TASK_ID = "manageVisitableInstitute".hashCode();
	
	private ManageVisitableInstituteRequest req;
	
	public ManageVisitableInstituteTask(ServerResponseListener srl, Context ctxt, ManageVisitableInstituteRequest req)
	{
		this.srl = srl;
		
		setApplicationContext(ctxt);
		// The caller's request object itself is kept and its fields are overwritten below, so the
		// caller sees the stamped token and ids. A null request throws here, in the constructor,
		// not in the background.
		this.req = req;
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(ctxt));
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(ctxt));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(ctxt));
		
	}


	@Override
	protected ResponseObject doInBackground(String... params) {
		// posts the visitable institute creation request

		try{				

			Logger.print("Posting manageVisitableInstitute......");

			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(req);
			Logger.print("Request: " + requestString);

			ServiceResponse serviceResponse = 
					Resting.post("http://mobile.example/bizws/services/mobile/manageVisitableInstitute", 8080, null, 
							requestString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);		   

			Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			ManageVisitableInstituteResponse resp = mapper.readValue(serviceResponse.getResponseString(), ManageVisitableInstituteResponse.class);
			return new ResponseObject(resp, TASK_ID);
		}
		catch(Exception exc){
			// Any failure while serializing, posting or parsing yields a ResponseObject with null
			// data, the exception message and the exception.
			exc.printStackTrace();
			return new ResponseObject(null, TASK_ID, exc.getMessage(), exc);
		}

	}
}
