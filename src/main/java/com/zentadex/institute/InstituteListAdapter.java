/*
 * Adapts InstituteBean items to rows that show the institute name and code, and filters them by a
 * search text. Both internal lists start as the list passed to the constructor. DoctorsListFilter
 * builds its matches from fullInstituteBeanList on a worker thread, and publishResults swaps them
 * into instituteBeanList on the main thread. getCount, getItem and getView all read
 * instituteBeanList, so positions always refer to the currently shown rows.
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
import com.zentadex.response.beans.InstituteBean;

import java.util.ArrayList;
import java.util.List;

public class InstituteListAdapter extends ArrayAdapter<InstituteBean> implements Filterable{
	
	/**
	 * Replaced by each filter result; it starts as the same object as fullInstituteBeanList.
	 */
	private List<InstituteBean> instituteBeanList = new ArrayList<InstituteBean>();
	/**
	 * Every filter pass searches this list, so widening a query can bring back rows that an
	 * earlier search removed.
	 */
	private List<InstituteBean> fullInstituteBeanList = new ArrayList<InstituteBean>();
	private Context context;
	private LayoutInflater inflater;
	private DoctorsListFilter doctorslistFilter;
	/**
	 * Reassigned on every getView call; it only holds the holder of the row being bound at that
	 * moment.
	 */
	private ViewHolder holder;


	public InstituteListAdapter(Context context, List<InstituteBean> entries) {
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
	public InstituteBean getItem(int position) {
		return instituteBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		View row = convertView;
		// Only new rows are inflated and have their TextViews looked up; those views are cached in
		// the tag so recycled rows skip findViewById.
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
		if(this.instituteBeanList.get(position).getInstituteName() != null && this.instituteBeanList.get(position).getInstituteName().toString().length()>0){
			holder.tvDoctorName.setVisibility(View.VISIBLE);
			holder.tvDoctorName
					.setText(this.instituteBeanList.get(position).getInstituteName());
		}else {
			holder.tvDoctorName.setVisibility(View.GONE);
		}
		// The code line is always set; a null code shows as "null" through string concatenation.
		holder.tvDoctorCode.setText("Institute Code: "
				+ this.instituteBeanList.get(position).getCode());

		return row;
	}
	@Override
	public Filter getFilter() {
		if (doctorslistFilter == null) {
			doctorslistFilter = new DoctorsListFilter();
		}
		return doctorslistFilter;	
	}
	
	public class DoctorsListFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null or empty constraint returns the full list itself, not a copy.
			if(constraint == null || constraint.length() == 0) {
				results.values = fullInstituteBeanList;
				results.count = fullInstituteBeanList.size();
			}
			else {
				List<InstituteBean> searchMeds = new ArrayList<InstituteBean>();
				for(InstituteBean item : fullInstituteBeanList) {
					// Name matches are case-insensitive substrings, but the code must equal the
					// text exactly. For example, "gen" matches the name "General" because "GEN" is
					// in "GENERAL", while "c12" does not match the code "C12".
					if(item.getInstituteName().toUpperCase().contains(constraint.toString().toUpperCase()) || item.getCode().equals(constraint.toString())) {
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
			// other count only reports a change.
			if(results.count == 0) {
				instituteBeanList = (List<InstituteBean>) results.values;
				notifyDataSetInvalidated();
			}
			else {
				instituteBeanList = (List<InstituteBean>) results.values;
				notifyDataSetChanged();
			}	
		}

	}
	
	static class ViewHolder {
		TextView tvDoctorName;
		TextView tvDoctorCode;
	}

}
