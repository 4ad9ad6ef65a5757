/*
 * Fetches the doctor list from the mobile service and mirrors it into the local doctor table. A
 * constructor fills a GetDoctorListRequest with the session token and person id, plus either an
 * optional last sync date or depot and market filters. doInBackground serializes the request to
 * JSON, posts it and decodes the reply, unzipping it first when the response type is
 * COMPRESSED_JSON. On status code 0 it stores the server's sync date and then either replaces or
 * partially syncs the doctors through DoctorsDao. Success and failure both come back as a
 * ResponseObject tagged with GET_DOCTORS_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;
import android.util.Base64;

import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetDoctorListRequest;
import com.zentadex.response.CompressedJsonResponse;
import com.zentadex.response.GetDoctorListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetDoctorListTask extends BaseAsyncTask{
    private GetDoctorListRequest req;
    /**
     * Request id built from the hashCode of a fixed string, so it is the same on every run; each
     * ResponseObject this task returns carries it.
     */
    public static int GET_DOCTORS_REQUEST = new String("getDoctors").hashCode();

    /**
     * Base constructor that the other two chain to; user id and member id are both set to the
     * session's person id.
     */
    public GetDoctorListTask(ServerResponseListener srl, Context context, String lastSyncDate)
    {
        this.srl = srl;
        this.setApplicationContext(context);
        req = new GetDoctorListRequest(this.getApplicationContext());
        req.setRType(rType);
        req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
        req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
        req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));

        // A null or empty sync date is sent as null and anything else is passed through as given.
        // The chained constructors pass an empty string, so their requests always carry a null
        // sync date.
        if(lastSyncDate == null || lastSyncDate.equalsIgnoreCase(""))
            req.setLastSyncDate(null);
        else
            req.setLastSyncDate(lastSyncDate);
    }

    /**
     * Filtered variant: after the base setup it adds depot, area, market and sub-market ids. It
     * then overrides the response type on both the request and this task, so the
     * compressed-or-plain choice in doInBackground follows the rType passed here.
     */
    public GetDoctorListTask(ServerResponseListener srl, Context context, Long depotId, Long areaId,
                             Long marketId, Long subMarketId, String rType){
        this(srl, context, "");
        req.setDepotId(depotId);
        req.setAreaId(areaId);
        req.setMarketId(marketId);
        req.setSubMarketId(subMarketId);
        req.setRType(rType);
        this.rType=rType;
    }

    /**
     * Depot-only variant; area, market and sub-market are left at whatever the request object
     * holds by default.
     */
    public GetDoctorListTask(ServerResponseListener srl, Context context, Long depotId){
        this(srl, context, "");
        req.setDepotId(depotId);
    }

    @Override
    protected ResponseObject doInBackground(String... strings) {
        try {
            Logger.print("Posting getDoctors......");
            ObjectMapper mapper = new ObjectMapper();
            // FAIL_ON_EMPTY_BEANS is off, so a bean with no serializable properties is written as
            // an empty object instead of throwing.
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
            String jsonInString = mapper.writeValueAsString(req);
            Logger.print("Request: "+ jsonInString);
            ServiceResponse response = Resting.post("http://api.example/bizws/services/mobile/getDoctors"
                    , 8080, null, jsonInString,
                    EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
            Logger.print("Response: "+response.getResponseString());
            GetDoctorListResponse doctorListResponse = null;
            mapper = new ObjectMapper();
            mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

            // Compressed replies wrap a Base64 string inside a JSON envelope; it is decoded to raw
            // bytes here and then read as a zip archive.
            if (rType.equals("COMPRESSED_JSON")) {
                ObjectMapper mapperC = new ObjectMapper();
                CompressedJsonResponse compressedJsonResponse = mapperC.readValue(response.getResponseString()
                        , CompressedJsonResponse.class);
                byte[] data = Base64.decode(compressedJsonResponse.getCompressedResponse(), Base64.DEFAULT);

                // The payload is a zip archive holding the JSON body
                ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(data));
                // Only the first zip entry is read and any further entries are ignored. Bytes are
                // copied one at a time until read returns -1 at the end of that entry.
                zis.getNextEntry();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int content = 0;
                while (content != -1) {
                    content = zis.read();
                    if (content != -1)
                        baos.write(content);
                }
                zis.close();
                baos.close();
                // The unzipped bytes are decoded as UTF-8 before Jackson parses them into the same
                // response type that the plain path uses.
                String r = new String(baos.toByteArray(), "UTF-8");
                doctorListResponse = mapper.readValue(r, GetDoctorListResponse.class);
            } else
                doctorListResponse = mapper.readValue(response.getResponseString(), GetDoctorListResponse.class);

            // Status code 0 marks success. For any other code nothing is saved locally, but the
            // parsed response is still returned to the caller.
            if(doctorListResponse.getStatusCode() == 0)
            {

                // Save Last Sync Date for doctors in shared preference!
                SharedPrefManager.getInstance().setLastSyncDate(getApplicationContext()
                        , doctorListResponse.getLastSyncDate(), "LAST_SYNC_DATE_DOCTOR");

                // Save Doctors if Response is Ok !
                DoctorsDao dDao = new DoctorsDao(getApplicationContext());

                // When the server asks for a reset, all local doctor rows are deleted before the
                // new list is inserted; otherwise the returned doctors are handed to partialSync.
                if(doctorListResponse.getResetData()) {

                    dDao.deleteAllData();
                    dDao.insertDoctors(doctorListResponse.getDoctors());
                }
                else {

                    dDao.partialSync(doctorListResponse.getDoctors());
                }
            }
            return new ResponseObject(doctorListResponse, GET_DOCTORS_REQUEST);
        }catch (Exception e)
        {
            e.printStackTrace();
            return new ResponseObject(null, GET_DOCTORS_REQUEST, e.getMessage(), e);
        }
    }
}
