/*
 * Shows the field-force members returned by a server request in a searchable list, and opens their
 * forecast details or a map. onCreate wires the views and sends the request. serverResponse keeps
 * only a valid, successful reply, stores it in fieldForceRes and builds the list through makeList.
 * The search box and makeList both apply the search text through the adapter's filter. Tapping a
 * row opens ForcastDetailListApproveActivity for that member, while the map button and the menu
 * item both open SalesManMapActivity with the stored response.
 */
package com.zentadex.Forcast;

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
import com.zentadex.sales.SalesManMapActivity;
import com.zentadex.utils.Logger;
import com.zentadex.validation.ResponseValidator;

public class ForcastSalesManListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	/**
	 * The last accepted server reply, read by makeList and by the map launch; it stays null until
	 * a reply with status code 0 arrives.
	 */
	GetFieldForcesInfoResponse fieldForceRes;
	private ForcastSalesForcesAdapter adapter;

	AdapterView.OnItemClickListener mOnClickSalesForcesItem = 
			new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// Takes the tapped row from the list's adapter, so the filtered rows are used, and
			// ignores rows that do not hold a field force.
			Object item = parent.getItemAtPosition(position);
			if (item instanceof FieldForceSummaryBean) {
				FieldForceSummaryBean fieldForce = (FieldForceSummaryBean) item;
				startSalesManInfoActivity(fieldForce);
			}
		}
	};
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setTitle("Forcast Sales Force List");

		// A failure while setting up the action bar, such as a missing support action bar, is only
		// printed, so the rest of the screen is still built.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_forcast_sales_man_list_new);
		
		findViewById(R.id.map_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startSalesManMapActivity();
			}
		});

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(mOnClickSalesForcesItem);

		EditText editText = (EditText)findViewById(R.id.editTxt);
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text [" + s + "]");
				// The adapter is null until the first successful response arrives, so text typed
				// before then is applied when the list is built.
				if(adapter!=null)
					adapter.getFilter().filter(s.toString());			
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// The request is sent only after every view and listener exists, so a reply can build the
		// list and pick up any text already typed.
		sendFieldForcesInfo();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 0 is the value onOptionsItemSelected matches to open the map.
		menu.add(0, 0, 0, "Salesman Map")
		.setIcon(R.drawable.map)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			startSalesManMapActivity();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {

		// The up arrow goes through the normal back handling, so it finishes this screen like the
		// back button.
		onBackPressed();

		return true;
	}

	/**
	 * Requires fieldForceRes to be set. Each call replaces the adapter and reapplies the current
	 * search text.
	 */
	private void makeList() {

		adapter = new ForcastSalesForcesAdapter(this, fieldForceRes.getFieldForces());
		list.setAdapter(adapter);
		String filterText = ((EditText) findViewById(R.id.editTxt)).getText().toString();
		if (filterText.length() > 0) {
			adapter.getFilter().filter(filterText);
		}

	}

	private void startSalesManMapActivity() {

		Intent intent = new Intent(this, SalesManMapActivity.class);
		intent.putExtra("nearby", fieldForceRes);
		startActivity(intent);
	}

	private void sendFieldForcesInfo() {
		// This activity is both the context and the listener, so the result comes back through
		// serverResponse.
		GetFieldForcesInfoTask task = new GetFieldForcesInfoTask(this, this);
		task.setApplicationContext(this);
		task.execute(new String[0]);
	}

	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();

		// The validator's result is checked first, and the method stops if the base activity
		// treats it as an error.
		if (isErrorOccurred(responseValidator.validateResponse(response))) {
			return;
		}

		// Only this request id is handled, and only when the status flag is true and the status
		// code is 0; any other reply leaves the current list and fieldForceRes as they were.
		if (response.getRequestID() == GetFieldForcesInfoTask.GET_FIELD_FORCES_INFO_REQUEST) {
			if (response.getStatus()) {
				GetFieldForcesInfoResponse getFieldForcesInfoResponse = (GetFieldForcesInfoResponse) response
						.getData();
				if (getFieldForcesInfoResponse.getStatusCode() == 0) {
					fieldForceRes = getFieldForcesInfoResponse;
					makeList();
				}
			}
		}
	}

	private void startSalesManInfoActivity(FieldForceSummaryBean fieldForce) {
		if(fieldForce == null)
			return;

		Intent intent = new Intent();
		intent.setClass(this, ForcastDetailListApproveActivity.class);
		// The detail screen receives the whole summary bean under the key "SALES_MAN_INFO".
		intent.putExtra("SALES_MAN_INFO", fieldForce);
		startActivity(intent);
	}
}
