/*
 * Holds the fields that every request in this package inherits: version strings, token, user,
 * member and device values, and an optional request type. Subclasses only call super(context),
 * which fills InternalVersion. Every other field starts null until the caller sets it before
 * serialization.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.utils.Util;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class BaseRequest {
	private String mVersion;
	private String mTokenId;
	private Long mUserId;
	private Long mMemberId;
	private String mDeviceValue;
	private Integer mInternalVersion;
    private String rType;

    @JsonProperty("RType")
    @JsonWriteNullProperties(false)
    public String getRType() {
        return rType;
    }

    public void setRType(final String type) {
        rType = type;
    }
	
	public BaseRequest(Context context){
		// Reads the version code through Util for the given context, so each subclass gets
		// InternalVersion filled at construction. Because there is no no-arg constructor, every
		// subclass has to pass a Context up.
		this.setInternalVersion(Util.getVersionCode(context));
	}
	
	@JsonGetter("InternalVersion") @JsonWriteNullProperties 
	public Integer getInternalVersion() {
		return mInternalVersion;
	}
	
	@JsonSetter("InternalVersion") 
	public void setInternalVersion(Integer internalVersion) {
		mInternalVersion = internalVersion;
	}
	
	@JsonGetter("TokenId") @JsonWriteNullProperties(false)
	public String getTokenId() {
		return mTokenId;
	}
	@JsonSetter("TokenId") 
	public void setTokenId(String tokenId) {
		mTokenId = tokenId;
	}
	@JsonGetter("Version") @JsonWriteNullProperties(false)
	public String getVersion() {
		return mVersion;
	}
	@JsonSetter("Version") 
	public void setVersion(String version) {
		mVersion = version;
	}
	@JsonGetter("UserId") @JsonWriteNullProperties(false)
	public Long getUserId() {
		return mUserId;
	}
	@JsonSetter("UserId") 
	public void setUserId(Long userId) {
		mUserId = userId;
	}
	@JsonGetter("DeviceValue") @JsonWriteNullProperties
	public String getDeviceValue() {
		return mDeviceValue;
	}
	@JsonSetter("DeviceValue") 
	public void setDeviceValue(String deviceValue) {
		mDeviceValue = deviceValue;
	}
	@JsonGetter("MemberId") @JsonWriteNullProperties
	public Long getMemberId() {
		return mMemberId;
	}
	@JsonSetter("MemberId") 
	public void setMemberId(Long memberId) {
		mMemberId = memberId;
	}
	
	
	
}
