/*
 * Backs the tour plan ListView and adds a case-insensitive filter on field force name.
 * fullTourPlanList keeps every bean given to the constructor, and tourPlanList holds the rows
 * shown. Both start as the same list, and getCount, getItem and getView read only tourPlanList. On
 * each query the filter builds a new list from fullTourPlanList, and publishResults swaps it into
 * tourPlanList. Each row shows the field force name, the month name with the year, and the
 * approval status, reusing inflated views through ViewHolder.
 */
package com.zentadex.plan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.MonthlyFFDoctorVisitPlanBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DoctorVisitTourPlanListAdapter extends ArrayAdapter<MonthlyFFDoctorVisitPlanBean>
																implements Filterable {
	private List<MonthlyFFDoctorVisitPlanBean> fullTourPlanList=new ArrayList<>();
	private List<MonthlyFFDoctorVisitPlanBean> tourPlanList=new ArrayList<>();
	
	private TourPlanListFilter tourPlanListFilter;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call; it is only a working reference to the current row's
	 * holder.
	 */
	private ViewHolder holder;
	
	public DoctorVisitTourPlanListAdapter(Context context, List<MonthlyFFDoctorVisitPlanBean> tourPlanListOrg) {
		super(context, R.layout.tour_plan_list, tourPlanListOrg);
		fullTourPlanList=tourPlanListOrg;
		tourPlanList=tourPlanListOrg;
		this.context=context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows rather than failing.
		return tourPlanList == null ? 0 : tourPlanList.size();
	}

	@Override
	public MonthlyFFDoctorVisitPlanBean getItem(int position) {
		return tourPlanList == null ? null : tourPlanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the ID, so IDs change whenever filtering reorders or removes
		// rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// A row view is inflated only when no recycled view is offered; recycled views reuse the
		// holder stored in their tag.
		if (view == null) {
			view = inflater.inflate(R.layout.tour_plan_list, null);			
		    holder = new ViewHolder();			
			holder.tvName = (TextView) view.findViewById(R.id.name_tv);
			holder.tvDate=(TextView)view.findViewById(R.id.date_tv);
			holder.tvStatus=(TextView)view.findViewById(R.id.status_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		try {
			Calendar calander = Calendar.getInstance();
			// first day, so a short month is not rolled over into the next one
			calander.set(Calendar.DAY_OF_MONTH, 1);
			// The bean month is one-based, so it is shifted down for the zero-based
			// Calendar.MONTH.
			calander.set(Calendar.MONTH, tourPlanList.get(position).getScheduledForMonth() - 1);
			// Example: a bean month of 3 sets MONTH to 2, which formats as "March", and the bean's
			// year is appended after a comma.
			calander.set(Calendar.YEAR, tourPlanList.get(position).getScheduledForYear());
			// Locale.US keeps month names in English whatever the device locale is.
			String month_name = String.format(Locale.US, "%tB", calander);
			holder.tvDate.setText(month_name + ", " + tourPlanList.get(position).getScheduledForYear());
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
		// Both branches set the text and the colour, because a recycled view may carry the other
		// status's colour.
		if (tourPlanList.get(position).getIsApproved() == false) {
			holder.tvStatus.setTextColor(Color.RED);
			holder.tvStatus.setText("Not Approved");
		} else {
			holder.tvStatus.setText("Approved");
			holder.tvStatus.setTextColor(Color.GREEN);
		}
		
		holder.tvName.setText(tourPlanList.get(position).getFieldForceName());
				
		return view;
	}

	@Override
	public Filter getFilter() {
		// Created lazily, once per adapter, so every query reuses the same filter instance.
		if(tourPlanListFilter == null) {
			tourPlanListFilter = new TourPlanListFilter();
		}
		return tourPlanListFilter;
	}
	
	static class ViewHolder {
		TextView tvName;
		TextView tvDate;
		TextView tvStatus;		
	}
	
	public class TourPlanListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults results = new FilterResults();

			// A null or empty constraint restores the full list; anything else keeps only beans
			// whose name contains it.
			if (constraint != null && constraint.length() != 0) {
				List<MonthlyFFDoctorVisitPlanBean> filterList= new ArrayList<MonthlyFFDoctorVisitPlanBean>();
				String visitPlace="";
				for (MonthlyFFDoctorVisitPlanBean n : fullTourPlanList) {
					visitPlace=n.getFieldForceName();
					// Both sides are upper-cased, so "ra" matches "Rahim" and "KARIM".
					if (visitPlace.toUpperCase().contains(constraint.toString().toUpperCase())) {
						filterList.add(n);
					}
				}

				results.values = filterList;
				results.count = filterList.size();
			} else {
				results.values = fullTourPlanList;
				results.count = fullTourPlanList.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			// When nothing matches, tourPlanList becomes empty and the view is only
			// invalidated.
			tourPlanList = (List<MonthlyFFDoctorVisitPlanBean>) results.values;
			if (results.count == 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}
	}
}
