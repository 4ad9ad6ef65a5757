/*
 * Fills a month plan request with the given month, year and field force id, plus the session token
 * and person id. doInBackground posts it as JSON and parses the reply into a
 * GetUniqueDoctorVisitPlanListResponse. The result, or the exception that ended the work, comes
 * back in a ResponseObject tagged with GET_UNIQUE_DOCTOR_ID_LIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorVisitPlansRequest;
import com.zentadex.response.GetUniqueDoctorVisitPlanListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/**
 * Asks, with the month plan request of GetDoctorVisitPlanTask, for the ids of the doctors in a
 * field force's plan for that month.
 */
public class GetUniqueDoctorVisitPlanListTask extends BaseAsyncTask{
    private GetDoctorVisitPlansRequest req;
    /**
     * Hash of the endpoint name, stable across runs, which listeners use to recognise this task's
     * ResponseObject.
     */
    public static int GET_UNIQUE_DOCTOR_ID_LIST_REQUEST = new String("getUniqueDoctorVisitPlanList").hashCode();
    
    public GetUniqueDoctorVisitPlanListTask(ServerResponseListener srl, Context context
            , int planMonth, int planYear, Long fieldForceId){
        
        this.srl = srl;
        this.setApplicationContext(context);
        req = new GetDoctorVisitPlansRequest(this.getApplicationContext());
        req.setPlanForMonth(planMonth);
        req.setPlanForYear(planYear);
        // The Long field force id is passed on as given; no null check is made here.
        req.setFieldForceId(fieldForceId);
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        // Only the user id is set from the person id; unlike several sibling tasks, no member id
        // is filled in.
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
    }


    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting getUniqueDoctorVisitPlanList......");
            ObjectMapper mapper = new ObjectMapper();
            // With FAIL_ON_EMPTY_BEANS off, Jackson writes a bean with no serializable properties
            // as an empty object instead of throwing.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String jsonInString = mapper.writeValueAsString(req);
            Logger.print("Request: "+ jsonInString);
            ServiceResponse response = Resting.post("http://api.example/bizws/services/mobile/getUniqueDoctorVisitPlanList"
                    , 8080, null, jsonInString,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: "+response.getResponseString());
            mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            GetUniqueDoctorVisitPlanListResponse doctorsResponse =
                    mapper.readValue(response.getResponseString(), GetUniqueDoctorVisitPlanListResponse.class);

            return new ResponseObject(doctorsResponse, GET_UNIQUE_DOCTOR_ID_LIST_REQUEST);
        }catch (Exception e)
        {
            e.printStackTrace();
            // Any exception from serializing, posting or parsing lands here; data is null, so
            // ResponseObject.getStatus reports false.
            return new ResponseObject(null, GET_UNIQUE_DOCTOR_ID_LIST_REQUEST, e.getMessage(), e);
        }
    }
}
