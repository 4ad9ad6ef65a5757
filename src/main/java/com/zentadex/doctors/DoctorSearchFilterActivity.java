/*
 * Lets the user narrow a doctor search through four linked choices (zone, area, market and sub
 * market) and returns the chosen IDs to the calling activity as its result. Each list is fetched
 * from the server by an asynchronous task whose reply arrives in serverResponse, which swaps in a
 * new adapter for that spinner. Choosing an item in one spinner requests the next level, using the
 * IDs currently selected above it, so the levels fill top-down starting from the zone request made
 * at the end of onCreate. The adapter fields stay null until their first server reply, and
 * handleSearchButton reads its IDs through them.
 */
package com.zentadex.doctors;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zentadex.database.dao.SubmarketDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetAreaListTask;
import com.zentadex.requesttask.GetDepotListTask;
import com.zentadex.requesttask.GetMarketListTask;
import com.zentadex.requesttask.GetSubMarketListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetAreaListResponse;
import com.zentadex.response.GetDepotListResponse;
import com.zentadex.response.GetMarketListResponse;
import com.zentadex.response.GetSubMarketListResponse;
import com.zentadex.response.beans.MarketBean;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;

public class DoctorSearchFilterActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	private Spinner zoneSpiner;
	private Spinner areaSpiner;
	private Spinner marketSpiner;
	private Spinner subMarketSpiner;
	/**
	 * Null until the matching list first arrives from the server, because the placeholder adapters
	 * set in onCreate are never stored here.
	 */
	private ZoneSpinnerAdapter zoneSpinnerAdapter;
	private AreaSpinnerAdapter areaSpinnerAdapter;
	private MarketSpinnerAdapter marketSpinnerAdapter;
	private SubMarketSpinnerAdapter subMarketSpinnerAdapter;

	boolean isZoneSelectedFirstTime = true;
	boolean isAreaSelectedFirstTime = true;
	boolean isMarketSelectedFirstTime = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Doctor Filter");
		try {
			// getSupportActionBar returns null when the theme has no action bar; the catch keeps
			// that case from stopping the rest of the setup.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_doctor_search_filter);

		findViewById(R.id.reset_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reset returns RESULT_OK with no extras, so the caller sees success
						// without any filter IDs. Cancel and back instead finish without setting a
						// result, so they report RESULT_CANCELED.
						setResult(RESULT_OK, new Intent());
						finish();
					}
				});

		findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						handleCancelButton();
					}
				});

		findViewById(android.support.design.R.id.search_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						handleSearchButton();
					}
				});

		zoneSpiner = (Spinner) findViewById(R.id.zone_spiner);
		zoneSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Logger.print("ID : "
						+ zoneSpinnerAdapter.getItem(position).getDepotId());
				// Setting a non-empty adapter makes the spinner select its first item. This
				// therefore fires when each depot list arrives as well as when the user picks a
				// zone, and the chain below reloads from the first zone.
				requestArea(zoneSpinnerAdapter.getItem(position).getDepotId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		areaSpiner = (Spinner) findViewById(R.id.area_spiner);
		areaSpiner.setClickable(false);
		areaSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Both IDs are read from the spinners' current positions rather than from the
				// callback's position. The market request therefore pairs this area with the zone
				// now shown.
				requestMarket(zoneSpinnerAdapter.getItem(
						zoneSpiner.getSelectedItemPosition()).getDepotId(),
						areaSpinnerAdapter.getItem(
								areaSpiner.getSelectedItemPosition())
								.getAreaId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		marketSpiner = (Spinner) findViewById(R.id.market_spiner);
		marketSpiner.setClickable(false);
		marketSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The same pattern one level down. Changing the market requests sub markets and
				// leaves zone and area untouched.
				requestSubMarket(zoneSpinnerAdapter.getItem(
						zoneSpiner.getSelectedItemPosition()).getDepotId(),
						areaSpinnerAdapter.getItem(
								areaSpiner.getSelectedItemPosition())
								.getAreaId(),
						marketSpinnerAdapter.getItem(
								marketSpiner.getSelectedItemPosition())
								.getMarketID());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		subMarketSpiner = (Spinner) findViewById(R.id.submarket_spiner);
		subMarketSpiner.setClickable(false);
		// Sub market is the last level, so a selection here sends no request. Its position is read
		// only when searching.
		subMarketSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// These empty placeholders give the spinners no selected item, so no listener can fire
		// before the first depot list arrives.
		zoneSpiner.setAdapter(new ZoneSpinnerAdapter(this,
				new ArrayList<>()));
		areaSpiner.setAdapter(new AreaSpinnerAdapter(this,
				new ArrayList<>()));
		marketSpiner.setAdapter(new MarketSpinnerAdapter(this,
				new ArrayList<MarketBean>()));
		subMarketSpiner.setAdapter(new SubMarketSpinnerAdapter(this,
				new ArrayList<SubMarketBean>()));

		// Starts the cascade; every later request follows from a spinner selection.
		requestZone();
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up navigation behaves like back, so it also ends without a result. Returning true marks
		// the event as handled.
		onBackPressed();
		return true;
	}

	// ==================request methods==================

	private void requestZone() {
		// Each task reports back through serverResponse on this activity. The request ID constants
		// on the task classes tell the replies apart.
		new GetDepotListTask(this, this, null).execute();
	}

	private void requestArea(long depotId) {
		new GetAreaListTask(this, this, depotId).execute();
	}

	private void requestMarket(long depotId, long areaId) {
		new GetMarketListTask(this, this, depotId, areaId).execute();
	}

	private void requestSubMarket(long depotId, long areaId, long marketId) {
		new GetSubMarketListTask(this, this, depotId, areaId, marketId)
				.execute();
	}

	private void handleSearchButton() {
		// marketSpinnerAdapter is null before any market reply and is set back to null when a zone
		// has no areas. Either case stops here with a prompt instead of returning partial IDs.
		if (marketSpinnerAdapter == null) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					"Please select area", true);
			return;
		}

		Intent intent = new Intent();

		Bundle bundle = new Bundle();
		// The zone is sent as its depot ID under ZONE_ID_KEY. Zone and area are always put, while
		// the market and sub market keys are added only when getItem gives a non-null item.
		bundle.putLong("ZONE_ID_KEY", zoneSpinnerAdapter.getItem(
				zoneSpiner.getSelectedItemPosition()).getDepotId());
		bundle.putLong("AREA_ID_KEY", areaSpinnerAdapter.getItem(
				areaSpiner.getSelectedItemPosition())
				.getAreaId());
		if (marketSpinnerAdapter != null) {
			MarketBean item = marketSpinnerAdapter.getItem(marketSpiner
					.getSelectedItemPosition());
			if (item != null) {
				bundle.putLong("MARKET_ID_KEY", item.getMarketID());
			}
		}
		
		if (subMarketSpinnerAdapter != null) {
			SubMarketBean item = subMarketSpinnerAdapter.getItem(subMarketSpiner.getSelectedItemPosition());
			if (item != null) {
				bundle.putLong("SUB_MARKET_ID_KEY", item.getSubMarketId());
			}
		}
		
		// The local sub market table is replaced with the whole list now in the sub market
		// spinner, not just the selected entry. The delete runs before the try, so it happens even
		// if the insert fails.
		SubmarketDao submarketDao = new SubmarketDao(this);
		submarketDao.deleteAllData();
		try {
			// Any exception while reading or inserting the items is only printed. The result is
			// still returned even if the insert did not complete.
			submarketDao.insertData(subMarketSpinnerAdapter.getItems());
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void handleCancelButton() {
		finish();
	}

	// ==================server response==================

	@Override
	public void serverResponse(ResponseObject rObj) {
		ResponseValidator rVal = new ResponseValidator();

		// A reply is dropped here when isErrorOccurred reports an error for the validator's
		// result, and no spinner changes.
		if (isErrorOccurred(rVal.validateResponse(rObj)))
			return;

		// get depot list
		if (rObj.getRequestID() == GetDepotListTask.GET_DEPOT_LIST_REQUEST) {
			// Each branch acts only when the reply status is true and the response status code is
			// 0. Otherwise the spinners keep their current lists.
			if (rObj.getStatus()) {
				GetDepotListResponse response = (GetDepotListResponse) rObj
						.getData();
				if (response.getStatusCode() == 0) {
					// An empty zone list is ignored and the previous adapter is kept. Areas,
					// markets and sub markets, by contrast, accept an empty list.
					if (response.getDepotList() != null
							&& response.getDepotList().size() > 0) {
						// A fresh adapter replaces the old one instead of updating it, so the
						// spinner jumps back to the first zone and the areas reload.
						zoneSpinnerAdapter = new ZoneSpinnerAdapter(this,
								response.getDepotList());
						zoneSpiner.setAdapter(zoneSpinnerAdapter);
						zoneSpinnerAdapter.notifyDataSetChanged();
					}
				}
			}
		}

		// get area list
		else if (rObj.getRequestID() == GetAreaListTask.GET_AREA_LIST_REQUEST) {
			if (rObj.getStatus()) {
				GetAreaListResponse response = (GetAreaListResponse) rObj
						.getData();
				if (response.getStatusCode() == 0) {
					if (response.getAreaList() != null
							&& response.getAreaList().size() > 0) {
						// Clickability is turned back on here in case a previous zone had no
						// areas. The market list then follows from the first area being selected
						// automatically.
						areaSpinnerAdapter = new AreaSpinnerAdapter(this,
								response.getAreaList());
						areaSpiner.setAdapter(areaSpinnerAdapter);
						areaSpiner.setClickable(true);
						areaSpinnerAdapter.notifyDataSetChanged();
					} else {
						// A zone without areas empties the lists below it, and search then asks
						// for an area.
						areaSpinnerAdapter = new AreaSpinnerAdapter(this, new ArrayList<>());
						areaSpiner.setAdapter(areaSpinnerAdapter);
						areaSpiner.setClickable(false);
						// Setting this field to null, rather than giving it an empty adapter, is
						// what makes handleSearchButton stop with its prompt.
						marketSpinnerAdapter = null;
						marketSpiner.setAdapter(new MarketSpinnerAdapter(this, new ArrayList<MarketBean>()));
						subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this, new ArrayList<SubMarketBean>());
						subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
					}
				}
			}
		}

		// get market list
		else if (rObj.getRequestID() == GetMarketListTask.GET_MARKET_LIST_REQUEST) {
			if (rObj.getStatus()) {
				GetMarketListResponse response = (GetMarketListResponse) rObj
						.getData();
				if (response.getStatusCode() == 0) {
					// Unlike areas, any market reply with status 0 stores a non-null
					// marketSpinnerAdapter, even for an empty list. Search is therefore allowed
					// afterwards, for example when an area has no markets. A null list gives an
					// empty adapter that cannot be clicked.
					if (response.getMarketList() != null) {
						marketSpinnerAdapter = new MarketSpinnerAdapter(this,
								response.getMarketList());
						marketSpiner.setAdapter(marketSpinnerAdapter);
						marketSpiner.setClickable(true);
						marketSpinnerAdapter.notifyDataSetChanged();
					} else {
						ArrayList<MarketBean> list = new ArrayList<MarketBean>();
						marketSpinnerAdapter = new MarketSpinnerAdapter(this,
								list);
						marketSpiner.setAdapter(marketSpinnerAdapter);
						marketSpiner.setClickable(false);
						marketSpinnerAdapter.notifyDataSetChanged();
					}
					// No market is selected in an empty list, so no sub markets are requested
					// and the previous market's must go.
					if (marketSpinnerAdapter.getCount() == 0) {
						subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this, new ArrayList<SubMarketBean>());
						subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
					}
				}
			}
		}
		
		// get sub market list
		else if (rObj.getRequestID() == GetSubMarketListTask.GET_SUB_MARKET_LIST_REQUEST) {
			if (rObj.getStatus()) {
				GetSubMarketListResponse response = (GetSubMarketListResponse) rObj
						.getData();
				if (response.getStatusCode() == 0) {
					// Uses the same null handling as markets. No level lies below this one, so
					// nothing further is cleared or requested.
					if (response.getSubMarketList() != null) {
						subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this,
								response.getSubMarketList());
						subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
						subMarketSpiner.setClickable(true);
						subMarketSpinnerAdapter.notifyDataSetChanged();
					} else {
						ArrayList<SubMarketBean> list = new ArrayList<SubMarketBean>();
						subMarketSpinnerAdapter = new SubMarketSpinnerAdapter(this,
								list);
						subMarketSpiner.setAdapter(subMarketSpinnerAdapter);
						subMarketSpiner.setClickable(false);
						subMarketSpinnerAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
}
