/*
 * Backs the MPO CCR list. Each row shows the chemist name, field force name, visit date and
 * approval status, with a checkbox whose changes go to a CcrItemSelectedListener. Two lists are
 * kept: the full list given by the caller, and the visible list that getCount, getItem and getView
 * read. The name filter builds a subset from the full list, and publishResults swaps it in as the
 * visible list, so positions always refer to the visible list.
 */
package com.zentadex.chemist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ChemistVisitBeanMobile;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MpoCcrListAdapter extends ArrayAdapter<ChemistVisitBeanMobile> implements Filterable {

    /**
     * Visible rows. It starts as the same object as fullCcrList and is replaced by each filter
     * result.
     */
    private List<ChemistVisitBeanMobile> ccrList = new ArrayList<ChemistVisitBeanMobile>();
    /**
     * Source for every filter pass; the constructor stores the caller's list reference here.
     */
    private List<ChemistVisitBeanMobile> fullCcrList = new ArrayList<ChemistVisitBeanMobile>();
    /**
     * Created lazily by getFilter and reused afterwards.
     */
    private DoctorCallListFilter prescriptionlistFilter;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each row view keeps its own holder in its tag; this field only carries the current one
     * through a single getView call.
     */
    private ViewHolder holder;
    private CcrItemSelectedListener ccrItemSelectedListener;

    public MpoCcrListAdapter(Context context, List<ChemistVisitBeanMobile> ccrList, CcrItemSelectedListener listener) {
        // The base class also receives the list, but the overridden count and item methods read
        // the visible list instead.
        super(context, R.layout.mpo_ccr_list, ccrList);
        this.context = context;
        this.fullCcrList = ccrList;
        this.ccrList = ccrList;
        this.ccrItemSelectedListener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return ccrList.size();
    }

    @Override
    public ChemistVisitBeanMobile getItem(int position) {
        return ccrList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the ID, so IDs shift whenever the filter changes the visible list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no view to recycle; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mpo_ccr_list, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
            holder.tvVisitedBy = (TextView) convertView.findViewById(R.id.visited_by_tv);
            holder.tvDate = (TextView) convertView.findViewById(R.id.date_tv);
            holder.tvApproveStatus = (TextView) convertView.findViewById(R.id.approve_status_tv);
            holder.cbSelectCcr = (CheckBox) convertView.findViewById(R.id.selectCcrCB);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag records which visible position this checkbox now shows. The listener reads it at
        // click time because a recycled checkbox can move between rows.
        holder.cbSelectCcr.setTag(position);
        // setChecked runs while the listener from the previous bind is still attached. Because the
        // tag already holds the new position, that listener only writes back this row's own flag.
        holder.cbSelectCcr.setChecked(ccrList.get(position).isSelected());
        holder.tvName.setText(ccrList.get(position).getChemistName());
        holder.tvVisitedBy.setText(ccrList.get(position).getFieldForceName());

        try {
            // Any failure while parsing the server date or reformatting it leaves the date blank
            // instead of breaking the row.
            Date date = Constants.SERVER_DATE_FORMAT.parse(ccrList.get(position).getVisitDate());
            String d = Constants.CLIENT_DATE_FORMAT.format(date);
            holder.tvDate.setText(d);
        } catch (Exception e) {
            holder.tvDate.setText("");
            e.printStackTrace();
        }

        // A nullable Boolean gives three states: null shows not processed, true approved, and
        // false cancelled, each with its own colour.
        if (ccrList.get(position).getIsApproved() != null) {
            holder.tvApproveStatus.setText(ccrList.get(position).getIsApproved() == true ? "Approved" : "Cancelled");
            holder.tvApproveStatus.setTextColor(ccrList.get(position).getIsApproved() == true ? context.getResources()
                    .getColor(R.color.approve_color) : context.getResources()
                    .getColor(R.color.cancel_color));
        } else {
            holder.tvApproveStatus.setText("Not process yet");
            holder.tvApproveStatus.setTextColor(context.getResources().getColor(R.color.notprocess_color));
        }

        holder.cbSelectCcr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = (Integer) buttonView.getTag();
                if (ccrItemSelectedListener != null) {
                    ccrItemSelectedListener.ccrItemSelected(position, isChecked);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        CheckBox cbSelectCcr;
        TextView tvName;
        TextView tvVisitedBy;
        TextView tvDate;
        TextView tvApproveStatus;
    }

    @Override
    public Filter getFilter() {
        if (prescriptionlistFilter == null) {
            prescriptionlistFilter = new DoctorCallListFilter();

        }
        return prescriptionlistFilter;
    }

    public class DoctorCallListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint returns the full list object itself, restoring every row.
            if (constraint == null || constraint.length() == 0) {
                results.values = fullCcrList;
                results.count = fullCcrList.size();
            } else {
                // Case-insensitive match on the chemist name
                List<ChemistVisitBeanMobile> tempList = new ArrayList<ChemistVisitBeanMobile>();
                for (ChemistVisitBeanMobile item : fullCcrList) {

                    // Both sides are uppercased, so typing arm matches a name containing PHARMA.
                    if (item.getChemistName().toUpperCase()
                            .contains(constraint.toString().toUpperCase())) {
                        tempList.add(item);
                    }
                }
                results.values = tempList;
                results.count = tempList.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // performFiltering runs off the UI thread and this runs on it. When nothing matches,
            // ccrList becomes the empty result.
            if (results.count == 0) {
                ccrList = (List<ChemistVisitBeanMobile>) results.values;
                notifyDataSetInvalidated();
            } else {
                ccrList = (List<ChemistVisitBeanMobile>) results.values;
                notifyDataSetChanged();
            }

        }

    }
}
