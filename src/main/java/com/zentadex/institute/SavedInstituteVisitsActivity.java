/*
 * Lists saved institute visits from InstituteVisitDao with a search box, and opens
 * CreateInstituteVisitActivity for the tapped visit. onCreate sets up the list, the tap handler
 * and the search watcher. onResume, which also runs right after onCreate, builds a fresh adapter
 * from the database and reapplies any search text, so returning from another screen shows current
 * data. The handlers reach the adapter through the field, so they always use the newest one.
 */
package com.zentadex.institute;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.data.InstituteVisitDetails;
import com.zentadex.database.dao.InstituteVisitDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.CreateInstituteVisitActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.utils.Logger;

public class SavedInstituteVisitsActivity extends BizMotionActionBarActivity {

	private ListView list;
	private MySavedInstituteVisitsAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Saved Visits");
		
		try {			
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);			
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		
		setContentView(R.layout.activity_saved_institute_visits_new);
		
		list = (ListView)findViewById(R.id.list);
		
		InstituteVisitDao dao = new InstituteVisitDao(this);
		
		// This adapter is replaced in onResume before the screen shows, so on first start the
		// visits are read from the database twice.
		adapter = new MySavedInstituteVisitsAdapter(this, dao.getInstituteVisitList());
		
		list.setAdapter(adapter);		
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
				// getItem reads the adapter's filtered list, so the position maps to the visit
				// shown in that row even while a search is active.
				startInstituteVisitActivity(adapter.getItem(position));
			}

		});
		EditText editTxt = (EditText)findViewById(R.id.editTxt);
		editTxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Logger.print("Text [" + s + "]");
				if(adapter != null) {
					// Filters on every keystroke; an empty string restores the full list.
					adapter.getFilter().filter(s.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		// Makes the up arrow behave exactly like the back button.
		onBackPressed();
		return true;
	}
	
	public void onClickBackBtn(View v){
		finish();
	}

	private void startInstituteVisitActivity(InstituteVisitDetails item) {		
		Intent i = new Intent();
		// Passes the visit under "INSTITUTE_VISIT_DETAILS" for the opened screen.
		i.putExtra("INSTITUTE_VISIT_DETAILS", item);
		i.setClass(this, CreateInstituteVisitActivity.class);
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		InstituteVisitDao dao = new InstituteVisitDao(this);
		
		adapter = new MySavedInstituteVisitsAdapter(this, dao.getInstituteVisitList());
		list.setAdapter(adapter);
		EditText editTxt = (EditText)findViewById(R.id.editTxt);
		// A new adapter starts unfiltered, so the text still in the box is applied again to keep
		// the list matching it.
		if(editTxt.getText().length() > 0) {
			adapter.getFilter().filter(editTxt.getText().toString());
		}
	}
	
	
}
