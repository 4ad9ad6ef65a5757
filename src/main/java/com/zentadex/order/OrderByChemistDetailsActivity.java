/*
 * Shows one chemist order read from the launching Intent and lets the user process or reject it.
 * onCreate reads the serialized response, wires the buttons, sets up the delivery-date picker and
 * renders the order. Processing requires a payment type other than the placeholder and a full
 * yyyy-MM-dd delivery date before ProcessOrderByChemistTask is sent. Rejecting asks for
 * confirmation first. Either request, when answered with status code 0, shows a success dialog
 * whose Ok button sets RESULT_OK and finishes the screen.
 */
package com.zentadex.order;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.requesttask.ProcessOrderByChemistTask;
import com.zentadex.requesttask.RejectOrderByChemistTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetOrderByChemistDetailsResponse;
import com.zentadex.response.ProcessOrderByChemistResponse;
import com.zentadex.response.RejectOrderByChemistResponse;
import com.zentadex.response.beans.OrderByChemistProductBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderByChemistDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {

	private LinearLayout itemHolderLayout;
	/**
	 * Order data from the Intent, read by populateUI, by the product rows and by both the process
	 * and reject requests.
	 */
	private GetOrderByChemistDetailsResponse orderDetails;
	Spinner paymentTypeSpinner;
	/**
	 * Pattern for the creation-time fallback: day name, day, abbreviated month, year, then 12-hour
	 * time with an AM/PM marker.
	 */
	final String mFullDateAMPMFormatString = "EEE, dd MMM yyyy hh:mm:ss a";
	/**
	 * The delivery-date field is looked up in deliveryDate(...), which onCreate calls before any
	 * button can be pressed; processOrder reads it.
	 */
	EditText dlvDateText;
	/**
	 * Filled only by the first date pick, then overwritten with the field's text when the order is
	 * submitted.
	 */
	String deliveryDate = null;

	private boolean isApprovedRequest = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_by_chemist_details);
		setTitle("Order By Chemist Details");

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		final Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching Intent must carry this extra; populateUI relies on it being present.
		orderDetails = (GetOrderByChemistDetailsResponse) bundle.getSerializable("ORDER_BY_CHEMIST_DETAILS_INFO");


		paymentTypeSpinner = (Spinner) findViewById(R.id.payment_type_spinner);

		findViewById(R.id.process_order_by_chemist_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				processOrder(true);

			}
		});

		findViewById(R.id.reject_order_by_chemist_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});

		itemHolderLayout = (LinearLayout) findViewById(R.id.item_holder_layout);

		SharedPrefManager.getInstance().getUserRoll(this);

		Calendar myCalendar = Calendar.getInstance();

		myCalendar.setTime(new Date());
		// The calendar starts at the current time and is shared with the picker, so a reopened
		// dialog starts at the last chosen date.
		deliveryDate(myCalendar);

		populateUI();
	}


	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}


	private void deliveryDate(final Calendar myCalendar)
	{
		dlvDateText = (EditText) findViewById(R.id.deliveryDate);

		int year = myCalendar.get(Calendar.YEAR);
		int month = myCalendar.get(Calendar.MONTH);
		int day = myCalendar.get(Calendar.DAY_OF_MONTH);

		String monthStr = "" + (month + 1);
		String dayStr = "" + day;

		if (month+1 < 10)
		{
			monthStr = "0" + monthStr;
		}

		if (day < 10)
		{
			dayStr = "0" + dayStr;
		}

		final DatePickerDialog.OnDateSetListener dlvDatePicker = new DatePickerDialog.OnDateSetListener()
		{
			public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay)
			{

				// The picked values are written back into the shared calendar, which the click
				// handler uses for the dialog's initial date.
				myCalendar.set(Calendar.YEAR, selectedYear);
				myCalendar.set(Calendar.MONTH, selectedMonth);
				myCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);

				String monthStr = "" + (selectedMonth + 1);
				String dayStr = "" + selectedDay;

				if (selectedMonth+1 < 10)
				{
					monthStr = "0" + monthStr;
				}

				if (selectedDay < 10)
				{
					dayStr = "0" + dayStr;
				}

				// Builds yyyy-MM-dd with a zero-padded month and day, for example a picked month
				// index 2 and day 5 give "<year>-03-05".
				String selectedDate = selectedYear + "-" + monthStr + "-" + dayStr;
				dlvDateText.setText(selectedDate);

				if (deliveryDate == null || deliveryDate.length() == 0) {
					deliveryDate = dlvDateText.getText().toString();
				}



			}
		};

		dlvDateText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View view)
			{
				DatePickerDialog dialog = new DatePickerDialog(OrderByChemistDetailsActivity.this, dlvDatePicker, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
				// The minimum is set one second before now, so today is the earliest day that can
				// be picked.
				dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
				dialog.show();
			}
		});
	}

	private void processOrder(final boolean isAcceptSelected) {
		String paymentTypeTxt = String.valueOf(paymentTypeSpinner.getSelectedItem());
		Long orderByChemistId = orderDetails.getOrderByChemistId();
		// "Select One" is the spinner's placeholder entry, so the order is not sent until a real
		// payment type is chosen.
		if(paymentTypeTxt.equals("Select One")) {
			alertDialogMsg(this, "Please Select Payment Method").show();
		}
		else if (dlvDateText.getText() == null || dlvDateText.getText().length() != 10){
			// Expects a full yyyy-MM-dd date
			new AlertDialog.Builder(OrderByChemistDetailsActivity.this)
					.setTitle(Messages.ALERT_TITLE_WARNING)
					.setCancelable(true)
					.setMessage("Please select delivery date before submit.")
					.setNegativeButton("Ok",  new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					})
					.create()
					.show();

		} else {
			// The submitted date always comes from the text field, not from the deliveryDate
			// field's earlier value.
			deliveryDate = dlvDateText.getText().toString();
			ProcessOrderByChemistTask processOrderByChemistTask = new ProcessOrderByChemistTask(this, this, orderByChemistId,paymentTypeTxt,deliveryDate);
			processOrderByChemistTask.setDialogShow(true);
			processOrderByChemistTask.execute();
		}


	}

	private void cancelOrder() {
		new AlertDialog.Builder(OrderByChemistDetailsActivity.this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Do you want to Reject this order?")
				.setPositiveButton("Yes",  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						// Runs only after the user confirms with Yes; No just closes the dialog.
						RejectOrderByChemistTask rejectOrderByChemistTask = new RejectOrderByChemistTask(OrderByChemistDetailsActivity.this, OrderByChemistDetailsActivity.this, orderDetails.getOrderByChemistId());
						rejectOrderByChemistTask.setDialogShow(false);
						rejectOrderByChemistTask.execute();

					}
				})
				.setNegativeButton("No",  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.create()
				.show();
	}

	private void populateUI() {
		((TextView) findViewById(R.id.shop_name_tv)).setText(orderDetails.getChemistName());
		((TextView) findViewById(R.id.ff_name_tv)).setText(orderDetails.getFieldForceName());

		String createdOnText = "";
		// When the server sends no creation time, the current device time in the class pattern is
		// shown instead.
		if(orderDetails.getCreatedOn()!=null){
			createdOnText = orderDetails.getCreatedOn();
		}
		else{
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat(mFullDateAMPMFormatString);
			createdOnText = dateFormat.format(date);
		}

		((TextView) findViewById(R.id.created_on_tv)).setText("Created On " + createdOnText);

			((TextView) findViewById(R.id.status_tv)).setText("Not process yet");
			((TextView) findViewById(R.id.status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));
			
			((TextView) findViewById(R.id.approved_by_tv)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.approved_on_tv)).setVisibility(View.GONE);


		makeOrderSectionUI();


	}

	private void makeOrderSectionUI() {
		// Old rows are cleared first, so rebuilding does not duplicate product rows.
		itemHolderLayout.removeAllViews();

		List<OrderByChemistProductBean> productList = orderDetails.getProductList();

		if (productList != null) {
			for (OrderByChemistProductBean productBean : productList) {
				LinearLayout itemLayout = new LinearLayout(this);
				// Each row holds three MATCH_PARENT children of weight 1; the weights split the
				// negative space, giving each a third of the width: W + (W − 3W)/3 = W/3.
				itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
				itemLayout.setOrientation(LinearLayout.HORIZONTAL);
				itemLayout.setGravity(Gravity.CENTER);

				itemLayout.addView(getTextView(productBean.getProductName(), Gravity.CENTER));
				itemLayout.addView(getTextView(productBean.getTotalUnit() + "", Gravity.CENTER));
				// The unit price gets two decimals after the fixed symbol in the format string;
				// for example 12.5 becomes "12.50".
				itemLayout.addView(getTextView(String.format("\u09F3%.2f", productBean.getUnitPrice()), Gravity.CENTER));

				String uniqueTag = productBean.getOrderByChemistId()+"";
				itemHolderLayout.addView(itemLayout);
			}
		}

		((TextView) findViewById(R.id.total_price_tv)).setText(String.format("\u09F3%.2f", orderDetails.getTotalAmount()));
	}

	/**
	 * Builds a black, centered cell with 10-pixel padding and weight 1, so the cells in a row
	 * share its width equally.
	 */
	private TextView getTextView(String text, int gravity) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		tv.setPadding(10, 10, 10, 10);
		tv.setLayoutParams(params);
		tv.setGravity(gravity);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);

		return tv;
	}


	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();

		// Validation failures stop handling here, before the response data is cast to a
		// request-specific type.
		if (isErrorOccurred(responseValidator.validateResponse(responseObject))) {
			return;
		}

		if (responseObject.getRequestID() == ProcessOrderByChemistTask.PROCESS_ORDER_BY_CHEMIST_REQUEST) {
			if (responseObject.getStatus()) {
				ProcessOrderByChemistResponse response = (ProcessOrderByChemistResponse) responseObject.getData();

				// Status code 0 is success; any other code shows the server's message, and a false
				// transport status shows nothing.
				if (response.getStatusCode() == 0) {


					new AlertDialog.Builder(OrderByChemistDetailsActivity.this)
							.setTitle("Success")
							.setCancelable(false)
							.setMessage("Order has been Processed successfully")
							.setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
								// The success dialog cannot be cancelled, so finishing with
								// RESULT_OK happens only when the user taps Ok.
								public void onClick(DialogInterface dialog, int id) {
									Intent intent = new Intent();
									setResult(RESULT_OK, intent);
									finish();
								}
							})
							.create()
							.show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		} else if (responseObject.getRequestID() == RejectOrderByChemistTask.REJECT_ORDER_BY_CHEMIST_REQUEST) {
			if (responseObject.getStatus()) {
				RejectOrderByChemistResponse response = (RejectOrderByChemistResponse) responseObject.getData();

				if (response.getStatusCode() == 0) {

					new AlertDialog.Builder(OrderByChemistDetailsActivity.this)
							.setTitle("Success")
							.setCancelable(false)
							.setMessage("Order has been Rejected successfully")
							.setPositiveButton("Ok",  new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Intent intent = new Intent();
									setResult(RESULT_OK, intent);
									finish();
								}
							})
							.create()
							.show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
				}
			}
		}
	}

	/**
	 * Returns an unshown dialog, so the caller must call show(); it cannot be cancelled, so the
	 * user must tap Ok to close it.
	 */
	private AlertDialog alertDialogMsg(Context cnt, String titleMsg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				cnt);

		// set title
		alertDialogBuilder.setTitle("Alert!");

		// set dialog message
		alertDialogBuilder
				.setMessage(titleMsg)
				.setCancelable(false)
				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
		return alertDialogBuilder.create();

	}


}
