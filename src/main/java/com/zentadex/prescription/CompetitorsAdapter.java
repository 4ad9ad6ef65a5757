/*
 * Lists competitors in a drop-down or list and narrows them to names that start with the typed
 * text, ignoring case. The full list given to the constructor is the source for every filter pass,
 * while competitorList holds the rows currently shown; getCount, getView and getItem all read
 * competitorList. The filter runs in performFiltering and then swaps the visible list in
 * publishResults, which also tells the view to redraw.
 */
package com.zentadex.prescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.response.beans.CompetitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Competitor (company) list filtered by a case-insensitive name prefix, as ProductsAdapter does
 * for competitor products.
 */
public class CompetitorsAdapter extends ArrayAdapter<CompetitorBean> implements Filterable {

	/**
	 * Rows currently shown; publishResults replaces it after each filter pass, so positions passed
	 * to getView and getItem refer to this list.
	 */
	private List<CompetitorBean> competitorList = new ArrayList<CompetitorBean>();
	/**
	 * Source for filtering; each pass scans it from the start, so narrowing and then widening the
	 * text brings the hidden names back.
	 */
	private List<CompetitorBean> allCompetitorList = new ArrayList<CompetitorBean>();
	private CompetitorFilter filter;

	public CompetitorsAdapter(Context context, List<CompetitorBean> competitorList) {
		// The base adapter is given the same list and row layout, but count, rows and items here
		// are all answered from this class's own lists.
		super(context, android.R.layout.simple_list_item_1, android.R.id.text1, competitorList);
		this.competitorList = competitorList;
		this.allCompetitorList = competitorList;
	}

	/**
	 * Overridden so the count follows the filtered list rather than the base adapter's own list.
	 */
	public int getCount() {
		return competitorList.size();
	}

	@Override
	public View getView(int position, View listItemView, ViewGroup viewGroup) {

		// A recycled row already holds the inflated layout, so only a new row is inflated; its
		// text is always reset below.
		if (listItemView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listItemView = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}

		TextView text = (TextView) listItemView.findViewById(android.R.id.text1);
		text.setText(competitorList.get(position).getCompetitorName());

		return listItemView;
	}

	@Override
	public CompetitorBean getItem(int position) {

		return competitorList.get(position);
	}

	@Override
	public Filter getFilter() {

		// Created once and reused, so every call returns the same filter instance.
		if (filter == null) {
			filter = new CompetitorFilter();
		}

		return filter;
	}

	private class CompetitorFilter extends Filter {

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			// Used when a suggestion is picked: the text field receives the competitor's name, not
			// the bean's toString.
			return ((CompetitorBean) (resultValue)).getCompetitorName();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			List<CompetitorBean> filteredCompetitorList = new ArrayList<CompetitorBean>();

			// Empty or null text matches everything. Example: "ac" matches "ACME" and "Acorn"
			// because both sides are upper-cased before the prefix test. Names that are null never
			// match a non-empty prefix.
			if (constraint != null && constraint.length() != 0) {
				for (CompetitorBean competitor : allCompetitorList) {
					if (competitor.getCompetitorName() != null && competitor.getCompetitorName().toUpperCase()
							.startsWith(constraint.toString().toUpperCase())) {
						filteredCompetitorList.add(competitor);
					}
				}
			} else {
				filteredCompetitorList.addAll(allCompetitorList);
			}

			results.values = filteredCompetitorList;
			results.count = filteredCompetitorList.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// An empty result invalidates the data set, and any other result triggers a normal
			// refresh of the rows.
			competitorList = (List<CompetitorBean>) results.values;
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}
	}
}
