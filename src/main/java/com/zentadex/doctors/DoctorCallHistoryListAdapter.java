/*
 * Adapts a list of doctor visits to rows that show the doctor, field-force name, visit status,
 * date and approval state, and filters the rows by doctor name. Two list references are kept.
 * fullAppointmentList is never reassigned after construction. appointmentList is what getCount,
 * getItem and getView read, and it is what the filter swaps out.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorCallHistoryListAdapter extends
		ArrayAdapter<DoctorVisitBeanMobile> implements Filterable {

	/**
	 * These are the rows currently shown. The field starts as the same list object as
	 * fullAppointmentList and is replaced by publishResults.
	 */
	private List<DoctorVisitBeanMobile> appointmentList = new ArrayList<DoctorVisitBeanMobile>();
	private LayoutInflater inflater;
	private DoctorCallListFilter prescriptionlistFilter;
	private List<DoctorVisitBeanMobile> fullAppointmentList = new ArrayList<DoctorVisitBeanMobile>();
	private ViewHolder holder;
	private Context context;

	public DoctorCallHistoryListAdapter(Context context,
			List<DoctorVisitBeanMobile> appointmentList) {
		super(context, R.layout.prescription_list, appointmentList);
		this.fullAppointmentList = appointmentList;
		this.appointmentList = appointmentList;
		this.context = context;
		inflater = (LayoutInflater) (context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public int getCount() {
		// Counting and item lookup use the filtered list, not the list handed to ArrayAdapter, so
		// positions follow what is on screen.
		return appointmentList.size();
	}

	@Override
	public DoctorVisitBeanMobile getItem(int position) {
		return appointmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View view = convertView;
		// Rows are recycled: a new view is inflated, with its TextViews cached in a ViewHolder
		// tag, only when there is no view to reuse.
		if (view == null) {
			view = inflater.inflate(R.layout.dcr_history_list, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) view.findViewById(R.id.name_tv);
			holder.tvVisitedBy = (TextView) view
					.findViewById(R.id.visited_by_tv);
			holder.tvDegree = (TextView) view.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) view.findViewById(R.id.date_tv);
			holder.tvApproveStatus = (TextView) view
					.findViewById(R.id.approve_status_tv);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvVisitedBy.setText(appointmentList.get(position)
				.getFieldForceName());
		holder.tvDegree.setText(appointmentList.get(position).getVisitStatus());

		// Visit dates are parsed with SERVER_DATE_FORMAT and shown with CLIENT_DATE_FORMAT; any
		// failure while parsing or formatting leaves the date blank instead of stopping the row.
		try {
			Date date = Constants.SERVER_DATE_FORMAT
					.parse(appointmentList.get(position).getVisitDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(date);
			holder.tvDate.setText(dateStr);
		} catch (Exception e) {
			holder.tvDate.setText("");
			e.printStackTrace();
		}

		// getIsApproved has three states: true shows "Approved", false shows "Cancelled" and null
		// shows "Not process yet", each with its own color.
		if (appointmentList.get(position).getIsApproved() != null) {
			holder.tvApproveStatus
					.setText(appointmentList.get(position).getIsApproved() == true ? "Approved"
							: "Cancelled");
			holder.tvApproveStatus
					.setTextColor(appointmentList.get(position).getIsApproved() ? context
							.getResources().getColor(R.color.approve_color)
							: context.getResources().getColor(
									R.color.cancel_color));
		} else {
			holder.tvApproveStatus.setText("Not process yet");
			holder.tvApproveStatus.setTextColor(context.getResources().getColor(
					R.color.notprocess_color));
		}

		return view;
	}

	@Override
	public Filter getFilter() {
		// One filter object is created on first use and reused for every later query.
		if (prescriptionlistFilter == null)
			prescriptionlistFilter = new DoctorCallListFilter();

		return prescriptionlistFilter;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvVisitedBy;
		TextView tvDegree;
		TextView tvDate;
		TextView tvApproveStatus;
	}

	public class DoctorCallListFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// A null or empty query restores the full list. Otherwise a row matches when its
			// upper-cased doctor name contains the upper-cased query, so the query's letter case
			// does not matter.
			if (constraint != null && constraint.length() != 0) {

				List<DoctorVisitBeanMobile> filteredList = new ArrayList<DoctorVisitBeanMobile>();

				// match against the full list so that shortening the query brings entries back
				for (DoctorVisitBeanMobile appointment : fullAppointmentList) {
					if (appointment.getDoctorName().toUpperCase()
							.contains(constraint.toString().toUpperCase()))
						filteredList.add(appointment);
				}

				results.values = filteredList;
				results.count = filteredList.size();
			} else {
				results.values = fullAppointmentList;
				results.count = fullAppointmentList.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			appointmentList = (List<DoctorVisitBeanMobile>) results.values;
			// An empty result invalidates the data set; any other result only notifies a change.
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
			}
		}

	}

}
