/*
 * Shows the order list fetched from the server, lets the user narrow it by chemist name, and opens
 * the details of a tapped order. onCreate wires up the list, the search box and the back button,
 * then starts GetOrderListTask. That task and GetOrderDetailsTask both report back through
 * serverResponse, which tells them apart by request id. A list response builds a new
 * GetOrderListAdapter, a details response starts OrderDetailsActivity for a result, and a
 * RESULT_OK return from it reloads the list.
 */
package com.zentadex.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetOrderDetailsTask;
import com.zentadex.requesttask.GetOrderListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetOrderDetailsResponse;
import com.zentadex.response.GetOrderListResponse;
import com.zentadex.response.beans.OrderBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.List;

public class GetOrderListActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Request code for the details screen. onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    public static final int APPROVED_DONE = 100;
    private ListView list;
    private GetOrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_order_list);

        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the adapter's filtered list, so a tapped position maps to the
                // order actually shown, even while a search is active.
                OrderSummaryBean order = adapter.getItem(position);
                getOrderDetails(order.getOrderId());
            }
        });

        EditText searchBox = (EditText) findViewById(R.id.editTxt);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only after the first list response arrives, so typing before
                // then changes nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getOrderList();
    }

    private void makeList(List<OrderSummaryBean> orderListInfo){
        // Each load creates a fresh adapter over the new list, which starts unfiltered.
        adapter = new GetOrderListAdapter(this,orderListInfo);
        list.setAdapter(adapter);

    }

    private void getOrderList(){
        new GetOrderListTask(this,this).execute();
    }

    private void getOrderDetails(long orderId){
        new GetOrderDetailsTask(this,this,orderId).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == APPROVED_DONE && resultCode == RESULT_OK){
            getOrderList();
        }
    }

    @Override
    public void serverResponse(ResponseObject resObj) {

        // When the validator's result counts as an error, neither kind of response is processed
        // further.
        boolean isError = isErrorOccurred(new ResponseValidator().validateResponse(resObj));
        if (isError) {
            return;
        }
        if(resObj.getRequestID() == GetOrderListTask.GET_ORDER_LIST_REQUEST) {

            if(resObj.getStatus()){
                GetOrderListResponse response = (GetOrderListResponse) resObj.getData();
                // Status code 0 means success. Any other code shows the server's message as a
                // warning and leaves the current list in place.
                if (response.getStatusCode() == 0) {

                    makeList(response.getOrderList());
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
                }
            }
        }

        else if (resObj.getRequestID() == GetOrderDetailsTask.GET_ORDER_DETAILS_REQUEST) {
            if(resObj.getStatus()) {
                GetOrderDetailsResponse response = (GetOrderDetailsResponse) resObj.getData();

                if (response.getStatusCode() == 0) {

                    startOrderDetailsActivity(response.getOrder());

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
                }
            }
        }
    }

    private  void startOrderDetailsActivity(OrderBean order){
        Intent intent = new Intent();
        // The order is passed to the details screen as an extra under this key. The screen is
        // started for a result so that a RESULT_OK return reloads the list.
        intent.putExtra("ORDER_DETAILS_INFO",order);
        intent.setClass(GetOrderListActivity.this, OrderDetailsActivity.class);
        startActivityForResult(intent,APPROVED_DONE);
    }
}
