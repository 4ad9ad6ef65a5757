/*
 * Shows the product-wise sales targets of one chemist for one month as a table. onCreate reads the
 * chemist's name and id, plus a month and year, from the intent extras, puts the name in the title
 * and sends a GetProductWiseSalesPlanListTask with these values. serverResponse validates the
 * reply and appends one TableRow per ProductWiseSalesPlanBean to sales_plan_table, showing the
 * product name, targeted units, invoiced quantity and remaining balance. Rows are only added,
 * never removed.
 */
package com.zentadex.salesplan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.request.GetProductWiseSalesPlanListRequest;
import com.zentadex.requesttask.GetProductWiseSalesPlanListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetProductWiseSalesPlanListResponse;
import com.zentadex.response.beans.ProductWiseSalesPlanBean;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;

import java.util.ArrayList;
import java.util.List;

public class ProductWiseSalesPlanActivity extends BizMotionActionBarActivity implements ServerResponseListener{
	
	/**
	 * These defaults are sent in the request when the intent carries no extras.
	 */
	Long chemistId = 0L;
	Integer month = 0;
	Integer year = 0;
	String chemistName = "";
	
	List<ProductWiseSalesPlanBean> productWiseSalesPlanList = new ArrayList<ProductWiseSalesPlanBean>();
	TableLayout tableLayout = null;
	ArrayAdapter<String> adapterListView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.activity_product_wise_sales_plan);
		
		tableLayout = (TableLayout) findViewById(R.id.sales_plan_table);
		// Extras that are missing give 0 for the id, month and year, and null for the name.
		if(getIntent().getExtras() != null){
			chemistName = getIntent().getExtras().getString("CHEMIST_NAME");
			chemistId = getIntent().getExtras().getLong("CHEMIST_ID");
			month = getIntent().getExtras().getInt("XMONTH");
			year = getIntent().getExtras().getInt("XYEAR");
		}
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The title is set after the extras are read so that it includes the chemist's name.
		setTitle("Product Target List : " + chemistName);
		
		// The request carries the year, the month and the chemist id, and its reply comes back to
		// serverResponse.
		GetProductWiseSalesPlanListRequest req = new GetProductWiseSalesPlanListRequest(ProductWiseSalesPlanActivity.this);
		req.setXYear(year);
		req.setXMonth(month);
		req.setChemistId(chemistId);
		GetProductWiseSalesPlanListTask task = new GetProductWiseSalesPlanListTask(ProductWiseSalesPlanActivity.this, ProductWiseSalesPlanActivity.this, req);
		task.execute();
	}

	@Override
	public void serverResponse(ResponseObject serverResponse) {
		ResponseValidator rValidator = new ResponseValidator();
		ValidateState errorMessage = rValidator.validateResponse(serverResponse);
		if (isErrorOccurred(errorMessage)){
			return;
		}
		
		// Only a successful reply to this task's TASK_ID builds rows; an empty or null plan list
		// leaves the table unchanged.
		if (serverResponse.getRequestID() == GetProductWiseSalesPlanListTask.TASK_ID && serverResponse.getStatus() == true){
			
			GetProductWiseSalesPlanListResponse res = (GetProductWiseSalesPlanListResponse) serverResponse.getData();
			if(res.getProductWiseSalesPlanList() != null && res.getProductWiseSalesPlanList().size() > 0){
				productWiseSalesPlanList = res.getProductWiseSalesPlanList();

				if(productWiseSalesPlanList != null && productWiseSalesPlanList.size() > 0){
					for(ProductWiseSalesPlanBean psp : productWiseSalesPlanList){
						TableRow tableRow = new TableRow(this);
						TextView productName = new TextView(this);
						TextView xCodeBrand = new TextView(this);
						TextView xUnit = new TextView(this);
						TextView xBalance = new TextView(this);
						
						// Width 0 with weights splits the row by weight: 0.40 for the product name
						// and 0.20 for each of the three numeric columns, which adds up to 1.0.
						TableRow.LayoutParams productM = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (float).40);
						productM.setMargins(2, 1, 1, 2);
						TableRow.LayoutParams xM = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (float)(1.0 / 5.0));
						xM.setMargins(1, 1, 2, 2);
						
						productName = bodyTextView(psp.getProductName());
						// The columns go name, target, invoiced and balance; xCodeBrand holds the
						// invoice quantity.
						xUnit = bodyTextView(psp.getTargetedUnit().toString());
						xCodeBrand = bodyTextView(psp.getInvoiceQuantity().toString());
						// remaining balance never shown below zero
						if(psp.getTargetedUnit().intValue() < psp.getInvoiceQuantity().intValue())
							xBalance = bodyTextView("0");
						else
							xBalance = bodyTextView((psp.getTargetedUnit().intValue() - psp.getInvoiceQuantity().intValue()) + "");
						
						tableRow.addView(productName, productM);
						tableRow.addView(xUnit, xM);
						tableRow.addView(xCodeBrand, xM);
						tableRow.addView(xBalance, xM);
						
						// Each reply adds its rows after any rows already in the table.
						tableLayout.addView(tableRow);
					}
				}
			}
			
		}
	}

	/**
	 * Styles a given view as a centred cell with a black background, a zero width hint and 2 px
	 * padding, and returns the same view.
	 */
	private TextView decuratedTextView(TextView tView){
		tView.setWidth(0);
		tView.setHeight(TableRow.LayoutParams.WRAP_CONTENT);
		tView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
		tView.setPadding(2, 2, 2, 2);
		tView.setBackgroundColor(Color.BLACK);
		return tView;
	}
	
	/**
	 * Builds a new white, centred cell with 5 px padding on each call, because a view can belong
	 * to only one parent row.
	 */
	private TextView bodyTextView(String str){
		TextView tv = new TextView(this);
		tv.setBackgroundColor(Color.WHITE);
		tv.setText(str);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(5, 5, 5, 5);
		
		return tv; 
	}
}
