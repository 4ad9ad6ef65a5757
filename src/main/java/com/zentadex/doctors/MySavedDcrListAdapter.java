/*
 * Displays a list of saved doctor calls, one row each with doctor name, degree and created date,
 * and narrows that list by a doctor-name search. The adapter keeps two lists: fullAppointmentList
 * is the unfiltered source, and appointmentList is what getCount, getItem and getView read. The
 * nested filter builds a match list from the source on a worker thread, and publishResults swaps
 * it into appointmentList and notifies the view. Rows reuse inflated views through a ViewHolder
 * stored in each view's tag.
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

import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySavedDcrListAdapter extends ArrayAdapter<DoctorAppoinmentDetails> implements
		Filterable {

	/**
	 * Created on the first getFilter call and returned on every later call, so all searches go
	 * through one filter.
	 */
	private DoctorCallListFilter prescriptionlistFilter;
	/**
	 * Set only in the constructor; every search scans this list, so clearing the search brings
	 * back all rows.
	 */
	private List<DoctorAppoinmentDetails> fullAppointmentList = new ArrayList<DoctorAppoinmentDetails>();
	/**
	 * Starts as the same list object as fullAppointmentList and is replaced in publishResults, so
	 * count, items and rows always follow the latest filter result.
	 */
	private List<DoctorAppoinmentDetails> appointmentList = new ArrayList<DoctorAppoinmentDetails>();
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;

	public MySavedDcrListAdapter(Context context, List<DoctorAppoinmentDetails> fullAppointmentList) {
		// The superclass gets the same list, but the overridden getCount and getItem read
		// appointmentList instead.
		super(context, R.layout.prescription_list, fullAppointmentList);

		this.fullAppointmentList = fullAppointmentList;
		this.appointmentList = fullAppointmentList;
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return appointmentList.size();
	}

	@Override
	public DoctorAppoinmentDetails getItem(int position) {
		return appointmentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the current filtered list, so one appointment gets a different
		// id after the list is filtered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.prescription_list, null);

			holder = new ViewHolder();

			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
			holder.tvDegree = (TextView) convertView
					.findViewById(R.id.degree_tv);
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvDegree.setText(appointmentList.get(position).getDoctorDegree());

		try {
			// The created date is parsed with the server format and shown in the client format; on
			// a ParseException only the stack trace is printed and this call does not set the date
			// text.
			Date d = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());
			String s = Constants.CLIENT_DATE_FORMAT.format(d);
			
			
			holder.tvDate.setText(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (prescriptionlistFilter == null) {
			prescriptionlistFilter = new DoctorCallListFilter();
		}

		return prescriptionlistFilter;
	}

	static class ViewHolder {
		TextView tvName;
		TextView tvDegree;
		TextView tvDate;
	}

	public class DoctorCallListFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// With no search text the result is the full source list object itself, not a copy.
			if (constraint == null || constraint.length() == 0) {
				results.values = fullAppointmentList;
				results.count = fullAppointmentList.size();
			} else {
				List<DoctorAppoinmentDetails> filterResultsData = new ArrayList<DoctorAppoinmentDetails>();

				for (DoctorAppoinmentDetails data : fullAppointmentList) {
					// Matching ignores case by upper-casing both sides, e.g. "ra" matches "Dr.
					// Rahman" because "DR. RAHMAN" contains "RA".
					if (data.getDoctorName().toUpperCase()
							.contains(constraint.toString().toUpperCase())) {
						filterResultsData.add(data);
					}
				}

				results.values = filterResultsData;
				results.count = filterResultsData.size();
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// With zero matches appointmentList takes the empty result and notifyDataSetInvalidated
			// is called.
			if (results.count == 0) {
				appointmentList = (List<DoctorAppoinmentDetails>) results.values;
				notifyDataSetInvalidated();
			}
			else {
				// With one or more matches the list is swapped and notifyDataSetChanged redraws
				// the rows.
				appointmentList = (List<DoctorAppoinmentDetails>) results.values;
				notifyDataSetChanged();
			}

		}

	}
}
