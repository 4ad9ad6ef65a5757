/*
 * Lets the user tick products from a list narrowed by typing, and reports the ticked products when
 * the dialog goes away. onCreateDialog builds a titleless, white, full-screen window, onCreateView
 * hooks the search field to makeList, and onActivityCreated wires Done and Cancel and fills the
 * list. Each adapter built here shares selectedBriefProductInfoList, which tapListener edits in
 * place. The result is delivered from onDestroy, and only when doneListener was set by the
 * four-argument constructor.
 */
package com.zentadex.doctors;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.BriefProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductDialog extends DialogFragment {
	private ItemSelectionListener isListener;
	private ProductSelectionDoneListener doneListener;
	private EditText autoCompleteField;

	private List<BriefProductInfo> briefProductInfoList = new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> selectedBriefProductInfoList = new ArrayList<BriefProductInfo>();
	private List<BriefProductInfo> defaultSelectedBriefProductInfoList = new ArrayList<BriefProductInfo>();
	private ProductAdapter medItemAdapter;

	/**
	 * Handed back unchanged to doneListener in onDestroy, so the receiver can tell which selection
	 * was made.
	 */
	private int type;

	/**
	 * Needed when the framework recreates the fragment. In that case the lists stay empty and both
	 * listeners stay null, so onDestroy reports nothing.
	 */
	public ProductDialog() {
	}

	/**
	 * doneListener stays null here and the selection starts as an empty list, so closing this
	 * dialog reports nothing.
	 */
	public ProductDialog(ItemSelectionListener isListener,
			List<BriefProductInfo> briefProductInfoList, int type) {
		this.isListener = isListener;
		this.briefProductInfoList = briefProductInfoList;
		this.type = type;
	}

	/**
	 * The selection starts as a copy of the default list. The default list is what gets reported on
	 * cancel.
	 */
	public ProductDialog(ProductSelectionDoneListener doneListener,
			List<BriefProductInfo> briefProductInfoList,
			List<BriefProductInfo> defaultSelectedBriefProductInfoList, int type) {
		this.doneListener = doneListener;
		this.briefProductInfoList = briefProductInfoList;
		this.selectedBriefProductInfoList = new ArrayList<BriefProductInfo>(defaultSelectedBriefProductInfoList);
		this.defaultSelectedBriefProductInfoList = defaultSelectedBriefProductInfoList;
		this.type = type;

	}

	public Dialog onCreateDialog(Bundle savedInstanceState) {

		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		Dialog myDialog = new Dialog(getActivity());
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(root);
		myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        myDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
		return myDialog;
	}

	/**
	 * Runs after onCreateView, so getView() returns the inflated layout and the buttons and list
	 * can be found. populateUI depends on that view existing.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle("Product");

		((View) getView().findViewById(R.id.done_button))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						handleDoneButton();
					}
				});

		((View) getView().findViewById(R.id.cancel_button))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						handleCancelButton();
					}
				});

		populateUI();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.dialog_medicine_item, container, false);
		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
		// Each change to the field rebuilds the list from the full product list, so clearing the
		// field shows every product again.
		autoCompleteField.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				makeList(autoCompleteField.getText().toString());
			}
		});

		return view;
	}

	/**
	 * The first view lists every product, with its checkboxes taken from the current selection.
	 */
	private void populateUI() {
		final ListView lv = (ListView) getView().findViewById(R.id.listView);

		medItemAdapter = new ProductAdapter(getActivity(), tapListener,
				briefProductInfoList, selectedBriefProductInfoList);
		lv.setAdapter(medItemAdapter);
	}

	/**
	 * Keeps products whose name contains the typed text, ignoring case by upper-casing both sides.
	 * For example, "cd" keeps "ABCDEF" because "CD" is inside it. An empty string matches every
	 * name, and the list order is kept.
	 */
	private void makeList(String part) {
		List<BriefProductInfo> filteredBriefProductInfoList = new ArrayList<BriefProductInfo>();

		for (int i = 0; i < briefProductInfoList.size(); i++) {
			BriefProductInfo briefProductInfo = briefProductInfoList.get(i);
			if (briefProductInfo.getName().toUpperCase()
					.contains(part.toUpperCase()))
				filteredBriefProductInfoList.add(briefProductInfo);
		}

		final ListView lv = (ListView) getView().findViewById(R.id.listView);
		// A new adapter is built on each change. It gets the same selection list, so ticks made
		// under one filter remain under the next.
		medItemAdapter = new ProductAdapter(getActivity(), tapListener,
				filteredBriefProductInfoList, selectedBriefProductInfoList);
		lv.setAdapter(medItemAdapter);
	}

	/***********************************************/
	/************** CHECKBOX LISTENER ***************/
	/***********************************************/

	ProductAdapter.CheckboxTapListener tapListener = new ProductAdapter.CheckboxTapListener() {

		// Walks the selection from the end so that removing index i never shifts an entry still to
		// be checked. Example: with ids [5, 7], unticking 7 removes index 1 and leaves [5].
		// Ticking 5 finds it at index 0 and returns without adding it. A product that is not found
		// is appended only when ticked.
		@Override
		public void onCheckboxTap(BriefProductInfo briefProductInfo,
				Boolean b) {

			// Entries are matched by product id, as the adapter ticks them, so a product checked
			// again keeps its stored entry and appears only once in the selection.
			for (int i = ProductDialog.this.selectedBriefProductInfoList.size() - 1; i >= 0; i--) {
				if (ProductDialog.this.selectedBriefProductInfoList.get(i).getProductId()
						.equals(briefProductInfo.getProductId())) {
					if (b)
						return;
					ProductDialog.this.selectedBriefProductInfoList.remove(i);
				}
			}
			if (b)
				ProductDialog.this.selectedBriefProductInfoList.add(briefProductInfo);
		}

	};

	/**
	 * Leaves the edited selection in place. onDestroy, which follows dismissal, reports it.
	 */
	private void handleDoneButton() {
		this.dismiss();
		return;
	}

	/**
	 * Points the selection field at the caller's default list before dismissing, so the report
	 * from onDestroy carries the defaults. The soft keyboard is then hidden through the fragment
	 * view's window token.
	 */
	private void handleCancelButton() {
		this.selectedBriefProductInfoList = this.defaultSelectedBriefProductInfoList;
		this.dismiss();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

	}

	/**
	 * Reports the selection on every destroy, whether the dialog closed through Done, Cancel or
	 * any other route. The int type is boxed to Integer.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.doneListener != null)
			this.doneListener.doneSelection(selectedBriefProductInfoList, type);
	}

}
