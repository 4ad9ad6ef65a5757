/*
 * Posts a caller-supplied GetDoctorVisitingCardsRequest and returns the visiting cards the service
 * sends back. The constructor writes the response type, the token and the session person id (as
 * both user and member id) onto the caller's own request object, so that object is changed in
 * place. doInBackground serializes the request, posts it, and parses the body into a
 * GetDoctorVisitingCardsResponse. Either the response or the exception is returned inside a
 * ResponseObject tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorVisitingCardsRequest;
import com.zentadex.response.GetDoctorVisitingCardsResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitingCardsTask extends BaseAsyncTask {
    private GetDoctorVisitingCardsRequest visitingCardsRequest;

    /**
     * Fixed id from the hashCode of a constant string; every ResponseObject from this task carries
     * it.
     */
    public static int TASK_ID = new String("getDoctorVisitingCards").hashCode();

    public GetDoctorVisitingCardsTask(ServerResponseListener srl, Context context
            , GetDoctorVisitingCardsRequest visitingCardsRequest) {

        this.srl = srl;
        this.setApplicationContext(context);
        this.visitingCardsRequest = visitingCardsRequest;
        // Fields are set directly on the passed request, so a null request fails here, at
        // construction.
        this.visitingCardsRequest.setRType(rType);
        this.visitingCardsRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.visitingCardsRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.visitingCardsRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    @Override
    protected ResponseObject doInBackground(String... strings) {

        try {

            System.out.println("Posting getDoctorVisitingCards");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String jsonInString = mapper.writeValueAsString(visitingCardsRequest);
            // Only the endpoint name is logged for the request; the full response body is logged
            // at error level below.
            Log.d("Request: ", "getDoctorVisitingCards");
            ServiceResponse response = Resting.post("http://api.example/bizws/services/mobile/getDoctorVisitingCards"
                    , 8080, null, jsonInString,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Log.e("Response: ", response.getResponseString());
            mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // No status check is made; the parsed object is returned as is.
            GetDoctorVisitingCardsResponse visitingCardsResponse =
                    mapper.readValue(response.getResponseString(), GetDoctorVisitingCardsResponse.class);

            return new ResponseObject(visitingCardsResponse, TASK_ID);

        } catch (Exception e) {

            // Any failure yields a ResponseObject with a null response, the exception's message
            // and the exception itself.
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }
    }
}
