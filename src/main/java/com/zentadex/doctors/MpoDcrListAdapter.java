/*
 * Binds team DCR visits to rows showing the doctor, the field force name, a reformatted date, the
 * approval status and a tick box. getView rebinds each recycled row from its bean and from
 * selectedIds. The tick box listener updates the set before it forwards the change to the caller's
 * listener, so the caller can read getSelectedIds inside its own callback and see the new state.
 */
package com.zentadex.doctors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DoctorVisitBeanMobile;
import com.zentadex.utils.Constants;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Team DCR rows with a tick box each. The ticked visit ids are kept here, so a recycled row shows
 * its own tick; every tick change is passed on to the caller's listener.
 */
public class MpoDcrListAdapter extends ArrayAdapter<DoctorVisitBeanMobile> {

	private LayoutInflater inflater;
	/**
	 * LinkedHashSet keeps the ids in the order they were ticked and ignores a repeat tick of the
	 * same id; getSelectedIds returns them in that order.
	 */
	private Set<Long> selectedIds = new LinkedHashSet<Long>();
	private CompoundButton.OnCheckedChangeListener selectionListener;

	public MpoDcrListAdapter(Context context, List<DoctorVisitBeanMobile> dcrList,
			CompoundButton.OnCheckedChangeListener listener) {
		super(context, R.layout.mpo_ccr_list, dcrList);
		this.selectionListener = listener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<Long> getSelectedIds() {
		// Returns a new list, so a caller that changes it does not change the adapter's selection.
		return new ArrayList<Long>(selectedIds);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when there is no recycled view to reuse; otherwise every
			// field below is overwritten.
			convertView = inflater.inflate(R.layout.mpo_ccr_list, null);
		}
		final DoctorVisitBeanMobile bean = getItem(position);
		((TextView) convertView.findViewById(R.id.name_tv)).setText(bean.getDoctorName());
		((TextView) convertView.findViewById(R.id.visited_by_tv)).setText(bean.getFieldForceName());
		TextView tvDate = (TextView) convertView.findViewById(R.id.date_tv);
		try {
			// The server date text is parsed and then formatted for display. A null, unparsable or
			// otherwise failing date blanks the field, so the previous row's date does not stay on
			// a recycled view.
			tvDate.setText(Constants.CLIENT_DATE_FORMAT.format(Constants.SERVER_DATE_FORMAT.parse(bean.getVisitDate())));
		} catch (Exception e) {
			tvDate.setText("");
		}
		TextView tvStatus = (TextView) convertView.findViewById(R.id.approve_status_tv);
		// A null approval flag means not yet processed; true and false map to Approved and
		// Cancelled, each with its own colour.
		if (bean.getIsApproved() == null) {
			tvStatus.setText("Not process yet");
			tvStatus.setTextColor(getContext().getResources().getColor(R.color.notprocess_color));
		} else {
			tvStatus.setText(bean.getIsApproved() ? "Approved" : "Cancelled");
			tvStatus.setTextColor(getContext().getResources().getColor(
					bean.getIsApproved() ? R.color.approve_color : R.color.cancel_color));
		}

		CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.selectCcrCB);
		// The old listener is dropped before the tick is set, so rebinding reports nothing.
		cbSelect.setOnCheckedChangeListener(null);
		cbSelect.setChecked(selectedIds.contains(bean.getDoctorVisitId()));
		cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Adding an id that is already present, or removing one that is absent, leaves
					// the set unchanged.
					selectedIds.add(bean.getDoctorVisitId());
				} else {
					selectedIds.remove(bean.getDoctorVisitId());
				}
				selectionListener.onCheckedChanged(buttonView, isChecked);
			}
		});
		return convertView;
	}
}
