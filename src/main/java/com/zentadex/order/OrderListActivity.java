/*
 * Shows orders saved in the local database, lets the user filter them by chemist name, and opens a
 * tapped order in AddOrderActivity for editing. An "Add New" action bar item opens the chemist
 * shop list, and a button opens the server order history. onResume reloads the rows from OrdersDao
 * each time and reapplies any typed filter, so orders saved on other screens appear on return.
 */
package com.zentadex.order;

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

import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.plan.ChemistShopListActivity;
import com.zentadex.utils.Logger;

public class OrderListActivity extends BizMotionActionBarActivity {

	private ListView list;

	private OrderListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Saved Order List");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_order_list_new);
		list = (ListView) findViewById(R.id.list);
		// onResume runs right after onCreate and replaces this adapter with a freshly loaded one.
		OrdersDao dao = new OrdersDao(OrderListActivity.this);
		adapter = new OrderListAdapter(OrderListActivity.this,
				dao.getOrdersList());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// getItem reads the adapter's filtered list, so the position matches the row the
				// user sees.
				startAddOrderActivity(adapter.getItem(position));
			}
		});
		((EditText) findViewById(R.id.editTxt))
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						Logger.print("Text [" + s + "]");
						if (adapter != null)
							adapter.getFilter().filter(s.toString());
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});

		findViewById(R.id.order_list_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startOrderHistoryListActivity();
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// The single item uses Menu.NONE as its ID, which is the value onOptionsItemSelected
		// switches on.
		menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "Add New")
				.setIcon(android.R.drawable.ic_menu_add)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Only the "Add New" item has this ID; the up button carries a different ID and falls
		// through to super.
		case Menu.NONE:
			startChemistListActivity();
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
	 * Called to go to order add/update activity
	 */
	private void startAddOrderActivity(OrderDetailsInfo orderDetailsInfo) {
		Intent intent = new Intent();
		intent.putExtra("ORDER_DETAILS_INFO", orderDetailsInfo);
		intent.setClass(OrderListActivity.this, AddOrderActivity.class);
		this.startActivity(intent);
	}

	private void startChemistListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderListActivity.this, ChemistShopListActivity.class);
		this.startActivity(intent);
	}

	private void startOrderHistoryListActivity() {
		Intent intent = new Intent();
		intent.setClass(OrderListActivity.this, OrderHistoryListActivity.class);
		this.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new adapter starts unfiltered, so the filter text still in the box is applied again
		// below.
		OrdersDao dao = new OrdersDao(OrderListActivity.this);
		adapter = new OrderListAdapter(OrderListActivity.this,
				dao.getOrdersList());
		list.setAdapter(adapter);
		CharSequence filterText = ((EditText) findViewById(R.id.editTxt)).getText();
		if (filterText.length() > 0)
			adapter.getFilter().filter(filterText.toString());
	}
}
