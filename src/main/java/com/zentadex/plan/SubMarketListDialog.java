/*
 * Shows a full-screen searchable list of sub-markets so the user can edit a set of tour plans,
 * then hands the edited plans back to the host activity. newInstance packs the sub-markets,
 * quarter type, tour plans and an int tag into the fragment arguments. onCreateDialog unpacks them
 * and builds a detached copy of the tour plans, and onCreateView binds that copy to a
 * SubMarketListAdapter. Typing in the search field rebuilds the adapter over a filtered sub-market
 * list, still sharing the same copied plans. Done passes the current adapter's tour plan list and
 * the tag to the host; Cancel just closes.
 */
package com.zentadex.plan;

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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.utils.TourPlanQuarterType;

import java.util.ArrayList;
import java.util.List;

public class SubMarketListDialog extends DialogFragment {

	private List<SubMarketBean> subMarketList = new ArrayList<SubMarketBean>();
	private ArrayList<TourPlanBean> tourPlanListsInitial;
	/**
	 * Working copy built in onCreateDialog. Every adapter created here receives this same list, so
	 * it must exist before onCreateView runs.
	 */
	private ArrayList<TourPlanBean> tourPlanLists;
	private EditText autoCompleteField;
	private SubMarketListAdapter subMarketListAdapter;
	private TourPlanQuarterType quarterType;
	/**
	 * Opaque value supplied by the caller and returned unchanged to
	 * UpdateTourPlanActivity.updateTourPlanList, so the host can tell which request the result
	 * belongs to.
	 */
	private int tag;
	
	/**
	 * The keys written here must match the ones read back in onCreateDialog. The arguments bundle
	 * is what restores the dialog's inputs if the fragment is recreated.
	 */
	public static SubMarketListDialog newInstance(ArrayList<SubMarketBean> subMarketList, TourPlanQuarterType quarterType, ArrayList<TourPlanBean> tourPlanList, int tag) {
		
		SubMarketListDialog frag = new SubMarketListDialog();
		
		Bundle bundle = new Bundle();
		bundle.putInt("tag", tag);
		bundle.putSerializable("quarterType", quarterType);
		bundle.putSerializable("marketList", subMarketList);
		bundle.putSerializable("tourPlanList", tourPlanList);
		
		frag.setArguments(bundle);
		
		return frag;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final RelativeLayout placeholder = new RelativeLayout(getActivity());
		placeholder.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Without arguments the fields keep their defaults: an empty sub-market list and a null
		// tour plan list, which the copy below turns into an empty list.
		Bundle bundle = getArguments();
		if(bundle != null) {			
			tag = bundle.getInt("tag");
			quarterType = (TourPlanQuarterType) bundle.getSerializable("quarterType");
			subMarketList = (List<SubMarketBean>) bundle.getSerializable("marketList"); 
			tourPlanListsInitial = (ArrayList<TourPlanBean>) bundle.getSerializable("tourPlanList");
		}
		
		// Work on a copy so that cancelling leaves the caller's tour plans untouched
		tourPlanLists = new ArrayList<TourPlanBean>();
		if(tourPlanListsInitial != null) {
			for(TourPlanBean tb : tourPlanListsInitial) {
				TourPlanBean ntb = new TourPlanBean();
				ntb.setIsApproved(tb.getIsApproved());
				ntb.setTourDate(tb.getTourDate());
				ntb.setTourPlanId(tb.getTourPlanId());
				List<TourPlanDetailsBean> tp = new ArrayList<TourPlanDetailsBean>();
				// A null or empty details list still yields an empty, non-null details list on the
				// copy.
				if(tb.getTourPlanDetails()!= null && tb.getTourPlanDetails().size() > 0) {					
					for(TourPlanDetailsBean td : tb.getTourPlanDetails()) {
						TourPlanDetailsBean ntd = new TourPlanDetailsBean();
						ntd.setTourPlanDetailsId(td.getTourPlanDetailsId());
						ntd.setTourPlanQuarterType(td.getTourPlanQuarterType());
						ntd.setSubMarketId(td.getSubMarketId());
						ntd.setSubMarketName(td.getSubMarketName());
						ntd.setSubMarketType(td.getSubMarketType());
						ntd.setTourPlanType(td.getTourPlanType());
						ntd.setTourPlanFrom(td.getTourPlanFrom());
						ntd.setTourPlanTo(td.getTourPlanTo());
						ntd.setIsVisited(td.getIsVisited());
						tp.add(ntd);
					}					
				}
				ntb.setTourPlanDetails(tp);
				tourPlanLists.add(ntb);
			}
		}
				
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The placeholder only fills the window until the fragment attaches the view returned by
		// onCreateView.
		dialog.setContentView(placeholder);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));		 
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, 
				 WindowManager.LayoutParams.MATCH_PARENT);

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
		View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);

		autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
		autoCompleteField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change to the field refilters from the full sub-market list, not from the
				// previous result.
				makeList(autoCompleteField.getText().toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		View doneButton = view.findViewById(R.id.done_button);
		doneButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				handleDoneButton();
			}
		});
		
		View cancelButton = view.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				handleCancelButton();
			}
		});
		
		ListView list = (ListView) view.findViewById(R.id.listView);
		subMarketListAdapter = new SubMarketListAdapter(getActivity(), subMarketList, tourPlanLists, quarterType, tag);
		list.setAdapter(subMarketListAdapter);

		return view;
	}

	/**
	 * Matches sub-market names by case-insensitive substring, and an empty string keeps every
	 * entry. For example, "nor" matches "North Zone" because both sides are upper-cased to "NOR"
	 * and "NORTH ZONE".
	 */
	private void makeList(String str) {
		List<SubMarketBean> sList = new ArrayList<SubMarketBean>();
		for(int i = 0; i < subMarketList.size(); i++) {
			SubMarketBean bean = subMarketList.get(i);
			String matchPattern = str.toUpperCase();
			if(bean.getSubMarketName().toUpperCase().contains(matchPattern)) {
				sList.add(bean);
			}
		}
		
		ListView list = (ListView) getView().findViewById(R.id.listView);
		// The field is replaced, so handleDoneButton later reads the plans from the adapter built
		// for the latest search text.
		subMarketListAdapter = new SubMarketListAdapter(getActivity(), sList, tourPlanLists, quarterType, tag);
		list.setAdapter(subMarketListAdapter);
	}

	
	/**
	 * The host activity must be an UpdateTourPlanActivity, otherwise the cast throws. The result
	 * is delivered before the dialog is dismissed.
	 */
	private void handleDoneButton() {
		((UpdateTourPlanActivity)getActivity()).updateTourPlanList(subMarketListAdapter.getTourPlanList(), tag);
		getDialog().dismiss();
		dismiss();
		// The keyboard opened by the search field is hidden using the fragment view's window
		// token.
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}

	private void handleCancelButton() {
		getDialog().dismiss();
		dismiss();
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getView().getWindowToken(),InputMethodManager.RESULT_UNCHANGED_SHOWN);
	}	
}
