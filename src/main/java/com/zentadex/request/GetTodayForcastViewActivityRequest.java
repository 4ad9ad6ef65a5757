/*
 * Request that carries only the BaseRequest data built from the Context.
 */
package com.zentadex.request;

import android.content.Context;

public class GetTodayForcastViewActivityRequest extends BaseRequest {

	public GetTodayForcastViewActivityRequest(Context context) {
		super(context);
	}
}
