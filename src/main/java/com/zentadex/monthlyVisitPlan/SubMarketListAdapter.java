/*
 * Binds sub-markets to rows showing a name, code, checkbox and type spinner, and records which
 * sub-markets are ticked and what type each has. Ticking a row adds that same bean object to
 * selectedSubMarketBeanList, and unticking removes the first entry with a matching id; either way
 * notifyDataSetChanged redraws the rows. A ticked row shows the spinner, whose positions 1 to 3
 * map to HQ, EX_HQ and OS, and the choice is written as the enum name into the bean's type.
 * Because a ticked bean is the same object in both lists, a type written through the full list is
 * what getSelectedSubMarketType later reads from the selected list.
 */
package com.zentadex.monthlyVisitPlan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.SubMarketType;
import com.zentadex.utils.TourPlanQuarterType;

import java.util.List;

public class SubMarketListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<SubMarketBean> allSubMarketBeanListForAdapter;
	private List<SubMarketBean> selectedSubMarketBeanList;
	private TourPlanQuarterType quarterType;
	private int tag;
	/**
	 * One ArrayAdapter is shared by every row's spinner.
	 */
	private ArrayAdapter<String> arrayAdapter;
	/**
	 * Spinner labels; their index order must match getSelectedSubMarketPosition and
	 * getSubMarketTypeFromPos, where index 0 means no type.
	 */
	String[] items = { "Select Option", "HQ", "EX_HQ", "OS" };

	public SubMarketListAdapter(Context context,
			List<SubMarketBean> allSubMarketBeanList,
			List<SubMarketBean> selectedSubMarketBeanList,
			TourPlanQuarterType quarterType, int tag) {
		this.quarterType = quarterType;
		this.tag = tag;
		this.selectedSubMarketBeanList = selectedSubMarketBeanList;
		this.allSubMarketBeanListForAdapter = allSubMarketBeanList;

		mInflater = LayoutInflater.from(context);
		arrayAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item, items);
	}

	public int getCount() {
		return allSubMarketBeanListForAdapter.size();
	}

	public SubMarketBean getItem(int position) {
		return allSubMarketBeanListForAdapter.get(position);
	}

	public List<SubMarketBean> getAllSubMarketBeanList() {
		return allSubMarketBeanListForAdapter;
	}

	public List<SubMarketBean> getSelectedSubMarketBeanList() {
		return this.selectedSubMarketBeanList;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are looked up once per inflated row, stored in a ViewHolder in the row's tag, and
	 * reused when convertView is recycled.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.medicine_item_list, null);
			holder.titleTextView = (TextView) convertView
					.findViewById(R.id.txtTitle);
			holder.subTitleTextView = (TextView) convertView
					.findViewById(R.id.txtCode);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.chk_selection);
			holder.dropDownSpinner = (Spinner) convertView
					.findViewById(R.id.spinnerDropDown);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleTextView.setText(allSubMarketBeanListForAdapter.get(
				position).getSubMarketName());
		holder.subTitleTextView
				.setText(allSubMarketBeanListForAdapter.get(position).getCode() == null ? ""
						: (""+allSubMarketBeanListForAdapter.get(position).getCode()));

		Logger.consolePrint(getClass().getSimpleName(),
				"SubMarket ID :: "
						+ (allSubMarketBeanListForAdapter.get(position)
								.getSubMarketId() == null ? ""
								: allSubMarketBeanListForAdapter.get(position)
										.getSubMarketId()));

		// Rows whose bean has no id keep the spinner hidden.
		if (allSubMarketBeanListForAdapter.get(position).getSubMarketId() == null) {
			holder.dropDownSpinner.setVisibility(View.INVISIBLE);
		}

		if (this.isSelected(allSubMarketBeanListForAdapter.get(position))) {
			holder.checkBox.setChecked(true);
			holder.dropDownSpinner.setVisibility(View.VISIBLE);
			holder.dropDownSpinner.setAdapter(arrayAdapter);
			// Turns the stored type into a spinner index: a type named EX_HQ gives 2, and no
			// stored type gives 0, which is "Select Option".
			int selectedPos = this
					.getSelectedSubMarketPosition(this	
							.getSelectedSubMarketType(allSubMarketBeanListForAdapter.get(position)));
			holder.dropDownSpinner.setSelection(selectedPos);
			holder.dropDownSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(
								AdapterView<?> parentView,
								View selectedItemView, int spinnerPosition,
								long id) {
							// Position 0 stores null, which SubMarketListDialog treats as a
							// missing type when Done is pressed; position 3 stores "OS".
							allSubMarketBeanListForAdapter
									.get(position)
									.setType(
											getSubMarketTypeFromPos(spinnerPosition) == null ? null
													: getSubMarketTypeFromPos(
															spinnerPosition)
															.name());

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

		} else {
			holder.checkBox.setChecked(false);
			holder.dropDownSpinner.setVisibility(View.INVISIBLE);
		}

		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				CheckBox cb = (CheckBox) v;
				// The checkbox has already toggled when onClick runs, so isChecked is the new
				// state.
				rorDoctorClick(cb.isChecked(), position);

			}
		});

		return convertView;
	}

	/**
	 * Keeps the bean's isActive flag and the selected list in step with the checkbox.
	 */
	private void rorDoctorClick(boolean isChecked, int position) {
		allSubMarketBeanListForAdapter.get(position).setIsActive(isChecked);
		if (isChecked) {
			selectedSubMarketBeanList.add(allSubMarketBeanListForAdapter
					.get(position));
		} else {
			SubMarketBean beanToRemove = allSubMarketBeanListForAdapter
					.get(position);
			for (SubMarketBean bean : selectedSubMarketBeanList) {
				if (bean.getSubMarketId().toString()
						.equals(beanToRemove.getSubMarketId().toString())) {
					// The break is needed because continuing the for-each after a removal would
					// throw ConcurrentModificationException. Ids are compared through toString.
					selectedSubMarketBeanList.remove(bean);
					break;
				}
			}
		}
		// Redraws so the row's spinner appears or disappears with the new checked state.
		notifyDataSetChanged();
	}

	/**
	 * Matches by subMarketId equality, not by object identity.
	 */
	private boolean isSelected(SubMarketBean object) {
		for (SubMarketBean bean : selectedSubMarketBeanList) {
			if (object.getSubMarketId().equals(bean.getSubMarketId()))
				return true;
		}
		return false;
	}

	private int getSelectedSubMarketPosition(SubMarketType type) {
		int position = 0;

		if (type == null) {
			return 0;
		}

		if (type == SubMarketType.HQ)
			position = 1;
		else if (type == SubMarketType.EX_HQ)
			position = 2;
		else if (type == SubMarketType.OS)
			position = 3;

		return position;
	}

	/**
	 * Scans the whole selected list without stopping, so if two entries share an id the last one's
	 * type wins; returns null when no entry matches.
	 */
	private SubMarketType getSelectedSubMarketType(SubMarketBean object) {
		SubMarketType marketType = null;
		for (SubMarketBean bean : selectedSubMarketBeanList) {
			if (bean.getSubMarketId().equals(object.getSubMarketId())) {
				marketType = SubMarketType.findByName(bean.getType());
			}
		}
		return marketType;
	}

	/**
	 * Marks every bean inactive except the one at pos; a pos outside the list leaves all of them
	 * inactive.
	 */
	private void clearAllSubMarkets(int pos) {
		for (int i = 0; i < allSubMarketBeanListForAdapter.size(); i++) {
			if (i != pos) {
				allSubMarketBeanListForAdapter.get(i).setIsActive(false);
			}
		}
	}

	/**
	 * Deactivates only the beans that have no id.
	 */
	private void clearDefaultSubMarkets() {
		for (int i = 0; i < allSubMarketBeanListForAdapter.size(); i++) {
			if (allSubMarketBeanListForAdapter.get(i).getSubMarketId() == null) {
				allSubMarketBeanListForAdapter.get(i).setIsActive(false);
			}
		}
	}

	private void removeExistingItmeFromTouPlans(SubMarketBean bean) {
	}

	/**
	 * Inverse of getSelectedSubMarketPosition: 1 gives HQ, 2 gives EX_HQ, 3 gives OS, and 0 or
	 * anything outside 1 to 3 gives null.
	 */
	private SubMarketType getSubMarketTypeFromPos(int pos) {
		if (pos <= 0 || pos > 3)
			return null;
		if (pos == 1)
			return SubMarketType.HQ;
		else if (pos == 2)
			return SubMarketType.EX_HQ;
		else
			return SubMarketType.OS;
	}

	static private class ViewHolder {
		private TextView titleTextView;
		private TextView subTitleTextView;
		private CheckBox checkBox;
		private Spinner dropDownSpinner;
	}

}
