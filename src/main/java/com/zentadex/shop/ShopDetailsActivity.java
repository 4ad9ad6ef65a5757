/*
 * Shows one chemist's shop: its contact and address details, a bar chart of its orders, its dues
 * and credit terms, and this month's product sales plan, with buttons to start an order, a call
 * report, a map or a location update. The chemist bean arrives in the launching intent under
 * "SHOP_DETAILS" and feeds every request and screen. onCreate fills the static fields, sets up the
 * chart and fires three server tasks whose results all come back through serverResponse, sorted by
 * task ID. A location update from UpdateLocationMapActivity is written into the same bean, saved
 * through ChemistsDao and redrawn by populateUI.
 */
package com.zentadex.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zentadex.chemist.CCRDetailsActivity;
import com.zentadex.data.ChemistAppoinmentDetails;
import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.database.dao.ChemistsDao;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.MapActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.gplmotion.UpdateLocationMapActivity;
import com.zentadex.order.AddOrderActivity;
import com.zentadex.request.GetChemistDetailsRequest;
import com.zentadex.request.GetOrderListOfChemistRequest;
import com.zentadex.request.GetProductWiseSalesPlanListRequest;
import com.zentadex.requesttask.GetChemistDetailsTask;
import com.zentadex.requesttask.GetOrderListOfChemistTask;
import com.zentadex.requesttask.GetOrderProductListOfChemistTask;
import com.zentadex.requesttask.GetProductWiseSalesPlanListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetChemistDetailsResponse;
import com.zentadex.response.GetOrderListOfChemistResponse;
import com.zentadex.response.GetOrderProductListOfChemistResponse;
import com.zentadex.response.GetProductWiseSalesPlanListResponse;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.response.beans.OrderProductBean;
import com.zentadex.response.beans.OrderSummaryBean;
import com.zentadex.response.beans.ProductWiseSalesPlanBean;
import com.zentadex.response.beans.SubMarketDetailsBean;
import com.zentadex.utils.CircleTransform;
import com.zentadex.utils.MapImageLoader;
import com.zentadex.utils.MyMarkerView;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShopDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener {
    /**
     * Header row of the collapsible contact section; a tap flips the visibility of
     * ll_shopdetails_dd_contact_body.
     */
    LinearLayout ll_shopdetails_dd_contact;
    LinearLayout ll_shopdetails_dd_contact_body;
    /**
     * Header row of the collapsible address section; its body also opens the map when tapped.
     */
    LinearLayout ll_shopdetails_dd_address;
    LinearLayout ll_shopdetails_dd_address_body;
    /**
     * Shown until products arrive; showOrderProducts hides it before filling
     * ll_orderprodectplaceholder.
     */
    LinearLayout ll_orderproducts;
    LinearLayout ll_orderprodectplaceholder;
    /**
     * Last product-wise sales plan list received from the server, replaced by each successful
     * response.
     */
    List<ProductWiseSalesPlanBean> productWiseSalesPlanList = new ArrayList<>();
    /**
     * Sales-plan table; one row is appended per plan entry and existing rows are never removed.
     */
    TableLayout tableLayout = null;

    /**
     * Chemist on screen, read from the intent extras; onActivityResult overwrites its coordinates
     * and image URL in place.
     */
    private ChemistBean shopDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_details_new);


        /**
         * Intent Values
         */
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras with a ChemistBean under "SHOP_DETAILS", since
        // every later step reads shopDetails.
        shopDetails = (ChemistBean) b.getSerializable("SHOP_DETAILS");

        ll_shopdetails_dd_contact = (LinearLayout) findViewById(R.id.ll_shopdetails_dd_contact);
        ll_shopdetails_dd_contact_body = (LinearLayout) findViewById(R.id.ll_shopdetails_dd_contact_body);

        ll_shopdetails_dd_address = (LinearLayout) findViewById(R.id.ll_shopdetails_dd_address);
        ll_shopdetails_dd_address_body = (LinearLayout) findViewById(R.id.ll_shopdetails_dd_address_body);
        ll_orderprodectplaceholder = (LinearLayout) findViewById(R.id.ll_orderprodectplaceholder);
        ll_orderproducts = (LinearLayout) findViewById(R.id.ll_orderproducts);

        findViewById(R.id.add_order_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddOrderActivity();
            }
        });

        findViewById(R.id.add_ccr_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAddCcrActivity();
            }
        });

        ll_shopdetails_dd_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between GONE and VISIBLE, so the body opens or closes on each tap.
                ShopDetailsActivity.this.ll_shopdetails_dd_contact_body.setVisibility(
                        ShopDetailsActivity.this.ll_shopdetails_dd_contact_body.getVisibility() == View.GONE ? View.VISIBLE : View.GONE
                );
            }
        });
        ll_shopdetails_dd_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailsActivity.this.ll_shopdetails_dd_address_body.setVisibility(
                        ShopDetailsActivity.this.ll_shopdetails_dd_address_body.getVisibility() == View.GONE ? View.VISIBLE : View.GONE
                );
            }
        });
        findViewById(R.id.ll_shopdetails_dd_address_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the coordinates at tap time, so a location saved by onActivityResult is
                // used on the next tap.
                startMapActivity(shopDetails.getLatitude(), shopDetails.getLongitude());
            }
        });

        findViewById(R.id.update_location_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLocationMapActivity();
            }
        });

        findViewById(R.id.btnOrderList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order list screen gets the chemist's name and ID only, not the whole bean.
                Intent intent = new Intent(ShopDetailsActivity.this, ChemistsOrderListActivity.class);
                intent.putExtra("chemistName", shopDetails.getName());
                intent.putExtra("chemistID", shopDetails.getChemistId());
                startActivity(intent);

            }
        });

        tableLayout = (TableLayout) findViewById(R.id.sales_plan_chemist_table);

        // Runs before mChart is assigned; populateUI touches only text, image and button views,
        // not the chart.
        populateUI();
        mChart = (BarChart) findViewById(R.id.chart1);
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);


        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);


        // set the marker to the chart
        mv.setChartView(mChart);
        mChart.setMarker(mv);

        // customize the legend
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        // customize the X axis
        XAxis xAxis = mChart.getXAxis();
        // A granularity of 1 with centered labels puts one integer label under each order group,
        // matching the 1.0-wide groups that showBarData lays out.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Labels are the x position truncated to an int, which is the 1-based order index
                // set in showBarData.
                return String.valueOf((int) value);
            }
        });
        // customize the left Y axis
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        // Bars always start from zero, and setSpaceTop keeps 35 percent headroom above the tallest
        // bar for the marker and legend.
        leftAxis.setAxisMinimum(0f);

        // disable the right Y axis
        mChart.getAxisRight().setEnabled(false);

        GetOrderListOfChemistRequest getOrderListOfChemistRequest = new GetOrderListOfChemistRequest(this);
        getOrderListOfChemistRequest.setChemistId(shopDetails.getChemistId());
        // The task reports back through serverResponse with GetOrderListOfChemistTask.TASK_ID, and
        // showBarData then replaces this chart's data.
        new GetOrderListOfChemistTask(this, this, getOrderListOfChemistRequest).execute();

        // Builds a one-order placeholder response so the chart shows a single group while the real
        // order list is loading.
        GetOrderListOfChemistResponse response = new GetOrderListOfChemistResponse();
        OrderSummaryBean orderSummaryBean = new OrderSummaryBean();
        List<OrderSummaryBean> orderList = new ArrayList<>();
        orderList.add(orderSummaryBean);
        response.setOrderList(orderList);
        showBarData(response);
        requestGetChemistDetails();

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        Integer year = cal.get(Calendar.YEAR);
        Integer currentMonth = cal.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so adding one gives the 1 to 12 month the request
        // expects; for example March reads 2 and is sent as 3.
        Integer targetCalMonth = currentMonth + 1;

        // This month's product targets of the chemist fill the sales-plan table when they arrive.
        GetProductWiseSalesPlanListRequest salesPlanRequest = new GetProductWiseSalesPlanListRequest(this);
        salesPlanRequest.setChemistId(shopDetails.getChemistId());
        salesPlanRequest.setXMonth(targetCalMonth);
        salesPlanRequest.setXYear(year);
        new GetProductWiseSalesPlanListTask(this, this, salesPlanRequest).execute();
    }

    /**
     * The chemist details response fills the due amounts and credit terms in serverResponse.
     */
    private void requestGetChemistDetails() {
        GetChemistDetailsRequest chemistDetailsRequest = new GetChemistDetailsRequest(this);
        chemistDetailsRequest.setChemistId(shopDetails.getChemistId());
        new GetChemistDetailsTask(this, this, chemistDetailsRequest).execute();
    }

    /**
     * Appends one inflated row per product into ll_orderprodectplaceholder and hides
     * ll_orderproducts. A null or empty list changes nothing, and rows already added stay, so a
     * second call adds its rows after the first.
     */
    void showOrderProducts(GetOrderProductListOfChemistResponse response) {

        if (response.getProductList() != null && response.getProductList().size() > 0) {
            List<OrderProductBean> orderProductBeanList = response.getProductList();
            ll_orderproducts.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(this);

            for (OrderProductBean product : orderProductBeanList) {
                View view = inflater.inflate(R.layout.layout_order_products, null);
                TextView textView1 = (TextView) view.findViewById(R.id.tv1);
                textView1.setText(product.getProductName());
                TextView textView2 = (TextView) view.findViewById(R.id.tv2);
                // Concatenating with an empty string turns the quantity into text; a bare number
                // passed to setText would be read as a resource ID.
                textView2.setText("" + product.getTotalQuantity());
                ll_orderprodectplaceholder.addView(view);
            }


        }
    }

    /**
     * Draws one group per order. Order i (1-based) is placed at x = i with its total amount, next
     * to a zero-height bar from an unlabeled second set, so groupBars has two sets to lay out. A
     * null or empty list returns at once and leaves the previous chart in place.
     */
    void showBarData(GetOrderListOfChemistResponse response) {
        List<OrderSummaryBean> orders = new ArrayList<>();
        if (response.getOrderList() != null && response.getOrderList().size() > 0) {
            orders = response.getOrderList();
        } else {
            return;
        }
        int orderSize = orders.size();
        int end = orderSize;

        ArrayList<BarEntry> entry1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> entry2 = new ArrayList<BarEntry>();
        // Runs i from 1 to orderSize inclusive and reads orders.get(i - 1), so x positions start
        // at 1 while list indexes start at 0.
        for (int i = 1; i < end + 1; i++) {
            entry1.add(new BarEntry(i, (float) orders.get(i - 1).getTotalAmount()));
            entry2.add(new BarEntry(i, 0));

        }

        BarDataSet s1 = new BarDataSet(entry1, "Order Amount");
        s1.setColor(Color.rgb(104, 241, 175));

        BarDataSet s2 = new BarDataSet(entry2, "");
        s2.setColor(Color.rgb(164, 228, 251));


        BarData data = new BarData(s1, s2);
        data.setValueFormatter(new LargeValueFormatter());

        // Bar width must be set after setData, because getBarData returns the data just attached.
        mChart.setData(data);
        float groupSpace = 0.08f;
        float barSpace = 0.06f; // x2 dataset
        float barWidth = 0.4f;
        mChart.getBarData().setBarWidth(barWidth);
        mChart.getXAxis().setAxisMinimum(1);
        // Group width is (barWidth + barSpace) times two sets plus groupSpace, (0.4 + 0.06) × 2 +
        // 0.08 = 1.0. With 3 orders the axis runs from 1 to 4, one unit per group.
        mChart.getXAxis().setAxisMaximum(1 + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * orderSize);
        // Repositions the groups to start at x = 1, so group i covers i to i+1 and its centered
        // label reads i.
        mChart.groupBars(1, groupSpace, barSpace);
        mChart.invalidate();
    }

    private BarChart mChart;

    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Okt", "Nov", "Dec"
    };

    protected String[] mParties = new String[]{
            "Party A", "Party B", "Party C", "Party D", "Party E", "Party F", "Party G", "Party H",
            "Party I", "Party J", "Party K", "Party L", "Party M", "Party N", "Party O", "Party P",
            "Party Q", "Party R", "Party S", "Party T", "Party U", "Party V", "Party W", "Party X",
            "Party Y", "Party Z"
    };


    /**
     * Binds the bean's text fields, images and role-dependent buttons. It runs again after a
     * location update, so it also reloads both images and sets the info button's listener again.
     */
    private void populateUI() {
        ((TextView) findViewById(R.id.tv_address)).setText("Address: " + shopDetails.getAddressText());
        ((TextView) findViewById(R.id.shop_name_tv)).setText(shopDetails.getName());
        ((TextView) findViewById(R.id.code_tv)).setText("Code: " + shopDetails.getCode());
        // The chemist icon shows while the image loads and also if loading fails; the loaded image
        // is cropped by CircleTransform before display.
        Picasso.with(ShopDetailsActivity.this)
                .load(shopDetails.getImageUrl())
                .placeholder(getResources().getDrawable(R.drawable.chemist_icon))
                .error(getResources().getDrawable(R.drawable.chemist_icon))
                .transform(new CircleTransform())
                .into((ImageView) findViewById(R.id.shop_owner_profile_iv));
        ((TextView) findViewById(R.id.mobile_tv)).setText(shopDetails.getMobileNumber());
        ((TextView) findViewById(R.id.phone_tv)).setText(shopDetails.getPhoneNumber());
        ((TextView) findViewById(R.id.email_tv)).setText(shopDetails.getEmailAddress());

        ImageView imageView = (ImageView) findViewById(R.id.location_iv);
        // The location image is loaded from the current coordinates, so a redraw after a location
        // update shows the new position.
        MapImageLoader mapImageLoader = new MapImageLoader(shopDetails.getLatitude(), shopDetails.getLongitude());
        mapImageLoader.execute(imageView);

        ((TextView) findViewById(R.id.address_tv)).setText(shopDetails.getAddressText());

        String userRole = SharedPrefManager.getInstance().getUserRoll(this);
        // Only the surveyor role changes the screen, by hiding the add-order button; the MPO and
        // AM branches leave everything as laid out.
        if (UserRole.MPO.getName().equals(userRole) == true) {
        } else if (UserRole.SURVEYOR.getName().equals(userRole)) {
            findViewById(R.id.add_order_button).setVisibility(View.GONE);
        } else if (UserRole.AM.getName().equals(userRole)) {
        }

        findViewById(R.id.btnInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopDetailsActivity.this, ShopAddressActivity.class);
                // The full chemist bean is passed on so the address screen has every field without
                // another request.
                intent.putExtra("SHOP_DETAILS", shopDetails);
                startActivity(intent);
            }
        });
    }

    /**
     * Reuses an order saved in OrdersDao for this chemist if one exists. Otherwise it starts a new
     * one from the shop's ID, name, address and code, with the code stored as text.
     */
    private void startAddOrderActivity() {
        OrdersDao ordersDao = new OrdersDao(this);
        OrderDetailsInfo orderDetailsInfo = ordersDao.getOrder(shopDetails.getChemistId());
        if (orderDetailsInfo == null) {
            orderDetailsInfo = new OrderDetailsInfo();
            orderDetailsInfo.setChemistId(shopDetails.getChemistId());
            orderDetailsInfo.setChemistName(shopDetails.getName());
            orderDetailsInfo.setChemistAddress(shopDetails.getAddressText());
            orderDetailsInfo.setChemistCode("" + shopDetails.getCode());
        }
        Intent intent = new Intent();
        intent.putExtra("ORDER_DETAILS_INFO", orderDetailsInfo);
        intent.setClass(this, AddOrderActivity.class);
        startActivity(intent);
    }


    /**
     * Each tap builds a new call report record from the shop's name, ID, address and code; nothing
     * saved is looked up.
     */
    private void startAddCcrActivity() {
        ChemistAppoinmentDetails ccrDetails = new ChemistAppoinmentDetails();
        ccrDetails.setChemistName(shopDetails.getName());
        ccrDetails.setChemistId(shopDetails.getChemistId());
        ccrDetails.setChemistAddress(shopDetails.getAddressText());
        ccrDetails.setChemistCode(shopDetails.getCode());

        Intent intent = new Intent();
        intent.putExtra("CCR_DETAILS", ccrDetails);
        intent.setClass(this, CCRDetailsActivity.class);
        startActivity(intent);
    }

    private void startMapActivity(double lat, double lon) {
        Intent intent = new Intent();
        LatLng position = new LatLng(lat, lon);
        // LatLng is Parcelable, so it can travel in the intent as one value under "position".
        intent.putExtra("position", position);
        intent.setClass(this, MapActivity.class);
        startActivity(intent);
    }

    /**
     * Request code that onActivityResult uses to recognise the location-update screen's result.
     */
    private int UPDATE_LOCATION_REQ = 100;

    private void updateLocationMapActivity() {
        Intent intent = new Intent();
        intent.setClass(this, UpdateLocationMapActivity.class);
        intent.putExtra("SHOP_DETAILS", shopDetails);
        // Sends the current bean and waits for the updated one in onActivityResult.
        startActivityForResult(intent, UPDATE_LOCATION_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UPDATE_LOCATION_REQ) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                ChemistBean newShop = (ChemistBean) bundle.getSerializable("SHOP_DETAILS");
                if (newShop != null) {
                    // Only these three fields are taken from the returned bean; all other shop
                    // fields keep their current values.
                    shopDetails.setLatitude(newShop.getLatitude());
                    shopDetails.setLongitude(newShop.getLongitude());
                    shopDetails.setImageUrl(newShop.getImageUrl());

                    ChemistsDao chemistsDao = new ChemistsDao(this);
                    chemistsDao.updateChemist(shopDetails);

                    populateUI();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition must be set right after super.onBackPressed finishes the activity, or the
        // default exit animation plays instead.
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    @Override
    public void serverResponse(ResponseObject response) {

        ResponseValidator validator = new ResponseValidator();
        if (isErrorOccurred(validator.validateResponse(response))) {
            return;
        }

        if (response.getRequestID() == GetOrderListOfChemistTask.TASK_ID) {
            if (response.getStatus()) {
                GetOrderListOfChemistResponse getOrderListOfChemistResponse = (GetOrderListOfChemistResponse) response.getData();
                if (getOrderListOfChemistResponse.getStatusCode() == 0) {
                    showBarData(getOrderListOfChemistResponse);
                } else {
                    showAlertMessage("error!", getOrderListOfChemistResponse.getStatusMsg(), true);
                }
            }
        } else if (response.getRequestID() == GetOrderProductListOfChemistTask.TASK_ID) {
            if (response.getStatus()) {
                GetOrderProductListOfChemistResponse getOrderProductListOfChemistResponse = (GetOrderProductListOfChemistResponse) response.getData();
                if (getOrderProductListOfChemistResponse.getStatusCode() == 0) {
                    showOrderProducts(getOrderProductListOfChemistResponse);
                } else {
                    showAlertMessage("error!", getOrderProductListOfChemistResponse.getStatusMsg(), true);
                }
            }
        } else if (response.getRequestID() == GetChemistDetailsTask.TASK_ID) {
            if (response.getStatus()) {
                GetChemistDetailsResponse chemistDetailsResponse = (GetChemistDetailsResponse) response.getData();
                if (chemistDetailsResponse.getStatusCode() == 0) {
                    ((TextView) findViewById(R.id.tv_due)).setText(
                            "Total Due: " +
                                    chemistDetailsResponse.getChemistDetails().getDueAmount()
                    );
                    ((TextView) findViewById(R.id.tv_due_cash)).setText(
                            "Cash Due: " +
                                    chemistDetailsResponse.getChemistDetails().getCashDueAmount()
                    );
                    ((TextView) findViewById(R.id.tv_due_credit)).setText(
                            "Credit Due: " +
                                    chemistDetailsResponse.getChemistDetails().getCreditDueAmount()
                    );

                    // Credit terms come from the sub-market whose market ID matches the person's
                    // market ID. The IDs are compared as strings, so two number types holding 7
                    // both read "7" and match. If none matches, the freshly created empty bean
                    // supplies the values shown.
                    if (chemistDetailsResponse.getChemistDetails().getPersonMarketId() != null) {
                        List<SubMarketDetailsBean> subMarketDetailsBeanList = chemistDetailsResponse.getChemistDetails().getSubMarkets();
                        SubMarketDetailsBean subMarketDetailsBean = new SubMarketDetailsBean();
                        for (SubMarketDetailsBean bean : subMarketDetailsBeanList) {
                            if (chemistDetailsResponse.getChemistDetails().getPersonMarketId().toString().equals(bean.getMarketId().toString())) {
                                subMarketDetailsBean = bean;
                                break;
                            }
                        }

                        ((TextView) findViewById(R.id.tv_credit_limit)).setText(
                                "Credit Limit: " +
                                        subMarketDetailsBean.getCreditLimit()
                        );
                        ((TextView) findViewById(R.id.tv_credit_duration)).setText(
                                "Credit Duration: " +
                                        subMarketDetailsBean.getDuration()
                        );
                        ((TextView) findViewById(R.id.tv_credit_discount)).setText(
                                "Discount Percent: " +
                                        subMarketDetailsBean.getDiscount()
                        );
                    }
                } else {
                    showAlertMessage("Error!", chemistDetailsResponse.getStatusMsg(), true);
                }
            }
        } else if (response.getRequestID() == GetProductWiseSalesPlanListTask.TASK_ID) {
            if (response.getStatus()) {
                GetProductWiseSalesPlanListResponse getProductWiseSalesPlanListResponse = (GetProductWiseSalesPlanListResponse) response.getData();
                // A null or empty plan list leaves the table as it is.
                if (getProductWiseSalesPlanListResponse.getProductWiseSalesPlanList() != null && getProductWiseSalesPlanListResponse.getProductWiseSalesPlanList().size() > 0) {
                    productWiseSalesPlanList = getProductWiseSalesPlanListResponse.getProductWiseSalesPlanList();
                    if (productWiseSalesPlanList != null && productWiseSalesPlanList.size() > 0) {
                        for (ProductWiseSalesPlanBean bean : productWiseSalesPlanList) {
                            TableRow tableRow = new TableRow(this);
                            TextView name = new TextView(this);

                            TextView targeted = new TextView(this);

                            TextView invoiced = new TextView(this);

                            TextView balance = new TextView(this);

                            // The name column takes weight 0.4 and each of the three number
                            // columns 0.2, which shares the row width 0.4 + 3 × 0.2 = 1.0 because
                            // each width is 0.
                            TableRow.LayoutParams params = new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.WRAP_CONTENT, .4f);
                            params.setMargins(2, 1, 1, 2);
                            TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
                                    TableRow.LayoutParams.WRAP_CONTENT, .2f);
                            params2.setMargins(1, 1, 2, 2);

                            name = bodyTextView(bean.getProductName());
                            targeted = bodyTextView(bean.getTargetedUnit().toString());
                            invoiced = bodyTextView(bean.getInvoiceQuantity().toString());
                            // Balance is target minus invoiced, floored at zero. A target of 50
                            // with 30 invoiced shows 20, and 60 invoiced shows 0.
                            if (bean.getTargetedUnit() < bean.getInvoiceQuantity()) {
                                balance = bodyTextView("0");
                            } else {
                                balance = bodyTextView((bean.getTargetedUnit() - bean.getInvoiceQuantity()) + "");
                            }

                            tableRow.addView(name, params);
                            tableRow.addView(targeted, params2);
                            tableRow.addView(invoiced, params2);
                            tableRow.addView(balance, params2);

                            tableLayout.addView(tableRow);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one table cell: centered text on white with 5-pixel padding, so the table background
     * shows between cells through the row margins.
     */
    private TextView bodyTextView(String label2) {
        TextView bodyTextView = new TextView(this);
        bodyTextView.setBackgroundColor(Color.WHITE);
        bodyTextView.setText(label2);
        bodyTextView.setGravity(Gravity.CENTER);
        bodyTextView.setPadding(5, 5, 5, 5);
        return bodyTextView;
    }
}
