/*
 * Shows a full-screen dialog listing doctors with a search box, so the user can tick doctors and
 * hand the ticked list back to the host activity. newInstance packs the doctor lists, quarter type
 * and tag into the arguments Bundle. onCreateDialog unpacks them into fields, and the
 * DialogFragment calls it before onCreateView builds the DoctorListAdapter from those fields. Each
 * keystroke in the search field rebuilds the adapter over a filtered copy of allDoctorList, always
 * passing the same selectedDoctorList. Done sends selectedDoctorList, quarterType and tag to
 * CreateMonthlyVisitPlanActivity; Cancel only closes the dialog and the keyboard.
 */
package com.zentadex.monthlyVisitPlan;

import android.app.Dialog;
import android.app.DialogFragment;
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
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.TourPlanQuarterType;

import java.util.ArrayList;
import java.util.List;

public class DoctorListDialog extends DialogFragment {

	/**
	 * Ticked doctors; the same instance is given to every adapter built here and is what Done
	 * sends back to the activity.
	 */
	private ArrayList<DoctorSmallBean> selectedDoctorList;
	/**
	 * Full unfiltered list read from the arguments; makeList filters from it but never changes it.
	 */
	private ArrayList<DoctorSmallBean> allDoctorList;
	private DoctorListAdapter doctorListAdapter;
	private EditText autoCompleteField;
	private TourPlanQuarterType quarterType;
	/**
	 * Passed through unchanged to the adapter and to updateMonthlyDoctorList.
	 */
	private int tag;

	/**
	 * Arguments go through a Bundle so the fragment framework can restore them if it recreates the
	 * dialog; the keys here must match those read in onCreateDialog.
	 */
	public static DoctorListDialog newInstance(
			ArrayList<DoctorSmallBean> allDoctorList,
			TourPlanQuarterType quarterType,
			ArrayList<DoctorSmallBean> selectedDoctorList, int tag) {
		DoctorListDialog f = new DoctorListDialog();

		// Supply input value as an argument.
		Bundle args = new Bundle();
		args.putInt("tag", tag);
		args.putSerializable("quarterType", quarterType);
		args.putSerializable("allDoctorList", allDoctorList);
		args.putSerializable("selectedDoctorList", selectedDoctorList);
		f.setArguments(args);

		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		RelativeLayout linearLayout = new RelativeLayout(getActivity());
		linearLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Fields are filled here because the DialogFragment calls onCreateDialog before
		// onCreateView; if args is null they stay null and the adapter in onCreateView receives
		// null lists.
		final Bundle args = getArguments();
		if (args != null) {
			tag = args.getInt("tag");
			quarterType = (TourPlanQuarterType) args
					.getSerializable("quarterType");
			allDoctorList = (ArrayList<DoctorSmallBean>) args
					.getSerializable("allDoctorList");
			selectedDoctorList = (ArrayList<DoctorSmallBean>) args
					.getSerializable("selectedDoctorList");
		}

		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The empty RelativeLayout only fills the window; DialogFragment later sets the view
		// returned by onCreateView as the content.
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

				// Reads the whole field rather than the changed part, so each edit refilters from
				// allDoctorList; clearing the field brings back the full list.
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
		doctorListAdapter = new DoctorListAdapter(getActivity(), allDoctorList,
				selectedDoctorList, quarterType, tag);
		listView.setAdapter(doctorListAdapter);

		return rootView;
	}

	/**
	 * Case-insensitive substring match: with text "sa", a name "Hasan" is kept because "HASAN"
	 * contains "SA". An empty text matches every name.
	 */
	private void makeList(String text) {
		List<DoctorSmallBean> filteredList = new ArrayList<DoctorSmallBean>();

		for (int i = 0; i < allDoctorList.size(); i++) {
			DoctorSmallBean doctorBean = allDoctorList.get(i);
			if (doctorBean.getName().toUpperCase()
					.contains(text.toUpperCase())) {
				filteredList.add(doctorBean);
			}
		}
		// A new adapter replaces the old one rather than changing its data; selectedDoctorList is
		// the same object each time, so ticks made before filtering stay in it.
		ListView listView = (ListView) getView().findViewById(R.id.listView);
		doctorListAdapter = new DoctorListAdapter(getActivity(), filteredList,
				selectedDoctorList, quarterType, tag);
		listView.setAdapter(doctorListAdapter);

	}

	/**
	 * The host must be a CreateMonthlyVisitPlanActivity, otherwise the cast throws
	 * ClassCastException.
	 */
	private void handleDoneButton() {
		((CreateMonthlyVisitPlanActivity) getActivity()).updateMonthlyDoctorList(
				selectedDoctorList, quarterType, tag);
		getDialog().dismiss();
		dismiss();
		
		// The soft keyboard is hidden through the fragment view's window token after the dismiss
		// calls.
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	private void handleCancelButton() {
		getDialog().dismiss();
		dismiss();

		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}
}
