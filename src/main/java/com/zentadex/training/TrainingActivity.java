/*
 * Fetches the training content list from the server once the screen is built and shows each item's
 * title, plus its description on a second line when present, in a list. Tapping a row opens
 * WebVideoActivity with that content's video URL as the VIDEO_FILE_NAME extra. The rows and the
 * contents field share positions: the adapter's titles are built from the same list the tap
 * handler indexes, so both must change together.
 */
package com.zentadex.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetTrainingContentListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetTrainingContentListResponse;
import com.zentadex.response.beans.TrainingContentBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the training contents from getTrainingContentList; a tapped one plays its video in
 * WebVideoActivity.
 */
public class TrainingActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private ListView list;
	private List<TrainingContentBean> contents = new ArrayList<TrainingContentBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Training");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_training);
		list = (ListView) findViewById(R.id.list);
		// Until the response arrives the list has no adapter and contents is empty, so no row can
		// be tapped; position then indexes contents directly.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(TrainingActivity.this, WebVideoActivity.class);
				intent.putExtra("VIDEO_FILE_NAME", contents.get(position).getVideoURL());
				startActivity(intent);
			}
		});
		// Started last, after the list and its handler exist, since serverResponse writes into
		// both.
		new GetTrainingContentListTask(this, this).execute();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// Returns early when isErrorOccurred reports the validated response as failed.
		if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}
		if (responseObject.getRequestID() == GetTrainingContentListTask.TASK_ID && responseObject.getStatus()) {
			GetTrainingContentListResponse response = (GetTrainingContentListResponse) responseObject.getData();
			// Any nonzero status code shows the server's message and keeps the previous list.
			if (response.getStatusCode() != 0) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				return;
			}
			if (response.getTrainingContents() == null || response.getTrainingContents().isEmpty()) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, "No training content found.", true);
				return;
			}
			// Replaced before the adapter is set, so a tap on row n reads the content whose title
			// is row n.
			contents = response.getTrainingContents();
			List<String> titles = new ArrayList<String>();
			for (TrainingContentBean content : contents) {
				titles.add(content.getContentTitle()
						+ (content.getDescription() == null ? "" : "\n" + content.getDescription()));
			}
			list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		}
	}
}
