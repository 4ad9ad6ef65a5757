/*
 * Fetches the institute visit plan list for one month, year and field-force ID by posting a JSON
 * request to the mobile web service and parsing the reply. The constructor fills the request once,
 * reading the token and person ID from the session stores at that moment. doInBackground later
 * serializes that same object, posts it and maps the reply onto GetInstituteVisitPlanListResponse.
 * Success and failure both come back as a ResponseObject tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetInstituteVisitPlanListRequest;
import com.zentadex.response.GetInstituteVisitPlanListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetInstituteVisitPlanListTask extends BaseAsyncTask{
	/**
	 * The hash of a fixed string gives the same value on every run; the field is not final, so any
	 * code can reassign it.
	 */
	public static int TASK_ID = new String("getInstituteVisitPlanList").hashCode();
	private GetInstituteVisitPlanListRequest req;
	public GetInstituteVisitPlanListTask(ServerResponseListener srl, Context context,
			Integer planForMonth, Integer planForYear, long fieldForceId) {
		this.srl = srl;
		setApplicationContext(context);
		req = new GetInstituteVisitPlanListRequest(getApplicationContext());
		req.setPlanForMonth(planForMonth);
		req.setPlanForYear(planForYear);
		req.setFieldForceId(fieldForceId);
		req.setRType(rType);
		// Token and user ID are captured here, so a login change after the task is built does not
		// reach this request.
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
	}

	@Override
	protected ResponseObject doInBackground(String... strings) {
		try{
			 Logger.print("Posting getInstituteVisitPlanList......");
		        ObjectMapper mapper = new ObjectMapper();
		        // With this feature off, Jackson writes a bean that has no serializable properties
		        // as {} instead of throwing.
		        mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);


		        String reqString = mapper.writeValueAsString(req);
		        Logger.print("Request: " + reqString);

		        ServiceResponse serviceResponse = Resting.post("http://fieldforce.example/bizws/services/mobile/getInstituteVisitPlanList", 8080, null, reqString, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
		        Logger.print("Response: "+serviceResponse.getResponseString());
		        ObjectMapper mapperResponse = new ObjectMapper();
		        mapperResponse.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

		        GetInstituteVisitPlanListResponse resp = mapperResponse.readValue(serviceResponse.getResponseString(), GetInstituteVisitPlanListResponse.class);

		        return new ResponseObject(resp, TASK_ID);
		}catch(Exception ex){
			ex.printStackTrace();
			return new ResponseObject(null, TASK_ID, ex.getMessage(), ex);
		}
	}
}
