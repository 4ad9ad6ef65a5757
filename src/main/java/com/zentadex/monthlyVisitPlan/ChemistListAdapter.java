/*
 * Supplies list rows of chemists, each with a name, a display code and a checkbox. A row is
 * checked when a chemist with the same id is in the selected list. Clicking a checkbox adds or
 * removes that chemist directly in that list, which is shared with the caller, and then redraws
 * the list. Rows are recycled through a ViewHolder kept in each row's tag.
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
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.TourPlanQuarterType;

import java.util.List;

public class ChemistListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * The chemists shown as rows, which may be a filtered subset supplied by the caller.
     */
    private List<ChemistBean> allChemistList;
    /**
     * Shared with the caller and changed in place, so the caller sees selections without being
     * notified.
     */
    private List<ChemistBean> selectedChemistList;
    private ArrayAdapter<String> arrayAdapter;
    private int tag;
    private TourPlanQuarterType quarterType;

    public ChemistListAdapter(Context context, List<ChemistBean> allChemistList, List<ChemistBean> selectedChemistList, TourPlanQuarterType quarterType, int tag) {

        super();
        this.quarterType = quarterType;
        this.tag = tag;
        this.allChemistList = allChemistList;
        this.selectedChemistList = selectedChemistList;

        mInflater = LayoutInflater.from(context);
        arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public int getCount() {
        return allChemistList.size();
    }

    @Override
    public ChemistBean getItem(int position) {
        return allChemistList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView and its ViewHolder when Android passes a recycled row, inflating a new
     * row only when it is null.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View rowView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.medicine_item_list, null);
            viewHolder.titleTextView = (TextView) rowView.findViewById(R.id.txtTitle);
            viewHolder.subTitleTextView = (TextView) rowView.findViewById(R.id.txtCode);
            viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.chk_selection);
            viewHolder.dropDownSpinner = (Spinner) rowView.findViewById(R.id.spinnerDropDown);

            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();

        }

        viewHolder.titleTextView.setText(allChemistList.get(position).getName());
        // A null display code shows as an empty string. Any other value is turned into text by
        // concatenation.
        viewHolder.subTitleTextView.setText(allChemistList.get(position).getDisplayCode() == null ? "" : allChemistList.get(position).getDisplayCode() + "");
        Logger.consolePrint(getClass().getSimpleName(), "Chemist ID :: " + (allChemistList.get(position).getChemistId() != null ? allChemistList.get(position).getChemistId() : ""));

        // The spinner is hidden in both branches; only the checkbox state depends on whether the
        // chemist is selected.
        if (isSelected(allChemistList.get(position))) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on every bind so it captures this row's position rather than a
        // recycled row's old one. When the click fires, isChecked already holds the new state.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((CheckBox) v).isChecked()) {
                    ChemistBean object = allChemistList.get(position);
                    // Removes the first selected entry whose id matches. The break is required,
                    // because continuing the for-each after a removal would throw
                    // ConcurrentModificationException.
                    for (ChemistBean item : selectedChemistList) {
                        if (item.getChemistId().equals(object.getChemistId())) {
                            selectedChemistList.remove(item);
                            break;
                        }
                    }

                } else {
                    // Adds the row's bean to the shared selected list.
                    selectedChemistList.add(allChemistList.get(position));
                }
                // Redraws the rows so every visible checkbox again reflects the selected list.
                notifyDataSetChanged();
            }
        });
        return rowView;
    }

    /**
     * A linear scan by chemist id. Each selected item must have a non-null id, or equals throws.
     */
    private boolean isSelected(ChemistBean object) {
        for (ChemistBean item : selectedChemistList) {
            if (item.getChemistId().equals(object.getChemistId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Caches a row's child views so getView doesn't look them up again on reuse.
     */
    private static class ViewHolder {
        private TextView titleTextView;
        private TextView subTitleTextView;
        private CheckBox checkBox;
        private Spinner dropDownSpinner;
    }

}
