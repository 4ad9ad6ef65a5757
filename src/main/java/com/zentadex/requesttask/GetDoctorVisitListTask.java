/*
 * Fetches the user's doctor visits as a single request with fixed paging and returns the parsed
 * list. The base constructor fills the session fields and sets page count 0 and 500 records per
 * page. The other constructors chain to it and add a start and end date, and optionally a
 * pending-only flag. doInBackground posts the request as JSON, parses the reply into a
 * GetDoctorVisitListResponse and wraps it in a ResponseObject tagged with
 * GET_DOCTOR_VISIT_LIST_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorVisitListRequest;
import com.zentadex.response.GetDoctorVisitListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorVisitListTask extends BaseAsyncTask{
    private GetDoctorVisitListRequest req;
    /**
     * Request id from the hashCode of a fixed string, the same on every run.
     */
    public static int GET_DOCTOR_VISIT_LIST_REQUEST = new String("getDoctorVisitList").hashCode();

    public GetDoctorVisitListTask(ServerResponseListener srl, Context context)
    {
        this.srl = srl;
        this.setApplicationContext(context);
        req = new GetDoctorVisitListRequest(this.getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
        // Paging is fixed here at page count 0 and 500 records per page. No constructor changes
        // these values, so every task sends the same paging.
        req.setPageCount(0);
        req.setRecordsPerPage(500);
    }

    /**
     * The dates are passed through unchanged as strings, in whatever format the caller supplies.
     */
    public GetDoctorVisitListTask(ServerResponseListener srl, Context context, String startDate, String endDate){
        this(srl, context);
        req.setStartDate(startDate);
        req.setEndDate(endDate);
    }

    /**
     * Same as the dated constructor, plus pendingOnly; a null Boolean is passed on as null.
     */
    public GetDoctorVisitListTask(ServerResponseListener srl, Context context, String startDate, String endDate, Boolean pendingOnly){
        this(srl, context);
        req.setStartDate(startDate);
        req.setEndDate(endDate);
        req.setPendingOnly(pendingOnly);
    }

    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting getDoctorVisitList......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String jsonInString = mapper.writeValueAsString(req);
            Logger.print("Request: "+ jsonInString);
            ServiceResponse response = Resting.post("http://api.example/bizws/services/mobile/getDoctorVisitList"
                    , 8080, null, jsonInString,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: "+response.getResponseString());

            mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // The reply is parsed without any status check and returned as is.
            GetDoctorVisitListResponse doctorVisitListResponse =
                    mapper.readValue(response.getResponseString()
                            , GetDoctorVisitListResponse.class);
            
            return new ResponseObject(doctorVisitListResponse, GET_DOCTOR_VISIT_LIST_REQUEST);
        }catch (Exception e)
        {
            // On any exception the response is null, and the exception's message and the exception
            // itself are returned instead.
            e.printStackTrace();
            return new ResponseObject(null, GET_DOCTOR_VISIT_LIST_REQUEST, e.getMessage(), e);
        }
    }
}
