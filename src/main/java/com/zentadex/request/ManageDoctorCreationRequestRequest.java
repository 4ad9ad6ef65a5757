package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * When this class is read from JSON, unknown keys are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageDoctorCreationRequestRequest extends BaseRequest {

	/**
	 * A wrapper, so leaving it unset sends null rather than false.
	 */
	private Boolean mAMApproved;
	/**
	 * Each image travels as a String, with its extension under a separate key. The two are set
	 * independently, and nothing here keeps an image and its extension consistent.
	 */
	private String mCardImageExt;
	private String mCardImage;
	private String mPadImageExt;
	private String mPadImage;
	/**
	 * Id fields are wrappers, so an id that is never set stays null instead of defaulting to 0.
	 */
	private Long mSubMarketId;
	private String mDegree;
	private String mChamberAddress;
	private String mOfficeAddress;
	/**
	 * DoctorId and DoctorCreationRequestId are separate keys. Either may be null, and nothing here
	 * requires one of them to be set.
	 */
	private Long mDoctorId;
	private String mDoctorName;
	private Long mDoctorCreationRequestId;

	public ManageDoctorCreationRequestRequest(Context pContext) {
		super(pContext);
	}

	/**
	 * The key has both leading letters upper case. Keys are matched case-sensitively, so
	 * "AmApproved" would be a different property.
	 */
	@JsonGetter("AMApproved")
	@JsonWriteNullProperties
	public Boolean getAMApproved() {
		return mAMApproved;
	}

	@JsonSetter("AMApproved")
	public void setAMApproved(Boolean pAMApproved) {
		mAMApproved = pAMApproved;
	}

	/**
	 * @return the mCardImageExt
	 */
	@JsonGetter("CardImageExt")
	@JsonWriteNullProperties
	public String getCardImageExt() {
		return mCardImageExt;
	}

	/**
	 * @param pCardImageExt
	 *            the mCardImageExt to set
	 */
	@JsonSetter("CardImageExt")
	public void setCardImageExt(String pCardImageExt) {
		mCardImageExt = pCardImageExt;
	}

	/**
	 * @return the mCardImage
	 */
	@JsonGetter("CardImage")
	@JsonWriteNullProperties
	public String getCardImage() {
		return mCardImage;
	}

	/**
	 * @param pCardImage
	 *            the mCardImage to set
	 */
	@JsonSetter("CardImage")
	public void setCardImage(String pCardImage) {
		mCardImage = pCardImage;
	}

	/**
	 * @return the mPadImageExt
	 */
	@JsonGetter("PadImageExt")
	@JsonWriteNullProperties
	public String getPadImageExt() {
		return mPadImageExt;
	}

	/**
	 * @param pPadImageExt
	 *            the mPadImageExt to set
	 */
	@JsonSetter("PadImageExt")
	public void setPadImageExt(String pPadImageExt) {
		mPadImageExt = pPadImageExt;
	}

	/**
	 * @return the mPadImage
	 */
	@JsonGetter("PadImage")
	@JsonWriteNullProperties
	public String getPadImage() {
		return mPadImage;
	}

	/**
	 * @param pPadImage
	 *            the mPadImage to set
	 */
	@JsonSetter("PadImage")
	public void setPadImage(String pPadImage) {
		mPadImage = pPadImage;
	}

	/**
	 * @return the mSubMarketId
	 */
	@JsonGetter("SubMarketId")
	@JsonWriteNullProperties
	public Long getSubMarketId() {
		return mSubMarketId;
	}

	/**
	 * @param pSubMarketId
	 *            the mSubMarketId to set
	 */
	@JsonSetter("SubMarketId")
	public void setSubMarketId(Long pSubMarketId) {
		mSubMarketId = pSubMarketId;
	}

	/**
	 * @return the mDegree
	 */
	@JsonGetter("Degree")
	@JsonWriteNullProperties
	public String getDegree() {
		return mDegree;
	}

	/**
	 * @param pDegree
	 *            the mDegree to set
	 */
	@JsonSetter("Degree")
	public void setDegree(String pDegree) {
		mDegree = pDegree;
	}

	/**
	 * @return the mChamberAddress
	 */
	@JsonGetter("ChamberAddress")
	@JsonWriteNullProperties
	public String getChamberAddress() {
		return mChamberAddress;
	}

	/**
	 * @param pChamberAddress
	 *            the mChamberAddress to set
	 */
	@JsonSetter("ChamberAddress")
	public void setChamberAddress(String pChamberAddress) {
		mChamberAddress = pChamberAddress;
	}

	/**
	 * @return the mOfficeAddress
	 */
	@JsonGetter("OfficeAddress")
	@JsonWriteNullProperties
	public String getOfficeAddress() {
		return mOfficeAddress;
	}

	/**
	 * @param pOfficeAddress
	 *            the mOfficeAddress to set
	 */
	@JsonSetter("OfficeAddress")
	public void setOfficeAddress(String pOfficeAddress) {
		mOfficeAddress = pOfficeAddress;
	}

	/**
	 * @return the mDoctorId
	 */
	@JsonGetter("DoctorId")
	@JsonWriteNullProperties
	public Long getDoctorId() {
		return mDoctorId;
	}

	/**
	 * @param pDoctorId
	 *            the mDoctorId to set
	 */
	@JsonSetter("DoctorId")
	public void setDoctorId(Long pDoctorId) {
		mDoctorId = pDoctorId;
	}

	/**
	 * @return the mDoctorName
	 */
	@JsonGetter("DoctorName")
	@JsonWriteNullProperties
	public String getDoctorName() {
		return mDoctorName;
	}

	/**
	 * @param pDoctorName
	 *            the mDoctorName to set
	 */
	@JsonSetter("DoctorName")
	public void setDoctorName(String pDoctorName) {
		mDoctorName = pDoctorName;
	}

	/**
	 * @return the doctorCreationRequestId
	 */
	@JsonGetter("DoctorCreationRequestId")
	@JsonWriteNullProperties
	public Long getDoctorCreationRequestId() {
		return mDoctorCreationRequestId;
	}

	/**
	 * @param pDoctorCreationRequestId
	 *            the doctorCreationRequestId to set
	 */
	@JsonSetter("DoctorCreationRequestId")
	public void setDoctorCreationRequestId(Long pDoctorCreationRequestId) {
		mDoctorCreationRequestId = pDoctorCreationRequestId;
	}

}
