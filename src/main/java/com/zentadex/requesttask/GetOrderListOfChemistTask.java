package com.zentadex.requesttask;

import android.content.Context;
import android.util.Log;

import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.GetOrderListOfChemistRequest;
import com.zentadex.response.GetOrderListOfChemistResponse;
import com.google.resting.Resting;
import com.google.resting.component.EncodingTypes;
import com.google.resting.component.content.ContentType;
import com.google.resting.component.impl.ServiceResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

/*
 * This is the BaseAsyncTask which is used to get the order list of a chemist.
 *
 */
public class GetOrderListOfChemistTask extends BaseAsyncTask {

	private static String API_NAME="getOrderListOfChemist";
	
	public static Integer TASK_ID = API_NAME.hashCode();

	//Request for the order list of a chemist
	private GetOrderListOfChemistRequest request;

	public GetOrderListOfChemistTask(
			ServerResponseListener serverResponseListener, Context context, GetOrderListOfChemistRequest request) {

		super();
		this.srl = serverResponseListener;
		this.setApplicationContext(context);
		this.request = request;

		this.request.setRType(super.rType);

		//These are needed for all request so need not to pass these while constructing this request task.
		this.request.setTokenId(SharedPrefManager.getInstance().getTokenID(context));
		this.request.setUserId(UserSessionInfo.getInstance().getPersonId(context));
		this.request.setMemberId(UserSessionInfo.getInstance().getPersonId(context));
	}
	@Override
	protected ResponseObject doInBackground(String... arg0) {
		try{
			String requestString = new ObjectMapper()
								   .configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false)
									.writeValueAsString(this.request);
			
			Log.e(API_NAME, "REQUEST");
			// Sending the http post request to the server.
			ServiceResponse serviceResponse = Resting.post("http://motion.pharma.example/bizws/services/mobile/"+API_NAME,
								8080, 
								null,
								requestString,
								EncodingTypes.UTF8, 
								null,
								ContentType.APPLICATION_JSON
								);
			
			Log.e(API_NAME, "RESPONSE "+serviceResponse.getResponseString());
			 
			//Parsing the response string as the GetOrderListOfChemistResponse
			GetOrderListOfChemistResponse response = new ObjectMapper()
													 .configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false)
													 .readValue(serviceResponse.getResponseString(), GetOrderListOfChemistResponse.class);
			return new ResponseObject(response, TASK_ID);
		}catch(Exception ex){
			ex.printStackTrace();
			return new ResponseObject(null, TASK_ID, ex.getMessage(),ex);
		}
	}
}
