/*
 * Declares no fields or methods of its own and only forwards the Context to BaseRequest.
 */
package com.zentadex.request;

import android.content.Context;

public class GetChemistTodayActivityRequest extends BaseRequest {
  public GetChemistTodayActivityRequest(Context iContext) {
    super(iContext);
  }
}
