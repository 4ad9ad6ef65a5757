/*
 * Sends one user role string under the UserRole key.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetCameraPropertiesRequest extends BaseRequest {
  private String mUserRole;


  public GetCameraPropertiesRequest(Context iContext) {
    super(iContext);
    this.mUserRole = mUserRole;
  }

  @JsonGetter("UserRole")
  @JsonWriteNullProperties
  public String getUserRole() {
    return mUserRole;
  }

  /**
   * This is the only place mUserRole receives a value from outside, so getUserRole returns null
   * until it is called.
   */
  @JsonSetter("UserRole")
  public void setUserRole(String mUserRole) {
    this.mUserRole = mUserRole;
  }
}
