/*
 * Receives the product list chosen in ProductDialog, together with that dialog's type.
 */
package com.zentadex.doctors;

import com.zentadex.response.beans.BriefProductInfo;

import java.util.List;

public interface ProductSelectionDoneListener {
	void doneSelection(List<BriefProductInfo> selectedBriefProductInfoList, Integer type);
}
