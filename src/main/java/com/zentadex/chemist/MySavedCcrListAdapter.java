/*
 * Shows saved chemist call records in a list and narrows them by chemist name. The constructor
 * keeps the given list twice. fullAppointmentList stays as the source for filtering, while
 * appointmentList is what getCount, getItem and getView read and what the filter swaps for its
 * result. getView fills one recycled row per record and turns the stored created date from the
 * server format into the client format. The single ChemsitCallListFilter builds its result off the
 * UI thread, then replaces appointmentList and notifies the list.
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

import com.zentadex.data.ChemistAppoinmentDetails;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.Constants;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySavedCcrListAdapter extends ArrayAdapter<ChemistAppoinmentDetails> implements Filterable {

    /**
     * Rows currently shown. After a filter pass this points to a new list, not the one handed to
     * the constructor.
     */
    private List<ChemistAppoinmentDetails> appointmentList = new ArrayList<ChemistAppoinmentDetails>();
    /**
     * Unfiltered source that every filter pass searches. An empty query restores it.
     */
    private List<ChemistAppoinmentDetails> fullAppointmentList = new ArrayList<ChemistAppoinmentDetails>();

    private Context context;

    private LayoutInflater inflater;
    private ChemsitCallListFilter prescriptionlistFilter;
    /**
     * Holder of the row being bound. It is reassigned on every getView call, so it only has
     * meaning inside that call.
     */
    private ViewHolder holder;

    public MySavedCcrListAdapter(Context context, List<ChemistAppoinmentDetails> appointmentList) {
        super(context, R.layout.prescription_list, appointmentList);
        this.fullAppointmentList = appointmentList;
        this.appointmentList = appointmentList;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Counts appointmentList rather than the ArrayAdapter's own storage, so the count follows the
     * filtered result.
     */
    @Override
    public int getCount() {
        return appointmentList.size();
    }

    @Override
    public ChemistAppoinmentDetails getItem(int location) {
        return appointmentList.get(location);
    }

    /**
     * The id is just the position, so it changes when filtering removes rows.
     */
    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row looks up its three TextViews once and stores them as its tag. A recycled row
        // takes them back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.prescription_list, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
            holder.tvDegree = (TextView) convertView.findViewById(R.id.degree_tv);
            holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(appointmentList.get(position).getChemistName());
        holder.tvDegree.setText(appointmentList.get(position).getChemistAddress());

        // A createdDate that parses with SERVER_DATE_FORMAT is reformatted with
        // CLIENT_DATE_FORMAT. A string that fails to parse blanks the date cell, so a recycled row
        // cannot keep the previous row's date.
        try {
            Date date = Constants.SERVER_DATE_FORMAT.parse(appointmentList.get(position).getCreatedDate());
            String dateString = Constants.CLIENT_DATE_FORMAT.format(date);
            holder.tvDate.setText(dateString);
        } catch (ParseException e) {
            holder.tvDate.setText("");
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and reused, so each call returns the same filter.
        if (prescriptionlistFilter == null) {
            prescriptionlistFilter = new ChemsitCallListFilter();
        }
        return prescriptionlistFilter;
    }

    public class ChemsitCallListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            // A null or empty query returns the whole source list itself, not a copy.
            if (constraint != null && constraint.length() != 0) {

                List<ChemistAppoinmentDetails> filteredList = new ArrayList<ChemistAppoinmentDetails>();

                for (ChemistAppoinmentDetails appointmentList : fullAppointmentList) {
                    // Case-insensitive substring match on the chemist name: the query "pharm"
                    // becomes "PHARM" and matches "NORTH PHARMACY". The loop variable is a single
                    // record and hides the field of the same name.
                    if (appointmentList.getChemistName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredList.add(appointmentList);
                    }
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
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. A zero count invalidates the data, and
            // any other count reports a change.
            appointmentList = (List<ChemistAppoinmentDetails>) results.values;
            if (results.count == 0)
                notifyDataSetInvalidated();
            else {
                notifyDataSetChanged();
            }
        }
    }


    static class ViewHolder {
        TextView tvName, tvDate, tvDegree;
    }

}
