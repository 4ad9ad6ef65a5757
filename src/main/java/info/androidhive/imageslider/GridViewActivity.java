/*
 * Reads a prescription list response, a count bean and a filter type from the intent extras,
 * titles the screen from them and shows the list as a grid through GridViewImageAdapter. That
 * adapter keeps the list in its static _filePaths, which the full-screen screen also works on. A
 * tap copies that list back into the response and passes it on with the tapped position, and
 * onResume refreshes the grid so changes made there show here.
 */
package info.androidhive.imageslider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.prescription.PrescriptionHistoryListActivity;
import com.zentadex.response.GetTodaysPrescriptionListResponse;
import com.zentadex.response.beans.PrescriptionCountBean;

import info.androidhive.imageslider.adapter.GridViewImageAdapter;

/**
 * The prescriptions of one person (from PrescriptionHistoryListActivity) as a grid of images.
 * Tapping one opens FullScreenViewActivity at that position.
 */
public class GridViewActivity extends BizMotionActionBarActivity {

	/**
	 * Kept so a tap can send the whole response on to the full-screen screen.
	 */
	private GetTodaysPrescriptionListResponse prescriptionListResponse;
	private GridViewImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Prescriptions");
		// A failure to show the up button is only logged, so the screen still opens.
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setContentView(R.layout.activity_grid_view);

		Bundle extras = getIntent().getExtras();
		prescriptionListResponse = (GetTodaysPrescriptionListResponse) extras.getSerializable("SURVEY_INFO");
		PrescriptionCountBean countBean = (PrescriptionCountBean) extras.getSerializable("PRESCRIPTION_COUNT_BEAN");
		// A missing filter type counts as the own history; only MPO_PENDING_PRESCRIPTION gives the
		// pending title, and a count bean with a name adds " - " and that name, as in "Pending
		// Prescriptions - " followed by the name.
		int filterType = extras.getInt("PRESCRIPTION_HISTORY_FILTER_TYPE", PrescriptionHistoryListActivity.MY_PRESCRIPTION_HISTORY);

		String title = filterType == PrescriptionHistoryListActivity.MPO_PENDING_PRESCRIPTION ? "Pending Prescriptions"
				: "Prescription History";
		if (countBean != null && countBean.getName() != null) {
			title = title + " - " + countBean.getName();
		}
		((TextView) findViewById(R.id.list_title_tv)).setText(title);

		// Building the adapter replaces the static list that the full-screen pager also reads, so
		// it has to happen before any tap.
		adapter = new GridViewImageAdapter(this, prescriptionListResponse.getPrescriptionList());
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid's list goes along, so statuses changed on an earlier visit are kept.
				prescriptionListResponse.setPrescriptionList(GridViewImageAdapter._filePaths);
				Intent i = new Intent(GridViewActivity.this, FullScreenViewActivity.class);
				i.putExtra("SURVEY_INFO", prescriptionListResponse);
				i.putExtra("position", position);
				startActivity(i);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// FullScreenViewActivity writes approvals, rejections and tagged doctors into the grid's list.
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
