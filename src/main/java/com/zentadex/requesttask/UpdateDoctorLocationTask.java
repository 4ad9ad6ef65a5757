/*
 * Sends a doctor and chamber's coordinates, with an image, to the server and returns the parsed
 * reply. The constructor gathers the token, user id and caller values into an
 * UpdateDoctorImageLocationRequest. doInBackground turns it into JSON, posts it, logs the raw
 * reply and reads it back as an UpdateDoctorImageLocationResponse. Both outcomes come back in a
 * ResponseObject tagged UPDATE_DOCTOR_IMAGE_LOCATION.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.UpdateDoctorImageLocationRequest;
import com.zentadex.response.UpdateDoctorImageLocationResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class UpdateDoctorLocationTask extends BaseAsyncTask{

    /**
     * Hash of a fixed literal, identical on every run; marks the results of this task.
     */
    public static int UPDATE_DOCTOR_IMAGE_LOCATION = new String(
			"updateDoctorImageLocation").hashCode();
    private UpdateDoctorImageLocationRequest req;

    /**
     * id becomes the doctor id, while chamberId, the coordinates and the image string with its
     * extension go in unchanged. The token and user id are read now, not when the task executes.
     */
    public UpdateDoctorLocationTask(ServerResponseListener srl,
                                    Context applicationContext, Long id,
                                    Long chamberId, Double lat, Double longi,String imageData,String imageExt) {
        this.srl = srl;
        setApplicationContext(applicationContext);
        req = new UpdateDoctorImageLocationRequest(applicationContext);
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(applicationContext));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(applicationContext));
        req.setDoctorId(id);
        req.setChamberId(chamberId);
        req.setLatitude(lat);
        req.setLongitude(longi);
        req.setImageData(imageData);
        req.setImageExt(imageExt);
    }

    @Override
    protected ResponseObject doInBackground(String... params) {
        try {
            Logger.print("Posting updateDoctorImageLocation......");
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS,
                    false);
            String writeValueAsString = mapper.writeValueAsString(req);
            Logger.print("Request: " + writeValueAsString);
            // Posted as a UTF-8 JSON body on port 8080.
            ServiceResponse response = Resting.post("http://mobile-api.example/bizws/services/mobile/updateDoctorImageLocation",
                    8080, null, writeValueAsString, EncodingTypes.UTF8, null,
                    ContentType.APPLICATION_JSON);
            Logger.print("Response: " + response.getResponseString());
            // Logs the raw reply under the TEST tag at error level, in addition to the Logger line
            // above.
            Log.e("TEST",""+response.getResponseString());

            ObjectMapper mapper2 = new ObjectMapper();
            mapper2.configure(
                    SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            // A null reply string, malformed JSON or an unmapped field throws and is handled by
            // the catch below.
            UpdateDoctorImageLocationResponse apiReturn = mapper2.readValue(
                    response.getResponseString(), UpdateDoctorImageLocationResponse.class);
            return new ResponseObject(apiReturn, UPDATE_DOCTOR_IMAGE_LOCATION);
        }

        catch (Exception e) {
            e.printStackTrace();
            // Returns the same code with a null result, the message and the exception, so a
            // ResponseObject comes back on this path too.
            return new ResponseObject(null, UPDATE_DOCTOR_IMAGE_LOCATION,
                    e.getMessage(), e);
        }
    }
}
