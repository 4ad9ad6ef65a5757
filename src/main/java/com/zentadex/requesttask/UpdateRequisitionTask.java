/*
 * Sends a requisition's agreed status, with remarks, to the server. The constructor builds an
 * UpdateRequisitionAgreedStatusRequest from the requisition id, the remarks and identity values
 * read from SharedPrefManager. doInBackground serializes it with Jackson, posts it and parses the
 * reply into an UpdateRequisitionAgreedStatusResponse. Both outcomes are returned in a
 * ResponseObject tagged TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.request.UpdateRequisitionAgreedStatusRequest;
import com.zentadex.response.UpdateRequisitionAgreedStatusResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateRequisitionTask extends BaseAsyncTask{


    /**
     * Hash of the class name written as a fixed literal, so it is stable across runs; tags this
     * task's results.
     */
    public static int TASK_ID = new String("UpdateRequisitionTask")
            .hashCode();
    private UpdateRequisitionAgreedStatusRequest requisitionAgreedStatusRequest;

    /**
     * Here the person id comes from SharedPrefManager along with the token, whereas the other
     * tasks read the person id from UserSessionInfo. Member id and user id receive the same value.
     */
    public UpdateRequisitionTask(ServerResponseListener srl, Context applicationContext,
                                 Long requisitionId, String remarks) {
        this.srl = srl;
        setApplicationContext(applicationContext);
        requisitionAgreedStatusRequest = new UpdateRequisitionAgreedStatusRequest(getApplicationContext());
        requisitionAgreedStatusRequest.setRType(rType);
        requisitionAgreedStatusRequest.setMemberId(SharedPrefManager.getInstance().getPersonId(applicationContext));
        requisitionAgreedStatusRequest.setUserId(SharedPrefManager.getInstance().getPersonId(applicationContext));
        requisitionAgreedStatusRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
        requisitionAgreedStatusRequest.setRequisitionId(requisitionId);
        requisitionAgreedStatusRequest.setRemarks(remarks);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            System.out.println("Posting UpdateRequisitionTask");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false);
            // Only the endpoint name is logged below, not the serialized body.
            String writeValueAsString = mapper
                    .writeValueAsString(requisitionAgreedStatusRequest);
            Log.e("Request: ", "updateRequisitionAgreedStatus");
            // UTF-8 JSON body posted to port 8080.
            ServiceResponse response = Resting.post("http://mobile-api.example/bizws/services/mobile/updateRequisitionAgreedStatus",
                    8080, null, writeValueAsString, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            // Android's Log rejects a null message, so a null reply fails here rather than at
            // parsing; either way the catch handles it.
            Log.e("Response: ", response.getResponseString());
            ObjectMapper mapper2 = new ObjectMapper();
            mapper2.configure(
                    SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Malformed JSON or an unmapped field throws into the catch.
            UpdateRequisitionAgreedStatusResponse apiReturn = mapper2.readValue(
                    response.getResponseString(), UpdateRequisitionAgreedStatusResponse.class);

            return new ResponseObject(apiReturn,
                    TASK_ID);
        }

        catch (Exception e) {
            e.printStackTrace();
            // Null result with the message and exception, under the same TASK_ID.
            return new ResponseObject(null,
                    TASK_ID,
                    e.getMessage(), e);
        }
    }
}
