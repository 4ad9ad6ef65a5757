/*
 * Backs a list of doctor appointments, with one row per item showing the doctor's name, degree and
 * reformatted created date, and filters the rows by doctor name. The constructor's list is kept in
 * two fields. fullAppointmentList stays the source for every filter pass, while appointmentList is
 * what getCount, getItem and getView read, and publishResults swaps appointmentList for the
 * filtered result. Rows reuse inflated views through a ViewHolder kept in each view's tag.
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

public class DoctorCallListAdapter extends ArrayAdapter<DoctorAppoinmentDetails> implements Filterable {

	/**
	 * Rows currently displayed; starts as the same list object as fullAppointmentList and is
	 * replaced, not edited, by publishResults.
	 */
	private List<DoctorAppoinmentDetails> appointmentList = new ArrayList<DoctorAppoinmentDetails>();
	/**
	 * Unfiltered source that performFiltering scans on every pass, so narrowing and then widening
	 * a search brings the rows back.
	 */
	private List<DoctorAppoinmentDetails> fullAppointmentList = new ArrayList<DoctorAppoinmentDetails>();
	
	private DoctorCallListFilter prescriptionlistFilter;
	private LayoutInflater inflater;
	private Context context;
	private ViewHolder holder;

	public DoctorCallListAdapter(Context context,
			List<DoctorAppoinmentDetails> appointmentList) {
		
		// The superclass gets the same list, but count and item lookups below are overridden to
		// read appointmentList, so filtered rows are served from that field rather than from
		// ArrayAdapter's own storage.
		super(context, R.layout.prescription_list, appointmentList);
		fullAppointmentList = appointmentList;
		this.appointmentList = appointmentList;
	
		this.context = context;
		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	}

	@Override
	public int getCount() {
		return appointmentList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public DoctorAppoinmentDetails getItem(int position) {
		return appointmentList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) 
        {
            // The three text views are looked up once here and kept in the tag, so recycled rows
            // skip findViewById.
            convertView = inflater.inflate(R.layout.prescription_list, null);
            holder = new ViewHolder();
            
            holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
            holder.tvDegree = (TextView) convertView.findViewById(R.id.degree_tv);
            holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
           
            convertView.setTag(holder);
        } 
		
		else {
            holder = (ViewHolder) convertView.getTag();
        }
		
		holder.tvName.setText(appointmentList.get(position).getDoctorName());
		holder.tvDegree.setText(appointmentList.get(position).getDoctorDegree());
	   
	    // If the created date does not parse, the date view is cleared.
	    try {
	    	// The created date string is parsed with the server format and printed again with the
	    	// client format before display.
	    	Date date = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());
			String dateText =Constants.CLIENT_DATE_FORMAT.format(date);
			holder.tvDate.setText(dateText);
		} catch (ParseException e) {
			e.printStackTrace();
			holder.tvDate.setText("");
		}
	    
	    
	    
		return convertView;
	}

	@Override
	public Filter getFilter() {
		
		// Created lazily and then reused, so every caller gets the same filter instance.
		if(prescriptionlistFilter == null)
			prescriptionlistFilter = new DoctorCallListFilter();
		
		return prescriptionlistFilter;
		
	}
	
	
	public class DoctorCallListFilter extends Filter
    {
        
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			 FilterResults filterResults = new FilterResults();
		        if(constraint != null && constraint.length() != 0)
		        {
		            List<DoctorAppoinmentDetails> tempList = new ArrayList<DoctorAppoinmentDetails>();
		            
		            // match doctor names against the constraint
		            for(DoctorAppoinmentDetails item: fullAppointmentList)
		            {
		                // Both sides are upper-cased, making this a case-insensitive substring
		                // test: constraint "ra" matches a doctor named "Rahman" because "RAHMAN"
		                // contains "RA".
		                if(item.getDoctorName().toUpperCase().contains(constraint.toString().toUpperCase()))
		                {
		                    tempList.add(item);
		                }
		            }
		            
		            filterResults.values = tempList ;
		            filterResults.count = tempList.size();
		        }
		        else
		        {
		            // A null or empty constraint returns the full list object itself, which resets
		            // the displayed rows.
		            filterResults.values = fullAppointmentList ;
		            filterResults.count = fullAppointmentList .size();
		        }
		        
		        return filterResults;
		}
    
           @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
           
        	 // With no match, appointmentList becomes empty and the view is told its data is
        	 // invalid.
        	 appointmentList = (List<DoctorAppoinmentDetails>) results.values;
        	 if(results.count==0)
                 notifyDataSetInvalidated();
             else 
             {
                 notifyDataSetChanged();
             }
        }
        
    }
	
	static class ViewHolder
    {
      TextView tvName;
      TextView tvDegree;
      TextView tvDate;
     
      
    }

}
