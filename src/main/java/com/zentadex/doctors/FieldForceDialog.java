/*
 * Full-screen picker that lists KeyValuePair entries, narrows the list as the user types, and
 * hands the tapped entry back to an ItemSelectionListener together with the type code it was built
 * with. onCreateDialog builds an untitled white dialog, and onCreateView inflates the list layout
 * and attaches the text watcher. onActivityCreated, which runs once getView() is available, wires
 * the Done and Cancel buttons and fills the list. Each filter pass replaces adapter, and
 * onItemClick reads from the current adapter, so a tapped position always refers to the filtered
 * list on screen.
 */
package com.zentadex.doctors;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zentadex.gplmotion.R;
import com.zentadex.utils.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class FieldForceDialog extends DialogFragment implements OnItemClickListener {
	
	private ItemSelectionListener isListener;
	private FieldForceAdapter adapter;
	private EditText autoCompleteField;
	
	/**
	 * The full, unfiltered list; makeList reads it on every keystroke and never modifies it.
	 */
	List<KeyValuePair<String, String>> fieldForceList = new ArrayList<KeyValuePair<String,String>>();
	/**
	 * Caller-chosen code passed back unchanged with each selection, so one listener can tell
	 * several pickers apart.
	 */
	private int type;

	/**
	 * Leaves isListener null and fieldForceList empty; only the three-argument constructor
	 * supplies both the data and the receiver.
	 */
	@SuppressLint("ValidFragment")
	public FieldForceDialog() {
	}
	
	@SuppressLint("ValidFragment")
	public FieldForceDialog(ItemSelectionListener isListener,List<KeyValuePair<String, String>> fieldForceList, int type) {
		this.isListener = isListener;
		this.fieldForceList = fieldForceList;
		this.type = type;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		RelativeLayout relativeLayout = new RelativeLayout(getActivity());
		LayoutParams fillParent = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		relativeLayout.setLayoutParams(fillParent);
		
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(relativeLayout);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return dialog;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle("Product");
		
		getView().findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleDoneButton();
			}
		});
		getView().findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleCancelButton();
			}
		});
		
		populateUI();
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_medicine_item, container, false);
        autoCompleteField = (EditText) view.findViewById(R.id.test_edit);
        autoCompleteField.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters on the field's current text at every change, so deleting characters
				// widens the list again.
				makeList(autoCompleteField.getText().toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
        return view;
    }
	
	 private void populateUI() {
		 	ListView mlistView = (ListView)getView().findViewById(R.id.listView);
	        adapter = new FieldForceAdapter(getActivity(), fieldForceList);
	        mlistView.setOnItemClickListener(this);
	        mlistView.setAdapter(adapter);
	 }
	 /**
	  * Keeps the entries whose value contains title, ignoring case. Example: with values Alpha and
	  * Alpine, the title "alp" keeps both, "HA" keeps only Alpha, and an empty title keeps all of
	  * them. An adapter built on the filtered copy then replaces the previous one.
	  */
	 private void makeList(String title) {
		 	List<KeyValuePair<String, String>> tempFieldForceList = new ArrayList<KeyValuePair<String, String>>();
		 	for(int i = 0; i < fieldForceList.size(); i++) {
		 		KeyValuePair<String, String> bean = fieldForceList.get(i);
		 		if(bean.getValue().toUpperCase().contains(title.toUpperCase())) {
		 			tempFieldForceList.add(bean);
		 		}
		 	}
		 	ListView mlistView = (ListView)getView().findViewById(R.id.listView);
	        adapter = new FieldForceAdapter(getActivity(), tempFieldForceList);
	        mlistView.setOnItemClickListener(this);
	        mlistView.setAdapter(adapter);
	 }
	 
	 /**
	  * Dismisses without reporting any selection; only onItemClick calls the listener.
	  */
	 private void handleDoneButton() {
		 dismiss();
	 }
	 
	 private void handleCancelButton() {
		 dismiss();
		 // Hides the soft keyboard using the fragment view's window token, after the dismiss call.
		 InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	 }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// adapter is the one most recently set by populateUI or makeList, so position indexes the
		// filtered list. The listener runs before the keyboard is hidden and the dialog is
		// dismissed.
		isListener.itemSelected(adapter.getItem(position), type);
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	    dismiss();
	}
	
}
