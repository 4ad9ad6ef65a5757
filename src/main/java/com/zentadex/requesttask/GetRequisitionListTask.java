/*
 * Fetches requisitions for a date range. The constructor stores the caller's start and end date
 * strings unchanged in a new request, along with the session token and person id. doInBackground
 * posts the request as JSON, logs the response body at error level and parses it into
 * GetRequisitionListResponse. It returns the parsed reply in a ResponseObject tagged with TASK_ID,
 * or on any exception a null response with the exception.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetRequisitionListRequest;
import com.zentadex.response.GetRequisitionListResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetRequisitionListTask extends BaseAsyncTask {

    private GetRequisitionListRequest requisitionListRequest;
    /**
     * The hashed string is the class name, not the endpoint name, so renaming the endpoint leaves
     * the tag as it is.
     */
    public static int TASK_ID = new String("GetRequisitionListTask").hashCode();

    public GetRequisitionListTask(ServerResponseListener srl, Context context, String startDate, String endDate) {

        this.srl = srl;
        this.setApplicationContext(context);

        requisitionListRequest = new GetRequisitionListRequest(getApplicationContext());

        requisitionListRequest.setRType(rType);
        requisitionListRequest.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        requisitionListRequest.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        requisitionListRequest.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // No check is made that either date is non-null or that the start precedes the end; both
        // go to the server as given.
        requisitionListRequest.setStartDate(startDate);
        requisitionListRequest.setEndDate(endDate);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            System.out.println("Posting GetRequisitionListRequest");

            ObjectMapper requestMapper = new ObjectMapper();
            requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String req_json = requestMapper.writeValueAsString(requisitionListRequest);

            // Only the endpoint name is logged, not the request body.
            Log.e("Request: ", "getRequisitionList");

            ServiceResponse resp = Resting.post("http://api.example/bizws/services/mobile/getRequisitionList", 8080,
                    null, req_json, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);

            Log.e("Response: ", resp.getResponseString());

            ObjectMapper responseMapper = new ObjectMapper();
            responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            GetRequisitionListResponse response = responseMapper.readValue(resp.getResponseString(),
                    GetRequisitionListResponse.class);


            // The status code is not inspected here.
            return new ResponseObject(response, TASK_ID);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }

    }

}
