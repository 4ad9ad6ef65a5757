/*
 * Shows one order passed in the intent and lets the user approve, cancel or verify it. onCreate
 * reads the OrderBean and mode flags from the extras, wires the buttons, hides them by role and
 * team flag, and then calls populateUI to fill the header, the ordered products and the invoice.
 * Button actions start ApproveOrderTask or VerifyOrderTask with this activity as listener, and
 * serverResponse handles both replies. On success a non-cancelable dialog sets RESULT_OK and
 * finishes, so the screen that started this one can refresh.
 */
package com.zentadex.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.requesttask.ApproveOrderTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.VerifyOrderTask;
import com.zentadex.response.ApproveOrderResponse;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.beans.InvoiceBean;
import com.zentadex.response.beans.InvoiceDetailsBean;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.response.beans.OrderDetailsBean;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;

public class OrderDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener{

	/**
	 * Read once in onCreate and then used by populateUI and by every server task; it must be set
	 * before populateUI runs.
	 */
	private OrderBean orderDetails;
	private LinearLayout itemHolderLayout;

	private boolean isFFOrderDetails = false ;
	private LinearLayout invoiceItemHolderLayout;
	Button btn_orderdetails_verify ;
	/**
	 * Becomes true only when the intent extra equals "getUnverifiedOrderList", ignoring case; it
	 * then decides whether the verify button is shown.
	 */
	Boolean getUnverifiedOrderList = false;
	Boolean isTeamOrder = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		setTitle("Order Details");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		orderDetails=(OrderBean) getIntent().getExtras().getSerializable("ORDER_DETAILS_INFO");


		btn_orderdetails_verify = (Button) findViewById(R.id.btn_orderdetails_verify);

		try {
			// The null check comes before equalsIgnoreCase, so a missing extra leaves the flag
			// false.
			if(getIntent().getStringExtra("getUnverifiedOrderList")!=null) {
				if (getIntent().getStringExtra("getUnverifiedOrderList").equalsIgnoreCase("getUnverifiedOrderList")) {
					getUnverifiedOrderList = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (getUnverifiedOrderList) {
			btn_orderdetails_verify.setVisibility(View.VISIBLE);
			btn_orderdetails_verify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The reply comes back to serverResponse under VerifyOrderTask.TASK_ID.
					new VerifyOrderTask(OrderDetailsActivity.this,OrderDetailsActivity.this, orderDetails.getOrderId()).execute();
				}
			});
		}


		if(getIntent().getExtras()!=null) {
			// getBoolean returns false for an absent key, so a missing IS_TEAM_ORDER counts as not
			// a team order.
			isFFOrderDetails = getIntent().getExtras().getBoolean("FF_ORDER_DETAILS");
			isTeamOrder = getIntent().getExtras().getBoolean("IS_TEAM_ORDER");
		}

