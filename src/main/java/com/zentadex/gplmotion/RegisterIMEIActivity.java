/*
 * Shows the signed-in user's name and role and, when the register button is pressed, sends the
 * device IMEI to the server. handleRegisterButton starts RegisterIMEITask with this activity as
 * listener; serverResponse validates the reply and, on status code 0, returns RESULT_OK to the
 * caller and closes. The back icon closes without setting a result, which the caller receives as
 * RESULT_CANCELED.
 */
package com.zentadex.gplmotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentadex.requesttask.RegisterIMEITask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import org.apache.commons.lang.StringUtils;

public class RegisterIMEIActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_imei);
        setTitle("Register Device");

        // The name comes from the session info and the role from shared preferences; the role
        // string is turned into a display name through getUserRoleFromName.
        String name = UserSessionInfo.getInstance().getUserFullName(RegisterIMEIActivity.this);
        ((TextView)findViewById(R.id.fullname_tv)).setText(name);

        String roleName = SharedPrefManager.getInstance().getUserRoll(
                RegisterIMEIActivity.this);
        ((TextView)findViewById(R.id.designation_tv)).setText(getUserRoleFromName(roleName).getDisplayName());

        findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRegisterButton();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterIMEIActivity.this.finish();
            }
        });
    }

    /**
     * Maps a stored role string to UserRole with a case-insensitive match; for example, "asm"
     * gives ASM. Null or empty input and any unmatched string fall back to MPO, so the designation
     * label always gets a value.
     */
    public UserRole getUserRoleFromName(String roleName){
        UserRole role = UserRole.MPO;
        if (StringUtils.isEmpty(roleName)) {
            return role;
        }
        if (StringUtils.equalsIgnoreCase("AM", roleName)) {
            role = UserRole.AM;
        } else if (StringUtils.equalsIgnoreCase("ZM", roleName)) {
            role = UserRole.ZM;
        } else if (StringUtils.equalsIgnoreCase("RM", roleName)) {
            role = UserRole.RM;
        } else if (StringUtils.equalsIgnoreCase("ASM", roleName)) {
            role = UserRole.ASM;
        } else if (StringUtils.equalsIgnoreCase("SR",
                roleName)) {
            role = UserRole.SR;
        } else if (StringUtils.equalsIgnoreCase("SURVEYOR",
                roleName)) {
            role = UserRole.SURVEYOR;
        } else if (StringUtils.equalsIgnoreCase("SURVEYOR_TEAM_LEADER",
                roleName)) {
            role = UserRole.SURVEYOR_TEAM_LEADER;
        } else if (StringUtils.equalsIgnoreCase("INTERNAL",
                roleName)) {
            role = UserRole.INTERNAL;
        }
        return role;
    }

    private void handleRegisterButton() {
        String imeiNo = DeviceInfo.getIMEINumber(RegisterIMEIActivity.this);
        // The activity is passed twice: once as the context and once as the listener whose
        // serverResponse receives the reply.
        RegisterIMEITask task = new RegisterIMEITask(RegisterIMEIActivity.this, this, imeiNo);
        task.execute();
    }

    @Override
    public void serverResponse(ResponseObject response) {
        ResponseValidator validator = new ResponseValidator();
        // Validation runs before the request ID is checked; when isErrorOccurred reports an error
        // for the state, the response is not handled further.
        ValidateState errorMsg = validator.validateResponse(response);

        if (isErrorOccurred(errorMsg)) {
            return;
        }
        if(response.getRequestID() == RegisterIMEITask.REGISTER_IMEI_REQUEST){
            if (response.getStatus()) {
                BaseResponse registerIMEIResponse = (BaseResponse) response.getData();
                // Only status code 0 closes the screen with RESULT_OK; any other code or a false
                // status leaves the user on this screen to try again.
                if(registerIMEIResponse.getStatusCode() == 0){
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            }
        }
    }
}
