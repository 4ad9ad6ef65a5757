/*
 * Asks for this month's sales target figures once its view exists and, on a valid reply, fills a
 * vertical layout with one label and value row per figure. The request is sent from onViewCreated
 * and the reply handled in serverResponse, which relies on the host activity for error checks and
 * alerts.
 */
package com.zentadex.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSalesTargetInfoResponse;
import com.zentadex.response.beans.SalesTargetInfoBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.Calendar;

/**
 * The "Sales" tab: the signed-in user's sales target and achievement for the current month, one
 * label and value per row.
 */
public class SalesFragment extends Fragment implements ServerResponseListener {

	/**
	 * Holds the rows; empty until a reply arrives.
	 */
	private LinearLayout mainLayout;

	public SalesFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sales, container, false);
		mainLayout = (LinearLayout) rootView.findViewById(R.id.main_ll);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Calendar.MONTH counts from 0, so in March it gives 2 and 3 is sent. A new request goes
		// out each time the view is created.
		Calendar cal = Calendar.getInstance();
		// The task takes the month in the range 1 to 12.
		new GetSalesTargetInfoTask(this, getActivity(), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1).execute();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// The tab may have been left before the reply came.
		if (!isAdded()) return;
		// The host activity must be a BizMotionActionBarActivity, since its error check and alert
		// are used.
		BizMotionActionBarActivity activity = (BizMotionActionBarActivity) getActivity();
		ValidateState state = new ResponseValidator().validateResponse(responseObject);
		if (activity.isErrorOccurred(state)) {
			return;
		}
		// Replies to other requests, or with a false status, are ignored.
		if (responseObject.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST
				&& responseObject.getStatus()) {
			GetSalesTargetInfoResponse response = (GetSalesTargetInfoResponse) responseObject.getData();
			// Rows are drawn only for status code 0 with target info present; any other reply
			// shows the server's status message.
			if (response.getStatusCode() == 0 && response.getSalesTargetInfo() != null) {
				populateUI(response.getSalesTargetInfo());
			} else {
				activity.showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
			}
		}
	}

	private void populateUI(SalesTargetInfoBean info) {
		// Cleared first so a second reply replaces the rows instead of adding more.
		mainLayout.removeAllViews();
		addRow("Order Target", info.getOrderTargetAmount());
		addRow("Order Achieved", info.getOrderAchievedAmount());
		addRow("Order Achievement %", info.getOrderPercentage());
		addRow("New Product Target", info.getMonthlyInjTarget());
		addRow("Rx Target", info.getRxTarget());
		addRow("Rx Captured", info.getRxCaptured());
		addRow("Rx Achievement %", info.getRxAchievement());
		addRow("Chemist Target", info.getChemistTarget());
		addRow("Chemist Attended", info.getChemistAttended());
		addRow("Chemist %", info.getChemistPercentage());
	}

	/**
	 * A null value shows as an empty cell; any other value shows as its string form.
	 */
	private void addRow(String label, Object value) {
		LinearLayout row = new LinearLayout(getActivity());
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Both views have zero width and weight 1, so label and value share the row equally.
		row.addView(getTextView(label), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		row.addView(getTextView(value == null ? "" : "" + value),
				new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		mainLayout.addView(row);
	}

	private TextView getTextView(String text) {
		TextView textView = new TextView(getActivity());
		// Padding is given in pixels on all four sides.
		textView.setPadding(10, 10, 10, 10);
		textView.setText(text);
		return textView;
	}
}
