/*
 * Fetches notice-board entries from the server starting at a caller-supplied sync point. The
 * constructor builds a GetNoticeListRequest stamped with the stored token and the session person
 * id. doInBackground, which AsyncTask runs off the UI thread, serializes that request to JSON with
 * Jackson, posts it through Resting and maps the reply onto GetNoticeListResponse. Success and
 * failure both come back as a ResponseObject tagged with NOTICE_BOARD_REQUEST.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetNoticeListRequest;
import com.zentadex.response.GetNoticeListResponse;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class GetNoticeRequestTask extends BaseAsyncTask {

	/**
	 * String.hashCode is defined by the Java language, so this id is identical on every run and
	 * device; a listener can compare a ResponseObject's id against it to know this task answered.
	 */
	public static int NOTICE_BOARD_REQUEST = new String("notice").hashCode();

	private GetNoticeListRequest req;

	/**
	 * Token and person id are read here, when the task is built, not when it executes; lastSync
	 * goes into the request unchanged as its start date.
	 */
	public GetNoticeRequestTask(ServerResponseListener  srl,Context context, String lastSync) {
		this.srl = srl;
		this.setApplicationContext(context);

		this.req = new GetNoticeListRequest(this.getApplicationContext());
		// rType is the field inherited from BaseAsyncTask, copied into the request so the server
		// receives it with the body.
		this.req.setRType(rType);
		this.req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// User id and member id are both filled with the same session person id.
		this.req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
		this.req.setStartDate(lastSync);
	}


	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			Logger.consolePrintInfo(getClass().getSimpleName(), "REQUESTING FOR NOTICE");
			ObjectMapper mapper = new ObjectMapper();
			// With this feature off, a bean that exposes no properties serializes as {} rather
			// than making writeValueAsString throw.
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestString = mapper.writeValueAsString(this.req);
			Logger.print("Request: " + requestString);

			ServiceResponse serviceResponse = null;
	   		 
	   		serviceResponse = Resting.post("http://motion.pharma.example/bizws/services/mobile/getNoticeList",
											8080, 
											null, 
											requestString, 
											EncodingTypes.UTF8, 
											null,
											ContentType.APPLICATION_JSON);
	   		
	   		Logger.print("Response: " + serviceResponse.getResponseString());
			mapper = new ObjectMapper();
			mapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			// Jackson binds the raw body to GetNoticeListResponse; malformed JSON or a mismatched
			// shape throws and falls to the catch below.
			GetNoticeListResponse response =mapper.readValue(serviceResponse.getResponseString(), GetNoticeListResponse.class);
			 
			return new ResponseObject(response, NOTICE_BOARD_REQUEST);
		}catch(Exception ex){
			// Any failure in serializing, posting or parsing lands here, so the result carries a
			// null response plus the message and exception under the same id; callers must check
			// for null before using the payload.
			ex.printStackTrace();
			return new ResponseObject(null, NOTICE_BOARD_REQUEST, ex.getMessage(),ex);
		}
	}

}
