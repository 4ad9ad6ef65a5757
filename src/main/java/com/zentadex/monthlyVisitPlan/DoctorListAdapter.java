/*
 * Supplies list rows of doctors with a name, display code and checkbox. A row is checked when a
 * doctor with the same id is in the selected list. Clicking a checkbox adds or removes that doctor
 * directly in the caller's list and redraws the list. Unlike the chemist adapter, the current
 * ViewHolder is kept in a field and the recycled convertView is returned itself.
 */
package com.zentadex.monthlyVisitPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.TourPlanQuarterType;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The doctors shown as rows.
     */
    private List<DoctorSmallBean> allDoctorList;
    /**
     * Shared with the caller and changed in place when a checkbox is clicked.
     */
    private List<DoctorSmallBean> selectedDoctorList;
    private ArrayAdapter<String> arrayAdapter;
    private int tag;
    private TourPlanQuarterType quarterType;
    /**
     * Overwritten on every getView call and only read within that call, so it always points to the
     * row being bound.
     */
    ViewHolder viewHolder;

    public DoctorListAdapter(Context context, List<DoctorSmallBean> allDoctorList, List<DoctorSmallBean> selectedDoctorList, TourPlanQuarterType quarterType, int tag) {

        super();
        this.quarterType = quarterType;
        this.tag = tag;
        this.allDoctorList = allDoctorList;
        this.selectedDoctorList = selectedDoctorList;

        mInflater = LayoutInflater.from(context);
        arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public int getCount() {
        return allDoctorList.size();
    }

    @Override
    public DoctorSmallBean getItem(int position) {
        return allDoctorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Inflates and caches a new row only when Android supplies no recycled view. Otherwise the
        // holder comes from the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.medicine_item_list, null);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.txtTitle);
            viewHolder.subTitleTextView = (TextView) convertView.findViewById(R.id.txtCode);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_selection);
            viewHolder.dropDownSpinner = (Spinner) convertView.findViewById(R.id.spinnerDropDown);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.titleTextView.setText(allDoctorList.get(position).getName());
        // A null display code shows as an empty string.
        viewHolder.subTitleTextView.setText(allDoctorList.get(position).getDisplayCode() == null ? "" : allDoctorList.get(position).getDisplayCode() + "");
        Logger.consolePrint(getClass().getSimpleName(), "Doctor ID :: " + (allDoctorList.get(position).getDoctorId() != null ? allDoctorList.get(position).getDoctorId() : ""));

        // The spinner stays hidden either way; only the checkbox reflects whether the doctor is
        // selected.
        if (isSelected(allDoctorList.get(position))) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
        }

        // Rebinding the listener on each call ties it to this position. isChecked already holds
        // the state after the click.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((CheckBox) v).isChecked()) {
                    DoctorSmallBean object = allDoctorList.get(position);
                    // Removes the first matching doctor id. The break avoids a
                    // ConcurrentModificationException from continuing the loop after a removal.
                    for (DoctorSmallBean item : selectedDoctorList) {
                        if (item.getDoctorId().equals(object.getDoctorId())) {
                            selectedDoctorList.remove(item);
                            break;
                        }
                    }

                } else {
                    // Adds the row's doctor to the shared selected list.
                    selectedDoctorList.add(allDoctorList.get(position));
                }
                // Redraws the rows so every visible checkbox again matches the selected list.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * A linear scan by doctor id. Selected items must have non-null ids, or equals throws.
     */
    private boolean isSelected(DoctorSmallBean object) {
        for (DoctorSmallBean item : selectedDoctorList) {
            if (item.getDoctorId().equals(object.getDoctorId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        private TextView titleTextView;
        private TextView subTitleTextView;
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }

}
