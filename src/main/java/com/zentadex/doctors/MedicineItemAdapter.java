/*
 * Binds a product list to rows that show each product's name and code with a checkbox, and keeps a
 * list of selected products, as id-name pairs, in step with those checkboxes. Each checkbox change
 * goes to the owner's callback first. Then the pair for that product is added to or removed from
 * the selection list. That list is shared with whoever passed it in, so a new adapter over a
 * filtered list still shows earlier choices as checked.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class MedicineItemAdapter extends BaseAdapter {

    public static interface OnMedicineItemCheckedListener {
        public void onMedicineItemSelected(int position, boolean isChecked);
    }

    private OnMedicineItemCheckedListener listener;

    private List<ProductBean> productList;
    private LayoutInflater mInflater;
    /**
     * Selected products keyed by product id, with the name as the value; when the constructor gets
     * null, it starts a new list owned only by this adapter.
     */
    private List<KeyValuePair<Long, String>> selectedMedicineList;

    public MedicineItemAdapter(Context context, List<ProductBean> productList, OnMedicineItemCheckedListener listener, List<KeyValuePair<Long, String>> selectedMedicines) {
        this.productList = productList;
        mInflater = LayoutInflater.from(context);
        this.listener = listener;
        if (selectedMedicines != null) {
            selectedMedicineList = selectedMedicines;
        } else {
            selectedMedicineList = new ArrayList<KeyValuePair<Long, String>>();
        }

    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public ProductBean getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so each checkbox
        // starts unchecked with no earlier listener attached.
        convertView = mInflater.inflate(R.layout.layout_medicine_list_item, null);
        TextView medicineName = (TextView) convertView.findViewById(com.google.android.gms.R.id.text1);
        medicineName.setText(productList.get(position).getName());
        TextView code = (TextView) convertView.findViewById(android.support.v4.R.id.text2);
        code.setText(productList.get(position).getCode());
        CheckBox checked = (CheckBox) convertView.findViewById(R.id.cb_select_medicine);
        checked = (CheckBox) convertView.findViewById(R.id.cb_select_medicine);
        checked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (listener != null) {
                    listener.onMedicineItemSelected(position, isChecked);
                }
                if (isChecked) {
                    // Duplicate guard: a product whose id is already in the list is not added
                    // again, which matters when the restore step below re-checks a row.
                    if (selectedMedicineList != null && selectedMedicineList.size() > 0) {
                        for (KeyValuePair<Long, String> medicine : selectedMedicineList) {
                            if (medicine.getKey().equals(productList.get(position).getProductId())) {
                                // Already selected
                                return;
                            }
                        }
                    }
                    KeyValuePair<Long, String> medicine = new KeyValuePair<Long, String>();
                    medicine.setKey(productList.get(position).getProductId());
                    medicine.setValue(productList.get(position).getName());
                    selectedMedicineList.add(medicine);
                } else {
                    if (selectedMedicineList != null && selectedMedicineList.size() > 0) {
                        KeyValuePair<Long, String> medicine = new KeyValuePair<Long, String>();
                        medicine.setKey(productList.get(position).getProductId());
                        medicine.setValue(productList.get(position).getName());
                        // List.remove matches by KeyValuePair.equals, so this removes the stored
                        // pair only if it equals this newly built one.
                        selectedMedicineList.remove(medicine);
                    }
                }
            }

        });
        // Rows start unchecked, and the listener is already attached, so re-checking a selected
        // row below also fires it: the owner gets a selection event and the duplicate guard is
        // hit.
        checked.setChecked(false);

        if (selectedMedicineList != null && selectedMedicineList.size() > 0) {
            for (KeyValuePair<Long, String> selectedMedicineId : selectedMedicineList) {
                if (selectedMedicineId.getKey().equals(productList.get(position).getProductId())) {
                    checked.setChecked(true);
                    return convertView;
                }
            }
        }

        return convertView;
    }

}
