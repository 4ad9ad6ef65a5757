/*
 * Shows a stock list fetched from the server as rows of product name, code and quantity, and
 * switches between a data panel and a no-data panel. onCreate starts GetSampleStockListTask and
 * renders at once. serverResponse stores an accepted result in the response field and renders
 * again through populateUI, which builds one row per bean with getRowView.
 */
package com.zentadex.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.GetSampleStockListRequest;
import com.zentadex.requesttask.GetSampleStockListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetSampleStockListResponse;
import com.zentadex.response.beans.SampleStockBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

public class SampleStockListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * Holds the last accepted list response. It stays null until serverResponse gets a reply with
     * status code 0, and populateUI reads it on every call.
     */
    GetSampleStockListResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_stock_list);

        requestGetSampleStockList();
        // This runs before any reply is stored, so response is normally still null here. The
        // no-data panel then shows until serverResponse calls populateUI again.
        populateUI();

    }

    private void populateUI(){

        LinearLayout llData = (LinearLayout)findViewById(R.id.ll_sample_stock_list_data);
        LinearLayout llNoData = (LinearLayout)findViewById(R.id.ll_sample_stock_list_no_data);

        // Starts as an empty list so a null response falls to the no-data branch; a null list from
        // getSampleStockList is caught by the check below.
        List<SampleStockBean> sampleStockBeanList = new ArrayList<>();

        if(response != null){
            sampleStockBeanList = response.getSampleStockList();
        }

        if(sampleStockBeanList != null && sampleStockBeanList.size() > 0){
            llNoData.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
            // Clears the rows of an earlier render, so a second call does not stack duplicate
            // rows.
            llData.removeAllViews();
            for (SampleStockBean each : sampleStockBeanList){
                View view = getRowView(each);
                llData.addView(view);
            }
        }
        else{
            llNoData.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
        }

    }

    private View getRowView(SampleStockBean bean){
        View view = LayoutInflater.from(this).inflate(R.layout.listitem_stock, null);
        TextView tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        tvProductName.setText(bean.getProductName());
        TextView tvProductCode = (TextView) view.findViewById(R.id.tv_product_code);
        tvProductCode.setText(bean.getProductCode());
        TextView tvQuantity = (TextView) view.findViewById(R.id.tv_quantity);
        // Concatenating with an empty string passes text to setText, which would take a bare int
        // as a string resource id.
        tvQuantity.setText("" + bean.getQuantity());
        return view;
    }

    private void requestGetSampleStockList(){
        GetSampleStockListTask task = new GetSampleStockListTask(SampleStockListActivity.this, SampleStockListActivity.this, new GetSampleStockListRequest(SampleStockListActivity.this));
        task.execute();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        ResponseValidator responseValidator = new ResponseValidator();
        if (isErrorOccurred(responseValidator.validateResponse(responseObject))) {
            return;
        }

        if(responseObject.getRequestID() == GetSampleStockListTask.TASK_ID){
            if (responseObject.getStatus()){
                GetSampleStockListResponse response = (GetSampleStockListResponse)responseObject.getData();
                // Status code 0 is success: the reply replaces the stored one and the screen is
                // rebuilt. Any other code shows its status message and keeps the old list.
                if(response.getStatusCode() == 0){
                    this.response = response;
                    populateUI();
                }
                else{
                    showAlertMessage(Messages.ALERT_TITLE_ERROR, response.getStatusMsg(), true);
                    return;
                }
            }
        }
    }
}
