/*
 * Adapts VisitableInstituteMobileBean items to rows that show the institute name and code, and
 * filters them by a search text. The constructor list serves as both the full source and the
 * displayed list. DoctorsListFilter matches against the full list on a worker thread, and
 * publishResults replaces the displayed list on the main thread. Counts, items and views come from
 * the displayed list, so positions follow the current filter.
 */
package com.zentadex.institute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.VisitableInstituteMobileBean;

import java.util.ArrayList;
import java.util.List;

public class VisitableInstituteListAdapter extends
		ArrayAdapter<VisitableInstituteMobileBean> implements Filterable {

	/**
	 * Replaced by each filter result; it starts as the same object as fullInstituteBeanList.
	 */
	private List<VisitableInstituteMobileBean> instituteBeanList = new ArrayList<VisitableInstituteMobileBean>();
	/**
	 * Never reassigned after construction, so widening a query can bring back rows that an earlier
	 * search removed.
	 */
	private List<VisitableInstituteMobileBean> fullInstituteBeanList = new ArrayList<VisitableInstituteMobileBean>();
	private Context context;
	private LayoutInflater inflater;
	private DoctorsListFilter doctorslistFilter;
	/**
	 * Reassigned on each getView call; it only holds the holder of the row being bound.
	 */
	private ViewHolder holder;

	public VisitableInstituteListAdapter(Context context,
			List<VisitableInstituteMobileBean> entries) {
		super(context, R.layout.institute_list, entries);
		this.fullInstituteBeanList = entries;
		this.instituteBeanList = entries;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return instituteBeanList.size();
	}

	@Override
	public VisitableInstituteMobileBean getItem(int position) {
		return instituteBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Only new rows are inflated and have their views looked up; recycled rows reuse the
		// holder stored as the tag.
		if (convertView == null) {
			row = inflater.inflate(R.layout.institute_list, null);
			holder = new ViewHolder();

			holder.tvDoctorName = (TextView) row
					.findViewById(R.id.doctor_name_tv);
			holder.tvDoctorCode = (TextView) row
					.findViewById(R.id.doctor_code_tv);

			row.setTag(holder);

		} else {
			holder = (ViewHolder) row.getTag();
		}
		// A null or empty name hides the name view. Otherwise it is set back to VISIBLE, because a
		// recycled row may have been hidden for an earlier item.
		if (this.instituteBeanList.get(position).getVisitableInstituteName() != null
				&& this.instituteBeanList.get(position)
						.getVisitableInstituteName().toString().length() > 0) {
			holder.tvDoctorName.setVisibility(View.VISIBLE);
			holder.tvDoctorName.setText(this.instituteBeanList.get(position)
					.getVisitableInstituteName());
		} else {
			holder.tvDoctorName.setVisibility(View.GONE);
		}
		// The code line is always set; a null code shows as "null" through string concatenation.
		holder.tvDoctorCode.setText("Institute Code: "
				+ this.instituteBeanList.get(position)
						.getVisitableInstituteCode());

		return row;
	}

	@Override
	public Filter getFilter() {
		if (doctorslistFilter == null) {
			doctorslistFilter = new DoctorsListFilter();
		}
		return doctorslistFilter;
	}

	public class DoctorsListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null or empty constraint yields the full list itself, not a copy.
			if (constraint == null || constraint.length() == 0) {
				results.values = fullInstituteBeanList;
				results.count = fullInstituteBeanList.size();
			} else {
				List<VisitableInstituteMobileBean> searchMeds = new ArrayList<VisitableInstituteMobileBean>();
				for (VisitableInstituteMobileBean item : fullInstituteBeanList) {
					// A null name is skipped, but the code is still compared, exactly and
					// case-sensitively. With the text "ab", the name "Lab Centre" matches because
					// "AB" is in "LAB CENTRE", while the code "AB" alone would not.
					if ((item.getVisitableInstituteName() != null && item
							.getVisitableInstituteName()
							.toUpperCase()
							.contains(constraint.toString().toUpperCase()))
							|| item.getVisitableInstituteCode().equals(
									constraint.toString())) {
						searchMeds.add(item);
					}
				}
				results.values = searchMeds;
				results.count = searchMeds.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Both branches install the result. Zero matches invalidate the data set, and any
			// other count reports a change.
			if (results.count == 0) {
				instituteBeanList = (List<VisitableInstituteMobileBean>) results.values;
				notifyDataSetInvalidated();
			} else {
				instituteBeanList = (List<VisitableInstituteMobileBean>) results.values;
				notifyDataSetChanged();
			}
		}

	}

	static class ViewHolder {
		TextView tvDoctorName;
		TextView tvDoctorCode;
	}

}
