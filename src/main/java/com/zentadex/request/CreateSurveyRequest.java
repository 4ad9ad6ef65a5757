/*
 * Carries the payload for creating a survey: a survey bean plus the same battery and cell-network
 * readings that the prescription request sends. Jackson maps each annotated getter to a JSON key,
 * so the key names, not the field names, form the wire format, and unset fields go out as null.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.CreateSurveyBean;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class CreateSurveyRequest extends BaseRequest {
  private CreateSurveyBean mSurvey;
  private Double mBatteryCharge;
  private String mMCC;
  private String mMNC;
  private String mLAC;
  private String mCellId;

  /**
   * Only forwards the Context to BaseRequest and sets no field, so all six fields start as null.
   */
  public CreateSurveyRequest(Context iContext) {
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

  @JsonGetter("Survey")
  @JsonWriteNullProperties
  public CreateSurveyBean getSurvey() {
    return mSurvey;
  }

  /**
   * Stores the survey bean in mSurvey, and the annotation binds it to the Survey key, the same key
   * that getSurvey writes.
   */
  @JsonSetter("Survey")
  public void setPrescription(CreateSurveyBean iSurvey) {
    mSurvey = iSurvey;
  }
}
