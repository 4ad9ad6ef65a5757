/*
 * Binds a list of AreaBean objects to a spinner using the platform's simple spinner layouts. Each
 * row's text is set to the area's name instead of the bean's default string. Both the closed view
 * and the dropdown rows go through showName, which reads the item through the bounds-checked
 * getItem.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zentadex.response.beans.AreaBean;

import java.util.List;

/**
 * Spinner of areas showing each name; getItem gives null for a position outside the list
 * (no selection).
 */
public class AreaSpinnerAdapter extends ArrayAdapter<AreaBean> {

	public AreaSpinnerAdapter(Context context, List<AreaBean> areas) {
		// simple_spinner_item draws the closed spinner, and the dropdown resource set here draws
		// each row of the open list.
		super(context, android.R.layout.simple_spinner_item, areas);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public AreaBean getItem(int position) {
		// Example: with 3 areas, positions 0 to 2 return an area, while -1 or 3 return null
		// instead of throwing.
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
	 * The cast relies on the platform spinner layouts having a TextView as their root view.
	 */
	private View showName(View view, int position) {
		((TextView) view).setText(getItem(position).getName());
		return view;
	}
}
