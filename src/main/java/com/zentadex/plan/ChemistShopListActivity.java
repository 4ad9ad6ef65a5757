/*
 * Lists chemist shops from the local database, filters them as the user types, and opens a shop's
 * details on tap. The refresh button asks the server for last order times; serverResponse hands
 * the returned map to the adapter and redraws the list. An "Add New" action-bar item opens the
 * chemist request screen.
 */
package com.zentadex.plan;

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

import com.zentadex.chemist.ChemistListAdapter;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetLastOrderTimeForChemistTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetLastOrderTimeForChemistsResponse;
import com.zentadex.shop.ChemistRequestActivity;
import com.zentadex.shop.ShopDetailsActivity;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.List;
import java.util.Map;

public class ChemistShopListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	private ChemistListAdapter shopListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Chemist List");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_chemist_shop_list_new);
		// The list is read from the DAO once here; nothing in this class reloads it after
		// returning from the request screen.
		ChemistsDao dao = new ChemistsDao(this);
		list = (ListView) findViewById(R.id.list);
		shopListAdapter = new ChemistListAdapter(this, dao.getChemistList());
		list.setAdapter(shopListAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startShopDetailsActivity(position);
			}
		});
		((EditText) findViewById(R.id.editTxt)).addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text [" + s + "]");
				if (shopListAdapter != null) {
					// Runs the adapter's filter on the whole current text after every change.
					shopListAdapter.getFilter().filter(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result arrives in serverResponse as LAST_ORDER_TIME_FOR_CHEMIST.
				new GetLastOrderTimeForChemistTask(ChemistShopListActivity.this, ChemistShopListActivity.this).execute();

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// onOptionsItemSelected checks for item id 0; SHOW_AS_ACTION_ALWAYS keeps the item as an
		// icon in the action bar.
		MenuItem item = menu.add(0, 0, 0, "Add New");
		item.setIcon(android.R.drawable.ic_menu_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any other item, such as the Up button, goes to the base class.
		if (item.getItemId() != 0) {
			return super.onOptionsItemSelected(item);
		}

		startActivity(new Intent(this, ChemistRequestActivity.class));

		return true;
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up behaves like Back, returning to whichever screen opened this one rather than a fixed
		// parent.
		onBackPressed();
		return true;
	}

	private void startShopDetailsActivity(int index) {
		Intent i = new Intent();
		// The adapter item at the tapped position is passed under "SHOP_DETAILS" for
		// ShopDetailsActivity to read.
		i.putExtra("SHOP_DETAILS", shopListAdapter.getItem(index));
		i.setClass(this, ShopDetailsActivity.class);
		startActivity(i);
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator validator = new ResponseValidator();
		if (isErrorOccurred(validator.validateResponse(responseObject))) {
			return;
		}
		if (responseObject.getRequestID() == GetLastOrderTimeForChemistTask.LAST_ORDER_TIME_FOR_CHEMIST) {
			if (responseObject.getStatus()) {
				GetLastOrderTimeForChemistsResponse response = (GetLastOrderTimeForChemistsResponse) responseObject.getData();
				// Code 0 means success: the map, which holds a list of strings for each Long key,
				// replaces the adapter's data and notifyDataSetChanged redraws the rows. Other
				// codes show a fixed warning instead of the server's message; a false status does
				// nothing.
				if (response.getStatusCode() == 0) {
					Map<Long,List<String>> orderTimeForChemists=response.getOrderTimeForChemists();
					shopListAdapter.setmOrderTimeForChemists(orderTimeForChemists);
					shopListAdapter.notifyDataSetChanged();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, "Sorry No Notice Available", false);
				}
			}
		}
	}

}
