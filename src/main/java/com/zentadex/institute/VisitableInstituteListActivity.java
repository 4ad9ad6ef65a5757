/*
 * Builds the visitable-institute screen. The list is loaded once from VisitableInstituteDao in
 * onCreate and handed to a new VisitableInstituteListAdapter, whose filter the search box drives
 * on every keystroke. Row taps read the adapter's filtered items, so positions match what is on
 * screen. The add image and the "Add New" menu entry open the manage screen. The back image
 * finishes, and the "Saved Visits" menu entry opens the saved-visits list.
 */
package com.zentadex.institute;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentadex.database.dao.VisitableInstituteDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.CreateInstituteVisitActivity;
import com.zentadex.gplmotion.ManageVisitableInstituteActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.response.beans.VisitableInstituteMobileBean;

import java.util.List;

/**
 * Lists visitable institutes from the local database. With ONLY_SELECTED true, it returns the
 * tapped one to the caller under "INSTITUTE_DETAILS"; otherwise a tap starts a visit to it.
 */
public class VisitableInstituteListActivity extends
		BizMotionActionBarActivity {
	private VisitableInstituteListAdapter instituteListAdapter;
	private ListView list;
	private final int SEARCH_FILTER_REQUEST = 100;
	private boolean isOnlySelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_list_new);
		// Extras are checked before reading. getBoolean returns false when the key is absent, so
		// the flag turns on only when the caller passes true.
		if (this.getIntent().getExtras() != null) {
			this.isOnlySelected = this.getIntent().getExtras()
					.getBoolean("ONLY_SELECTED");
		}
		list = (ListView) findViewById(R.id.list);
		
		VisitableInstituteDao dao = new VisitableInstituteDao(this);
		
		// The list is read only here; nothing in this class reloads it after returning from the
		// screens it opens.
		makeList(dao.getVisitableInstituteList());

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					final int position, long id) {

				if (isOnlySelected) {
					Intent data = new Intent();
					// Both branches pass the tapped item under the same key, "INSTITUTE_DETAILS",
					// whether as the result for the caller or as the extra for the visit screen.
					data.putExtra("INSTITUTE_DETAILS",
							instituteListAdapter.getItem(position));
					setResult(RESULT_OK, data);
					finish();
				} else {
					startActivity(new Intent(VisitableInstituteListActivity.this, CreateInstituteVisitActivity.class)
							.putExtra("INSTITUTE_DETAILS", instituteListAdapter.getItem(position)));
				}

			}
		});

		EditText editTxt = (EditText) findViewById(R.id.editTxt);

		editTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (instituteListAdapter != null) {
					// An empty string restores the full list; the null check covers edits made
					// before an adapter exists.
					instituteListAdapter.getFilter().filter(s.toString());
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

		ImageView filter_button = (ImageView) findViewById(R.id.filter_button);
		View.OnClickListener listner = new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		};
		filter_button.setOnClickListener(listner);

		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Finishes without setting a result, so a caller waiting in select mode
						// receives a cancelled result.
						VisitableInstituteListActivity.this.finish();
					}
				});
		findViewById(R.id.iv_adddoctor_add).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						VisitableInstituteListActivity.this
								.startActivity(new Intent(
										VisitableInstituteListActivity.this,
										ManageVisitableInstituteActivity.class));
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is always shown as an action with the add icon. Item id 1 sets no
		// show-as-action flag, so it stays in the overflow menu.
		menu.add(0, 0, 0, "Add New")
				.setIcon(android.R.drawable.ic_menu_add)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(0, 1, 1, "Saved Visits");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The ids match those given in onCreateOptionsMenu; any other item is handed to the
		// superclass.
		switch (item.getItemId()) {
		case 0:
			startActivity(new Intent(this,
					ManageVisitableInstituteActivity.class));
			return true;
		case 1:
			startActivity(new Intent(this, SavedInstituteVisitsActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void makeList(
			List<VisitableInstituteMobileBean> visitableInstituteList) {
		// A fresh adapter is made for each list given, so its filter starts unfiltered and
		// searches only that list.
		instituteListAdapter = new VisitableInstituteListAdapter(this,
				visitableInstituteList);
		this.list.setAdapter(instituteListAdapter);
		instituteListAdapter.notifyDataSetChanged();
	}
}
