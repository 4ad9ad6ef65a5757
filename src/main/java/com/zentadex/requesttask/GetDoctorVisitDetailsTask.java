/*
 * Requests the details of one doctor visit by its id and returns the parsed reply. The constructor
 * builds a fresh GetDoctorVisitDetailsRequest holding the session token, person id, response type
 * and visit id. doInBackground turns it into JSON, posts it, logs both request and response, and
 * parses the body into a GetDoctorVisitDetailsResponse. The outcome is wrapped in a ResponseObject
 * tagged with GET_DOC_VISIT_DETAILS_REQUEST, with a null response plus the exception when anything
 * fails.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorVisitDetailsRequest;
import com.zentadex.response.GetDoctorVisitDetailsResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitDetailsTask extends BaseAsyncTask{
    private GetDoctorVisitDetailsRequest req;

    /**
     * hashCode of a constant string, stable across runs; it serves as this task's request id.
     */
    public static int GET_DOC_VISIT_DETAILS_REQUEST = new String("getDoctorVisitDetails").hashCode();
    /**
     * The visit id is a primitive long, so a value is always sent and there is no null case.
     */
    public GetDoctorVisitDetailsTask(ServerResponseListener srl, Context context, long doctorVisitId)
    {
        this.srl = srl;
        this.setApplicationContext(context);
        req = new GetDoctorVisitDetailsRequest(this.getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        req.setDoctorVisitId(doctorVisitId);
    }

    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting getDoctorVisitDetails......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String jsonInString = mapper.writeValueAsString(req);
            Logger.print("Request: "+ jsonInString);
            ServiceResponse response = Resting.post("http://api.example/bizws/services/mobile/getDoctorVisitDetails"
                    , 8080, null, jsonInString,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: "+response.getResponseString());
            mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // The parsed object is not inspected here; it goes back to the caller whatever its
            // contents.
            GetDoctorVisitDetailsResponse doctorVisitDetialsResponse =
                    mapper.readValue(response.getResponseString()
                            , GetDoctorVisitDetailsResponse.class);
            
            return new ResponseObject(doctorVisitDetialsResponse, GET_DOC_VISIT_DETAILS_REQUEST);
        }catch (Exception e)
        {
            // Any exception from serializing, posting or parsing is caught here and reported
            // through the returned ResponseObject.
            e.printStackTrace();
            return new ResponseObject(null, GET_DOC_VISIT_DETAILS_REQUEST, e.getMessage(), e);
        }
    }
}
