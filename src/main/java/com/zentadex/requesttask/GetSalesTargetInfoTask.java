/*
 * Requests sales target info for one month and year. Two constructors fill the same request from
 * the session token and user id: the first uses the session person as member, the second a member
 * id chosen by the caller. doInBackground serializes the request, posts it and parses the reply
 * into GetSalesTargetInfoResponse. It returns that response, or the caught exception with a null
 * response, in a ResponseObject tagged with GET_SALES_TARGET_INFO_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetSalesTargetInfoRequest;
import com.zentadex.response.GetSalesTargetInfoResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetSalesTargetInfoTask extends BaseAsyncTask {

    private GetSalesTargetInfoRequest req;
    public static int GET_SALES_TARGET_INFO_REQUEST = new String("getSalesTargetInfo").hashCode();

    /**
     * Year comes before month in the argument order; both are sent unchanged with no range check,
     * so a month of 13 is posted as 13.
     */
    public GetSalesTargetInfoTask(ServerResponseListener srl, Context context, int year, int month) {

        this.srl = srl;
        this.setApplicationContext(context);

        req = new GetSalesTargetInfoRequest(getApplicationContext());

        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setYear(year);
        req.setMonth(month);
        // Member id is the session person, the same value as user id.
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
    }

    /**
     * Same as the other constructor except that member id comes from the caller, so user and
     * member id can differ.
     */
    public GetSalesTargetInfoTask(ServerResponseListener srl, Context context, int year, int month, Long memberId) {

        this.srl = srl;
        this.setApplicationContext(context);

        req = new GetSalesTargetInfoRequest(getApplicationContext());

        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setYear(year);
        req.setMonth(month);
        req.setMemberId(memberId);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {

        try {

            Logger.print("Posting sales target info......");
            ObjectMapper requestMapper = new ObjectMapper();
            // With FAIL_ON_EMPTY_BEANS off, Jackson writes a bean with no detected properties
            // instead of throwing.
            requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String req_json = requestMapper.writeValueAsString(req);
            Logger.print("Request: " + req_json);


            // post to server
            ServiceResponse resp = Resting.post("http://api.example/bizws/services/mobile/getSalesTargetInfo", 8080,
                    null, req_json, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: " + resp.getResponseString());

            // parse response
            ObjectMapper responseMapper = new ObjectMapper();
            responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            GetSalesTargetInfoResponse response = responseMapper.readValue(resp.getResponseString(),
                    GetSalesTargetInfoResponse.class);

            // Returned without a status check and without storing anything.
            return new ResponseObject(response, GET_SALES_TARGET_INFO_REQUEST);

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseObject(null, GET_SALES_TARGET_INFO_REQUEST, e.getMessage(), e);
        }

    }

}
