/*
 * Supplies one row per SampleProductInfo with its name, its code and a checkbox. The box is ticked
 * when the shared selection list holds an entry with the same samplePPMId. Changes to the box are
 * passed to CheckboxTapListener, which decides what the selection holds.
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
import com.zentadex.response.beans.SampleProductInfo;

import java.util.List;

public class SampleProductAdapter extends BaseAdapter {

	public interface CheckboxTapListener {
		public void onCheckboxTap(SampleProductInfo sampleProductInfo, Boolean b);
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public SampleProductInfo getItem(int position) {

		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	LayoutInflater mInflater;
	private List<SampleProductInfo> productList;
	private List<SampleProductInfo> selectedBriefProductInfoList;
	private CheckboxTapListener checkboxTapListener;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so no listener or
		// checked state carries over between rows.
		View v = mInflater.inflate(R.layout.listitem_dcr_product, null);

		TextView tv = (TextView) v
				.findViewById(com.google.android.gms.R.id.text1);
		tv.setText((productList.get(position).getName()));

		TextView tv_ppm_id = (TextView) v.findViewById(android.support.v4.R.id.text2);
		tv_ppm_id.setText(productList.get(position).getCode() + "");

		CheckBox cb = (CheckBox) v.findViewById(R.id.cb_dcr);

		// The listener is attached before the checked state is set. Any setChecked below that
		// changes the box therefore also reaches checkboxTapListener, including ticking a row that
		// is already selected.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				checkboxTapListener.onCheckboxTap(
						SampleProductAdapter.this.productList.get(position),
						isChecked);
			}
		});

		cb.setChecked(false);

		// The match is by samplePPMId, not by object identity. The loop stops at the first match.
		for (SampleProductInfo sampleProductInfo : selectedBriefProductInfoList) {
			if (sampleProductInfo.getSamplePPMId().equals(
					productList.get(position).getSamplePPMId())) {
				cb.setChecked(true);
				break;
			}
		}

		return v;
	}

	public SampleProductAdapter(Context context,
			CheckboxTapListener checkboxTapListener,
			List<SampleProductInfo> productList,
			List<SampleProductInfo> selectedBriefProductInfoList) {
		mInflater = LayoutInflater.from(context);
		this.productList = productList;
		this.selectedBriefProductInfoList = selectedBriefProductInfoList;
		this.checkboxTapListener = checkboxTapListener;
	}
}
