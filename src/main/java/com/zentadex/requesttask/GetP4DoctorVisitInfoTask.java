/*
 * Builds a P4 doctor-visit query for the signed-in user and posts it as JSON, returning the parsed
 * reply in a ResponseObject tagged P4_DOCTOR_VISIT_INFO. The constructor fills every request field
 * up front, reading the token and person id from the shared singletons, so doInBackground only
 * serializes, posts and parses. Nothing is written to local storage, and any failure along the way
 * comes back as a ResponseObject with a null payload instead of a thrown exception.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetP4DoctorVisitInfoRequest;
import com.zentadex.response.GetP4DoctorVisitInfoResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetP4DoctorVisitInfoTask extends BaseAsyncTask{
	
	/**
	 * Derived from the hash of a fixed string, so every run yields the same code, which lets the
	 * listener tell this task's results apart from other tasks'.
	 */
	public static int P4_DOCTOR_VISIT_INFO = new String("getP4DoctorVisitInfo").hashCode();
	
	private GetP4DoctorVisitInfoRequest req;
	public GetP4DoctorVisitInfoTask(ServerResponseListener srl, Context context
			, Long doctorId, Integer month, Integer year, Integer quarter) {
		this.srl = srl;
		this.setApplicationContext(context);
		this.req = new GetP4DoctorVisitInfoRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		
		req.setQuarter(quarter);
		// Asks for page 0 with up to 500 records per page, and this task never requests a later
		// page.
		req.setPageCount(0);
		req.setRecordsPerPage(500);
		// a non-positive id means all doctors
		if(doctorId > 0){
			req.setDoctorId(doctorId);
		}
		req.setMonth(month);
		req.setYear(year);
	}
	@Override
	protected ResponseObject doInBackground(String... params) {
		try {

			Logger.print("Posting getP4DoctorVisitInfo......");		
			ObjectMapper mapperPost = new ObjectMapper();
			mapperPost.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String postJo = mapperPost.writeValueAsString(req);
			Logger.print("Request: " + postJo);

			ServiceResponse sr = Resting.post(
					"http://server.example/bizws/services/mobile/getP4DoctorVisitInfo", 8080, null,
					postJo, EncodingTypes.UTF8, null,
					ContentType.APPLICATION_JSON);
			Logger.print("Response: " + sr.getResponseString());

			ObjectMapper mapperResponse = new ObjectMapper();
			mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			GetP4DoctorVisitInfoResponse response = mapperResponse.readValue(sr.getResponseString(), GetP4DoctorVisitInfoResponse.class);

			ResponseObject obj = new ResponseObject(response, P4_DOCTOR_VISIT_INFO);

			return obj;


		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseObject(null, P4_DOCTOR_VISIT_INFO, e.getMessage(), e);
		}
	}

}
