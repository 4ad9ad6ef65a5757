/*
 * Shows a list of MarketBean objects in a spinner, writing each market's name into the platform's
 * simple spinner rows. getView and getDropDownView both let the base adapter build or reuse the
 * row, then set its text through showName.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.response.beans.MarketBean;

import java.util.List;

/**
 * Spinner of markets showing each name; getItem gives null for a position outside the list
 * (no selection).
 */
public class MarketSpinnerAdapter extends ArrayAdapter<MarketBean> {

	public MarketSpinnerAdapter(Context context, List<MarketBean> markets) {
		// The closed spinner uses simple_spinner_item; open rows use the dropdown layout set here.
		super(context, android.R.layout.simple_spinner_item, markets);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public MarketBean getItem(int position) {
		// Example: with 2 markets, positions 0 and 1 give a market, while 2 or -1 give null
		// instead of an index exception.
		return position >= 0 && position < getCount() ? super.getItem(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return showName(super.getView(position, convertView, parent), position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return showName(super.getDropDownView(position, convertView, parent), position);
	}

	/**
	 * This depends on the platform layouts' root being a TextView, so the base view can be cast
	 * and relabelled directly.
	 */
	private View showName(View view, int position) {
		((TextView) view).setText(getItem(position).getName());
		return view;
	}
}
