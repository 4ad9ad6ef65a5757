/*
 * Asks the service for visit plan details for one day, month and year, and returns the parsed
 * list. The constructor copies only the day, month and year from the caller's request into a new
 * GetDoctorVisitPlanDetailsInfoListRequest, so any other fields the caller set are not sent. The
 * session token, response type and person id come from the session singletons. doInBackground
 * serializes, posts and parses the reply into a GetDoctorVisitPlanDetailsInfoListResponse, then
 * returns it or the failure in a ResponseObject tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorVisitPlanDetailsInfoListRequest;
import com.zentadex.response.GetDoctorVisitPlanDetailsInfoListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitPlanDetailsInfoListTask extends BaseAsyncTask{
    private GetDoctorVisitPlanDetailsInfoListRequest req;

    /**
     * Fixed id from the hashCode of a constant string; it tags each result of this task.
     */
    public static int TASK_ID = new String("getDoctorVisitPlanDetailsInfoList").hashCode();

    public GetDoctorVisitPlanDetailsInfoListTask(ServerResponseListener srl
            , Context context, GetDoctorVisitPlanDetailsInfoListRequest request)
    {
        this.srl = srl;
        this.setApplicationContext(context);
        req = new GetDoctorVisitPlanDetailsInfoListRequest(this.getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // The session's person id fills user id, member id and person id alike.
        req.setPersonId(UserSessionInfo.getInstance().getPersonId(context));
        // The caller's request is dereferenced here, so a null request fails in the constructor
        // before the task ever runs.
        req.setXMonth(request.getXMonth());
        req.setXYear(request.getXYear());
        req.setXDay(request.getXDay());
    }


    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting getDoctorVisitPlanDetailsInfoList......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String jsonInString = mapper.writeValueAsString(req);
            Logger.print("Request: "+ jsonInString);
            ServiceResponse response = Resting.post("http://api.example/bizws/services/mobile/getDoctorVisitPlanDetailsInfoList"
                    , 8080, null, jsonInString,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: "+response.getResponseString());
            mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // The response is returned without any status check.
            GetDoctorVisitPlanDetailsInfoListResponse doctorsResponse =
                    mapper.readValue(response.getResponseString(), GetDoctorVisitPlanDetailsInfoListResponse.class);

            return new ResponseObject(doctorsResponse, TASK_ID);
        }catch (Exception e)
        {
            // Failures become a ResponseObject with a null response plus the exception's message
            // and the exception itself.
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }
    }
}
