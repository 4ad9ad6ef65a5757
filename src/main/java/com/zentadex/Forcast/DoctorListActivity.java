/*
 * Shows a searchable, paged list of doctors read from the local database, and lets the user open
 * one or, when started with ONLY_SELECTED, hand it back to the caller. Every load goes through
 * makeList. It records whether the query is new, resets PAGE for a new query, and starts an
 * AsyncGetDoctors that snapshots those values and queries DoctorsDao off the UI thread. The task's
 * result either replaces or extends doctorSmallBeanList, the same list the adapter was built on,
 * so notifying the adapter is enough to redraw. Typing restarts from the first page, and scrolling
 * to the end requests the next one.
 */
package com.zentadex.Forcast;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.doctors.DoctorDetailsGPLActivity;
import com.zentadex.doctors.DoctorSearchFilterActivity;
import com.zentadex.doctors.NewDoctorRequestActivity;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.ConfigurationActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorListResponse;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;

import java.util.ArrayList;
import java.util.List;

public class DoctorListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	/**
	 * Backing list shared with the adapter. Tasks clear or append to it in place rather than
	 * replacing it, because the adapter holds this exact reference.
	 */
	List<DoctorSmallBean> doctorSmallBeanList=new ArrayList<DoctorSmallBean>();

	private ListView list;
	private EditText editTxt;
	/**
	 * Request code for the filter screen; onActivityResult acts only on results that carry this
	 * code together with RESULT_OK.
	 */
	private final int SEARCH_FILTER_REQUEST = 100;
	private DoctorListAdapter dla;

	/**
	 * Rows per page and per query. A task built while PAGE is 2 reads up to 100 rows starting at
	 * offset 200.
	 */
	final int DB_LIMIT=100;
	/**
	 * Index of the next page to fetch. Each new AsyncGetDoctors advances it after computing the offset.
	 */
	int PAGE=0;
	/**
	 * Set by makeList and copied by each AsyncGetDoctors when it is created, so a second makeList
	 * call before the first result arrives does not change the earlier task's copy.
	 */
	boolean newQuery=false;
	/**
	 * Set from the ONLY_SELECTED extra. When true, tapping a row returns that doctor to the caller
	 * instead of opening its details.
	 */
	private boolean isOnlySelected = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setTitle("Doctors");

		// The action bar calls are wrapped, so a missing support action bar only prints a stack
		// trace and onCreate carries on.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch(Exception ex) {
			ex.printStackTrace();
		}


		// The layout must be set before the findViewById calls below; without it they would return
		// null.
		setContentView(R.layout.activity_doctor_list_new);

		// Without extras isOnlySelected stays false, and getBoolean also yields false when extras
		// exist but lack the ONLY_SELECTED key.
		if (getIntent().getExtras() != null) {
			isOnlySelected = getIntent().getExtras().getBoolean("ONLY_SELECTED");
		}

		editTxt = (EditText) findViewById(R.id.editTxt);
		list = (ListView) findViewById(R.id.list);

		// For the surveyor role, an empty list shows the button that leads to the configuration
		// screen instead of a blank list.
		if (SharedPrefManager.getInstance().getUserRoll(DoctorListActivity.this).equalsIgnoreCase(UserRole.SURVEYOR.getName()) ||
				SharedPrefManager.getInstance().getUserRoll(DoctorListActivity.this).equalsIgnoreCase(UserRole.SURVEYOR.getName())) {
			View noDataView = findViewById(R.id.btn_doctors_getdoctors);
			list.setEmptyView(noDataView);
		}

		// The adapter receives doctorSmallBeanList itself, so later in-place changes to that list
		// are what the ListView shows.
		dla = new DoctorListAdapter(this, doctorSmallBeanList);

		list.setAdapter(dla);

		list.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// load the next page once scrolling stops near the end of the list
				int count = list.getCount();
				// Only a stop in scrolling is checked. With 100 rows loaded, a last visible
				// position of 98 or 99 triggers the next page, while 97 does not.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (list.getLastVisiblePosition() >= count - 2) {
						Log.i(getClass().getSimpleName(), "PAGE: " + PAGE);
						// Passing false keeps PAGE as it is, so the new task takes the next offset
						// and its rows are appended.
						makeList(false);
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
			}
		});

		// First load, from offset 0, using whatever text the search box currently holds.
		makeList(true);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isOnlySelected) {
					Intent data = new Intent();
					// The bean goes into the result under DOCTOR_DETAILS, the same key
					// startDoctorDetailsActivity uses for the details screen.
					data.putExtra("DOCTOR_DETAILS", dla.getItem(position));
					setResult(RESULT_OK, data);
					finish();
				} else {
					startDoctorDetailsActivity(position);
				}
			}
		});

		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit starts a new query from page 0. The old rows are cleared only when
				// that task's result arrives, so they stay visible in the meantime.
				makeList(true);
			}
		});

		ImageView filterButton = (ImageView) findViewById(R.id.filter_button);
		filterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startDoctorSearchFilterActivity();
			}
		});
		// Opening configuration also finishes this screen, so pressing back does not return here.
		findViewById(R.id.btn_doctors_getdoctors).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(DoctorListActivity.this, ConfigurationActivity.class));
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one onOptionsItemSelected matches to open the new-doctor request
		// screen.
		menu.add(0, 0, 0, "Add New")
				.setIcon(android.R.drawable.ic_menu_add)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 0: // Add New Doctor
				startActivity(new Intent(this, NewDoctorRequestActivity.class));
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void startDoctorDetailsActivity(int position) {
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_DETAILS", dla.getItem(position));

		intent.setClass(this, DoctorDetailsGPLActivity.class);
		startActivity(intent);
	}

	private void startDoctorSearchFilterActivity() {
		Intent intent = new Intent();
		intent.setClass(this, DoctorSearchFilterActivity.class);
		startActivityForResult(intent, SEARCH_FILTER_REQUEST);
	}

	/**
	 * Order matters here. PAGE is reset before the task is constructed because the task's field
	 * initializer reads PAGE for its offset, so a new query gets offset 0 and leaves PAGE at 1.
	 */
	private void makeList(boolean newQuery) {
		this.newQuery=newQuery;
		if(newQuery)PAGE=0;
		new AsyncGetDoctors().execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SEARCH_FILTER_REQUEST && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			// These zero defaults are kept if reading the bundle throws.
			Long zoneId = 0l, marketId = 0l, subMarketId = 0l, areaId = 0l;

			try {
				zoneId = bundle.getLong("ZONE_ID_KEY");
				areaId = bundle.getLong("AREA_ID_KEY");
				marketId = bundle.getLong("MARKET_ID_KEY");
				subMarketId = bundle.getLong("SUB_MARKET_ID_KEY");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// A zero id is passed on as null; zero is also what getLong returns for a missing key.
			sendDoctorList(zoneId == 0 ? null : zoneId, areaId == 0 ? null : areaId,
					marketId == 0 ? null : marketId, subMarketId == 0 ? null : subMarketId);
		}
	}

	@Override
	public void serverResponse(ResponseObject response_object) {
		// Only a successful GET_DOCTORS_REQUEST response is handled; every other response is
		// ignored.
		if (response_object.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST && response_object.getStatus()) {
			GetDoctorListResponse getDoctorListResponse = (GetDoctorListResponse) response_object.getData();
			// Status code 0 reloads the list from the first page, and a null doctor list also
			// shows a warning. Any other status code shows the server's status message instead.
			if (getDoctorListResponse.getStatusCode() == 0) {
				makeList(true);
				if (getDoctorListResponse.getDoctors() == null) {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, "No doctors data found.", true);
				}
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, getDoctorListResponse.getStatusMsg(), true);
			}
		}
	}

	private void sendDoctorList(Long zoneId, Long areaId, Long marketId, Long subMarketId) {
	}

	/**
	 * The field initializers below run when makeList constructs the task on the UI thread, not
	 * when doInBackground runs.
	 */
	private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>> {
		ProgressDialog mProgressDialog;
		// Taken on the UI thread when the task is created, so later makeList calls leave them as they are.
		final boolean newQuery = DoctorListActivity.this.newQuery;
		/**
		 * Reads and advances PAGE in one step. PAGE 0 gives offset 0 and leaves PAGE at 1, so the
		 * next scroll load gets offset 100.
		 */
		final int offset = PAGE++ * DB_LIMIT;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<DoctorSmallBean> doInBackground(Void... params) {


			// Falls back to an empty search string if reading the box throws.
			String search_id_txt_edit="";
			try{
				search_id_txt_edit = editTxt.getText().toString();
			}
			catch (Exception ex){
				ex.printStackTrace();
			}
			return new DoctorsDao(getApplicationContext()).getSearchedDoctorList(search_id_txt_edit,offset, DB_LIMIT);


		}

		@Override
		protected void onPostExecute(List<DoctorSmallBean> result) {
			super.onPostExecute(result);
			// A new query replaces the rows and a paging load appends to them. Both change the
			// shared list in place for the adapter.
			if(newQuery){doctorSmallBeanList.clear();}
			doctorSmallBeanList.addAll(result);
			dla.notifyDataSetChanged();
			// The logged offset is PAGE-1 times the limit, which follows the most recently created
			// task and not necessarily this one.
			Log.e("Doctor List","List Size: "+doctorSmallBeanList.size()+" | Offset: "+(PAGE-1)*DB_LIMIT);
		}
	}

}