		// Approve and cancel both send ApproveOrderTask and differ only in the boolean; cancel
		// first asks for confirmation.
		findViewById(R.id.approve_order_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				approveOrder(true);
			}
		});

		findViewById(R.id.cancel_order_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});

		itemHolderLayout = (LinearLayout) findViewById(R.id.item_holder_layout);
		invoiceItemHolderLayout = (LinearLayout) findViewById(R.id.invoice_item_holder_layout);

		String userRoll = SharedPrefManager.getInstance().getUserRoll(OrderDetailsActivity.this);
		// The buttons stay visible only for the AM role, and a null role also fails this equals
		// check and hides them.
		if (!UserRole.AM.getName().equals(userRoll)) {
			findViewById(R.id.approve_order_button).setVisibility(View.GONE);
			findViewById(R.id.cancel_order_button).setVisibility(View.GONE);
		}

		// Together with the role check, both buttons remain only for an AM viewing a team order,
		// e.g. an AM with IS_TEAM_ORDER false still sees no buttons.
		if(isTeamOrder == false) {
			findViewById(R.id.approve_order_button).setVisibility(View.GONE);
			findViewById(R.id.cancel_order_button).setVisibility(View.GONE);
		}

		// populateUI runs after the visibility checks, so its hiding of buttons on processed
		// orders has the last word.
		populateUI();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Holds the action of the last request so the success dialog can say "approved" or "cancel";
	 * approveOrder sets it before the task starts.
	 */
	private boolean isApprovedRequest = true;
	private void approveOrder(boolean isApproved) {
		this.isApprovedRequest = isApproved;
		ApproveOrderTask approveOrderTask = new ApproveOrderTask(this, this, orderDetails.getOrderId(), isApproved);
		approveOrderTask.setDialogShow(true);
		approveOrderTask.execute();
	}

	private void cancelOrder() {
		// Only "Yes" sends the request, as approveOrder(false).
		new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Do you want to cancel this order?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				approveOrder(false);
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// "No" closes just the dialog and keeps the screen open.
				dialog.dismiss();
			}
		}).create().show();
		
	}
	
	private void populateUI() {
		
		((TextView) findViewById(R.id.shop_name_tv)).setText(orderDetails.getChemistName());
		((TextView) findViewById(R.id.ff_name_tv)).setText(orderDetails.getFieldForceName());
		((TextView) findViewById(R.id.created_on_tv)).setText("Created On " + orderDetails.getCreatedOn());
        ((TextView) findViewById(R.id.payment_method_tv)).setText("Payment Type: " + orderDetails.getPaymentType());
		
		// Both true and false take this branch. Only null shows "Not process yet".
		if (orderDetails.getApproved() != null) {
			((TextView) findViewById(R.id.status_tv)).setText(orderDetails.getApproved() ? "Approved" : "Cancelled");
			((TextView) findViewById(R.id.status_tv)).setTextColor(orderDetails.getApproved() ? getResources().getColor(R.color.approve_color) : getResources().getColor(R.color.cancel_color));

			((TextView) findViewById(R.id.approved_by_tv)).setText("Approved By " + orderDetails.getApprovedByName());
			((TextView) findViewById(R.id.approved_on_tv)).setText("Approved On " + orderDetails.getApprovedOn());
			
			// Buttons are hidden for approved or cancelled orders whatever the role or team flag.
			findViewById(R.id.approve_order_button).setVisibility(View.GONE);
			findViewById(R.id.cancel_order_button).setVisibility(View.GONE);

		} else {
			((TextView) findViewById(R.id.status_tv)).setText("Not process yet");
			((TextView) findViewById(R.id.status_tv)).setTextColor(getResources().getColor(R.color.notprocess_color));

			((TextView) findViewById(R.id.approved_by_tv)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.approved_on_tv)).setVisibility(View.GONE);
		}

		makeOrderSectionUI();
		makeInvoiceSectionUI();
	}

	private void makeOrderSectionUI() {
		// Clearing first keeps repeated calls from stacking duplicate rows.
		itemHolderLayout.removeAllViews();

		// Stays empty when there are no products, so the label then reads "Depot Order ID: " with
		// nothing after it.
		String depotOrderId = "";

		if(orderDetails.getProducts() != null) {
			for(OrderDetailsBean detailsBean : orderDetails.getProducts()) {
				LinearLayout layout = new LinearLayout(this);
				// Each row holds three TextViews of weight 1 with MATCH_PARENT width, which splits
				// the row into equal thirds: three widths W leave W − 3W = −2W, and each cell ends
				// at W − 2W/3 = W/3.
				layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3));
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER);

				layout.addView(getTextView(detailsBean.getProductName(), Gravity.CENTER));
				layout.addView(getTextView(detailsBean.getTotalUnit() + "", Gravity.CENTER));
				// Prices are shown with two decimals after the taka sign, so 12.5 shows as ৳12.50.
				layout.addView(getTextView("৳" + String.format("%.2f" ,detailsBean.getUnitPrice()), Gravity.CENTER));

				// The depot order ID shown is the one of the last product row
				depotOrderId = detailsBean.getOrderId() + "";
				itemHolderLayout.addView(layout);
			}
		}


		((TextView) findViewById(R.id.depot_order_tv)).setText("Depot Order ID: " + depotOrderId);
		((TextView) findViewById(R.id.total_price_tv)).setText("৳" + String.format("%.2f", orderDetails.getTotalAmount()));
	}

	private void makeInvoiceSectionUI() {
		// As with the order rows, clearing first avoids duplicate invoice rows.
		invoiceItemHolderLayout.removeAllViews();

		InvoiceBean invoiceBean = orderDetails.getInvoice();

		if(invoiceBean != null) {
			// Invoice rows show the quantity and trade price, where order rows show the total unit
			// and unit price.
			for(InvoiceDetailsBean detailsBean : invoiceBean.getProducts()) {
				LinearLayout layout = new LinearLayout(this);
				layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3));
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER);

				layout.addView(getTextView(detailsBean.getProductName(), Gravity.CENTER));
				layout.addView(getTextView(detailsBean.getQuantity() + "", Gravity.CENTER));
				layout.addView(getTextView("৳" + String.format("%.2f" ,detailsBean.getTradePrice()), Gravity.CENTER));

				invoiceItemHolderLayout.addView(layout);
			}

			((TextView) findViewById(R.id.invoice_total_price_tv)).setText("৳" + String.format("%.2f", invoiceBean.getTotalAmount()));
		} else {
			// Without an invoice the table is hidden and the no-invoice text takes its place.
			findViewById(R.id.invoice_table_order_list).setVisibility(View.GONE);
			findViewById(R.id.tv_no_invoice).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds one table cell; the padding of 10 on each side is in pixels, and the weight of 1
	 * gives the equal split set up by the row.
	 */
	private TextView getTextView(String text, int gravity) {
		TextView textView = new TextView(this);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);

		textView.setPadding(10, 10, 10, 10);
		textView.setLayoutParams(params);
		textView.setGravity(gravity);
		textView.setText(text);
		textView.setTextColor(Color.BLACK);

		return textView;
	}

	@Override
	public void serverResponse(ResponseObject response) {
		// When validation reports an error, neither reply branch runs.
		if (isErrorOccurred(new ResponseValidator().validateResponse(response))) return;
		
		// Two separate if blocks match the request ID; a reply can match at most one of them.
		if (response.getRequestID()==ApproveOrderTask.GET_APPROVE_ORDER_REQUEST) {
			if (response.getStatus()) {
				ApproveOrderResponse data = (ApproveOrderResponse) response.getData();
				if (data.getStatusCode() == 0) {
					// The dialog can't be dismissed by Back, so the user must tap Ok, which
					// returns RESULT_OK and closes this screen.
					new AlertDialog.Builder(OrderDetailsActivity.this)
					.setTitle("Success")
					.setCancelable(false)
					.setMessage("Order has been " + (isApprovedRequest ? "approved" : "cancel") + " successfully")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							setResult(RESULT_OK, intent);
							finish();
						}
					})
					.create().show();
				} else {
					// A non-zero status code leaves this screen open and shows the server's
					// message.
					showAlertMessage(Messages.ALERT_TITLE_WARNING, data.getStatusMsg(),true);
				}
			}
		}

		if (response.getRequestID()== VerifyOrderTask.TASK_ID) {
			if (response.getStatus()) {
				// The verify reply is read only as a BaseResponse, since just its status code and
				// message are used.
				BaseResponse data = (BaseResponse) response.getData();
				if (data.getStatusCode() == 0) {
					new AlertDialog.Builder(OrderDetailsActivity.this)
							.setTitle("Success")
							.setCancelable(false)
							.setMessage("Order has been verified successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent();
									setResult(RESULT_OK, intent);
									finish();
								}
							})
							.create().show();
				} else {
					showAlertMessage(Messages.ALERT_TITLE_WARNING, data.getStatusMsg(),true);
				}
			}
		}
	}
}
