/*
 * Posts a caller-built GetDoctorSpecialDatesRequest to the service and parses the JSON reply into
 * a GetDoctorSpecialDatesResponse. The constructor stamps the session token, person id and
 * response type onto the caller's own request object, so that instance is changed in place.
 * doInBackground serializes the request, posts it, and wraps the result or any exception in a
 * ResponseObject tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorSpecialDatesRequest;
import com.zentadex.response.GetDoctorSpecialDatesResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorSpecialDatesTask extends BaseAsyncTask{
    private GetDoctorSpecialDatesRequest datesRequest;

    /**
     * Fixed id taken from the hashCode of a constant string; it tags every ResponseObject this
     * task returns.
     */
    public static int TASK_ID = new String("getDoctorSpecialDates").hashCode();

    public GetDoctorSpecialDatesTask(ServerResponseListener srl, Context context
            , GetDoctorSpecialDatesRequest datesRequest)
    {
        this.srl = srl;
        this.setApplicationContext(context);
        this.datesRequest = datesRequest;
        // rType is read from the base class during construction, so the request carries whatever
        // value that field holds at this point.
        this.datesRequest.setRType(rType);
        this.datesRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.datesRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.datesRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }


    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            System.out.println("Posting getDoctorSpecialDates");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String jsonInString = mapper.writeValueAsString(datesRequest);
            // Only the endpoint name is logged here, not the request body.
            Log.e("Request: ","getDoctorSpecialDates");
            ServiceResponse response = Resting.post("http://api.example/bizws/services/mobile/getDoctorSpecialDates"
                    , 8080, null, jsonInString,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Log.e("Response: ",response.getResponseString());
            mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // No status code is checked, so whatever the server sends is parsed and returned as
            // is. A body that does not match the response type throws and lands in the catch
            // below.
            GetDoctorSpecialDatesResponse doctorsResponse =
                    mapper.readValue(response.getResponseString(), GetDoctorSpecialDatesResponse.class);

            return new ResponseObject(doctorsResponse, TASK_ID);
        }catch (Exception e)
        {
            e.printStackTrace();
            // On failure the response is null and the exception's message and the exception itself
            // are returned instead.
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }
    }
}
