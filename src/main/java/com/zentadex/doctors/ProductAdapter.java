/*
 * Lists products with a checkbox on each row and reports checkbox changes to a listener. A row is
 * checked when selectedBriefProductInfoList holds an item with the same productId. The adapter
 * only reads that list; changing it after a tap is up to the listener. Every getView call inflates
 * a new row and attaches a new listener.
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
import com.zentadex.response.beans.BriefProductInfo;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

    public interface CheckboxTapListener {

        /**
         * isChecked is the checkbox's new state after the change.
         */
        void onCheckboxTap(BriefProductInfo briefProductInfo, Boolean isChecked);
    }

    private CheckboxTapListener checkboxTapListener;
    private List<BriefProductInfo> productList;
    private List<BriefProductInfo> selectedBriefProductInfoList;

    LayoutInflater mInflater;

    public ProductAdapter(Context context, CheckboxTapListener checkboxTapListener, List<BriefProductInfo> productList, List<BriefProductInfo> selectedBriefProductInfoList) {
        mInflater = LayoutInflater.from(context);
        this.productList = productList;
        this.selectedBriefProductInfoList = selectedBriefProductInfoList;
        this.checkboxTapListener = checkboxTapListener;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public BriefProductInfo getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a new row is inflated each time, so no listener or checked
        // state carries over from another row.
        convertView = mInflater.inflate(R.layout.listitem_dcr_product,
                null);

        ((TextView) convertView.findViewById(R.id.text1))
                .setText(productList.get(position).getName());

        ((TextView) convertView.findViewById(R.id.text2)).setText(""
                + productList.get(position).getCode());

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_dcr);
        // The listener is attached before the checked state is set below, so setChecked(true) for
        // a selected product also calls onCheckboxTap with true.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkboxTapListener.onCheckboxTap(productList.get(position), isChecked);
            }
        });

        checkBox.setChecked(false);

        // A linear scan of the selected list by productId equality; the first match checks the box
        // and ends the scan.
        for (BriefProductInfo briefProductInfo : selectedBriefProductInfoList) {

            if (briefProductInfo.getProductId().equals(
                    productList.get(position).getProductId())) {

                checkBox.setChecked(true);

                break;
            }
        }
        return convertView;
    }
}
