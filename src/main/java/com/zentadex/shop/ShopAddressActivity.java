/*
 * Shows a chemist's mobile, phone, email and address, plus a map image of its location, all taken
 * from a ChemistBean passed in the intent as "SHOP_DETAILS". When the extra is present, the screen
 * fills the text views and starts MapImageLoader with the latitude and longitude for the location
 * image. It then sends an order-list request for the chemist's id, whose reply returns through
 * serverResponse.
 */
package com.zentadex.shop;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.GetOrderListOfChemistRequest;
import com.zentadex.requesttask.GetOrderListOfChemistTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.utils.MapImageLoader;
import com.zentadex.validation.ResponseValidator;

public class ShopAddressActivity extends BizMotionActionBarActivity implements ServerResponseListener {

    /**
     * An empty bean by default, replaced only when the intent carries "SHOP_DETAILS".
     */
    ChemistBean shopDetails = new ChemistBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address);
    // Without the extra, the views keep their layout defaults and no request is sent.
    if (getIntent().hasExtra("SHOP_DETAILS"))
    {
         shopDetails = (ChemistBean)getIntent().getSerializableExtra("SHOP_DETAILS");
        ((TextView)findViewById(R.id.mobile_tv)).setText(shopDetails.getMobileNumber());
        ((TextView)findViewById(R.id.phone_tv)).setText(shopDetails.getPhoneNumber());
        ((TextView)findViewById(R.id.email_tv)).setText(shopDetails.getEmailAddress());
        ((TextView)findViewById(R.id.address_tv)).setText(shopDetails.getAddressText());

        new MapImageLoader(shopDetails.getLatitude(), shopDetails.getLongitude())
                .execute((ImageView)findViewById(R.id.location_iv));
        // The request carries only the chemist id; the task reports back to this activity as
        // listener.
        GetOrderListOfChemistRequest _RequestObject = new GetOrderListOfChemistRequest(this);
        _RequestObject.setChemistId(shopDetails.getChemistId());
        new GetOrderListOfChemistTask(this, this, _RequestObject).execute();
                }
    }




    @Override
    public void serverResponse(ResponseObject response) {

        ResponseValidator validator = new ResponseValidator();

        // A reply that fails validation ends handling here, before its request id is read.
        if (isErrorOccurred(validator.validateResponse(response))) {
            return;
        }

        // The request id tells which task produced this reply.
        int requestID = response.getRequestID();

        if (requestID == GetOrderListOfChemistTask.TASK_ID) {

        }
    }
}
