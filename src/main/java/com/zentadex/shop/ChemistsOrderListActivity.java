/*
 * Shows one chemist's orders for a date range, with the count and amount of all, approved and
 * pending orders above the list. On start it reads the chemist id and name from the intent, sets
 * the range to the last seven days and requests the list. The filter dialog, opened from a button
 * or the action-bar item, replaces the range and requests again. The list request and the
 * order-details request both answer through serverResponse, which tells them apart by request id.
 * Tapping a row fetches that order's details and opens the details screen for a result; a
 * RESULT_OK return reloads the list with the stored range.
 */
package com.zentadex.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.order.ChemistsOrderListAdapter;
import com.zentadex.order.OrderDetailsActivity;
import com.zentadex.requesttask.GetChemistOrderListTask;
import com.zentadex.requesttask.GetOrderDetailsTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetChemistOrderListResponse;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.response.beans.ChemistOrderBean;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChemistsOrderListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    private ListView list;

    /**
     * Set from the "chemistID" extra, which falls back to 0 when the extra is missing, and sent
     * with every list request.
     */
    private Long chemistID;
    private String chemistName = "";
    private ChemistsOrderListAdapter adapter;

    /**
     * The active range, kept so that onActivityResult can reload the same range. It starts in
     * SERVER_DATE_FORMAT, but after the filter dialog it holds the "MM:dd:yyyy:00:00" strings
     * built there.
     */
    private String selectedStartDate;
    private String selectedEndDate;

    /**
     * Summary views filled from each successful list response: count and amount for total,
     * approved and pending orders.
     */
    TextView  tv_ChemistsOrderList_to, tv_ChemistsOrderList_toa, tv_ChemistsOrderList_tao, tv_ChemistsOrderList_taoa, tv_ChemistsOrderList_tpo, tv_ChemistsOrderList_tpoa;

    /**
     * Request code for the details screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    public static final int APPROVED_DONE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Chemist's Order List");
        // getSupportActionBar may return null, so the failure is only printed and the screen still
        // loads.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        setContentView(R.layout.activity_chemists_order_list);

        chemistID = getIntent().getLongExtra("chemistID", 0);
        chemistName = getIntent().getStringExtra("chemistName");

        tv_ChemistsOrderList_to = (TextView)findViewById(R.id.tv_ChemistsOrderList_to);
        tv_ChemistsOrderList_toa = (TextView)findViewById(R.id.tv_ChemistsOrderList_toa);

        tv_ChemistsOrderList_tao = (TextView)findViewById(R.id.tv_ChemistsOrderList_tao);
        tv_ChemistsOrderList_taoa = (TextView)findViewById(R.id.tv_ChemistsOrderList_taoa);

        tv_ChemistsOrderList_tpo = (TextView)findViewById(R.id.tv_ChemistsOrderList_tpo);
        tv_ChemistsOrderList_tpoa = (TextView)findViewById(R.id.tv_ChemistsOrderList_tpoa);

        list = findViewById(R.id.lv_ChemistsOrderList);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows exist only after makeList has set the adapter, so the adapter is in place
                // whenever a row can be clicked.
                getOrderDetails(adapter.getItem(position).getOrderId());
            }
        });

        findViewById(R.id.order_filter_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // Example: on the 10th, the end date is the 10th and the start date, seven days back, is
        // the 3rd.
        Calendar calendar = Calendar.getInstance();
        selectedEndDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        selectedStartDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());

        getOrderList(selectedStartDate, selectedEndDate);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Item id 0 is the value matched in onOptionsItemSelected to open the filter dialog.
        menu.add(Menu.NONE, 0, Menu.NONE, "Filter")
                .setIcon(R.drawable.ic_filter_list_white_48dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case 0:
                showFilterDialog();
                break;
            // Any other id, including the home arrow, goes to the base class.
            default: return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the back key.
        onBackPressed();
        return true;
    }

    private void makeList(List<ChemistOrderBean> list){
        // A null list becomes an empty one, so earlier rows are cleared instead of being kept.
        if (list==null)
            list = new ArrayList<>();

        // A fresh adapter per response replaces the old rows, and it also replaces the field that
        // the row-click listener reads.
        adapter = new ChemistsOrderListAdapter(this, list);
        this.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    private void getOrderList(String startDate, String endDate) {

        // Runs asynchronously; the reply reaches serverResponse under
        // GetChemistOrderListTask.TASK_ID.
        new GetChemistOrderListTask(this, this, chemistID, startDate, endDate).execute();

    }

    private void getOrderDetails(long orderId) {
        // The reply reaches serverResponse under GET_ORDER_DETAILS_REQUEST.
        new GetOrderDetailsTask(this, this, orderId).execute();
    }

    private void showFilterDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);

        // The dialog has no built-in buttons; the done and cancel views in the inflated layout
        // close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);

        final DatePicker startDatePicker = (DatePicker) view.findViewById(R.id.start_date_picker);
        final DatePicker endDatePicker = (DatePicker) view.findViewById(R.id.end_date_picker);

        view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedDay = startDatePicker.getDayOfMonth();
                int selectedMonth = startDatePicker.getMonth();
                int selectedYear = startDatePicker.getYear();

                // DatePicker months count from 0, so 1 is added. Example: month index 2 and day 5
                // give "03:05:", then the year and ":00:00".
                selectedStartDate = (selectedMonth + 1 > 9 ? (selectedMonth + 1) + "" : "0" + (selectedMonth + 1)) + ":" +
                                       ( selectedDay > 9 ? selectedDay + "" : "0" + selectedDay) + ":" + selectedYear + ":00:00";

                Logger.print(selectedStartDate);


                // The same padding steps are reused for the end picker, overwriting the local
                // variables.
                selectedDay = endDatePicker.getDayOfMonth();
                selectedMonth = endDatePicker.getMonth();
                selectedYear = endDatePicker.getYear();

                selectedEndDate = (selectedMonth + 1 > 9 ? (selectedMonth + 1) + "" : "0" + (selectedMonth + 1)) + ":" +
                                    (selectedDay > 9 ? selectedDay + "" : "0" + selectedDay) + ":" + selectedYear + ":00:00";

                Logger.print(selectedEndDate);

                dialog.dismiss();

                // The new range is stored in the fields first, so a later reload after the details
                // screen uses it.
                getOrderList(selectedStartDate, selectedEndDate);
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads with the stored range so that changes made on the details screen show in the
        // counts and rows.
        if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
            getOrderList(selectedStartDate, selectedEndDate);
        }
    }

    @Override
    public void serverResponse(ResponseObject response) {

        ResponseValidator validator = new ResponseValidator();

        // When isErrorOccurred reports a validation error, handling stops before the request id is
        // checked.
        if (isErrorOccurred(validator.validateResponse(response))) {
            return;
        }

        if (response.getRequestID() == GetChemistOrderListTask.TASK_ID) {

            // A false status shows nothing and leaves the screen as it was.
            if (response.getStatus()) {

                GetChemistOrderListResponse result = (GetChemistOrderListResponse) response.getData();
                // Status code 0 means success; any other code shows the server's status message as
                // a warning.
                if (result.getStatusCode() == 0) {


                    tv_ChemistsOrderList_to.setText(String.valueOf(result.getTotalOrderCount()));
                    // Amounts are shown as plain numbers with a " TK" suffix.
                    tv_ChemistsOrderList_toa.setText(String.valueOf(result.getTotalOrderAmount())+" TK");

                    tv_ChemistsOrderList_tao.setText(String.valueOf(result.getApprovedOrderCount()));
                    tv_ChemistsOrderList_taoa.setText(String.valueOf(result.getApprovedOrderAmount())+" TK");

                    tv_ChemistsOrderList_tpo.setText(String.valueOf(result.getPendingOrderCount()));
                    tv_ChemistsOrderList_tpoa.setText(String.valueOf(result.getPendingOrderAmount())+" TK");

                    // makeList runs before the null check, so the old rows are cleared and then
                    // the "No data found." warning appears.
                    makeList(result.getOrderList());
                    if (result.getOrderList()==null) {
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
                    }

                } else {

                    showAlertMessage(Messages.ALERT_TITLE_WARNING, result.getStatusMsg(), true);
                }

            }

        }else if (response.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {

            if (response.getStatus()) {

                GetOrderDetailsResponse result = (GetOrderDetailsResponse) response.getData();
                if (result.getStatusCode() == 0) {
                    // Only a successful details reply opens the details screen; a failed one shows
                    // its status message.
                    startOrderDetailsActivity(result.getOrder());

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, result.getStatusMsg(), true);
                }

            }

        }
    }

    private void startOrderDetailsActivity(OrderBean order){

        Intent intent = new Intent();
        intent.putExtra("ORDER_DETAILS_INFO", order);
        // The order goes as the "ORDER_DETAILS_INFO" extra, together with the "FF_ORDER_DETAILS"
        // flag set to true.
        intent.putExtra("FF_ORDER_DETAILS", true);
        intent.setClass(this, OrderDetailsActivity.class);
        // Started for a result with APPROVED_DONE, so the list can be reloaded when the screen
        // returns RESULT_OK.
        startActivityForResult(intent, APPROVED_DONE);
    }
}
