/*
 * Lets the user pick samples from a list that is filtered as text is typed, and hands the picked
 * samples to a listener when the fragment is destroyed. onCreateView links the text field to
 * makeList, onActivityCreated connects Done and Cancel and calls populateUI, and tapListener
 * changes selectedBriefProductInfoList in place. The adapters created here all receive that same
 * list. Done and Cancel only dismiss, and the result is sent from onDestroy when doneListener is
 * set.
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
import com.zentadex.response.beans.SampleProductInfo;

import java.util.ArrayList;
import java.util.List;

public class SampleProductDialog extends DialogFragment {
	private ItemSelectionListener isListener;
	private SampleProductSelectionDoneListener doneListener;
	private EditText autoCompleteField;

	private List<SampleProductInfo> briefProductInfoList = new ArrayList<SampleProductInfo>();
	private List<SampleProductInfo> selectedBriefProductInfoList = new ArrayList<SampleProductInfo>();
	/**
	 * The caller's own list. Cancel reassigns the selection to this object, so a cancelled dialog
	 * reports the list it was handed.
	 */
	private List<SampleProductInfo> defaultSelectedBriefProductInfoList = new ArrayList<SampleProductInfo>();
	private SampleProductAdapter medItemAdapter;

	/**
	 * Passed back untouched to doneSampleSelection, so the receiver can distinguish selections.
	 */
	private int type;

	/**
	 * Used when the framework recreates the fragment. The lists are then empty and doneListener is
	 * null, so nothing is reported on destroy.
	 */
	public SampleProductDialog() {
	}

	/**
	 * doneListener is not set by this constructor and the selection is an empty list, so onDestroy
	 * reports nothing.
	 */
	public SampleProductDialog(ItemSelectionListener isListener,
			List<SampleProductInfo> briefProductInfoList, int type) {
		this.isListener = isListener;
		this.briefProductInfoList = briefProductInfoList;
		this.type = type;
	}

	/**
	 * The selection starts as a copy of the defaults. The adapter keeps it in step as boxes are
	 * tapped.
	 */
	public SampleProductDialog(
			SampleProductSelectionDoneListener doneListener,
			List<SampleProductInfo> briefProductInfoList,
			List<SampleProductInfo> defaultSelectedBriefProductInfoList,
			int type) {
		this.doneListener = doneListener;
		this.briefProductInfoList = briefProductInfoList;
		this.selectedBriefProductInfoList = new ArrayList<SampleProductInfo>(defaultSelectedBriefProductInfoList);
		this.defaultSelectedBriefProductInfoList = defaultSelectedBriefProductInfoList;
		this.type = type;

	}

	/**
	 * Builds a titleless dialog with a white background. Its window is set to MATCH_PARENT both
	 * ways after the content view is attached, so it covers the screen.
	 */
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		RelativeLayout root = new RelativeLayout(getActivity());
		root.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		Dialog myDialog = new Dialog(getActivity());
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(root);
		myDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.WHITE));
		myDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		return myDialog;
	}

	/**
	 * getView() is already the layout inflated in onCreateView, so the buttons and the list exist
	 * when they are looked up and populateUI runs.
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
		// Any edit to the field refilters the list from briefProductInfoList, so an empty field
		// brings back every sample.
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
	 * Shows every sample with the current selection ticked, which starts as the defaults. Taps
	 * update the selection through tapListener.
	 */
	private void populateUI() {
		final ListView lv = (ListView) getView().findViewById(R.id.listView);

		medItemAdapter = new SampleProductAdapter(getActivity(), tapListener,
				briefProductInfoList, selectedBriefProductInfoList);
		lv.setAdapter(medItemAdapter);
	}

	/**
	 * Upper-cases both the name and the typed text, so the match is case-insensitive: "ab" keeps
	 * "XABY" because "AB" occurs in "XABY". Empty text matches every sample, and matches keep
	 * their list order.
	 */
	private void makeList(String part) {
		List<SampleProductInfo> filteredBriefProductInfoList = new ArrayList<SampleProductInfo>();

		for (int i = 0; i < briefProductInfoList.size(); i++) {
			SampleProductInfo briefProductInfo = briefProductInfoList.get(i);
			if (briefProductInfo.getName().toUpperCase()
					.contains(part.toUpperCase()))
				filteredBriefProductInfoList.add(briefProductInfo);
		}

		final ListView lv = (ListView) getView().findViewById(R.id.listView);
		// Each keystroke gets a new adapter backed by the same selection list, so ticks stay in
		// place as the filter changes.
		medItemAdapter = new SampleProductAdapter(getActivity(), tapListener,
				filteredBriefProductInfoList, selectedBriefProductInfoList);
		lv.setAdapter(medItemAdapter);
	}

	/***********************************************/
	/************** CHECKBOX LISTENER ***************/
	/***********************************************/

	SampleProductAdapter.CheckboxTapListener tapListener = new SampleProductAdapter.CheckboxTapListener() {

		// Runs backwards so that remove(i) cannot move an unvisited entry into an index already
		// passed. Example: selection ids [3, 8]. Unticking 3 removes index 0 and leaves [8].
		// Ticking 8 meets it at index 0 and returns. An id that is absent is added only on a tick.
		@Override
		public void onCheckboxTap(SampleProductInfo sampleProductInfo, Boolean b) {

			// Entries are matched by samplePPMId, as the adapter ticks them, so a sample keeps its
			// stored entry and appears only once, even when setChecked(true) fires again as a row
			// is redrawn.
			for (int i = SampleProductDialog.this.selectedBriefProductInfoList.size() - 1; i >= 0; i--) {
				if (SampleProductDialog.this.selectedBriefProductInfoList.get(i).getSamplePPMId()
						.equals(sampleProductInfo.getSamplePPMId())) {
					if (b)
						return;
					SampleProductDialog.this.selectedBriefProductInfoList.remove(i);
				}
			}
			if (b)
				SampleProductDialog.this.selectedBriefProductInfoList.add(sampleProductInfo);
		}

	};

	/**
	 * The edited selection stays as it is, and onDestroy delivers it after the dismissal.
	 */
	private void handleDoneButton() {
		this.dismiss();
		return;
	}

	/**
	 * Swaps the selection field to the default list before dismissing, so onDestroy delivers the
	 * defaults. The keyboard is then closed using the window token of the fragment's view.
	 */
	private void handleCancelButton() {
		this.selectedBriefProductInfoList = this.defaultSelectedBriefProductInfoList;
		this.dismiss();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

	}

	/**
	 * Runs however the dialog ended, so the listener is called after Done, after Cancel and on any
	 * other dismissal. type is boxed to Integer.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.doneListener != null)
			this.doneListener.doneSampleSelection(selectedBriefProductInfoList,
					type);
	}

}
