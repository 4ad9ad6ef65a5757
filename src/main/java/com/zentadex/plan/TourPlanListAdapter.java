/*
 * Adapts monthly tour plans to rows with the field-force name, a reformatted date and a red or
 * green approval status, and filters them by name. Two lists are kept: fullTourPlanList is the
 * unfiltered source, and tourPlanList is what getCount, getItem and getView read. The filter swaps
 * tourPlanList for a matching subset or back to the full list.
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
import com.zentadex.response.beans.MonthlyFFTourPlanBean;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TourPlanListAdapter extends ArrayAdapter<MonthlyFFTourPlanBean> implements Filterable {

	private LayoutInflater inflater;
	private ViewHolder holder;

	private TourPlanListFilter tourPlanListFilter;

	private List<MonthlyFFTourPlanBean> tourPlanList = new ArrayList<MonthlyFFTourPlanBean>();
	/**
	 * Never changed after construction; each filter pass starts from it.
	 */
	private List<MonthlyFFTourPlanBean> fullTourPlanList = new ArrayList<MonthlyFFTourPlanBean>();

	private Context context;

	public TourPlanListAdapter(Context context, List<MonthlyFFTourPlanBean> fullTourPlanList) {
		super(context, R.layout.tour_plan_list, fullTourPlanList);
		this.fullTourPlanList = fullTourPlanList;
		// Both fields start as the same list, so every plan is shown until a filter runs.
		tourPlanList = this.fullTourPlanList;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		if(tourPlanList == null) {
			return 0;
		} else {
			return tourPlanList.size();
		}
		
	}

	@Override
	public MonthlyFFTourPlanBean getItem(int position) {
		if(tourPlanList == null) {
			return null;
		} else {
			return tourPlanList.get(position);
		}
	}
	
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.tour_plan_list, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.status_tv);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		try {
			// Server-format dates are rewritten in the client format. If parsing fails, the date
			// view keeps whatever text it already had, which can be a recycled row's date.
			Date date = Constants.SERVER_DATE_FORMAT.parse(tourPlanList.get(position).getTourPlanForDate());
			String strDate = Constants.CLIENT_DATE_FORMAT.format(date);
			holder.tvDate.setText(strDate);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Both branches set colour and text, so a recycled row never keeps the other status's
		// colour.
		if(!tourPlanList.get(position).getIsApproved()) {
			holder.tvStatus.setTextColor(Color.RED);
			holder.tvStatus.setText("Not Approved");
		} else {
			holder.tvStatus.setText("Approved");
			holder.tvStatus.setTextColor(Color.GREEN);
		}
		
		holder.tvName.setText(tourPlanList.get(position).getFieldForceName());
		
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		// Created once and reused, so successive filter calls go through one Filter instance.
		if (tourPlanListFilter == null) {
			tourPlanListFilter = new TourPlanListFilter();
		}

		return tourPlanListFilter;
	}
	
	
	
	static class ViewHolder{
		TextView tvDate;
		TextView tvName;
		TextView tvStatus;		
	}
	
	public class TourPlanListFilter extends Filter {
		/**
		 * Runs on Filter's background thread and only reads fullTourPlanList. A non-empty
		 * constraint keeps names containing it, ignoring case, so "ra" keeps "Rahim" and "Sara"; a
		 * null or empty constraint restores the full list.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence str) {
			FilterResults filterResults = new FilterResults();
			if (str != null && str.length() != 0) {
				List<MonthlyFFTourPlanBean> updatedList = new ArrayList<MonthlyFFTourPlanBean>();
				for (MonthlyFFTourPlanBean bean : fullTourPlanList) {
					String matchPattern = str.toString().toUpperCase();
					if (bean.getFieldForceName().toUpperCase().contains(matchPattern)) {
						updatedList.add(bean);
					}
				}
				
				filterResults.values = updatedList;
				filterResults.count = updatedList.size();
				
			} else {
				filterResults.values = fullTourPlanList;
				filterResults.count = fullTourPlanList.size();
			}
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint,FilterResults filterResults) {
			tourPlanList = (List<MonthlyFFTourPlanBean>) filterResults.values;
			// An empty result invalidates the data set; otherwise observers are told the rows
			// changed.
			if (filterResults.count == 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}
		}
	}
}
