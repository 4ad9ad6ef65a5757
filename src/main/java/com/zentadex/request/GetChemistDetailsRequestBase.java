/*
 * Identifies a chemist by numeric id, by code, or by both. Subclasses inherit the two fields along
 * with their ChemistId and ChemistCode JSON mappings.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetChemistDetailsRequestBase extends BaseRequest {
  private Long mChemistId;
  /**
   * Independent of mChemistId: neither setter clears the other, so both keys are sent, with null
   * for whichever one was not set.
   */
  private String mChemistCode;

  public GetChemistDetailsRequestBase(Context iContext) {
    super(iContext);
  }

  @JsonGetter("ChemistId")
  @JsonWriteNullProperties
  public Long getChemistId() {
    return mChemistId;
  }

  @JsonSetter("ChemistId")
  public void setChemistId(Long mChemistId) {
    this.mChemistId = mChemistId;
  }

  @JsonGetter("ChemistCode")
  @JsonWriteNullProperties
  public String getChemistCode() {
    return mChemistCode;
  }

  @JsonSetter("ChemistCode")
  public void setChemistCode(String mChemistCode) {
    this.mChemistCode = mChemistCode;
  }
}
