/*
 * Wraps the single prescription id sent to disapprove a prescription, which Jackson writes under
 * the PrescriptionId key.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class DisapprovePrescriptionRequest extends BaseRequest {
  private Long mPrescriptionId;

  public DisapprovePrescriptionRequest(Context iContext) {
    super(iContext);
  }

  @JsonGetter("PrescriptionId")
  @JsonWriteNullProperties
  public Long getPrescriptionId() {
    return mPrescriptionId;
  }

  public void setPrescriptionId(Long mPrescriptionId) {
    this.mPrescriptionId = mPrescriptionId;
  }
}
