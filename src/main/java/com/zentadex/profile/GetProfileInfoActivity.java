/*
 * Shows the signed-in field-force profile: name, code, doctor and chemist totals, depot, area,
 * market and due amount. onCreate wires the attendance button to open PersonSelfieActivity and
 * starts the profile request. serverResponse validates the reply, checks that it belongs to that
 * task, and fills the text views only when the status is true and the status code is 0. Any other
 * status code shows the server's message as a warning.
 */
package com.zentadex.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetProfileInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetProfileInfoResponse;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

public class GetProfileInfoActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_profile_info);
		
		findViewById(R.id.btn_GetProfileInfo_attendance).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GetProfileInfoActivity.this, PersonSelfieActivity.class);
				startActivity(intent);
			}
		});
		
		// The activity passes itself twice to the task, and the reply is expected back in
		// serverResponse.
		GetProfileInfoTask task = new GetProfileInfoTask(this, this);
		task.execute();
	}
	
	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();
		
		// An invalid reply stops here and leaves every field as it is in the layout.
		if(isErrorOccurred(responseValidator.validateResponse(responseObject))){
			return;
		}
		
		// Replies from any other task ID are ignored.
		if(responseObject.getRequestID() == GetProfileInfoTask.TASK_ID){
			if(responseObject.getStatus() == true){
				GetProfileInfoResponse response = (GetProfileInfoResponse) responseObject.getData();								
				// A status code of 0 is treated as success. Depot, area and market show their code
				// and name joined by " - ", for example "D01 - North", and the numeric counts and
				// due amount are turned into text.
				if(response.getStatusCode() == 0){
					((TextView) findViewById(R.id.tv_GetProfileInfo_name)).setText(response.getFieldForceName());
					((TextView) findViewById(R.id.tv_GetProfileInfo_code)).setText(response.getFieldForceCode());
					((TextView) findViewById(R.id.tv_GetProfileInfo_doctors)).setText(String.valueOf(response.getTotalDoctorCount()));
					((TextView) findViewById(R.id.tv_GetProfileInfo_chemists)).setText(String.valueOf(response.getTotalChemistCount()));
					((TextView) findViewById(R.id.tv_GetProfileInfo_depot)).setText(response.getDepotCode() + " - " + response.getDepotName());
					((TextView) findViewById(R.id.tv_GetProfileInfo_area)).setText(response.getAreaCode() + " - " + response.getAreaName());
					((TextView) findViewById(R.id.tv_GetProfileInfo_market)).setText(response.getMarketCode() + " - " + response.getMarketName());
					((TextView) findViewById(R.id.tv_due)).setText(response.getDueAmount()+"");
				}else{
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
				}
			}
		}
	}
}
