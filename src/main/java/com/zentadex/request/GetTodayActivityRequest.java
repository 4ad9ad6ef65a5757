/*
 * Request that carries only the BaseRequest data built from the Context.
 */
package com.zentadex.request;

import android.content.Context;

public class GetTodayActivityRequest extends BaseRequest {

	public GetTodayActivityRequest(Context context) {
		super(context);
	}

}
