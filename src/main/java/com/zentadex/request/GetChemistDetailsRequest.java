/*
 * Adds nothing to its base class, so it serializes just ChemistId and ChemistCode.
 */
package com.zentadex.request;

import android.content.Context;

public class GetChemistDetailsRequest extends GetChemistDetailsRequestBase {
  public GetChemistDetailsRequest(Context iContext) {
    super(iContext);
  }
}
