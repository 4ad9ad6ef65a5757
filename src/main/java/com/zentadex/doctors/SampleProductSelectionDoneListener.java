/*
 * Receives the samples chosen in SampleProductDialog together with that dialog's type.
 */
package com.zentadex.doctors;

import com.zentadex.response.beans.SampleProductInfo;

import java.util.List;

public interface SampleProductSelectionDoneListener {
	void doneSampleSelection(List<SampleProductInfo> selectedBriefProductInfoList, Integer type);
}
