/*
 * Adapter for the CCR history list that draws one row per chemist visit and filters rows by
 * chemist name. appointmentList holds what is shown and fullAppointmentList holds the list passed
 * in. The filter builds a new list from the full one and swaps it into appointmentList, and
 * getCount, getItem and getView all read appointmentList, so taps and drawing follow the filtered
 * rows.
 */
package com.zentadex.chemist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ChemistVisitBeanMobile;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChemistCallHistoryListAdapter extends ArrayAdapter<ChemistVisitBeanMobile> implements  Filterable {
	private List<ChemistVisitBeanMobile> appointmentList = new ArrayList<>();
	private List<ChemistVisitBeanMobile> fullAppointmentList = new ArrayList<>();
	private DoctorCallListFilter prescriptionlistFilter;
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;

	public ChemistCallHistoryListAdapter(Context context, List<ChemistVisitBeanMobile> appointmentList) {
		super(context, R.layout.prescription_list, appointmentList);
		// Both fields start as the caller's own list object, so filtering never changes that list;
		// it only replaces appointmentList.
		this.fullAppointmentList = appointmentList;
		this.appointmentList = appointmentList;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	
	static class ViewHolder {
		TextView tvName;
		TextView tvVisitedBy;
		TextView tvDate;
		TextView tvDegree;
		TextView tvApproveStatus;
	}
	
	@Override
	public int getCount() {		
		return appointmentList.size();
	}

	@Override
	public ChemistVisitBeanMobile getItem(int position) {		
		return appointmentList.get(position);
	}

	@Override
	public long getItemId(int position) {		
		return position;	
	}

	/**
	 * Reuses a recycled row and its ViewHolder tag when one is given; otherwise it inflates
	 * dcr_history_list and stores the looked-up text views in the tag.
	 */
	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dcr_history_list, null);
			
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);	
			holder.tvVisitedBy = (TextView) convertView.findViewById(R.id.visited_by_tv);	
			holder.tvDegree = (TextView) convertView.findViewById(R.id.degree_tv);	
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);	
			holder.tvApproveStatus = (TextView) convertView.findViewById(R.id.approve_status_tv);				
			convertView.setTag(holder);
		} else			
			holder = (ViewHolder) convertView.getTag();
		
		
		holder.tvName.setText(appointmentList.get(position).getChemistName());	
		holder.tvVisitedBy.setText(appointmentList.get(position).getFieldForceName());	
		holder.tvDegree.setText(appointmentList.get(position).getVisitStatus());

		// The visit date is parsed with the server format and shown in the client format; any
		// exception while parsing or formatting leaves the date blank.
		Date date;
		try {
			date = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getVisitDate());
			String localDate = Constants.CLIENT_DATE_FORMAT.format(date);			
			holder.tvDate.setText(localDate);
		} catch (Exception e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}
		
		// getIsApproved has three states: true shows Approved, false shows Cancelled, and null
		// shows Not process yet, each in its own color.
		if (appointmentList.get(position).getIsApproved()!=null) {
			
			holder.tvApproveStatus.setText(appointmentList.get(position).getIsApproved()?"Approved":"Cancelled");
			Resources resources = context.getResources();
			holder.tvApproveStatus.setTextColor(appointmentList.get(position).getIsApproved()?
					 resources.getColor(R.color.approve_color):
						 resources.getColor(R.color.cancel_color));
		} else {
			
			holder.tvApproveStatus.setText("Not process yet");
			holder.tvApproveStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
		}		
		
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (prescriptionlistFilter == null)
			prescriptionlistFilter = new DoctorCallListFilter();

		return prescriptionlistFilter;
	}

	public class DoctorCallListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			if (prefix == null || prefix.length() == 0) {
				results.values = fullAppointmentList;
				results.count = fullAppointmentList.size();
			} else {
				List<ChemistVisitBeanMobile> newItems = new ArrayList<>();
				for (ChemistVisitBeanMobile item : fullAppointmentList) {
					if (item.getChemistName().toUpperCase().contains(
							prefix.toString().toUpperCase())) {
						newItems.add(item);
					}
				}
				results.values = newItems;
				results.count = newItems.size();
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Swaps in the new list; with zero matches the list is invalidated, otherwise
			// observers are told the data changed.
			appointmentList = (List<ChemistVisitBeanMobile>) results.values;
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
				
			}
		}
	}

}
