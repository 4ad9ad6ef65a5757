/*
 * Request body for obtaining a token. It holds client identity strings, including the OS, model
 * and device name, along with battery stats and a secret key. Each getter and setter pair maps one
 * String field to a JSON key. Unlike the other request classes here, none of its getters carries
 * @JsonWriteNullProperties.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class GetTokenRequest extends BaseRequest {

	/**
	 * Each field is a String and is sent exactly as it was set; nothing here formats or validates
	 * them.
	 */
	private String mClient;
	private String mClientOS;
	private String mClientModel;
	private String mDeviceName;
	private String mBatteryStats;
	/**
	 * Secret key travels in the request body under the SecretKey key.
	 */
	private String mSecretKey;

	public GetTokenRequest(Context context) {
		super(context);
	}

	@JsonProperty("Client")
	public String getClient() {
		return mClient;
	}

	@JsonSetter("Client")
	public void setClient(String client) {
		this.mClient = client;
	}

	@JsonGetter("ClientOS")
	public String getClientOS() {
		return mClientOS;
	}

	@JsonSetter("ClientOS")
	public void setClientOS(String clientOS) {
		this.mClientOS = clientOS;
	}

	@JsonGetter("ClientModel")
	public String getClientModel() {
		return mClientModel;
	}

	@JsonSetter("ClientModel")
	public void setClientModel(String clientModel) {
		this.mClientModel = clientModel;
	}

	@JsonGetter("DeviceName")
	public String getDeviceName() {
		return mDeviceName;
	}

	@JsonSetter("DeviceName")
	public void setDeviceName(String deviceName) {
		this.mDeviceName = deviceName;
	}

	@JsonGetter("BatteryStats")
	public String getBatteryStats() {
		return mBatteryStats;
	}

	@JsonSetter("BatteryStats")
	public void setBatteryStats(String batteryStats) {
		this.mBatteryStats = batteryStats;
	}

	@JsonGetter("SecretKey")
	public String getSecretKey() {
		return mSecretKey;
	}

	@JsonSetter("SecretKey")
	public void setSecretKey(String secretKey) {
		this.mSecretKey = secretKey;
	}

}
