/*
 * Feeds SubMarketBean objects to a spinner and shows each sub market's name in both the closed
 * spinner and its drop-down list. The platform's simple spinner layouts supply TextView rows, and
 * showName replaces their default text with the name.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.response.beans.SubMarketBean;

import java.util.List;

/**
 * Spinner of sub markets showing each name; getItem gives null for a position outside the list
 * (no selection).
 */
public class SubMarketSpinnerAdapter extends ArrayAdapter<SubMarketBean> {

	private List<SubMarketBean> subMarkets;

	public SubMarketSpinnerAdapter(Context context, List<SubMarketBean> subMarkets) {
		super(context, android.R.layout.simple_spinner_item, subMarkets);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// getItems returns this same list reference, not a copy.
		this.subMarkets = subMarkets;
	}

	@Override
	public SubMarketBean getItem(int position) {
		// Returns null instead of throwing for an index such as -1, or 3 when there are 3 items.
		return position >= 0 && position < getCount() ? super.getItem(position) : null;
	}

	public List<SubMarketBean> getItems() {
		return subMarkets;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return showName(super.getView(position, convertView, parent), position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return showName(super.getDropDownView(position, convertView, parent), position);
	}

	private View showName(View view, int position) {
		((TextView) view).setText(getItem(position).getSubMarketName());
		return view;
	}
}
