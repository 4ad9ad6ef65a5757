/*
 * Carries one chemist visit id, which Jackson writes under ChemistVisitId; an unset id goes out as
 * null.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistVisitDetailsRequest extends BaseRequest {
  /**
   * A Long wrapper rather than a long, so a missing id can be told apart from 0.
   */
  private Long mChemistVisitId;

  public GetChemistVisitDetailsRequest(Context iContext) {
    super(iContext);
  }

  @JsonGetter("ChemistVisitId")
  @JsonWriteNullProperties
  public Long getChemistVisitId() {
    return mChemistVisitId;
  }

  @JsonSetter("ChemistVisitId")
  public void setChemistVisitId(Long mChemistVisitId) {
    this.mChemistVisitId = mChemistVisitId;
  }
}
