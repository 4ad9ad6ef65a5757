/*
 * Callback for pickers: one overload takes a list of tour-plan beans and the other a single item,
 * each with a type code.
 */
package com.zentadex.doctors;

import com.zentadex.response.beans.TourPlanBean;

import java.util.List;

public interface ItemSelectionListener {
	public void itemSelected(List<TourPlanBean> multilistItemList, int type);
	public void itemSelected(Object item, int type);
}
