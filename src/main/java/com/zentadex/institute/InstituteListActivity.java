/*
 * Shows a searchable list of institutes from the local database and, when opened with
 * ONLY_SELECTED true, returns the tapped institute to the caller. Each edit of the search box
 * starts an AsyncGetList task that queries InstitutesDao with the current text on a background
 * thread. The task then refills instituteBeanList on the main thread. That list is the same object
 * given to InstituteListAdapter, so refilling it and calling notifyDataSetChanged is what updates
 * the rows.
 */
package com.zentadex.institute;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.database.dao.InstitutesDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.InstituteBean;

import java.util.ArrayList;
import java.util.List;

public class InstituteListActivity extends BizMotionActionBarActivity{

	ListView list;
	InstituteListAdapter instituteListAdapter;
	/**
	 * Shared by reference with the adapter built in onCreate; it is changed in place and never
	 * reassigned here, so the adapter keeps seeing its contents.
	 */
	List<InstituteBean> instituteBeanList = new ArrayList<InstituteBean>();
	EditText editTxt;
	boolean newQuery = false;
	boolean isOnlySelected = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_institute_list);
		setTitle("Institutes");
		
		
		try {			
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);			
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		
		setContentView(R.layout.activity_institute_list);
		
		// Without the extra the flag stays false, and taps on rows do nothing.
		if(getIntent().hasExtra("ONLY_SELECTED"))
			this.isOnlySelected = getIntent().getExtras().getBoolean("ONLY_SELECTED");

		list = (ListView)findViewById(R.id.list);
		editTxt = (EditText)findViewById(R.id.editTxt);

		editTxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, deletions included, so each change to the text reloads
				// the list from the database.
				makeList(true);
			}
		});
		
		instituteListAdapter = new InstituteListAdapter(InstituteListActivity.this, instituteBeanList);
		// The no-data view is added next to the ListView in its parent and registered as the empty
		// view, so it shows while the adapter has zero rows, for example before the first query
		// returns.
		View view = getLayoutInflater().inflate(R.layout.layout_no_data, null);	        		
		((ViewGroup)list.getParent()).addView(view);
		list.setEmptyView(view);
		list.setAdapter(instituteListAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view,
	                int position, long id) {
	        	
	        	if(isOnlySelected) {
					InstituteBean item = 
							(InstituteBean) parent.getItemAtPosition(position);
					Intent data = new Intent();
			    	// The extra key is the item's runtime simple class name, so for an
			    	// InstituteBean the caller reads it under "InstituteBean".
			    	data.putExtra(item.getClass().getSimpleName(), item);
			    	setResult(RESULT_OK, data);
			    	finish();
				}
	        
	        }
	    });
		makeList(true);		

	}

	private void makeList(boolean argNewQuery) {
		newQuery = argNewQuery;
		new AsyncGetList().execute();
	}
	
	private class AsyncGetList extends AsyncTask<Void, Void, List<InstituteBean>>{
    	
    	ProgressDialog mProgressDialog;
    	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<InstituteBean> doInBackground(Void... params) {
			String editTxtText = "";
			try {
				// If reading the box fails, the query keeps its initial value instead of stopping
				// the task.
				editTxtText = editTxt.getText().toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			InstitutesDao dao = new InstitutesDao(InstituteListActivity.this);
			return dao.getSearchedInstituteList(editTxtText);
		}

		@Override
		protected void onPostExecute(List<InstituteBean> result) {
			super.onPostExecute(result);
			// Runs on the main thread, so the list the adapter reads is only changed there.
			instituteBeanList.clear();
			instituteBeanList.addAll(result);
			instituteListAdapter.notifyDataSetChanged();
		}
    }
}
