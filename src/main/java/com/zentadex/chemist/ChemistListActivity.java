/*
 * Shows a paged, searchable list of chemists read from the local ChemistsDao, and lets the user
 * open one or, when started with ONLY_SELECTED, return it to the caller. Every load goes through
 * makeList, which records whether the query is new, resets PAGE for a new query and starts an
 * AsyncGetChemists task. That task captures its page and clear flag, reads up to DB_LIMIT rows at
 * offset DB_LIMIT * page, and fills chemistBeanList, which chemistAdapter displays. A new query
 * starts on creation, on each change to the search text and after a successful doctor-list server
 * response, while scrolling to within two rows of the end appends the next page. The refresh
 * button opens a search filter screen whose result is passed to sendDoctorList.
 */
package com.zentadex.chemist;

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

import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.doctors.DoctorSearchFilterActivity;
import com.zentadex.doctors.NewDoctorRequestActivity;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.requesttask.GetDoctorListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetDoctorListResponse;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.shop.ShopDetailsActivity;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;

import java.util.ArrayList;
import java.util.List;

public class ChemistListActivity extends BizMotionActionBarActivity implements
		ServerResponseListener {

	private ListView list;
	private ChemistListAdapter shopListAdapter;
	private EditText editTxt;
	/**
	 * Request code that routes the filter screen's result back into onActivityResult.
	 */
	private final int SEARCH_FILTER_REQUEST = 100;
	
	/**
	 * Page size: each task asks the DAO for at most this many rows, and page n starts at row
	 * DB_LIMIT * n, so page 2 starts at row 200.
	 */
	final int DB_LIMIT = 100;
	/**
	 * Index of the next page to load; makeList resets it to 0 for a new query, and each task takes
	 * the current value and increments it when it is constructed.
	 */
	int PAGE = 0;
	
	/**
	 * Backing list shared with chemistAdapter; tasks clear and append to this same instance, so
	 * notifyDataSetChanged is enough to show new rows.
	 */
	List<ChemistBean> chemistBeanList = new ArrayList<>(); 
	private ChemistListAdapter chemistAdapter;
	/**
	 * Set by makeList just before a task is created, so the task can copy it into its clear flag.
	 */
	boolean newQuery = false;
	/**
	 * True when the caller passed ONLY_SELECTED; a tap then returns the chemist as a result
	 * instead of opening its details.
	 */
	private boolean isOnlySelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("Chemists");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_chemist_shop_list_new);

		if(getIntent().getExtras() != null) {
			isOnlySelected = getIntent().getExtras().getBoolean("ONLY_SELECTED");
		}
		
		editTxt = (EditText) findViewById(R.id.editTxt);
		list = (ListView) findViewById(R.id.list);
		
		// Only when the user role matches the surveyor name, ignoring case, is
		// btn_doctors_getdoctors shown in place of an empty list.
		if (SharedPrefManager.getInstance().getUserRoll(this).equalsIgnoreCase(UserRole.SURVEYOR.getName()) ||
			SharedPrefManager.getInstance().getUserRoll(this).equalsIgnoreCase(UserRole.SURVEYOR.getName())) {
			list.setEmptyView(findViewById(R.id.btn_doctors_getdoctors));
		}

		ChemistsDao dao = new ChemistsDao(this);
		list = (ListView) findViewById(R.id.list);
		shopListAdapter = new ChemistListAdapter(this, dao.getChemistList());
		list.setAdapter(shopListAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startChemistDetailsActivity(position);
			}
		});

		// setAdapter replaces any earlier adapter, so from here the list displays chemistBeanList,
		// which starts empty and is filled by the tasks that makeList starts.
		chemistAdapter = new ChemistListAdapter(this, chemistBeanList);
		list.setAdapter(chemistAdapter);

		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int threshold = 2;
				int count = list.getCount();

				// When scrolling stops with the last visible row within threshold of the end, the
				// next page is requested; with 100 rows loaded, stopping on row 98 gives 98 >= 100
				// - 2 and loads page 1.
				if (scrollState == SCROLL_STATE_IDLE) {
					// Load the next page when scrolled near the end
					if (list.getLastVisiblePosition() >= count
							- threshold) {
						Log.i(getClass().getSimpleName(), "PAGE: " + PAGE);
						// false keeps PAGE and the loaded rows, so the task appends the next page
						// after them.
						makeList(false);
					}
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		
		// Initial load: page 0, filtered by whatever the search box holds.
		makeList(true);

		// This listener replaces the one set above, so taps follow isOnlySelected.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(isOnlySelected) {
					Intent intent = new Intent();
					// The selected bean goes back under CHEMIST_DETAILS and the screen closes, so
					// the caller receives it in its onActivityResult.
					intent.putExtra("CHEMIST_DETAILS", chemistAdapter.getItem(position));
					setResult(RESULT_OK, intent);
					finish();
				} else {
					startChemistDetailsActivity(position);
				}
			}
		});

		editTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit restarts from page 0, and that task clears the list before adding its
				// rows, so the shown rows are replaced by matches for the current text.
				makeList(true);
			}
		});

	    ImageView btnRefresh = (ImageView) findViewById(R.id.btnRefresh);
	    btnRefresh.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startChemistSearchFilterActivity();				
			}
	    });
	    
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the id onOptionsItemSelected checks to open the new doctor request screen.
		menu.add(0, 0, 0, "Add New")
				.setIcon(android.R.drawable.ic_menu_add)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS); 														

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent intentAddDoc = new Intent(this, NewDoctorRequestActivity.class);
			startActivity(intentAddDoc);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * The position indexes chemistAdapter, the adapter the list shows, and the bean is passed to
	 * ShopDetailsActivity under SHOP_DETAILS.
	 */
	private void startChemistDetailsActivity(int position) {
		Intent intent = new Intent();
		intent.putExtra("SHOP_DETAILS", chemistAdapter.getItem(position));
		intent.setClass(this, ShopDetailsActivity.class);
		startActivity(intent);
	}

	private void startChemistSearchFilterActivity() {
		Intent intent = new Intent();
		intent.setClass(this, DoctorSearchFilterActivity.class);
		startActivityForResult(intent, SEARCH_FILTER_REQUEST);
	}
	
	/**
	 * Call on the UI thread: the task's field initializers read PAGE and newQuery when it is
	 * created here. For example, makeList(true) sets PAGE to 0, the task takes page 0 and PAGE
	 * becomes 1, and a later makeList(false) task takes page 1, offset 100.
	 */
	private void makeList(boolean newQuery) {
		this.newQuery = newQuery;
		if (newQuery) {
			PAGE = 0;
		}
		new AsyncGetChemists().execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == SEARCH_FILTER_REQUEST && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			// Boxed Longs so that an unset level can be passed on as null.
			Long zoneId = 0l, areaId = 0l, marketId = 0l, subMarketId = 0l;
			try {
				zoneId = extras.getLong("ZONE_ID_KEY");
				areaId = extras.getLong("AREA_ID_KEY");
				marketId = extras.getLong("MARKET_ID_KEY");
				subMarketId = extras.getLong("SUB_MARKET_ID_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// getLong returns 0 for a missing key, so a zero at any level is treated as no filter
			// and passed on as null.
			if(zoneId == 0l) zoneId=null;
			if(areaId == 0l) areaId=null;
			if(marketId == 0l) marketId=null;
			if(subMarketId == 0l) subMarketId=null;
			
			sendDoctorList(zoneId, areaId, marketId, subMarketId);
		}
	}
	
	private void sendDoctorList(Long zoneId, Long areaId, Long marketId, Long subMarketId) {
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// Only replies to the doctor list request are handled, and a false status is ignored.
		if (responseObject.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST) {
			if (responseObject.getStatus()) {
				GetDoctorListResponse response = (GetDoctorListResponse) responseObject.getData();
				if (response.getStatusCode() == 0) {
					// A successful reply reloads the local list from page 0.
					makeList(true);
					
					if (response.getDoctors() == null) {
						showAlertMessage(Messages.ALERT_TITLE_WARNING, "No doctors data found.", true);
					}
				} else {
					// A non-zero status code shows the server's own message.
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
	}
	
	/**
	 * Loads one page of chemists off the UI thread and merges it into chemistBeanList back on the
	 * UI thread.
	 */
	private class AsyncGetChemists extends AsyncTask<Void, Void, List<ChemistBean>> {
		ProgressDialog mProgressDialog;
		// Taken when the task is created, so later calls to makeList do not change them.
		final int page = PAGE++;
		final boolean clear = newQuery;
        @Override
        protected void onPreExecute() {
          super.onPreExecute();
        }
		@Override
		protected List<ChemistBean> doInBackground(Void... params) {
			// Falls back to an empty search text if the box can't be read.
			String searchText = "";
			try {
				searchText = editTxt.getText().toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			ChemistsDao dao = new ChemistsDao(getApplicationContext());
			// The offset comes from the page this task took when it was created.
			return dao.getSearchedChemistList(searchText, DB_LIMIT * page, DB_LIMIT);
		}
		@Override
		protected void onPostExecute(List<ChemistBean> result) {
			super.onPostExecute(result);
			
			// A new query replaces the shown rows, while a scroll load appends after them.
			if (clear) {
				chemistBeanList.clear();
			}
			
			chemistBeanList.addAll(result);
			chemistAdapter.notifyDataSetChanged();
			
			Log.e("Chemist List", "List Size: " + chemistBeanList.size() + " | Offset: " + (DB_LIMIT * page));
		}
		
	}
}
