/*
 * Binds per-person prescription counts into list rows and filters them by name. Two list fields
 * start as the same reference passed in. fullSurveyInfoList stays the source for every search,
 * while surveyInfoList is what getCount, getItem and getView read, and the filter's publishResults
 * swaps it. The filter is created on first request and reused for every later query.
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

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.PrescriptionCountBean;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionHistoryListAdapter extends ArrayAdapter<PrescriptionCountBean> implements Filterable {

	private Context context;
	private LayoutInflater inflater;
	private List<PrescriptionCountBean> surveyInfoList = new ArrayList<PrescriptionCountBean>();
	private List<PrescriptionCountBean> fullSurveyInfoList = new ArrayList<PrescriptionCountBean>();
	private ViewHolder holder;
	private PrescriptionListFilter prescriptionlistFilter;

	public PrescriptionHistoryListAdapter(Context context, List<PrescriptionCountBean> viewlist) {
		super(context, R.layout.prescription_history_list, viewlist);
		// Both fields point to the caller's list; filtering never changes that list, it only
		// points surveyInfoList at a new list or back at this one.
		this.fullSurveyInfoList = viewlist;
		this.surveyInfoList = viewlist;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// Returns 0 if reading the size throws.
		int size = 0;
		try {
			size = surveyInfoList.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	@Override
	public PrescriptionCountBean getItem(int position) {
		return surveyInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is the position in the currently filtered list, so it changes whenever the filter
		// result changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only newly inflated rows look up their views; recycled rows reuse the holder stored in
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.prescription_history_list, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) convertView.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvName.setText(surveyInfoList.get(position).getName());
		holder.tvDegree.setText(surveyInfoList.get(position).getDesignation());
		holder.tvDate.setText("Count: " + surveyInfoList.get(position).getPrescriptionCount());
		return convertView;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}

	@Override
	public Filter getFilter() {
		if (prescriptionlistFilter == null) {
			prescriptionlistFilter = new PrescriptionListFilter();
		}
		return prescriptionlistFilter;
	}

	public class PrescriptionListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults();

			// Case-insensitive substring match on the name: a query of "ab" keeps "Abc" and "xAB",
			// because both contain "AB" once upper-cased.
			if (constraint != null && constraint.length() != 0) {
				List<PrescriptionCountBean> tempList = new ArrayList<PrescriptionCountBean>();
				for (PrescriptionCountBean data : fullSurveyInfoList) {
					if (data.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						tempList.add(data);
					}
				}
				
				results.values = tempList;
				results.count = tempList.size();
				
			} else {
				// A null or empty query restores the full list reference, undoing any earlier
				// search.
				results.values = fullSurveyInfoList;
				results.count = fullSurveyInfoList.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			surveyInfoList = (List<PrescriptionCountBean>) results.values;
			// With zero matches the view is invalidated instead of just refreshed.
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}
	}

}
