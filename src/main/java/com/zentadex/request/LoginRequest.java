package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Login payload. Each getter is marked to be written even when null, so a value left unset still
 * goes out under its key.
 */
public class LoginRequest extends BaseRequest {

	private String mClient;
	private String mClientOS;
	private String mClientModel;
	/**
	 * Sent under "IMEINumber", whose casing differs from the getter name. Jackson matches keys
	 * case-sensitively, so the server key must match this string exactly.
	 */
	private String mImeiNumber;
	/**
	 * Held and serialized exactly as given; nothing in this class transforms it.
	 */
	private String mPassword;
	private String mLoginId;
	private String mClientBrand;

	public LoginRequest(final Context pContext) {
		super(pContext);
	}

	/**
	 * @return the imeiNumber
	 */
	@JsonGetter("IMEINumber")
	@JsonWriteNullProperties
	public String getImeiNumber() {
		return mImeiNumber;
	}

	/**
	 * @param imeiNumber
	 *            the imeiNumber to set
	 */
	@JsonSetter("IMEINumber")
	public void setImeiNumber(String imeiNumber) {
		mImeiNumber = imeiNumber;
	}

	/**
	 * @return the clientModel
	 */
	@JsonGetter("ClientModel")
	@JsonWriteNullProperties
	public String getClientModel() {
		return mClientModel;
	}

	/**
	 * @param clientModel
	 *            the clientModel to set
	 */
	@JsonSetter("ClientModel")
	public void setClientModel(String clientModel) {
		mClientModel = clientModel;
	}

	/**
	 * @return the clientOS
	 */
	@JsonGetter("ClientOS")
	@JsonWriteNullProperties
	public String getClientOS() {
		return mClientOS;
	}

	/**
	 * @param clientOS
	 *            the clientOS to set
	 */
	@JsonSetter("ClientOS")
	public void setClientOS(String clientOS) {
		mClientOS = clientOS;
	}

	/**
	 * @return the mClient
	 */
	@JsonGetter("Client")
	@JsonWriteNullProperties
	public String getClient() {
		return mClient;
	}

	/**
	 * @param mClient
	 *            the mClient to set
	 */
	@JsonSetter("Client")
	public void setClient(String mClient) {
		// The parameter shadows the field, so "this." is what makes this assign the field. Without
		// it the line assigns the parameter to itself. The Password, LoginId and ClientBrand
		// setters rely on the same qualifier.
		this.mClient = mClient;
	}

	/**
	 * @return the mPassword
	 */
	@JsonGetter("Password")
	@JsonWriteNullProperties
	public String getPassword() {
		return mPassword;
	}

	/**
	 * @param mPassword
	 *            the mPassword to set
	 */
	@JsonSetter("Password")
	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
	}

	/**
	 * @return the mLoginId
	 */
	@JsonGetter("LoginId")
	@JsonWriteNullProperties
	public String getLoginId() {
		return mLoginId;
	}

	/**
	 * @param mLoginId
	 *            the mLoginId to set
	 */
	@JsonSetter("LoginId")
	public void setLoginId(String mLoginId) {
		this.mLoginId = mLoginId;
	}

	/**
	 * @return the mClientBrand
	 */
	@JsonGetter("ClientBrand")
	@JsonWriteNullProperties
	public String getClientBrand() {
		return mClientBrand;
	}

	/**
	 * @param mClientBrand
	 *            the mClientBrand to set
	 */
	@JsonSetter("ClientBrand")
	public void setClientBrand(String mClientBrand) {
		this.mClientBrand = mClientBrand;
	}

}
