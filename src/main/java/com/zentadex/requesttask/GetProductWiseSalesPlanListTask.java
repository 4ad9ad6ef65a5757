/*
 * Requests the product-wise sales plan for one chemist and month. The constructor copies only the
 * chemist id, month and year out of the caller's request into a fresh request and fills the
 * session fields itself. doInBackground posts that request as JSON and parses the reply into
 * GetProductWiseSalesPlanListResponse without storing anything. A failure at any step comes back
 * as a ResponseObject with a null response, tagged with TASK_ID.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetProductWiseSalesPlanListRequest;
import com.zentadex.response.GetProductWiseSalesPlanListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetProductWiseSalesPlanListTask extends BaseAsyncTask {

    private GetProductWiseSalesPlanListRequest req;
    /**
     * Tag used on both the success and the failure result, so either can be matched to this
     * request.
     */
    public static int TASK_ID = new String("getProductWiseSalesPlanList").hashCode();

    /**
     * Copies chemist, month and year from the given request.
     */
    public GetProductWiseSalesPlanListTask(ServerResponseListener srl, Context context,GetProductWiseSalesPlanListRequest request) {

        this.srl = srl;
        this.setApplicationContext(context);

        // A new request is built rather than posting the caller's object, so other fields set on
        // the caller's request are not sent and the caller's object is only read.
        req = new GetProductWiseSalesPlanListRequest(getApplicationContext());

        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // User, member and person id all carry the same session person id.
        req.setPersonId(UserSessionInfo.getInstance().getPersonId(context));
        req.setChemistId(request.getChemistId());
        req.setXMonth(request.getXMonth());
        req.setXYear(request.getXYear());
    }

    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            Logger.print("Posting getProductWiseSalesPlanList......");
            ObjectMapper requestMapper = new ObjectMapper();
            requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String req_json = requestMapper.writeValueAsString(req);
            Logger.print("Request: " + req_json);

            // post to server
            ServiceResponse resp = Resting.post("http://api.example/bizws/services/mobile/getProductWiseSalesPlanList", 8080,
                    null, req_json, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + resp.getResponseString());

            // parse response
            ObjectMapper responseMapper = new ObjectMapper();
            responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            GetProductWiseSalesPlanListResponse response = responseMapper.readValue(resp.getResponseString(),
                    GetProductWiseSalesPlanListResponse.class);


            // Returned without checking the status code; the caller gets whatever status the
            // server put in the response.
            return new ResponseObject(response, TASK_ID);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, TASK_ID, e.getMessage(), e);
        }

    }

}
