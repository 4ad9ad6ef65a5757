/*
 * Posts a caller-built request for the products promoted to a doctor and returns the parsed reply.
 * Unlike the other tasks here, the constructor does not create a request. It stamps rType, token,
 * user id and member id onto the object it was given, so those fields also change on the caller's
 * instance. doInBackground serializes that object, posts it to the URL ending in API_NAME and
 * parses the reply into GetPromotedProductListOfDoctorResponse.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetPromotedProductListOfDoctorRequest;
import com.zentadex.response.GetPromotedProductListOfDoctorResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetPromotedProductListOfDoctorTask extends BaseAsyncTask {

    private GetPromotedProductListOfDoctorRequest request;
    /**
     * One name serves as the endpoint path suffix, the log tag and, through its hash, the task
     * tag.
     */
    private static String API_NAME = "getPromotedProductListOfDoctor";
    /**
     * Boxed Integer; static fields initialize in source order, so API_NAME must stay above this
     * line or the hash would be taken of null.
     */
    public static Integer TASK_ID = API_NAME.hashCode();

    public GetPromotedProductListOfDoctorTask(ServerResponseListener srl, Context context,
                                              GetPromotedProductListOfDoctorRequest request) {
        this.srl = srl;
        this.setApplicationContext(context);

        // Kept by reference, not copied, so fields set on the caller's object after construction
        // but before execution change what is posted.
        this.request = request;
        this.request.setRType(rType);
        this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));

    }

    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            ObjectMapper requestMapper = new ObjectMapper();
            requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String requestJson = requestMapper.writeValueAsString(request);

            Log.e(API_NAME,"REQUEST");

            ServiceResponse response = Resting.post("http://api.example/bizws/services/mobile/"+API_NAME, 8080,
                    null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Log.e(API_NAME,"RESPONSE "+response.getResponseString());

            ObjectMapper responseMapper = new ObjectMapper();
            responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            GetPromotedProductListOfDoctorResponse parsedResponse = responseMapper.readValue(response.getResponseString(),
                    GetPromotedProductListOfDoctorResponse.class);

            return new ResponseObject(parsedResponse, TASK_ID);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }

    }

}
