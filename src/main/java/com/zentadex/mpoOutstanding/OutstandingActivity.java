/*
 * Shows outstanding invoices as a table built in code. onCreate starts GetOutstandingDetailsTask
 * with this activity as its listener and adds a grey header row. serverResponse later receives the
 * result, checks it, stores the invoices in outstandingList and sorts them by maturity date.
 * addData then appends one row per invoice. Every cell comes from getTextView, which makes this
 * activity the cell's click listener, so tapping any cell reaches onClick.
 */
package com.zentadex.mpoOutstanding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetOutstandingDetailsTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetOutstandingResponse;
import com.zentadex.response.beans.OutStandingBean;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class OutstandingActivity extends BizMotionActionBarActivity implements View.OnClickListener, ServerResponseListener {

    Context context;
    ScrollView scrollViewA;
    HorizontalScrollView horizontalScrollViewA;

    /**
     * Holds the invoices from the last accepted response. It starts empty, so addData adds no rows
     * if it runs before a response arrives; serverResponse replaces it and then sorts it in place.
     */
    List<OutStandingBean> outstandingList = new ArrayList<>();
    String[] inv_no = {""};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_outstanding);

        // getSupportActionBar returns null when the theme has no action bar; the catch lets the
        // screen still open in that case.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        //Hit server
        new GetOutstandingDetailsTask(this, this).execute();

        TableLayout tl = (TableLayout)findViewById(R.id.table_outstanding);
        // The black background shows through the 2-pixel cell margins set in getLayoutParams and
        // draws the grid lines between cells.
        tl.setBackgroundColor(Color.BLACK);

        addHeaders();
    }


    /**
     * Builds one table cell. The text is upper-cased, so data values such as customer names also
     * appear in capitals. The id is the row number that onClick reports: header cells pass 0, and
     * data cells pass 1, 2 and so on.
     */
    private TextView getTextView(int id, String title, int color, int typeface, int bgColor) {
        TextView tv = new TextView(this);
        tv.setId(id);
        tv.setText(title.toUpperCase());
        tv.setTextColor(color);
        tv.setPadding(40, 40, 40, 40);
        tv.setTypeface(Typeface.DEFAULT, typeface);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setBackgroundColor(bgColor);
        tv.setLayoutParams(getLayoutParams());
        tv.setOnClickListener(this);
        return tv;
    }

    @NonNull
    private TableRow.LayoutParams getLayoutParams() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // The left and bottom margins leave gaps on each cell, and the table's black background
        // shows through them.
        params.setMargins(2, 0, 0, 2);
        return params;
    }

    @NonNull
    private TableLayout.LayoutParams getTblLayoutParams() {
        return new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Appends the single header row. Its ten titles must stay in the same order as the ten cells
     * addData builds for each invoice, or the columns will not line up.
     */
    public void addHeaders(){
        /** Create a TableRow dynamically **/
        TableLayout tl = (TableLayout) findViewById(R.id.table_outstanding);

        TableRow tr = new TableRow(this);
        tr.setLayoutParams(getLayoutParams());

        /** Creating a TextView to add to the row **/
        TextView invNo = getTextView(0, "Invoice No", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(invNo); // Adding textView to tablerow.


        TextView invDt = getTextView(0, "Invoice Date", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(invDt);


        TextView invMDt = getTextView(0, "Inv Maturity Dt", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(invMDt);

        TextView outstanding = getTextView(0, "Outstanding", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(outstanding);

        TextView custid = getTextView(0, "Cust Id", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(custid);

        TextView cusname = getTextView(0, "Customer Name", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(cusname);

        TextView cusAddress = getTextView(0, "Customer Address", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(cusAddress);

        TextView paymentMode = getTextView(0, "Payment Mode", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(paymentMode);

        TextView netValue = getTextView(0, "Net Value", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(netValue);

        TextView totalCollection = getTextView(0, "Total Coll", Color.BLACK, Typeface.BOLD, Color.GRAY);
        tr.addView(totalCollection);

        /** Adding the TableRow to the TableLayout **/
        tl.addView(tr, getTblLayoutParams());

    }


    /**
     * Appends one row per invoice in list order, so outstandingList must already be sorted.
     * Nothing is removed first, so every call adds a full set of rows below the existing ones.
     */
    public  void addData(){
        int numberOfRows = inv_no.length;
        /** Create a TableRow dynamically **/
        TableLayout tl = (TableLayout) findViewById(R.id.table_outstanding);

        // Row ids start at 1, and all ten cells in a row share that row's id.
        int id = 1;
        for(OutStandingBean outstandingBean : outstandingList) {
            TableRow tr = new TableRow(this);
            tr.setLayoutParams(getLayoutParams());

            // Each value goes through toString, so a null field in a bean throws
            // NullPointerException and stops the remaining rows from being built.
            TextView invNo = getTextView(id, outstandingBean.getInvoiceNo().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(invNo);

            // Dates keep only their first 10 characters. A value in the form "dd-MM-yyyy hh:mm"
            // shows as "dd-MM-yyyy", and a null date shows as empty.
            String strInvDate = getShortDate(outstandingBean.getInvoiceDate()).toString();


            TextView invDt = getTextView(id, strInvDate, Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(invDt);

            TextView invMDt = getTextView(id, getShortDate(outstandingBean.getCmDate()).toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(invMDt);

            TextView outstanding = getTextView(id, outstandingBean.getOutstanding().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(outstanding);

            TextView custid = getTextView(id, outstandingBean.getCustomerCode().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(custid);

            TextView cusname = getTextView(id, outstandingBean.getCustomerName().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(cusname);


            TextView customerAddress = getTextView(id, outstandingBean.getCustomerAddress().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(customerAddress);

            TextView paymentMode = getTextView(id, outstandingBean.getPaymentMode().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(paymentMode);

            TextView netValue = getTextView(id, outstandingBean.getNetValue().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(netValue);


            TextView totalCollection = getTextView(id, outstandingBean.getTotalCollection().toString(), Color.BLACK, Typeface.NORMAL, ContextCompat.getColor(OutstandingActivity.this, R.color.outstandingcolor));
            tr.addView(totalCollection);

            /** Adding the TableRow to the TableLayout **/
            tl.addView(tr, getTblLayoutParams());
            id++;
        }

    }


    /**
     * Keeps the first 10 characters, the date part of a longer date-time string. Null gives "". A
     * non-null string shorter than 10 characters is kept whole.
     */
    private static String getShortDate(String strLongDate) {
        String strShortDate = "";
        if (strLongDate != null)
            strShortDate = strLongDate.substring(0, Math.min(10, strLongDate.length()));
        return strShortDate;
    }

    @Override
    public void onClick(View v) {
        // All cells in a row share one id, so the lookup returns the first view found with that
        // id. For a data row that is the invoice number cell, which is added first, so the toast
        // shows the invoice number whichever cell was tapped.
        int id = v.getId();
        TextView inv = (TextView) findViewById(id);
        if(inv != null) {
            Log.i("onClick", "Clicked on row :: "+id);
            Toast.makeText(this, "Clicked on row :: "+id+", inv_no :: "+inv.getText(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {

        ResponseValidator responseValidator = new ResponseValidator();
        // If the validator reports an error, the method returns before the list or table is
        // touched.
        ValidateState validationMessageCode = responseValidator.validateResponse(responseObject);
        if (isErrorOccurred(validationMessageCode)) {
            return;
        }

        // Only the result of GetOutstandingDetailsTask is handled. A false status or an empty or
        // null list leaves the table showing only the header.
        if (responseObject.getRequestID() == GetOutstandingDetailsTask.TASK_ID) {
            if (responseObject.getStatus()) {
                GetOutstandingResponse outstandingResponse = (GetOutstandingResponse) responseObject.getData();
                if (outstandingResponse.getOutStandingDetailsList() != null && outstandingResponse.getOutStandingDetailsList().size() > 0) {

                    outstandingList = outstandingResponse.getOutStandingDetailsList();

                    // date order ascending by end date
                    Collections.sort(outstandingList, new Comparator<OutStandingBean>() {
                        public int compare(OutStandingBean o1, OutStandingBean o2) {

                            // Each invoice is ranked by its maturity date. If that is missing, the
                            // day after the invoice date is used instead. For example, an invoice
                            // with no maturity date that was dated on the last day of a month
                            // ranks as the first day of the next month.
                            Date endDate1 = strToDate(o1.getCmDate(), o1.getInvoiceDate());
                            Date endDate2 = strToDate(o2.getCmDate(), o2.getInvoiceDate());

                            // Entries without a usable date sort last.
                            if (endDate1 == null || endDate2 == null) {
                                return endDate1 == null ? (endDate2 == null ? 0 : 1) : -1;
                            }
                            return endDate1.compareTo(endDate2);

                        }
                    });


                    addData();

                    System.out.println("text");
                }
            }
        }
    }

    /**
     * Removes the dashes from a 10-character date and reads the digits as one number, so
     * "dd-MM-yyyy" becomes the integer ddMMyyyy. Any other length, or null, gives 0, and non-digit
     * characters make parseInt throw.
     */
    private static Integer getReplaceString(String strDate) {

        if(strDate != null && strDate.length() == 10){
            return Integer.parseInt(strDate.replace("-",""));
        }
        return 0;

    }

    /**
     * Parses with the pattern "dd-MM-yyyy". If the maturity date is non-empty but cannot be
     * parsed, the ParseException returns null and the invoice date is not tried. Null from either
     * path sorts the invoice last.
     */
    private static Date strToDate(String str, String invDate) {
        // Take end date; without one, the day after the invoice date
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");


        try {
            if(str != null && str.length() > 0){
                return dateFormat.parse(str);
            }
            else if(invDate != null && invDate.length() > 0){
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateFormat.parse(invDate));
                // Calendar.add carries the extra day into the next month or year when needed.
                calendar.add(Calendar.DATE, 1);
                return calendar.getTime();
            }

            return null;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;


    }

}
