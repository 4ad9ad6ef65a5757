/*
 * Holds the body sent to create a prescription: the prescription bean, a battery charge, MCC, MNC,
 * LAC and cell id strings, and a survey site id. A caller builds it with a Context and fills the
 * fields through setters. Jackson then reads the annotated getters to produce JSON keys such as
 * BatteryCharge and Prescription. Every field is an object type, so anything left unset stays null
 * and is written as null rather than dropped.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.CreatePrescriptionBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreatePrescriptionRequest extends BaseRequest {
  private Double mBatteryCharge;
  private String mMCC;
  private String mMNC;
  private String mLAC;
  private String mCellId;
  /**
   * Unlike the other fields, this one has no m prefix, but it is serialized the same way, under
   * the key SurveySiteId.
   */
  private Long SurveySiteId;
  private CreatePrescriptionBean mPrescription;

  public CreatePrescriptionRequest(Context iContext) {
    super(iContext);
  }

  @JsonGetter("BatteryCharge")
  @JsonWriteNullProperties
  public Double getBatteryCharge() {
    return mBatteryCharge;
  }

  @JsonSetter("BatteryCharge")
  public void setBatteryCharge(Double mBatteryCharge) {
    this.mBatteryCharge = mBatteryCharge;
  }

  @JsonGetter("MCC")
  @JsonWriteNullProperties
  public String getMCC() {
    return mMCC;
  }

  public void setMCC(String mMCC) {
    this.mMCC = mMCC;
  }

  @JsonGetter("MNC")
  @JsonWriteNullProperties
  public String getMNC() {
    return mMNC;
  }

  public void setMNC(String mMNC) {
    this.mMNC = mMNC;
  }

  @JsonGetter("LAC")
  @JsonWriteNullProperties
  public String getLAC() {
    return mLAC;
  }

  public void setLAC(String mLAC) {
    this.mLAC = mLAC;
  }

  @JsonGetter("CellId")
  @JsonWriteNullProperties
  public String getCellId() {
    return mCellId;
  }

  @JsonSetter("CellId")
  public void setCellId(String mCellId) {
    this.mCellId = mCellId;
  }

  @JsonGetter("Prescription")
  @JsonWriteNullProperties
  public CreatePrescriptionBean getPrescription() {
    return mPrescription;
  }

  @JsonSetter("Prescription")
  public void setPrescription(CreatePrescriptionBean iPrescription) {
    mPrescription = iPrescription;
  }

  @JsonGetter("SurveySiteId")
  @JsonWriteNullProperties
  public Long getSurveySiteId() {
    return SurveySiteId;
  }

  @JsonSetter("SurveySiteId")
  public void setSurveySiteId(Long surveySiteId) {
    SurveySiteId = surveySiteId;
  }
}
