/*
 * Adapter that draws stored doctor appointments as name, degree and date rows and filters them by
 * doctor name. getCount, getItem and getView read appointmentList, while fullAppointmentList keeps
 * the list passed in. The filter builds matches from the full list and swaps them into
 * appointmentList, so positions always refer to the filtered rows.
 */
package com.zentadex.chemist;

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

public class ChemistCallListAdapter extends ArrayAdapter<DoctorAppoinmentDetails> implements  Filterable {
	private List<DoctorAppoinmentDetails> appointmentList = new ArrayList<DoctorAppoinmentDetails>();
	private List<DoctorAppoinmentDetails> fullAppointmentList = new ArrayList<>();
	private DoctorCallListFilter prescriptionlistFilter;
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;

	public ChemistCallListAdapter(Context context, List<DoctorAppoinmentDetails> appointmentList) {
		super(context, R.layout.prescription_list, appointmentList);
		// Both fields point to the caller's list at first; filtering replaces appointmentList and
		// leaves the caller's list as it was.
		this.fullAppointmentList = appointmentList;
		this.appointmentList = appointmentList;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
	}
	
	static class ViewHolder {
		TextView tvName;	
		TextView tvDate;
		TextView tvDegree;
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
		return position;	
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		
		// A new row inflates prescription_list and keeps its text views in a ViewHolder tag; a
		// recycled row reuses that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.prescription_list, null);
			
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);	
			holder.tvDegree = (TextView) convertView.findViewById(R.id.degree_tv);	
			holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);					
			convertView.setTag(holder);
		} else			
			holder = (ViewHolder) convertView.getTag();
		
		
		holder.tvName.setText(appointmentList.get(position).getDoctorName());		
		holder.tvDegree.setText(appointmentList.get(position).getDoctorDegree());		
		// The created date is converted from the server format to the client format; on a
		// ParseException the date view keeps whatever it showed before.
		try {
			Date date = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());
			String localDate = Constants.CLIENT_DATE_FORMAT.format(date);			
			holder.tvDate.setText(localDate);
		} catch (ParseException e) {
			e.printStackTrace();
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
				List<DoctorAppoinmentDetails> newItems = new ArrayList<>();
				for (DoctorAppoinmentDetails item : fullAppointmentList) {
					if (item.getDoctorName().toUpperCase().contains(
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
			// An empty result invalidates the list; any other result tells observers that the data
			// changed.
			appointmentList = (List<DoctorAppoinmentDetails>) results.values;
			if (results.count == 0)
				notifyDataSetInvalidated();
			else {
				notifyDataSetChanged();
				
			}
		}
	}

}
