/*
 * ArrayAdapter of competitor products shown in simple_list_item_1 rows, with a case-insensitive
 * prefix filter on product name. productList holds the visible rows and allProductList the source;
 * both start as the list passed in. The filter searches allProductList and swaps its result into
 * productList on the UI thread, and getCount, getItem and getView read only productList.
 * convertResultToString gives the product name as the text for a chosen result.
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

import com.zentadex.response.beans.CompetitorProductBean;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends ArrayAdapter<CompetitorProductBean> implements Filterable {

	private List<CompetitorProductBean> productList = new ArrayList<CompetitorProductBean>();
	private List<CompetitorProductBean> allProductList = new ArrayList<CompetitorProductBean>();
	private CompetitorFilter filter;

	public ProductsAdapter(Context context, List<CompetitorProductBean> productList) {
		super(context, android.R.layout.simple_list_item_1, android.R.id.text1, productList);
		this.productList = productList;
		this.allProductList = productList;
	}
	
	/**
	 * Reads the filtered list, not the list given to super, so the row count follows the filter.
	 */
	public int getCount() {
		return productList.size();
	}

	@Override
	public View getView(int position, View listItemView, ViewGroup viewGroup) {

		if (listItemView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			listItemView = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}

		TextView text = (TextView) listItemView.findViewById(android.R.id.text1);
		text.setText(productList.get(position).getProductName());

		return listItemView;
	}

	@Override
	public CompetitorProductBean getItem(int position) {

		return productList.get(position);
	}

	@Override
	public Filter getFilter() {

		if (filter == null) {
			filter = new CompetitorFilter();
		}

		return filter;
	}

	private class CompetitorFilter extends Filter {

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			// A view that uses this filter gets the product name as the text of a chosen result,
			// not the bean's toString.
			String str = ((CompetitorProductBean) (resultValue)).getProductName();
			return str;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			if (constraint != null && constraint.length() != 0) {
				List<CompetitorProductBean> filteredCompetitorList = new ArrayList<CompetitorProductBean>();
				for (CompetitorProductBean competitor : allProductList) {
					// This is a case-insensitive prefix match: "amo" matches "Amoxicillin" but not
					// "Co-amoxiclav".
					if (competitor.getProductName().toUpperCase().startsWith(constraint.toString().toUpperCase())) {
						filteredCompetitorList.add(competitor);
					}
				}

				results.values = filteredCompetitorList;
				results.count = filteredCompetitorList.size();

			} else {
				// With an empty constraint, the result holds the full list, and
				// publishResults resets productList to it on the UI thread.
				results.values = allProductList;
				results.count = allProductList.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			// With no matches, productList becomes the empty result.
			productList = (List<CompetitorProductBean>) results.values;
			// A count of 0 calls notifyDataSetInvalidated and any other count calls
			// notifyDataSetChanged; in both cases the list views redraw from productList.
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}
	}
}
