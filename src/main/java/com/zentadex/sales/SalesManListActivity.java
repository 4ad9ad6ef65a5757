/*
 * Shows a searchable list of field-force members fetched from the server, and links to a map and
 * to a detail screen for each member. onCreate wires the views and sends a GetFieldForcesInfoTask,
 * and the reply comes back through serverResponse. A valid reply is stored in fieldForceRes and
 * turned into a SalesForcesAdapter by makeList. Typing in the search box filters that adapter, and
 * a tap on a row opens SalesManInfoActivity with the tapped bean. The map button and the menu item
 * pass fieldForceRes, which stays null until a reply succeeds, to SalesManMapActivity.
 */
package com.zentadex.sales;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetFieldForcesInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForcesInfoResponse;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.utils.Logger;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

public class SalesManListActivity extends BizMotionActionBarActivity implements ServerResponseListener{

	/**
	 * Holds the last reply with status code 0 and is null before one arrives; the map screen
	 * receives it as is, so before a reply the map shows no markers.
	 */
	GetFieldForcesInfoResponse fieldForceRes;
	
	private ListView list;
	private SalesForcesAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Sales Force List");

		// Any exception from the action bar setup is printed and ignored, so the rest of onCreate
		// still runs.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The layout must be set before the findViewById calls below, or they would find nothing.
		setContentView(R.layout.activity_sales_man_list_new);
		findViewById(R.id.map_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSalesManMapActivity();
			}
		});

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(mOnClickSalesForcesItem);

		EditText editText = (EditText) findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.print("Text " + "[" + s + "]");
				// The adapter exists only after the first successful response, so text typed before
				// then is applied when the list is built.
				if (adapter != null){
					adapter.getFilter().filter(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The request is sent last, after list and the listeners exist, because serverResponse
		// calls makeList, which uses list.
		sendFieldForcesInfo();
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item id 0 given here is the value that onOptionsItemSelected matches in case 0.
		menu.add(0, 0, 0, "Salesman Map")
		.setIcon(R.drawable.map).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		
		switch (itemId) {
		case 0:
			startSalesManMapActivity();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow behaves like the back button and closes this screen.
		onBackPressed();
		return true;
	}
	
	/**
	 * Called only after fieldForceRes is set. Each call builds a new adapter and reapplies the
	 * current search text.
	 */
	private void makeList(){
		adapter = new SalesForcesAdapter(this, 
				fieldForceRes.getFieldForces());
		list.setAdapter(adapter);
		// The search box is read again here, so text typed while the request was pending still
		// filters the new list.
		String filterText = ((EditText) findViewById(R.id.editTxt)).getText().toString();
		if (filterText.length() > 0){
			adapter.getFilter().filter(filterText);
		}
	}
	
	/**
	 * Bound to the ListView in onCreate, and opens the detail screen for the tapped row.
	 */
	AdapterView.OnItemClickListener mOnClickSalesForcesItem = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position is checked against the shown (filtered) list, so clicks before a response
			// or past its end are ignored.
			if (adapter != null && adapter.getCount() > position){
				FieldForceSummaryBean fieldForceSummaryBean = adapter.getItem(position);
				startSalesManInfoActivity(fieldForceSummaryBean);
				return;
			}
		}
	}; 

	private void startSalesManMapActivity() {
		Intent intent = new Intent(this, SalesManMapActivity.class);
		intent.putExtra("nearby", fieldForceRes);
		startActivity(intent);
	}
	
	/**
	 * This activity is passed to the task as its listener, so the reply arrives in serverResponse.
	 */
	private void sendFieldForcesInfo(){
		GetFieldForcesInfoTask getFieldForcesInfoTask = 
				new GetFieldForcesInfoTask(this, this);
		getFieldForcesInfoTask.setApplicationContext(SalesManListActivity.this);
		getFieldForcesInfoTask.execute();
	}

	@Override
	public void serverResponse(ResponseObject serverResponse) {
		// The inherited isErrorOccurred decides from the validator's result whether to stop, so
		// invalid replies never reach the cast below.
		ResponseValidator rValidator = new ResponseValidator();
		ValidateState errorMessage = rValidator.validateResponse(serverResponse);
		if (isErrorOccurred(errorMessage)){
			return;
		}
		
		// Only a successful reply to this request with status code 0 replaces fieldForceRes and
		// rebuilds the list; any other code keeps the list already shown.
		if (serverResponse.getRequestID() == GetFieldForcesInfoTask.GET_FIELD_FORCES_INFO_REQUEST
				&& serverResponse.getStatus() == true) {
			GetFieldForcesInfoResponse res = (GetFieldForcesInfoResponse) serverResponse.getData();
			if (res.getStatusCode() == 0) {
				fieldForceRes = res;
				makeList();
			}
		} 
	}
	
	/**
	 * A null bean is ignored, so no detail screen opens without data.
	 */
	private void startSalesManInfoActivity(FieldForceSummaryBean _salesManInfo){
		if(_salesManInfo == null){
			return;
		}
		
		Intent intent = new Intent();
		intent.setClass(this, SalesManInfoActivity.class);
		// The detail screen reads the bean under the key SALES_MAN_INFO, so the two screens must
		// use the same key.
		intent.putExtra("SALES_MAN_INFO", _salesManInfo);
		startActivity(intent);
	}
	
}
