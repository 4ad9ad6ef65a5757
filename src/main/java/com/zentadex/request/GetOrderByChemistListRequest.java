/*
 * Adds no fields; anything it sends comes from BaseRequest, given the Context.
 */
package com.zentadex.request;

import android.content.Context;

public class GetOrderByChemistListRequest extends BaseRequest{

	public GetOrderByChemistListRequest(Context context) {
		super(context);
	}

}
