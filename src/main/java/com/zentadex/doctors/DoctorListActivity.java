/*
 * Lists doctors from the local database one page of DB_LIMIT rows at a time, filtered by the
 * search box text. makeList sets newQuery and, for a new query, resets PAGE to 0, then starts an
 * AsyncGetDoctors, which reads a page from DoctorsDao off the UI thread and adds it to
 * doctorSmallBeanList, the same list the adapter shows. A new query starts on create, on every
 * edit of the search box and after a successful server download; an idle scroll near the list end
 * loads the next page. Ids chosen on the filter screen drive a GetDoctorListTask, whose reply in
 * serverResponse reloads from page 0. Tapping a doctor either returns it to the caller or opens
 * its details.
 */
package com.zentadex.doctors;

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

	private ListView list;
	private EditText editTxt;
	private DoctorListAdapter dla;

	/**
	 * The adapter is given this same list object, so rows added or cleared here appear after
	 * dla.notifyDataSetChanged().
	 */
	List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<DoctorSmallBean>();
	/**
	 * Request code for the filter screen, matched in onActivityResult.
	 */
	private final int SEARCH_FILTER_REQUEST = 100;
	/**
	 * Page size: each database read asks for at most 100 rows, and offsets step by 100.
	 */
	final int DB_LIMIT = 100;
	/**
	 * Index of the next page to load. Each AsyncGetDoctors advances it when created.
	 */
	int PAGE = 0;
	/**
	 * Whether to clear before appending. Each AsyncGetDoctors copies it when created.
	 */
	boolean newQuery = false;
	/**
	 * Read from the "ONLY_SELECTED" extra; when true, a tap hands the doctor back to the caller
	 * instead of opening details.
	 */
	private boolean isOnlySelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("Doctors");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_doctor_list_new);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isOnlySelected = extras.getBoolean("ONLY_SELECTED");
		}

		init();

		if (SharedPrefManager.getInstance().getUserRoll(this)
				.equalsIgnoreCase(UserRole.SURVEYOR.getName())
				|| SharedPrefManager.getInstance().getUserRoll(this)
						.equalsIgnoreCase(UserRole.SURVEYOR.getName())) {
			// For surveyors, the get-doctors button serves as the empty view and is shown while
			// the list has no rows.
			list.setEmptyView(findViewById(R.id.btn_doctors_getdoctors));
		}

		// The adapter must exist before makeList runs, because each task's onPostExecute calls
		// notifyDataSetChanged on dla.
		dla = new DoctorListAdapter(this, doctorSmallBeanList);
		list.setAdapter(dla);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
	        @Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	        	// load the next page once the list is idle near its end
	        	 int threshold = 2;
	             int count = list.getCount();
	             if (scrollState == SCROLL_STATE_IDLE) {
					// With 100 rows and threshold 2, this fires when the last visible position is
					// 98 or more.
					if (list.getLastVisiblePosition() >= count - threshold) {
						Log.i(getClass().getSimpleName(), "PAGE: " + PAGE);

						makeList(false);
					}
	             }
	        }
	        @Override
	        public void onScroll(AbsListView view,
	                int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        	
	        }
	    });
		
		// The first load starts at page 0 and clears the list before adding.
		makeList(true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Selection mode returns the tapped doctor under "DOCTOR_DETAILS" with RESULT_OK
				// and closes this screen.
				if (isOnlySelected) {
					Intent intent = new Intent();
					intent.putExtra("DOCTOR_DETAILS",
							(DoctorSmallBean) dla.getItem(position));
					DoctorListActivity.this.setResult(RESULT_OK, intent);
					DoctorListActivity.this.finish();
				} else {
					startDoctorDetailsActivity(position);
				}
			}

		});

		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit restarts from page 0; the background read picks up the box's current
				// text.
				makeList(true);
			}
		});

		((ImageView) findViewById(R.id.filter_button))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startDoctorSearchFilterActivity();
					}
				});
		// Opens the configuration screen and closes this one.
		findViewById(R.id.btn_doctors_getdoctors).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(DoctorListActivity.this,
								ConfigurationActivity.class));
						DoctorListActivity.this.finish();
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the one matched in onOptionsItemSelected.
		menu.add(Menu.NONE, 0, Menu.NONE, "Add New")
				.setIcon(android.R.drawable.ic_menu_add)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == 0) {
			startActivity(new Intent(this, NewDoctorRequestActivity.class));
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	private void init() {

		editTxt = (EditText) findViewById(R.id.editTxt);
		list = (ListView) findViewById(R.id.list);

	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;

	}

	private void startDoctorDetailsActivity(int pos) {
		Intent intent = new Intent();
		intent.putExtra("DOCTOR_DETAILS", (DoctorSmallBean) dla.getItem(pos));
		intent.setClass(this, DoctorDetailsGPLActivity.class);
		startActivity(intent);
	}

	private void startDoctorSearchFilterActivity() {
		Intent intent = new Intent();
		intent.setClass(this, DoctorSearchFilterActivity.class);
		startActivityForResult(intent, SEARCH_FILTER_REQUEST);
	}

	/**
	 * Sets the fields that the next AsyncGetDoctors reads in its field initializers, so they must
	 * be set before the task is constructed. E.g. makeList(false) after two loaded pages: PAGE is
	 * 2, the task reads offset 200 and PAGE becomes 3.
	 */
	private void makeList(boolean newQuery) {
		this.newQuery = newQuery;
		if(newQuery)
		PAGE = 0;
		
		new AsyncGetDoctors().execute();
	}

	private void sendDoctorList(Long zoneId, Long areaId, Long marketId,
			Long subMarketId) {
		new GetDoctorListTask(this, this, zoneId, areaId, marketId, subMarketId, "JSON").execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if ((requestCode == SEARCH_FILTER_REQUEST)
				&& (resultCode == RESULT_OK)) {

			// The zeros stay if reading the extras throws; Bundle.getLong also returns 0 for a
			// missing key.
			Long zoneId = (long) 0, marketId = (long) 0, areaId = (long) 0, subMarketId = (long) 0;
			Bundle extras = data.getExtras();

			try {
				zoneId = extras.getLong("ZONE_ID_KEY");
				areaId = extras.getLong("AREA_ID_KEY");
				marketId = extras.getLong("MARKET_ID_KEY");
				subMarketId = extras.getLong("SUB_MARKET_ID_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Zero means no filter at that level and is sent as null, e.g. zone 5 with the rest 0
			// sends (5, null, null, null).
			zoneId = zoneId == 0 ? null : zoneId;
			areaId = areaId == 0 ? null : areaId;
			marketId = marketId == 0 ? null : marketId;
			subMarketId = subMarketId == 0 ? null : subMarketId;
			sendDoctorList(zoneId, areaId, marketId, subMarketId);
		}
	}

	@Override
	public void serverResponse(ResponseObject obj) {

		if ((obj.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST)
				&& (obj.getStatus())) {
			GetDoctorListResponse getDoctorListResponse = (GetDoctorListResponse) obj
					.getData();
			if (getDoctorListResponse.getStatusCode() == 0) {
				// A successful download rebuilds the list from the local database at page 0, not
				// from the doctors in this response.
				makeList(true);
				// The no-data warning appears after the reload has already been started.
				if (getDoctorListResponse.getDoctors() == null)
					showAlertMessage(Messages.ALERT_TITLE_WARNING,
							"No doctors data found.", true);
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,
						getDoctorListResponse.getStatusMsg(), true);
			}
		}
	}
	
	/**
	 * One task per page request; each fixes its offset and clear mode when constructed on the UI
	 * thread.
	 */
	private class AsyncGetDoctors extends AsyncTask<Void, Void, List<DoctorSmallBean>>{
		ProgressDialog mProgressDialog;
		// PAGE++ uses the current page for the offset, then advances it, e.g. offsets 0, 100,
		// 200 on successive calls. Both are read on the UI thread when the task is created.
		final int offset = (PAGE++)*DB_LIMIT;
		/**
		 * Captured at construction so that a later makeList call cannot change how this task's
		 * result is applied.
		 */
		final boolean clearFirst = newQuery;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();			
		}

		@Override
		protected List<DoctorSmallBean> doInBackground(Void... params) {
			
			String searchString="";
			try {
				// Reads the search box from the background thread; if that throws, the search runs
				// with an empty string.
				searchString = editTxt.getText().toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A new DoctorsDao is made for each page read.
			return new DoctorsDao(getApplicationContext()).getSearchedDoctorList(searchString, offset, DB_LIMIT);
		}

		@Override
		protected void onPostExecute(List<DoctorSmallBean> result) {
			super.onPostExecute(result);
			
			// A new query replaces the rows; otherwise the page is added to the end, e.g. page 1
			// after page 0 gives up to 200 rows.
			if(clearFirst)
				doctorSmallBeanList.clear();
			
			doctorSmallBeanList
					.addAll(result);
			dla.notifyDataSetChanged();
			// offset is the offset just read.
			Log.e("Doctor List", "List Size: "+doctorSmallBeanList.size()+" | Offset: "+offset);
		}
		
	}

}
