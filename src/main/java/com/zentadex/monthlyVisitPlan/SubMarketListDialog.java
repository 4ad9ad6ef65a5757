/*
 * Shows a full-screen dialog for ticking sub-markets and choosing each one's type, then returns
 * the choice to CreateMonthlyVisitPlanActivity. newInstance puts the lists, quarter type and tag
 * into the arguments Bundle and keeps the given Context in a static field. onCreateDialog reads
 * the arguments into fields before onCreateView builds a SubMarketListAdapter that edits
 * selectedSubMarketList directly. Done accepts only when every selected entry has a type and then
 * calls updateMonthlySubMarketList; Cancel closes the dialog and the keyboard.
 */
package com.zentadex.monthlyVisitPlan;

import android.app.AlertDialog;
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.utils.TourPlanQuarterType;

import java.util.ArrayList;
import java.util.List;

public class SubMarketListDialog extends DialogFragment {

	/**
	 * The same list the adapter adds to and removes from; Done reads it after those edits.
	 */
	private List<SubMarketBean> selectedSubMarketList;
	private List<SubMarketBean> allSubMarketListForDialog;
	private SubMarketListAdapter subMarketListAdapter;
	private EditText autoCompleteField;
	private TourPlanQuarterType quarterType;
	/**
	 * Passed through unchanged to the adapter and to updateMonthlySubMarketList.
	 */
	private int tag;
	/**
	 * Set by newInstance and cleared in onDestroy. A Context cannot
	 * go into the arguments Bundle.
	 */
	static Context cntxt;

	@Override
	public void onDestroy() {
		super.onDestroy();
		cntxt = null;
	}

	/**
	 * The keys put here must match those read in onCreateDialog.
	 */
	public static SubMarketListDialog newInstance(
			ArrayList<SubMarketBean> allMarketList,
			TourPlanQuarterType quarterType,
			ArrayList<SubMarketBean> selectedMarketList, int tag, Context cntx) {
		SubMarketListDialog f = new SubMarketListDialog();

		// Supply input value as an argument.
		Bundle args = new Bundle();
		args.putInt("tag", tag);
		args.putSerializable("quarterType", quarterType);
		args.putSerializable("allMarketList", allMarketList);
		args.putSerializable("selectedMarketList", selectedMarketList);
		f.setArguments(args);
		cntxt = cntx;
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		RelativeLayout linearLayout = new RelativeLayout(getActivity());
		linearLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Runs before onCreateView, so the fields are ready when the adapter is built; without
		// arguments they stay null.
		final Bundle args = getArguments();
		if (args != null) {
			tag = args.getInt("tag");
			quarterType = (TourPlanQuarterType) args
					.getSerializable("quarterType");
			allSubMarketListForDialog = (List<SubMarketBean>) args
					.getSerializable("allMarketList");
			selectedSubMarketList = (ArrayList<SubMarketBean>) args
					.getSerializable("selectedMarketList");
		}

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The empty layout only sizes the window; DialogFragment later sets the view from
		// onCreateView as the content.
		dialog.setContentView(linearLayout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		getDialog().setTitle("Medicine");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_medicine_item,
				container, false);

		autoCompleteField = ((EditText) rootView.findViewById(R.id.test_edit));

		// attach event listener to autocomplete field
		autoCompleteField.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

				// Fires on every edit, but makeList has no effect, so the list stays as it is.
				makeList(autoCompleteField.getText().toString());
			}
		});

		View doneButton = rootView.findViewById(R.id.done_button);
		View cancelButton = rootView
				.findViewById(R.id.cancel_button);

		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoneButton();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleCancelButton();
			}
		});

		ListView listView = (ListView) rootView.findViewById(R.id.listView);
		subMarketListAdapter = new SubMarketListAdapter(getActivity(),
				allSubMarketListForDialog, selectedSubMarketList,
				quarterType, tag);
		listView.setAdapter(subMarketListAdapter);

		return rootView;
	}

	// Search text is ignored; the sub-market list is not filtered.
	private void makeList(String text) {
	}

	private void handleDoneButton() {

		// Becomes true when any selected entry has no type, for instance when its spinner was left
		// on "Select Option". With two ticked entries, one set to HQ and one left at position 0,
		// the loop stops at the second and the warning is shown. An empty selection passes
		// straight through.
		boolean hasType = false;
		for (SubMarketBean s : selectedSubMarketList) {
			if (s.getType() == null) {
				hasType = true;
				break;
			}
		}
		// On the warning path the dialog stays open so the user can pick the missing types.
		// Otherwise the host must be a CreateMonthlyVisitPlanActivity, or the cast throws
		// ClassCastException.
		if (hasType) {
			new AlertDialog.Builder(getActivity())
					.setTitle("Warning!")
					.setCancelable(true)
					.setMessage("Please Select HQ or EX_HQ or OS Must.")
					.create().show();
		} else {
			((CreateMonthlyVisitPlanActivity) getActivity())
					.updateMonthlySubMarketList(selectedSubMarketList,
							quarterType, tag);
			dismiss();
			// The keyboard is hidden after dismiss, using the fragment view's window token.
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}

	}

	/**
	 * Closes without calling the activity, so the selection is not sent back.
	 */
	private void handleCancelButton() {
		getDialog().dismiss();
		
		dismiss();
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
}
