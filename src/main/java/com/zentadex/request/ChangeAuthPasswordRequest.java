/*
 * Sends the current and new password strings under CurrentPassword and NewPassword, together with
 * BaseRequest's shared fields.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class ChangeAuthPasswordRequest extends BaseRequest {

	/**
	 * Both passwords are stored as given, and nothing here compares them, checks their length or
	 * rejects null.
	 */
	private String mNewPassword;
	private String mCurrentPassword;
	
	public ChangeAuthPasswordRequest(Context context) {
		super(context);
	}

	@JsonGetter("NewPassword") @JsonWriteNullProperties
	public String getNewPassword() {
		return mNewPassword;
	}
	@JsonSetter("NewPassword") 
	public void setNewPassword(String newPassword) {
		mNewPassword = newPassword;
	}
	@JsonGetter("CurrentPassword") @JsonWriteNullProperties
	public String getCurrentPassword() {
		return mCurrentPassword;
	}
	@JsonSetter("CurrentPassword") 
	public void setCurrentPassword(String currentPassword) {
		mCurrentPassword = currentPassword;
	}
	
	
}
