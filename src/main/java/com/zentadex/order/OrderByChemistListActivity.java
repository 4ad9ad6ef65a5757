/*
 * Loads a list of chemist orders from the server and opens a details screen for a tapped order.
 * onCreate wires the row click handler and starts GetOrderByChemistListTask. Both that task and
 * GetOrderByChemistDetailsTask report to serverResponse on this same listener, which tells them
 * apart by request ID. A list reply rebuilds the adapter through makeList. A details reply
 * launches OrderByChemistDetailsActivity for a result, and a RESULT_OK coming back makes the list
 * load again.
 */
package com.zentadex.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetOrderByChemistDetailsTask;
import com.zentadex.requesttask.GetOrderByChemistListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetOrderByChemistDetailsResponse;
import com.zentadex.response.GetOrderByChemistListResponse;
import com.zentadex.response.beans.OrderByChemistResponseBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

public class OrderByChemistListActivity extends BizMotionActionBarActivity implements ServerResponseListener{
    private ListView list;
    private GetOrderByChemistListAdapter adapter;
    /**
     * Request code used when starting the details screen; onActivityResult checks the same value
     * before reloading.
     */
    public static final int APPROVED_DONE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A failure here is only printed, so the screen still builds without the up arrow.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_order_by_chemist_list);

        list = (ListView) findViewById(R.id.order_by_chemist_list);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the current adapter, and only the order's ID is passed on;
                // the full details come from a fresh server request.
                OrderByChemistResponseBean order = adapter.getItem(position);
                getOrderDetails(order.getOrderByChemistId());
            }
        });

        getOrderList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void makeList(List<OrderByChemistResponseBean> list) {
        // A null list becomes an empty one, so the adapter always gets a list and any old rows are
        // cleared.
        if(list == null) {
            list = new ArrayList<OrderByChemistResponseBean>();
        }

        // Each load builds a new adapter instead of updating the old one, so a reload after
        // approval replaces every row.
        adapter = new GetOrderByChemistListAdapter(this, list);
        this.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getOrderList() {
        new GetOrderByChemistListTask(this, this).execute();
    }
    private void getOrderDetails(long  orderId) {
        new GetOrderByChemistDetailsTask(this, this, orderId).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the details screen triggers a reload; leaving it with Back gives
        // RESULT_CANCELED and keeps the current rows.
        if(requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
            getOrderList();
        }
    }

    @Override
    public void serverResponse(ResponseObject response) {
        // Validation runs first, and when isErrorOccurred returns true neither branch below runs.
        if (isErrorOccurred(new ResponseValidator().validateResponse(response))) return;

        if(response.getRequestID() == GetOrderByChemistListTask.GET_ORDER_BY_CHEMIST_LIST_REQUEST) {
            // A false status is ignored here and nothing is shown.
            if (response.getStatus()) {
                GetOrderByChemistListResponse data = (GetOrderByChemistListResponse) response.getData();
                if (data.getStatusCode() == 0) {
                    // Status code 0 is the success case; the list is built before the empty check,
                    // so an empty reply still clears the screen and then warns.
                    makeList(data.getOrderList());
                    if(data.getOrderList() == null || data.getOrderList().size() == 0)
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, data.getStatusMsg(), true);
                }
            }
        } else if(response.getRequestID() == GetOrderByChemistDetailsTask.GET_ORDER_BY_CHEMIST_DETAILS_REQUEST) {
            if (response.getStatus()) {
                GetOrderByChemistDetailsResponse data = (GetOrderByChemistDetailsResponse) response.getData();
                if (data.getStatusCode() == 0) {
                    startOrderDetailsActivity(data);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, data.getStatusMsg(), true);
                }
            }
        }
    }

    private void startOrderDetailsActivity(GetOrderByChemistDetailsResponse orderDetails) {
        Intent intent = new Intent();
        // The whole details response goes into the intent under this key; the opened screen must
        // read the same key string.
        intent.putExtra("ORDER_BY_CHEMIST_DETAILS_INFO", orderDetails);
        intent.setClass(OrderByChemistListActivity.this, OrderByChemistDetailsActivity.class);
        startActivityForResult(intent, APPROVED_DONE);
    }

}
