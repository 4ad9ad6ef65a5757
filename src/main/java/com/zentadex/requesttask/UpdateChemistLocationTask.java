/*
 * Sends one chemist's coordinates and an image to the server as a JSON POST and returns the parsed
 * reply. The constructor fills an UpdateChemistImageLocationRequest with the session token, the
 * user id and the caller's values. doInBackground serializes that request with Jackson, posts it
 * and parses the reply body into an UpdateChemistImageLocationResponse. Success and failure both
 * come back as a ResponseObject tagged with UPDATE_CHEMIST_LOCATION.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.UpdateChemistImageLocationRequest;
import com.zentadex.response.UpdateChemistImageLocationResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateChemistLocationTask extends BaseAsyncTask{

    /**
     * Derived from String.hashCode of a fixed literal, so the value is the same on every run and
     * device; every ResponseObject this task returns carries it, so a receiver can tell this
     * request's result apart.
     */
    public static int UPDATE_CHEMIST_LOCATION = new String(
			"updateChemistImageLocation").hashCode();
    private UpdateChemistImageLocationRequest req;

    /**
     * The token and user id are read at construction time and stored in the request, so a session
     * change between building and executing the task is not picked up. imageData and imageFormat
     * go into the request unchanged.
     */
    public UpdateChemistLocationTask(ServerResponseListener srl,
                                    Context applicationContext, Long chemistId,
                                    Double lat, Double longi, String imageData, String imageFormat) {
        this.srl = srl;
        setApplicationContext(applicationContext);
        req = new UpdateChemistImageLocationRequest(applicationContext);
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        req.setChemistId(chemistId);
        req.setLatitude(lat);
        req.setLongitude(longi);
        req.setImageData(imageData);
        req.setImageExt(imageFormat);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting updateChemistImageLocation......");
            ObjectMapper mapper = new ObjectMapper();
            // With this feature off, Jackson writes an empty object instead of throwing when a
            // bean exposes no properties.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false);
            String writeValueAsString = mapper.writeValueAsString(req);
            Logger.print("Request: " + writeValueAsString);
            // Posts the JSON string as a UTF-8 body with a JSON content type on port 8080.
            ServiceResponse response = Resting.post("http://mobile-api.example/bizws/services/mobile/updateChemistImageLocation",
                    8080, null, writeValueAsString, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            Logger.print("Response: " + response.getResponseString());
            Log.e("TEST",""+response.getResponseString());

            ObjectMapper mapper2 = new ObjectMapper();
            mapper2.configure(
                    SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // Any failure here or above, such as a network error, a null or malformed reply string
            // or an unmapped field, falls to the catch below.
            UpdateChemistImageLocationResponse apiReturn = mapper2.readValue(
                    response.getResponseString(), UpdateChemistImageLocationResponse.class);
            return new ResponseObject(apiReturn, UPDATE_CHEMIST_LOCATION);
        }

        catch (Exception e) {
            e.printStackTrace();
            // The error path keeps the same request code, with a null result plus the exception's
            // message and object, so callers receive a ResponseObject rather than an exception.
            return new ResponseObject(null, UPDATE_CHEMIST_LOCATION,
                    e.getMessage(), e);
        }
    }
}
