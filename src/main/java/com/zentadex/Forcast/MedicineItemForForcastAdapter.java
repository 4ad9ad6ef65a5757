/*
 * Shows a list of ProductBean rows, each with name, code, a selection checkbox, a spinner of three
 * fixed options and an EditText, and keeps a shared list of selected products as id/name pairs.
 * getView inflates or recycles a row through ViewHolder. It then sets the checkbox and the
 * visibility of the spinner and box from the product's active flag, from whether its id is in the
 * selection list, and last from tabNo. A checkbox click reports to the
 * OnMedicineItemCheckedListener, writes the flag back into the ProductBean, adds or removes the
 * pair and refreshes the list, while spinner choices and box text are copied into the holder's
 * public fields.
 */
package com.zentadex.Forcast;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MedicineItemForForcastAdapter extends BaseAdapter{

	Context context;
	private List<ProductBean> productList;
	private LayoutInflater mInflater;
	private OnMedicineItemCheckedListener listener;
	ArrayAdapter arrayAdapter;
	private Spinner selectOption;
    String[] strQuantity;
    /**
     * The caller's list is kept by reference when given, so additions and removals made here are
     * seen by the caller; a null argument gets a fresh empty list so later add and remove calls
     * have a list to work on.
     */
    private List<KeyValuePair<Long, String>> selectedMedicineList;
    private DoctorVisitPlanBean doctorVisitInfo;
	private int tag;
	/**
	 * Holds the row most recently inflated or recycled in getView; the row callbacks read this
	 * field at the moment they run.
	 */
	ViewHolder viewHolder;
	String sType;
	Double boxRx;
	Integer tabNo;

	public MedicineItemForForcastAdapter(Context context,
										 List<ProductBean> productList,
										 OnMedicineItemCheckedListener listener,
										 List<KeyValuePair<Long, String>> selectedMedicineList,
										 int tag,
										 String sType,
										 Double boxRx,
										 Integer tabNo) {
		this.context = context;
		this.productList = productList;
		this.tag = tag;
		this.tabNo=tabNo;
		mInflater = LayoutInflater.from(context);

		String[] strQuantity = new String[]{"R","I","N"};
		// Every row's spinner uses this one ArrayAdapter, so all rows offer the same three
		// choices.
		arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, strQuantity);
		this.listener = listener;

		if (selectedMedicineList != null) {
			this.selectedMedicineList = selectedMedicineList;
		} else {
			this.selectedMedicineList = new ArrayList<KeyValuePair<Long, String>>();
		}
		if(viewHolder != null)
		{
			this.sType=viewHolder.dropDownSpinner.getSelectedItem().toString();
			this.boxRx = Double.parseDouble(viewHolder.etRxBox.getText().toString());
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
		// Row ids are the positions themselves, e.g. position 3 yields id 3, so an id follows the
		// position and not the product.
		return position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Child views are looked up only for a newly inflated row; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.medicine_item_list2, null);
			viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.txtTitle);
			viewHolder.subTitleTextView = (TextView) convertView.findViewById(R.id.txtCode);
			viewHolder.etRxBox = (EditText)convertView.findViewById(R.id.et_rx_box);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_selection);
			viewHolder.dropDownSpinner = (Spinner)convertView.findViewById(R.id.spinnerDropDown);
			viewHolder.dropDownSpinner.setAdapter(arrayAdapter);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		String title = productList.get(position).getName();
		String subtext = productList.get(position).getCode();
		viewHolder.titleTextView.setText(title);
		viewHolder.subTitleTextView.setText(subtext);

		// Rows for products without an id start with the spinner and box hidden.
		if(productList.get(position).getProductId()==null)
		{
			viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
			viewHolder.etRxBox.setVisibility(View.INVISIBLE);
		}

		// Cleared before setChecked so that setting the state while rebinding cannot fire a
		// checked-change listener left on a recycled checkbox; clicks go through the click
		// listener set below.
		viewHolder.checkBox.setOnCheckedChangeListener(null);

		// An active product is shown checked only while the selection list is non-empty; a null
		// isActive counts as inactive.
		if (selectedMedicineList != null && selectedMedicineList.size() > 0 && productList.get(position).getIsActive() != null && productList.get(position).getIsActive()) {
			viewHolder.checkBox.setChecked(true);
			if(productList.get(position).getProductId()!=null)
			{
				viewHolder.dropDownSpinner.setVisibility(View.VISIBLE);
				viewHolder.dropDownSpinner.setAdapter(arrayAdapter);
				viewHolder.etRxBox.setVisibility(View.VISIBLE);
			}
		} else {
			viewHolder.checkBox.setChecked(false);
			viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
			viewHolder.etRxBox.setVisibility(View.INVISIBLE);
		}


		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isChecked = ((CheckBox) v).isChecked();

				if (listener != null) {
					listener.onMedicineItemSelected(position, isChecked);
				}
				productList.get(position).setIsActive(isChecked);
				// Asks the list to rebind its rows so they reflect the flag just written.
				notifyDataSetChanged();
				if (isChecked) {
					viewHolder.dropDownSpinner.setVisibility(View.VISIBLE);
					viewHolder.etRxBox.setVisibility(View.VISIBLE);
					// Returning early when an entry with this product id already exists keeps the
					// selection list free of duplicates.
					if (selectedMedicineList != null && selectedMedicineList.size() > 0) {
						for (KeyValuePair<Long, String> r : selectedMedicineList) {
							if (r.getKey().equals(productList.get(position).getProductId())) {
								return;
							}
						}
					}

					KeyValuePair<Long, String> r = new KeyValuePair<>();
					r.setKey(productList.get(position).getProductId());
					r.setValue(productList.get(position).getName());
					selectedMedicineList.add(r);

				} else {
					if (selectedMedicineList != null && selectedMedicineList.size() > 0) {
						// i ends as the index of the first entry whose key equals this product's
						// id, and that entry is removed; e.g. keys [7, 9, 12] and id 9 give i = 1.
						int i = 0;

						for (KeyValuePair<Long, String> r : selectedMedicineList) {
							if (r.getKey().equals(productList.get(position).getProductId())) {
								break;
							} else {
								i++;
							}
						}
						selectedMedicineList.remove(i);
						viewHolder.checkBox.setChecked(false);
						viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
						viewHolder.etRxBox.setVisibility(View.INVISIBLE);
					}
				}
			}

		});
		viewHolder.dropDownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				 // This position parameter shadows the row position: it is the spinner index, and
				 // its option string is stored on the holder.
				 viewHolder.comboBoxValue = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		viewHolder.etRxBox.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Copies the text on each key press; returning false leaves the key to the
				// EditText's own handling.
				if(event.getAction()==KeyEvent.ACTION_DOWN)
				{
					viewHolder.etBoxValue = ((AppCompatEditText)v).getText().toString();
				}
				return false;
			}
		});

		setOnFocusChangeListener((TextView) viewHolder.etRxBox);

		// Reset before the final pass, so whatever the earlier branches set, the checkbox and
		// visibility end up decided by the selection-list match below and the tab checks after it.
		viewHolder.checkBox.setChecked(false);
		viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
		viewHolder.etRxBox.setVisibility(View.INVISIBLE);

		// Rows whose product is already in the selection list are shown checked
		if (selectedMedicineList != null && selectedMedicineList.size() > 0) {
			for (KeyValuePair<Long, String> r : selectedMedicineList) {
				if (r.getKey().equals(productList.get(position).getProductId())) {
					CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.chk_selection);
					checkBox.setChecked(true);
					viewHolder.dropDownSpinner.setVisibility(View.VISIBLE);
					viewHolder.etRxBox.setVisibility(View.VISIBLE);
					break;
				}
			}

		}

		// When tabNo is 4 or 5 the spinner and box are hidden even for selected rows.
		if(tabNo == 5)
		{
			viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
			viewHolder.etRxBox.setVisibility(View.INVISIBLE);

		}
		if(tabNo == 4)
		{
			viewHolder.dropDownSpinner.setVisibility(View.INVISIBLE);
			viewHolder.etRxBox.setVisibility(View.INVISIBLE);

		}
		return convertView;
	}

	/**
	 * Saves the field's text into the current holder once the field loses focus, in addition to
	 * the per-key copy.
	 */
	private void setOnFocusChangeListener(final TextView view) {

		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					viewHolder.etBoxValue = view.getText().toString();
				}


			}
		});
	}
	/**
	 * Per-row cache of child views plus the last spinner choice and box text recorded by the
	 * callbacks; comboBoxValue and etBoxValue stay null until those callbacks run.
	 */
	public static class ViewHolder {
		private TextView titleTextView;
		private TextView subTitleTextView;
		private EditText etRxBox;
		private CheckBox checkBox;
		public Spinner dropDownSpinner;
		public String comboBoxValue;
		public String etBoxValue;
	}

	/**
	 * Called on each checkbox click with the row position and new state, before the adapter
	 * updates the product flag and selection list.
	 */
	public interface OnMedicineItemCheckedListener {
		public void onMedicineItemSelected(int position, boolean isChecked);
	}
}
