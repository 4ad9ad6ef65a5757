/*
 * Holds the "TokenId" string decoded from a JSON reply; any keys it does not declare are skipped.
 */
package com.zentadex.response;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTokenResponse extends BaseResponse {

	/**
	 * Null when the reply has no "TokenId"; stored exactly as sent.
	 */
	private String mTokenId;

	@JsonGetter("TokenId")
	@JsonWriteNullProperties
	public String getTokenId() {
		return mTokenId;
	}

	@JsonSetter("TokenId")
	public void setTokenId(String tokenId) {
		this.mTokenId = tokenId;
	}
}
