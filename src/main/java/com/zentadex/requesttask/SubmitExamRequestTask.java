/*
 * Submits the answers chosen for one exam. The constructor puts the exam id, answer list, session
 * token and user id into a SubmitExamRequest, and doInBackground posts it as JSON and parses a
 * SubmitExamResponse. The result or the caught exception is returned in a ResponseObject tagged
 * with SUBMIT_EXAM.
 */
package com.zentadex.requesttask;

import android.content.Context;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.SubmitExamRequest;
import com.zentadex.response.SubmitExamResponse;
import com.zentadex.response.beans.ExamQuestionChoicesBean;
import com.zentadex.utils.Logger;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class SubmitExamRequestTask extends BaseAsyncTask{
	public static int SUBMIT_EXAM = new String("submitExam").hashCode();
	private SubmitExamRequest req;
	
	public SubmitExamRequestTask(ServerResponseListener srl,Context context, Long examId, List<ExamQuestionChoicesBean> answerList) {
		this.srl = srl;
		this.setApplicationContext(context);
		// The request gets the caller's context directly, where most sibling tasks pass
		// getApplicationContext().
		req = new SubmitExamRequest(context);
		req.setRType(rType);
		req.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		// Only the user id is set; no member id is filled in for this request.
		req.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		req.setExamId(examId);
		// The answer list is handed over as given; it is serialized only when doInBackground runs.
		req.setAnswerList(answerList);
	}

	@Override
	protected ResponseObject doInBackground(String... params) {
		try{
			Logger.print("Posting submitExam......");
			ObjectMapper requestMapper = new ObjectMapper();
			requestMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			String requestJson = requestMapper.writeValueAsString(req);
			Logger.print("Request: "+requestJson);
			
			String url = "http://server.example/bizws/services/mobile/submitExam";
			ServiceResponse res = Resting.post(url, 8080, null, requestJson, EncodingTypes.UTF8, null, ContentType.APPLICATION_JSON);
			Logger.print("Response: "+res.getResponseString());
			
			ObjectMapper responseMapper = new ObjectMapper();
			responseMapper.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
			SubmitExamResponse jsonResponse = responseMapper.readValue(res.getResponseString(), SubmitExamResponse.class);
			
			return new ResponseObject(jsonResponse,SUBMIT_EXAM);
		}catch(Exception e){
			// Any failure in serializing, posting or parsing returns a ResponseObject with null
			// data and the error.
			e.printStackTrace();
			return new ResponseObject(null, SUBMIT_EXAM, e.getMessage(), e);
		}
	}

}
