/*
 * Maps a market's id and name to JSON; the id key is spelled MarketID with a capital D, unlike the
 * Id keys of the other beans. Jackson matches keys by exact spelling, so input carrying MarketId
 * would leave the id null, while the unknown key is ignored.
 */
package com.zentadex.response.beans;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketBean implements Serializable {

	private Long mMarketID;
	private String mName;

	@JsonGetter("MarketID")
	@JsonWriteNullProperties
	public Long getMarketID() {
		return mMarketID;
	}

	@JsonSetter("MarketID")
	public void setMarketID(Long marketID) {
		this.mMarketID = marketID;
	}

	@JsonGetter("Name")
	@JsonWriteNullProperties
	public String getName() {
		return mName;
	}

	@JsonSetter("Name")
	public void setName(String name) {
		this.mName = name;
	}
}
