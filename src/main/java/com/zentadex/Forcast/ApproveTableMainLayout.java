/*
 * Builds a grid for approving or editing one month of forecasts, with frozen headers and two-way
 * scrolling. It shows one body row per ForcastingBean in the DoctorVisitPlanBean and a summary row
 * of target, forecast, achievement percent, deviation and sales promotion. The constructor builds
 * the header tables A and B and measures their cell widths. It then builds the body tables C
 * (doctor columns) and D (product columns) at those widths, and links each header and body pair so
 * they scroll together. Clicking an RX cell opens a quantity dialog that rewrites the row's TPV
 * and recomputes the summary from all rows; editing the promotion also recomputes it. Update reads
 * every cell back into beans and sends them, Approve sends the period only for a percent of 103 to
 * 110, and server replies return through serverResponse.
 */
package com.zentadex.Forcast;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.doctors.MedicineItemSelectionForcastListener;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.request.ApproveForcastingRequest;
import com.zentadex.request.UpdateForcastingRequest;
import com.zentadex.requesttask.ApproveForcastingTask;
import com.zentadex.requesttask.GetMpoSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateForcastingTask;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetMpoSalesTargetInfoResponse;
import com.zentadex.response.UpdateForcastingResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.FieldForceSummaryBean;
import com.zentadex.response.beans.ForcastingBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Child views are found by position throughout: summary children 1, 3, 5, 7 and 9, and body
 * columns 0 to 32. The order in which the builders add cells is therefore what the dialogs,
 * approveForcasting and updateForcasting rely on. Inserting or removing a cell shifts every index
 * after it.
 */
public class ApproveTableMainLayout extends RelativeLayout implements MedicineItemSelectionForcastListener,MedicineItemSelectionListener,ServerResponseListener {

	/**
	 * In this constructor tableY receives only the summary row, tableA and tableB the column
	 * headers, tableC and tableD the body rows, and tableFooter the two buttons.
	 */
	TableLayout tableX, tableY, tableA, tableB, tableC, tableD, tableFooter;
	HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
	ScrollView scrollViewC, scrollViewD;
	/**
	 * Reallocated to the length of R.array.productList each time a product-name cell is built in
	 * taleRowForTableD.
	 */
	boolean[] checkedItems;
	LayoutInflater mInflater; List<DoctorSmallBean> 	doctorSmallBeanList1;
	ArrayList<Integer> mUserItems		= new ArrayList<Integer>();
	/**
	 * Holds the products reported through medicineSelectedForcast, merged by product id.
	 */
	List<ProductBean>		selectedMedicineList = new ArrayList<ProductBean>();
	public final String     TAG ="TableMainLayout.java";
	String [] listItems;
	TableRow componentAAAHVTableRow;
	/**
	 * Null until the sales-target reply is handled in serverResponse; a summary row built while it
	 * is null shows a target of 0.
	 */
	private GetMpoSalesTargetInfoResponse 	salesTargetInfo;
	Dialog quantityDialog;
	List<SampleObject> sampleObjects;
	List<String>		doctorList; 
	EditText salesPromt;
	List<String>		productNames;
	List<ProductBean> productList;
	Button buttonApprove, buttonUpdate;
	private DoctorVisitPlanBean	doctorVisitInfo;
	private Double boxRx;
	String targetValDb 		= "0";
	TextView rx1, rx2, rx3;
	/**
	 * Shared by all three RX dialogs; it points at column 30 of the row whose dialog was opened
	 * most recently.
	 */
	TextView tvpTextView1, tvpTextView2, tvpTextView3,hitRxPercentView;
	TextView changedField1, changedField2,changedField3;
	TextView mItemSelected;
	/**
	 * Per-unit values (product TP times product boxRx) for the RX cells of brands 1, 2 and 3. Each
	 * is set when its dialog opens and read when OK is pressed.
	 */
	Double tvpB1, tvpB2, tvpB3; 
 
	
	/**
	 * Contribution of the RX shown before editing: per-unit value times the old RX. It is kept
	 * from the opening of the dialog to OK so the old amount can be taken out of the row TPV.
	 */
	Double oldTpvVal1 	= 0.00;
	Double oldTpvVal2		=0.00;
	Double oldTpvVal3		=0.00;
	
	private Spinner selectOption;

	
	
	private String			sType;
	TextView rxTargetField,forcastField,acvField,deviationField;
	TextView rxeditText1, rxeditText2 ,rxeditText3 ;

	private FragmentManager fragmentManager;
	Context 				context;
	
	/**
	 * 36 column titles. Positions 0 to 2 go to tableA and 3 to 35 to tableB. Position i is also
	 * headerCellsWidth[i], so body column j of tableD is sized by headerCellsWidth[j + 3]. The
	 * padding spaces widen the measured cells and thus the columns.
	 */
	String[] headers = new String[] { "      Dr. ID      ", "            Dr.Name           ","PD/NPD - NOP", "                P1                ",
			"Type", "  RX  ", "", "   Brand1ProductID   ", "                P2                ", "Type",
			"  RX  ", "B2Tvp", "   Brand2ProductID   ", "                P3                ", "Type", "  RX  ", "B3Tvp",
			"   Brand3ProductID   ", "                P4                ", "Type", "  RX  ", "B4Tvp",
			"   Brand4ProductID   ", "                P5                ", "Type", "  RX  ", "B5Tvp", "   Brand5ProductID   ","      TPV      ","      Hit RX Percent      ",
		"           Month         ","           Year          ","      FFID      ","             ForID           ","             Changed           ","             Hit Precent           "};
	String[] headers1 = new String[] { "Target Val", "    --     ", "Forcast Rx Val.", "    --   ","Forcasted Acv%", "   --   ","    Deviation    ", "   ----   " };
	
	/**
	 * Filled by getTableRowHeaderCellWidth with one natural width per header, in header order.
	 */
	int[] headerCellsWidth = new int[headers.length];
	
	/**
	 * doctorVisitInfo must hold at least one ForcastingBean; get(0) throws on an empty list. The
	 * first bean supplies the year, month and field force id for the target request.
	 */
	public ApproveTableMainLayout(Context context,DoctorVisitPlanBean doctorVisitInfo,FragmentManager fragmentManager) {
		super(context);
		this.doctorVisitInfo = doctorVisitInfo;
		
		// One SampleObject per forecasting bean; this list drives the body rows built in
		// generateTableC_AndTable_D.
		sampleObjects = sampleObjects();
		this.context = context;
		
		ForcastingBean			forcastingInfo	= doctorVisitInfo.getForcastingBeanList().get(0);
		// The reply is handled in serverResponse, which writes into rxTargetField, forcastField
		// and salesPromt. It therefore relies on the reply arriving after the summary row below
		// has been built.
		sendSalesTargetInfoRequest(forcastingInfo.getXYear(), forcastingInfo.getXMonth(),forcastingInfo.getFieldForceId());
		
		this.fragmentManager = fragmentManager;
		
		// Placeholder views so the RX fields are not null before the body rows replace them on PD
		// rows.
		rxeditText1 		=new TextView( context);
		rxeditText2 		=new TextView( context);
		rxeditText3 		=new TextView( context);		
		
		initComponents();
		setComponentsId();
		// Tags must be set before any scrolling happens, because the scroll views choose their
		// partner by comparing getTag() as a String.
		setScrollViewAndHorizontalScrollViewTag();

		// B, C and D go into their scroll views. D sits in a horizontal view that is itself inside
		// a vertical one, so the body scrolls both ways.
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);
		addComponentToMainLayout();
		setBackgroundColor(Color.WHITE);



		// Build order matters. The header rows come first, then resizeHeaderHeight and
		// getTableRowHeaderCellWidth measure them, and only then are the body rows built. The body
		// takes its widths from headerCellsWidth and its column count from the tableB row, so
		// building it earlier would give zero widths or a missing row.
		addTableRowToTableX();
		// Only the summary row is added to tableY, so tableY.getChildAt(0) in approveForcasting
		// and updateForcasting is this row.
		addTableRowToTableHeaderValue();
		addTableRowToTableA();
		addTableRowToTableB();

		resizeHeaderHeight();
		getTableRowHeaderCellWidth();

		generateTableC_AndTable_D();
		resizeBodyTableRowHeight();
		addTableRowToTableFooter();
		
		// Attached after the summary row already has its initial text, so those setText calls do
		// not trigger a recompute. The stored percent and deviation from the bean stay on screen
		// until the promotion is edited.
		salesPromt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Recomputes deviation and achievement from the three summary fields. For example,
				// target 1000, forecast 950 and promotion 80 give deviation 950 - 1000 + 80 = 30
				// and achievement (950 + 80) / 1000 * 100 = 103. Empty fields count as 0, while
				// non-numeric target or forecast text throws NumberFormatException.
				Double rxTargetVal 		= Double.valueOf(0);
				Double acvVal 			= Double.valueOf(0);
				Double forcasteVal 		= Double.valueOf(0);
				Double deviationVal 		= Double.valueOf(0);
				Double salesPromtVal 	= Double.valueOf(0);
				if(rxTargetField.getText() != null && rxTargetField.getText().length() > 0)
					rxTargetVal = Double.parseDouble(rxTargetField.getText().toString());

				if(forcastField.getText() != null && forcastField.getText().length() > 0)
					forcasteVal = Double.parseDouble(forcastField.getText().toString());
				
				if(salesPromt.getText() != null && salesPromt.getText().length() > 0)
					salesPromtVal = Double.parseDouble(salesPromt.getText().toString());
				
				deviationVal = forcasteVal - rxTargetVal + salesPromtVal;
				// With a target of 0 or less the division is skipped and achievement stays 0.
				if(rxTargetVal.doubleValue() > 0)
					acvVal =  ((forcasteVal.doubleValue() + salesPromtVal.doubleValue())/rxTargetVal.doubleValue()) * 100;
				// Math.round rounds half up, so 29.5 is shown as 30 and -0.5 as 0.
				deviationField.setText(""+Math.round(deviationVal));
				acvField.setText(""+Math.round(acvVal));   
				
			}
		});
		buttonApprove.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				approveForcasting();
			}
		});
		
		buttonUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateForcasting();
			}
		});
		
	}

	/**
	 * Rounds to the nearest whole number with Math.round, so 2.5 gives 3 and -2.5 gives -2. Null
	 * counts as 0, so a missing total shows as 0 rather than the text "null".
	 */
	private static Long doubleToIntRound(Double d) {
		if (d == null) {
			d = new Double(0);
		}
		return Math.round(d.doubleValue());
	}
	
	/**
	 * Turns each bean into 36 strings by joining each value with "", so a null getter becomes the
	 * text "null". updateForcasting later reads that text as 0 in RX and TPV cells. The arguments,
	 * in order, are: doctor code, name and PD/NPD; five groups of product name, type, box RX
	 * quantity, TPV and product id; the rounded total TPV; doctor id; month; year; field force id;
	 * forecasting id; changed flag; and brand 5 TPV.
	 */
	List<SampleObject> sampleObjects() {
		List<SampleObject> sampleObjectList = new ArrayList<SampleObject>();
		SampleObject sampleObject;
		DoctorsDao doctorsdao=new DoctorsDao(context);
		doctorSmallBeanList1=doctorsdao.getDoctorsList();	
		doctorList = new ArrayList<String>();

		List<ForcastingBean> 	 	 forcastingBeanList 	= new ArrayList<ForcastingBean>();
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
		
		for (ForcastingBean forcastingBean : forcastingBeanList) {
			sampleObject = new SampleObject(forcastingBean.getDoctorCode()+"",forcastingBean.getDoctorName()+"",
											forcastingBean.getPdNpd()+"",
											forcastingBean.getBrand1OracleProductName()+"",forcastingBean.getBrand1ProductType()+"",
											forcastingBean.getBrand1BoxRxQty()+"", forcastingBean.getBrand1Tvp()+"",forcastingBean.getBrand1OracleProductId()+"",
											forcastingBean.getBrand2OracleProductName()+"",forcastingBean.getBrand2ProductType()+"",
											forcastingBean.getBrand2BoxRxQty()+"", forcastingBean.getBrand2Tvp()+"",forcastingBean.getBrand2OracleProductId()+"",
											forcastingBean.getBrand3OracleProductName()+"",forcastingBean.getBrand3ProductType()+"",
											forcastingBean.getBrand3BoxRxQty()+"", forcastingBean.getBrand3Tvp()+"",forcastingBean.getBrand3OracleProductId()+"", 
											forcastingBean.getBrand4OracleProductName()+"",forcastingBean.getBrand4ProductType()+"",
											forcastingBean.getBrand4BoxRxQty()+"", forcastingBean.getBrand4Tvp()+"",forcastingBean.getBrand4OracleProductId()+"",
											forcastingBean.getBrand5OracleProductName()+"",forcastingBean.getBrand5ProductType()+"",
											forcastingBean.getBrand5BoxRxQty()+"", forcastingBean.getBrand5Tvp()+"",forcastingBean.getBrand5OracleProductId()+"",											
											doubleToIntRound(forcastingBean.getTotalTvp())+"",forcastingBean.getDoctorId()+"",
											forcastingBean.getXMonth()+"",forcastingBean.getXYear()+"",forcastingBean.getFieldForceId()+"",forcastingBean.getForcastingId()+"",
											forcastingBean.getChanged()+"",forcastingBean.getBrand5Tvp()+"");
			sampleObjectList.add(sampleObject);				
		}
		return sampleObjectList;
	}

	/**
	 * Creates the seven tables and the four scroll views. The scroll views are the inner
	 * subclasses that mirror their scrolling onto a partner view.
	 */
	private void initComponents() {
		tableX = new TableLayout(context);
		tableY = new TableLayout(context);
		tableA = new TableLayout(context);
		tableB = new TableLayout(context);
		tableC = new TableLayout(context);
		tableD = new TableLayout(context);
		tableFooter = new TableLayout(context);

		horizontalScrollViewB 	= new MyHorizontalScrollView(context);
		horizontalScrollViewD	= new MyHorizontalScrollView(context);
		scrollViewC				= new MyScrollView(context);
		scrollViewD				= new MyScrollView(context);

		tableA.setBackgroundColor(Color.LTGRAY);
		horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
		tableX.setBackgroundColor(Color.BLUE);
		tableY.setBackgroundColor(Color.BLUE);
		tableFooter.setBackgroundColor(Color.WHITE);
	}

	/**
	 * The ids are what the RelativeLayout rules in addComponentToMainLayout refer to through
	 * getId(), so this must run before that method.
	 */
	@SuppressLint("ResourceType")
	private void setComponentsId() {
		tableX.setId(0);
		tableY.setId(1);
		tableA.setId(2);
		horizontalScrollViewB.setId(3);
		scrollViewC.setId(4);
		scrollViewD.setId(5);
		tableFooter.setId(6);
	}
	private void setScrollViewAndHorizontalScrollViewTag() {
		this.horizontalScrollViewB.setTag("horizontal scroll view b");
		this.horizontalScrollViewD.setTag("horizontal scroll view d");
		this.scrollViewC.setTag("scroll view c");
		this.scrollViewD.setTag("scroll view d");
	}
	/**
	 * Positions the parts relative to each other: tableY right of tableX, tableA below tableY,
	 * header scroll view B right of A, body C below A, and body D right of C and below B. The
	 * footer comes after the body.
	 */
	private void addComponentToMainLayout() {
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		param1.addRule(RelativeLayout.RIGHT_OF, tableX.getId());

		RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		param2.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		param3.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
		param3.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		param4.addRule(RelativeLayout.BELOW, tableA.getId());

		RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		param5.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
		param5.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

		RelativeLayout.LayoutParams param6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		param6.addRule(RelativeLayout.ALIGN_BOTTOM, scrollViewC.getId());
		param6.addRule(RelativeLayout.BELOW, tableC.getId());

		addView(tableX);
		addView(tableY, param1);
		addView(tableA, param2);
		addView(horizontalScrollViewB, param3);
		addView(scrollViewC, param4);
		addView(scrollViewD, param5);
		addView(tableFooter, param6);
	}
	private void addTableRowToTableX() {
		TableRow tableRowFotItemDetailsLabels = componentAATableRow();
		tableX.addView(tableRowFotItemDetailsLabels);
	}
	private void addTableRowToTableY() {
		TableRow tableRowFotItemDetailsLabels = componentAAATableRow();
		tableY.addView(tableRowFotItemDetailsLabels);
	}
	private void addTableRowToTableHeaderLabel() {
		TableRow tableRowFotItemDetailsLabels = componentAAAHTableRow();
		tableY.addView(tableRowFotItemDetailsLabels);
	}
	private void addTableRowToTableHeaderValue() {
		TableRow tableRowFotItemDetailsLabels = componentAAAHVTableRow();
		tableY.addView(tableRowFotItemDetailsLabels);
	}
	private void addTableRowToTableA() {
		TableRow tableRowFotItemDetailsLabels = componentATableRow();
		tableA.addView(tableRowFotItemDetailsLabels);
	}
	private void addTableRowToTableB() {
		TableRow tableRowFotItemDetailsLabels = componentBTableRow();
		tableB.addView(tableRowFotItemDetailsLabels);
	}
	private void addTableRowToTableFooter() {
		TableRow tableRowsFotItemDetailsData = componentFooterTableRow();
		tableFooter.addView(tableRowsFotItemDetailsData);
	}

	/**
	 * Stores the buttons in fields. The constructor attaches their click listeners only after this
	 * row exists, so this method must run first.
	 */
	TableRow componentFooterTableRow() {
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParam.setMargins(0, 0, 0, 2);
		
		buttonUpdate= new Button(context);
		buttonUpdate.setText("Update");
		buttonUpdate.setLayoutParams(layoutParam);
		tableRow.addView(buttonUpdate);
		
		buttonApprove = new Button(context);
		buttonApprove.setText("Approve");
		buttonApprove.setLayoutParams(layoutParam);
		tableRow.addView(buttonApprove);
		
		return tableRow;
	}
	// generate table X row
	TableRow componentAATableRow() {
		// Eight placeholder labels that all share a single LayoutParams object.
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParam.setMargins(2, 0, 0, 0);
		TextView tq1 = headerTextView("aaa");
		TextView tq2 = headerTextView("bbb");
		TextView tq3 = headerTextView("ccv");
		TextView tq4 = headerTextView("ddd");
		TextView tq5 = headerTextView("eee");
		TextView tq6 = headerTextView("fff");
		TextView tq7 = headerTextView("gggg");
		TextView tq8 = headerTextView("hhhh");
		
		tq1.setLayoutParams(layoutParam);
		tq2.setLayoutParams(layoutParam);
		tq3.setLayoutParams(layoutParam);
		tq4.setLayoutParams(layoutParam);
		tq5.setLayoutParams(layoutParam);
		tq6.setLayoutParams(layoutParam);
		tq7.setLayoutParams(layoutParam);
		tq8.setLayoutParams(layoutParam);
		
		tableRow.addView(tq1);
		tableRow.addView(tq2);
		tableRow.addView(tq3);
		tableRow.addView(tq4);
		tableRow.addView(tq5);
		tableRow.addView(tq6);
		tableRow.addView(tq7);
		tableRow.addView(tq8);
		return tableRow;
	}
	
	TableRow componentAAATableRow() {
		// Four identical labels on a grey background.
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParam.setMargins(2, 0, 0, 0);
		for(int i=0;i<4;i++){
		TextView tq1 = headerTextView("My Header Value");
		tq1.setLayoutParams(layoutParam);
		tableRow.addView(tq1);
		}
		tableRow.setBackgroundColor(Color.LTGRAY);
		return tableRow;
	}
	// generate summary label row
	TableRow componentAAAHTableRow() {
		// Label-only version of the summary row, with four captions and no values.
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParam.setMargins(2, 0, 0, 0);
		TextView tq1 = headerTextView("Target Val.");
		TextView tq2 = headerTextView("Forcast Rx Val.");
		TextView tq3 = headerTextView("Forcasted Acv%");
		TextView tq4 = headerTextView("Deviation");
		
		tq1.setLayoutParams(layoutParam);
		tq2.setLayoutParams(layoutParam);
		tq3.setLayoutParams(layoutParam);
		tq4.setLayoutParams(layoutParam);
		
		tableRow.addView(tq1);
		tableRow.addView(tq2);
		tableRow.addView(tq3);
		tableRow.addView(tq4);
		tableRow.setBackgroundColor(Color.LTGRAY);
		return tableRow;
	}
	// generate table Header_Value
	TableRow componentAAAHVTableRow() {
		// The children end up at fixed positions: 1 target, 3 forecast, 5 achievement percent, 7
		// deviation and 9 sales promotion, with the captions at the even positions. The RX
		// dialogs, approveForcasting and updateForcasting read these values by index. The row is
		// kept in a field so the dialogs can reach it.
		componentAAAHVTableRow = new TableRow(context);
		List<ForcastingBean> 	 	 forcastingBeanList 	= new ArrayList<ForcastingBean>();
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
		// A blank bean lets the code below run even when the list is empty.
		ForcastingBean forcastingBean = new ForcastingBean();
		if(forcastingBeanList.size()>0){
			forcastingBean=forcastingBeanList.get(0);
		}
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParam.setMargins(2, 0, 0, 0);
		 TextView tq1 = headerTextView("Target");
		rxTargetField = headerTextView("0");
		TextView tq2 = headerTextView("Forcast");
		forcastField = headerTextView("0");
		TextView tq3 = headerTextView("Acv%");
		acvField = headerTextView("0");
		TextView tq4 = headerTextView("Deviation");
		deviationField = headerTextView("0");
		TextView tq5 = headerTextView("Sales Promt.");
		salesPromt= new EditText(context);
		salesPromt.setText("0");
		salesPromt.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		tq1.setLayoutParams(layoutParam);
		rxTargetField.setLayoutParams(layoutParam);
		tq2.setLayoutParams(layoutParam);
		forcastField.setLayoutParams(layoutParam);
		tq3.setLayoutParams(layoutParam);
		acvField.setLayoutParams(layoutParam);
		tq4.setLayoutParams(layoutParam);
		deviationField.setLayoutParams(layoutParam);
		tq5.setLayoutParams(layoutParam);
		salesPromt.setLayoutParams(layoutParam);
		
		componentAAAHVTableRow.addView(tq1);
		// Shows 0 if the sales-target reply has not arrived yet; serverResponse overwrites the
		// value later.
		rxTargetField.setText((salesTargetInfo != null) ?  salesTargetInfo.getTotTgt()+"" : "0");
		componentAAAHVTableRow.addView(rxTargetField);
		componentAAAHVTableRow.addView(tq2);
		forcastField.setText(""+doubleToIntRound(forcastingBean.getTotalForcastRxValue()));
		componentAAAHVTableRow.addView(forcastField);
		componentAAAHVTableRow.addView(tq3);
		// Shows the stored values as text; a null value appears as "null".
		acvField.setText(""+forcastingBean.getTotalForcastActPercent());
		componentAAAHVTableRow.addView(acvField);
		componentAAAHVTableRow.addView(tq4);
		deviationField.setText(""+forcastingBean.getDeviationTotal());
		componentAAAHVTableRow.addView(deviationField);
		componentAAAHVTableRow.addView(tq5);
		// The stored promotion is rounded because the field takes digits only (TYPE_CLASS_NUMBER).
		if(forcastingBean.getSalesPromotion()!=null){
			salesPromt.setText(""+Math.round(forcastingBean.getSalesPromotion()));
		}else{
			
			salesPromt.setText("0");
		}
		componentAAAHVTableRow.addView(salesPromt);
		
		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);
		return componentAAAHVTableRow;
	}

	/**
	 * Fixed header for the three doctor columns. All three cells share one LayoutParams object, so
	 * a height written through one of them during resizing applies to all three.
	 */
	TableRow componentATableRow() {
		TableRow tableRow = new TableRow(context);

		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutParam.setMargins(2, 0, 0, 0);
		
		TextView th1 = headerTextView(headers[0]);
		TextView th2 = headerTextView(headers[1]);
		TextView th3 = headerTextView(headers[2]);
		th1.setLayoutParams(layoutParam);
		th2.setLayoutParams(layoutParam);
		th3.setLayoutParams(layoutParam);
		tableRow.addView(th1);
		tableRow.addView(th2);
		tableRow.addView(th3);
		
		return tableRow;
	}

	/**
	 * Adds headers[3] to headers[35]: 33 cells at positions 0 to 32, where the cell at position p
	 * shows headers[p + 3]. Visible cells are P1, Type and RX for brands 1 to 3, P4, P5, TPV and
	 * Hit RX Percent. GONE cells still count as children, so the 33 positions stay fixed for
	 * tableD and for the width array.
	 */
	TableRow componentBTableRow() {
		TableRow tableRow = new TableRow(context);
		int headerLen = headers.length;

		for (int headerCellIndex = 2; headerCellIndex < headerLen - 1; headerCellIndex += 1) {
			TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			layoutParam.setMargins(2, 0, 0, 0);
			TextView tv = headerTextView(headers[headerCellIndex + 1]);
			tv.setLayoutParams(layoutParam);
			// The index tested is the position plus 2. For example, index 5 hides headers[6] at
			// position 3, and index 27 (TPV) is not listed, so it stays visible.
			if(headerCellIndex==5 || headerCellIndex==6|| headerCellIndex==10 ||headerCellIndex==11||headerCellIndex==15
					||headerCellIndex==16	||headerCellIndex==20 	||headerCellIndex==21
					||headerCellIndex==25	||headerCellIndex==26	||headerCellIndex==33	||headerCellIndex==32	||headerCellIndex==34
					||headerCellIndex==31	||headerCellIndex==30	||headerCellIndex==29   ||
					headerCellIndex==18 ||headerCellIndex==19	||headerCellIndex==23 	||headerCellIndex==24){
				tv.setVisibility(GONE);	
			}
		
			tableRow.addView(tv);
		}
		return tableRow;
	}

	// set values to table C and table D
	private void generateTableC_AndTable_D() {
			 // Logs the measured widths; they are already filled because
			 // getTableRowHeaderCellWidth ran before this method.
			 for (int headerCellIndex = 0; headerCellIndex < headerCellsWidth.length; headerCellIndex += 1)
			Log.v(TAG, "" + headerCellsWidth[headerCellIndex]);

		// Rows go into C and D in the same order, so row x of C and row x of D belong to the same
		// bean. resizeBodyTableRowHeight and updateForcasting both depend on this pairing.
		for (SampleObject vObject : sampleObjects) {
			TableRow tableRowFotItemDetailsLabels = tableRowForTableC(vObject);
			TableRow tableRowsFotItemDetailsData = taleRowForTableD(vObject);
			tableRowFotItemDetailsLabels.setBackgroundColor(Color.LTGRAY);
			tableRowsFotItemDetailsData.setBackgroundColor(Color.LTGRAY);
			tableC.addView(tableRowFotItemDetailsLabels);
			tableD.addView(tableRowsFotItemDetailsData);
		}

	}

	// add 3 textView in to every table row for table C
	TableRow tableRowForTableC(SampleObject vObject) {
		// Cell widths come from headerCellsWidth[0..2] so the doctor columns line up with tableA.
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams layoutParam = null;
		TextView tv =  null;
		// for table row for table C there will be only three headers
		for (int headerCellIndex = 0; headerCellIndex < 3; headerCellIndex += 1) {
			layoutParam = new TableRow.LayoutParams(headerCellsWidth[headerCellIndex], TableRow.LayoutParams.MATCH_PARENT);
			layoutParam.setMargins(2, 2, 0, 0);
			// Replaced by one of the branches below for every index from 0 to 2.
			tv = bodyTextView(vObject.header1);
		
			if (headerCellIndex == 0) {
				tv = bodyTextView(vObject.header1);
			} else if (headerCellIndex == 1) {
				tv = bodyTextView(vObject.header2);
			} else if (headerCellIndex == 2) {
				tv = bodyTextView(vObject.header3);
			}
			tableRow.addView(tv, layoutParam);
		}

		return tableRow;
	}

	// add multiple textView in to every table row for table D
	TableRow taleRowForTableD(SampleObject vObject) {
		// Builds one cell per tableB header cell, indices 0 to 32, each as wide as
		// headerCellsWidth[index + 3]. Columns 0-4 are brand 1 name, type, RX, TPV and product id;
		// 5-9 brand 2; 10-14 brand 3; 15-19 brand 4; 20-24 brand 5. Then come 25 total TPV, 26
		// doctor id, 27 month, 28 year, 29 session person id, 30 header36, 31 header35 and 32
		// header34.
		final TableRow tr = new TableRow(context);

		// Requires addTableRowToTableB to have run; with the headers above the count is 33.
		int headerLen = ((TableRow) tableB.getChildAt(0)).getChildCount();
		
			String[] s = { vObject.header4, vObject.header5, vObject.header6, vObject.header7, vObject.header8, 
					vObject.header9, vObject.header10, vObject.header11, vObject.header12, 
					vObject.header13,vObject.header14, vObject.header15, vObject.header16, 
					vObject.header17, vObject.header18, vObject.header19, vObject.header20, 
					vObject.header21,vObject.header22, vObject.header23, vObject.header24, 
					vObject.header25, vObject.header26, vObject.header27, vObject.header28, 
					vObject.header29,vObject.header30, vObject.header31, vObject.header32, 
					vObject.header33, vObject.header34, vObject.header35, vObject.header36, 
					
			};
			for (int headerCellIndex = 0; headerCellIndex < headerLen; headerCellIndex += 1) {
			TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
					headerCellsWidth[headerCellIndex + 3], TableRow.LayoutParams.MATCH_PARENT);
			layoutParam.setMargins(2, 2, 0, 0);
			
			TextView tv = null;
			
			// header3 is the PD/NPD text. It must have at least 2 characters here, and 3 for the
			// NPD checks, or substring throws. For example, "PD - 4" gives "PD" and "NPD - 2"
			// gives "NP", so only PD rows get clickable RX cells.
			String type = StringUtils.trim(vObject.header3.substring(0,2));
			
			if (headerCellIndex == 0) {
				tv = new TextView(context);
				// Reloaded for every product-name cell, overwriting the previous arrays.
				listItems 		= getResources().getStringArray(R.array.productList);
				checkedItems 	= new boolean[listItems.length];
				// With trim(substring(0, 3)), "NPD - 2" gives "NPD" and "PD - 4" gives "PD", so
				// the brand 1 name is clickable only on NPD rows.
				String git = StringUtils.trim(vObject.header3.substring(0,3));
				if(git.equals("NPD")){
				tv.setText(vObject.header4);
				tv.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The row is passed so the dialog can work on this row's cells.
						showMedicineDialog(tr);
					}

				});
				}else{
					tv.setText(vObject.header4);
				}
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
				tr.addView(tv, layoutParam);
				// header35 comes from getChanged(). A value of "1" turns the cell yellow, and the
				// same test is repeated for every later cell.
				if(vObject.header35.toString().equals("1")){
				tv.setBackgroundColor(Color.YELLOW);
				}
			}
			if (headerCellIndex == 1) {
				tv = new TextView(context);
				tv.setText(vObject.header5);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
				tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 2) {
				if(type.equals("PD")){
				// A new view is created for each PD row, so the field ends up pointing at the last
				// one built. The click handler passes the clicked view, so each row still edits
				// its own cells.
				rxeditText1 		=new TextView( context);	
				rxeditText1.setText(vObject.header6);
					rxeditText1.setBackgroundColor(Color.WHITE);
					rxeditText1.setGravity(Gravity.CENTER);
					rxeditText1.setPadding(5, 5,5, 5);
					rxeditText1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
					rxQtyFieldInput1(v);
					}
					});	
					tr.addView(rxeditText1, layoutParam);
					if(vObject.header35.toString().equals("1")){
						rxeditText1.setBackgroundColor(Color.YELLOW);
						}
				}
				else{
				TextView	tv2 = new TextView(context);
					tv2.setText(vObject.header6);
					tv2.setBackgroundColor(Color.WHITE);
					tv2.setGravity(Gravity.CENTER);
					tv2.setPadding(5, 5,5, 5);
					tr.addView(tv2, layoutParam);
					if(vObject.header35.toString().equals("1")){
						tv2.setBackgroundColor(Color.YELLOW);
						}
				}
			}

			if (headerCellIndex == 3) {
				TextView		tv3 = new TextView(context);
				tv3.setText(vObject.header7);
				// Brand 1 TPV is kept hidden; updateForcasting reads it back from column 3.
				tv3.setVisibility(GONE);
				tr.addView(tv3, layoutParam);
				
				if(vObject.header35.toString().equals("1")){
					tv3.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 4) {
				TextView tv3 = new TextView(context);
				tv3.setText(vObject.header8);
				// Hidden product id; rxQtyFieldInput1 reads it from column 4 to find the product's
				// TP and boxRx.
				tv3.setVisibility(GONE);
				tr.addView(tv3, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv3.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 5) {
				tv = new TextView(context);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
				listItems 		= getResources().getStringArray(R.array.productList);
				checkedItems 	= new boolean[listItems.length];
				String git = StringUtils.trim(vObject.header3.substring(0,3));
				if(git.equals("NPD")){
				// Brand 2 name follows the same rule as brand 1: clickable only on NPD rows.
				tv.setText(vObject.header9);			
					tv.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							showMedicineDialogB2(tr);
						}
						
					});
				}else{
					tv.setText(vObject.header9);
				}
				tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 6) {
				tv = new TextView(context);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
			
				tv.setText(vObject.header10);
				tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}

			if (headerCellIndex == 7) {
				if(type.equals("PD")){
				rxeditText2 		=new TextView( context);	
				rxeditText2.setText(vObject.header11);
					rxeditText2.setBackgroundColor(Color.WHITE);
					rxeditText2.setGravity(Gravity.CENTER);
					rxeditText2.setPadding(5, 5,5, 5);
					rxeditText2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
		
							rxQtyFieldInput2(v);
						}
					});
					tr.addView(rxeditText2, layoutParam);
					if(vObject.header35.toString().equals("1")){
						rxeditText2.setBackgroundColor(Color.YELLOW);
						}
				}
				else{
					TextView		tv4=new TextView(context);
									tv4.setBackgroundColor(Color.WHITE);
									tv4.setGravity(Gravity.CENTER);
									tv4.setPadding(5, 5,5, 5);
									tv4.setText(vObject.header11);
								tr.addView(tv4, layoutParam);
								if(vObject.header35.toString().equals("1")){
									tv4.setBackgroundColor(Color.YELLOW);
									}
				}
			}
			
			if (headerCellIndex == 8) {
				TextView tv3=new TextView(context);
								tv3.setVisibility(GONE);
								tv3.setText(vObject.header12);
								tr.addView(tv3, layoutParam);
								if(vObject.header35.toString().equals("1")){
									tv3.setBackgroundColor(Color.YELLOW);
									}
						}
			if (headerCellIndex == 9) {
				// Column 9 is an EditText but is read elsewhere as a TextView, which works because
				// EditText extends TextView. rxQtyFieldInput2 takes the brand 2 product id from
				// this cell.
				EditText et2=new EditText(context);
								et2.setVisibility(GONE);
								et2.setText(vObject.header13);
								tr.addView(et2, layoutParam);
								if(vObject.header35.toString().equals("1")){
									et2.setBackgroundColor(Color.YELLOW);
									}
						}
			if (headerCellIndex == 10) {
				tv = new TextView(context);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
				listItems 		= getResources().getStringArray(R.array.productList);
				checkedItems 	= new boolean[listItems.length];
				String git = StringUtils.trim(vObject.header3.substring(0,3));
				if(git.equals("NPD")){
				tv.setText(vObject.header14);			
					tv.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							showMedicineDialogB3(tr);
						}
						
					});
				}else{
					tv.setText(vObject.header14);
				}
				tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 11) {
						tv = new TextView(context);
						tv.setBackgroundColor(Color.WHITE);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(5, 5,5, 5);
					
						tv.setText(vObject.header15);
						tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}

			if (headerCellIndex == 12) {
				if(type.equals("PD")){
				rxeditText3 		=new TextView( context);	
				rxeditText3.setText(vObject.header16);
					rxeditText3.setBackgroundColor(Color.WHITE);
					rxeditText3.setGravity(Gravity.CENTER);
					rxeditText3.setPadding(5, 5,5, 5);
					rxeditText3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rxQtyFieldInput3(v);
						}
					});
					tr.addView(rxeditText3, layoutParam);
					if(vObject.header35.toString().equals("1")){
						rxeditText3.setBackgroundColor(Color.YELLOW);
						}
				}
				else{
					TextView	tv4=new TextView(context);
															tv4.setBackgroundColor(Color.WHITE);
										tv4.setGravity(Gravity.CENTER);
										tv4.setPadding(5, 5,5, 5);
									tv4.setText(vObject.header16);
								tr.addView(tv4, layoutParam);
								if(vObject.header35.toString().equals("1")){
									tv4.setBackgroundColor(Color.YELLOW);
									}
				}

			}
				
				
			if (headerCellIndex == 13) {
						TextView 			tv3 = new TextView(context);
										tv3.setVisibility(GONE);
										tv3.setText(vObject.header17);
										tr.addView(tv3, layoutParam);
										
						if(vObject.header35.toString().equals("1")){
							tv3.setBackgroundColor(Color.YELLOW);
							}
				}
			if (headerCellIndex == 14) {

					TextView 			tv3 = new TextView(context);
										tv3.setVisibility(GONE);
										tv3.setText(vObject.header18);
										tr.addView(tv3, layoutParam);
										
						if(vObject.header35.toString().equals("1")){
							tv3.setBackgroundColor(Color.YELLOW);
							}
			}
			if (headerCellIndex == 15) {
				tv = new TextView(context);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
				listItems 		= getResources().getStringArray(R.array.productList);
				checkedItems 	= new boolean[listItems.length];
						
						// Brand 4 and brand 5 names are clickable on every row, not only on NPD
						// rows.
						tv.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								showMedicineDialogB4(tr);
							}
						});
						
						tv.setText(vObject.header19);
						tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 16) {
						tv = new TextView(context);
						tv.setVisibility(GONE);
						tv.setBackgroundColor(Color.WHITE);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(5, 5,5, 5);
					
						tv.setText(vObject.header20);
						tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 17) {
				
						tv = new TextView(context);
						tv.setVisibility(GONE);
						tv.setBackgroundColor(Color.WHITE);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding(5, 5,5, 5);
					
						tv.setText(vObject.header21);
						tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 18) {

				TextView tv4=new TextView(context);
								tv4.setVisibility(GONE);
								tv4.setText(vObject.header22);
								tr.addView(tv4, layoutParam);
								if(vObject.header35.toString().equals("1")){
									tv4.setBackgroundColor(Color.YELLOW);
									}
						}
			if (headerCellIndex == 19) {

				TextView 			tv3 = new TextView(context);
										tv3.setVisibility(GONE);
										tv3.setText(vObject.header23);
										tr.addView(tv3, layoutParam);
										if(vObject.header35.toString().equals("1")){
											tv3.setBackgroundColor(Color.YELLOW);
											}
					}
			if (headerCellIndex == 20) {
				tv = new TextView(context);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
				listItems 		= getResources().getStringArray(R.array.productList);
				checkedItems 	= new boolean[listItems.length];
				
		
						tv.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								showMedicineDialogB5(tr);
							}
						});
						tv.setText(vObject.header24);
						tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 21) {
				tv = new TextView(context);
				tv.setVisibility(GONE);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
			
				tv.setText(vObject.header25);
				tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 22) {
				tv = new TextView(context);
				tv.setVisibility(GONE);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
			
				tv.setText(vObject.header26);
				tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 23) {

							TextView 			tv3 = new TextView(context);
														tv3.setVisibility(GONE);
														tv3.setText(vObject.header27);
														tr.addView(tv3, layoutParam);
														if(vObject.header35.toString().equals("1")){
															tv3.setBackgroundColor(Color.YELLOW);
															}
									}
			if (headerCellIndex == 24) {

					TextView 			tv3 = new TextView(context);
												tv3.setVisibility(GONE);
												tv3.setText(vObject.header28);
												tr.addView(tv3, layoutParam);
													if(vObject.header35.toString().equals("1")){
														tv3.setBackgroundColor(Color.YELLOW);
														}
						}
			if (headerCellIndex == 25) {
				tv = new TextView(context);
				tv.setBackgroundColor(Color.WHITE);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(5, 5,5, 5);
			
				// Total TPV. The RX dialogs rewrite this column and add it up across rows to get
				// the summary forecast.
				tv.setText(vObject.header29);
				tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}
			if (headerCellIndex == 26) {
				tv = new TextView(context);
				tv.setVisibility(GONE);
			
				tv.setText(vObject.header30);
				tr.addView(tv, layoutParam);
				if(vObject.header35.toString().equals("1")){
					tv.setBackgroundColor(Color.YELLOW);
					}
			}

			if (headerCellIndex == 27) {
											tv=new TextView(context);
											tv.setVisibility(GONE);
											tv.setText(vObject.header31);
										tr.addView(tv, layoutParam);
										if(vObject.header35.toString().equals("1")){
											tv.setBackgroundColor(Color.YELLOW);
											}
						}
			if (headerCellIndex == 28) {
								tv=new TextView(context);
								tv.setVisibility(GONE);
								tv.setText(vObject.header32);
							tr.addView(tv, layoutParam);
							if(vObject.header35.toString().equals("1")){
								tv.setBackgroundColor(Color.YELLOW);
								}
							}
			if (headerCellIndex == 29) {

					TextView tv4=new TextView(context);
									tv4.setVisibility(GONE);
									// Column 29 holds the logged-in person's id from
									// UserSessionInfo, not the bean's field force id;
									// updateForcasting sends it as the field force id.
									UserSessionInfo userInfo	= UserSessionInfo.getInstance();
									tv4.setText(Long.toString(userInfo.getPersonId(context)));
									tr.addView(tv4, layoutParam);
										if(vObject.header35.toString().equals("1")){
											tv4.setBackgroundColor(Color.YELLOW);
											}
									
						}
			if (headerCellIndex == 30) {
					
					TextView tv4=new  TextView(context);
									// Visible cell holding header36, the bean's brand 5 TPV. The
									// RX dialogs read this column as the percent that scales TPV,
									// and updateForcasting writes it into brand5Tvp.
									tv4.setText(vObject.header36);
									tr.addView(tv4, layoutParam);
												if(vObject.header35.toString().equals("1")){
													tv4.setBackgroundColor(Color.YELLOW);
													}
										}

			if (headerCellIndex == 31) {
					
					TextView tv4=new TextView(context);
									tv4.setVisibility(GONE);
									// Changed flag. The RX dialogs set it to "1" and
									// updateForcasting sends it.
									tv4.setText(vObject.header35);
									tr.addView(tv4, layoutParam);
								if(vObject.header35.toString().equals("1")){
									tv4.setBackgroundColor(Color.YELLOW);
									}
			}
			if (headerCellIndex == 32) {

					TextView tv4=new TextView(context);
													tv4.setVisibility(GONE);
													// Forecasting id, sent back through setForcastingId.
													tv4.setText(vObject.header34);
													tr.addView(tv4, layoutParam);
														 if(vObject.header35.toString().equals("1")){
															tv4.setBackgroundColor(Color.YELLOW);
															}
											
						}
			}
		
        return tr;
    }
	
	// create a textView for table C

	TextView bodyTextView(String s) {
		// White, centred, padded cell used for the doctor columns; headerTextView builds cells
		// with the same look.
		TextView bodyTextView = new TextView(context);
		bodyTextView.setBackgroundColor(Color.WHITE);
		bodyTextView.setText(s);
		bodyTextView.setGravity(Gravity.CENTER);
		bodyTextView.setPadding(5, 5, 5, 5);
		return bodyTextView;
	}

	// create a textView
	TextView headerTextView(String s) {
		TextView headerTextView = new TextView(context);
		headerTextView.setBackgroundColor(Color.WHITE);
		headerTextView.setText(s);
		headerTextView.setGravity(Gravity.CENTER);
		headerTextView.setPadding(5, 5, 5, 5);
		return headerTextView;
	}

	// height adjustment methods for table A and table B row
	void resizeHeaderHeight() {
		// Gives the two header rows the same height by raising the shorter one. For example, A at
		// 40 px and B at 55 px leads to A being adjusted to 55. On a tie, B is passed with the
		// same height and nothing changes size.
		TableRow tableRow_A = (TableRow) tableA.getChildAt(0);
		TableRow tableRow_B = (TableRow) tableB.getChildAt(0);

		int heightA = viewHeight(tableRow_A);
		int heightB = viewHeight(tableRow_B);

		TableRow viewToBeChanged = (heightA >= heightB) ? tableRow_B : tableRow_A;

		int finalHeight = (heightA <= heightB) ? heightB : heightA;
		matchLayoutHeight(viewToBeChanged, finalHeight);
	}

	/**
	 * Fills headerCellsWidth with 3 widths from tableA and 33 from tableB, 36 in all, matching
	 * headers.length. Any extra header cell would overflow the array.
	 */
	void getTableRowHeaderCellWidth() {
		int headerCellLength_A = ((TableRow) tableA.getChildAt(0)).getChildCount();
		int headerCellLength_B = ((TableRow) tableB.getChildAt(0)).getChildCount();

		for (int headerCellIndex = 0; headerCellIndex < headerCellLength_A + headerCellLength_B; headerCellIndex++) {
			if (headerCellIndex <= 2)
				headerCellsWidth[headerCellIndex] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(headerCellIndex));
			else
				headerCellsWidth[headerCellIndex] = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(headerCellIndex - 3));
		}
	}

	/**
	 * Pairs row x of C with row x of D and raises the shorter of the two. Both tables must have
	 * the same number of rows, which generateTableC_AndTable_D provides.
	 */
	void resizeBodyTableRowHeight() {

		int tableA_childCount = tableC.getChildCount();

		for (int x = 0; x < tableA_childCount; x++) {

			TableRow tableRow_C = (TableRow) tableC.getChildAt(x);
			TableRow tableRow_D = (TableRow) tableD.getChildAt(x);

			int heightC = viewHeight(tableRow_C);
			int heightD = viewHeight(tableRow_D);

			TableRow viewTobeAdjusted = (heightC >= heightD) ? tableRow_D : tableRow_C;
			int finalHeight = (heightC <= heightD) ? heightD : heightC;

			matchLayoutHeight(viewTobeAdjusted, finalHeight);
		}
	}

	/**
	 * Sets the new height minus the vertical margins; for example, height 60 with a top margin of
	 * 2 gives 58. A one-child row has that child changed. Otherwise the loop changes the first
	 * child that is not the tallest and then stops, so only one LayoutParams is written, and cells
	 * sharing that object all take the change.
	 */
	private void matchLayoutHeight(TableRow tableRow, int height) {

		int tableRowChildCount = tableRow.getChildCount();

		// if a TableRow has only 1 child
		if (tableRow.getChildCount() == 1) {

			View view = tableRow.getChildAt(0);
			TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
			params.height = height - (params.bottomMargin + params.topMargin);

			return;
		}

		// if a TableRow has more than 1 child
		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);

			TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

			if (!isTheHeighestLayout(tableRow, x)) {
				params.height = height - (params.bottomMargin + params.topMargin);
				return;
			}
		}
	}

	/**
	 * Returns whether layoutPosition is the first strictly tallest child. Heights [20, 30, 30]
	 * select position 1, so positions 0 and 2 return false. If every height is 0 no position is
	 * selected and all return false.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {

		int tableRowChildCount = tableRow.getChildCount();

		int heighestViewPosition = -1;
		int viewHeight = 0;

		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);
			int height = viewHeight(view);

			if (viewHeight < height) {
				heighestViewPosition = x;
				viewHeight = height;
			}
		}

		return (heighestViewPosition == layoutPosition) ? true : false;
	}

	/**
	 * Measures with UNSPECIFIED, so the result is the view's natural size whatever its parent
	 * allows.
	 */
	private int viewHeight(View view) {

		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		return view.getMeasuredHeight();
	}

	private int viewWidth(View view) {
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return view.getMeasuredWidth();
	}

	// scrollView for DOWN-UP scrolling
	class MyScrollView extends ScrollView {
		public MyScrollView(Context context) {
			super(context);
		}

		/**
		 * Mirrors vertical scrolling between C and D. scrollTo on the partner fires the partner's
		 * onScrollChanged, which scrolls this view to the y it already has. View.scrollTo does
		 * nothing when the position is unchanged, which ends the back-and-forth.
		 */
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			// The tag must be a String set in setScrollViewAndHorizontalScrollViewTag; a null tag
			// throws here.
			if(((String) getTag()).equalsIgnoreCase("scroll view c") ){
				scrollViewD.scrollTo(0, t);
			}else{
				scrollViewC.scrollTo(0, t);
			}
		}
	}

	// horizontalScrollView for LEFT-RIGHT scrolling
	class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		/**
		 * Mirrors horizontal scrolling between header B and body D so the column titles follow the
		 * data.
		 */
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			if(((String) getTag()).equalsIgnoreCase("horizontal scroll view b") ){
				horizontalScrollViewD.scrollTo(l, 0);
			}else{
				horizontalScrollViewB.scrollTo(l, 0);
			}
		}
	}
	

	/**
	 * Dispatches on the request id. Successful update and approve replies show a dialog whose Ok
	 * opens ForcastDetailListApproveActivity with SALES_MAN_INFO. A false status or a non-zero
	 * status code shows nothing. The sales-target reply stores the target and recomputes the
	 * summary.
	 */
	@Override
	public void serverResponse(ResponseObject responseObject) {
		
		// Built before dispatching so both success dialogs can pass it on; only the field force id
		// is filled in.
		FieldForceSummaryBean 				managerInfo				= new FieldForceSummaryBean();
		ForcastingBean						forcastingInfo			= doctorVisitInfo.getForcastingBeanList().get(0);
		managerInfo.setFieldForceId(forcastingInfo.getFieldForceId());
	
		ResponseValidator responseValidator = new ResponseValidator();
		responseValidator.validateResponse(responseObject);
		
		if (responseObject.getRequestID() == UpdateForcastingTask.DATA_ENTRY_FORCASTING_CREATE) {
			if (responseObject.getStatus()) {
				final UpdateForcastingResponse 		updateForcastingResponse		=(UpdateForcastingResponse) responseObject.getData();
				// Status code 0 means success here; any other code shows no dialog.
				if(updateForcastingResponse.getStatusCode() == 0){
					
					new AlertDialog.Builder(context)
					  .setTitle("Success!")
					  .setMessage("Forcasting Update successfully.")
					  .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				        
				        	
				        
				        	Intent i = new Intent(context,
									ForcastDetailListApproveActivity.class);
									i.putExtra("SALES_MAN_INFO",managerInfo);
									context.startActivity(i);
				        	
				        }

				     })
					  	.create()
					  	.show();
				}
			}
		} else if(responseObject.getRequestID() == ApproveForcastingTask.APPROVE_FORCASTING){
			if(responseObject.getStatus()){
				final BaseResponse 		forcastResponse		=(BaseResponse) responseObject.getData();
				
				if(forcastResponse.getStatusCode() == 0){
					
					// Not cancelable, so the user has to press Ok, which opens the list screen.
					new AlertDialog.Builder(context)
					 .setTitle("Success")
					 .setCancelable(false)
						.setMessage("Forcasting Approved successfully")
					
						.setPositiveButton("Ok",new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
								Intent i = new Intent(context,
										ForcastDetailListApproveActivity.class);
										i.putExtra("SALES_MAN_INFO",managerInfo);
										context.startActivity(i);
							}
						}).create().show();
				}
				
			}
		}
		else if(responseObject.getRequestID() == GetMpoSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST){
			if(responseObject.getStatus()){
				
				// Kept in the field so any summary row built afterwards shows this target.
				salesTargetInfo  =(GetMpoSalesTargetInfoResponse) responseObject.getData();
			
				if(salesTargetInfo.getStatusCode() == 0){
				
				// An empty target string counts as 0.0, which keeps achievement at 0 below.
				String rxTargetValue= (salesTargetInfo != null && salesTargetInfo.getTotTgt().length() > 0) ? salesTargetInfo.getTotTgt() : "0.0";
				Double rxTargetVal 	= Double.parseDouble(rxTargetValue);
				// The forecast text must be numeric here. An empty promotion field counts as 0.
				Double forcasteField1 = Double.parseDouble(forcastField.getText().toString());
				Double salesPromtVal 	= Double.parseDouble(salesPromt.getText().length() > 0 ? salesPromt.getText().toString() : "0");
				// For example, target 1200, forecast 1100 and promotion 130 give achievement 1230
				// / 1200 * 100 = 102.5, shown as 103 after Math.round, and deviation 1100 - 1200 +
				// 130 = 30.
				Double  acv = (rxTargetVal > 0) ? (((forcasteField1 + salesPromtVal) / rxTargetVal) * 100) : 0;					
				Double deviation = (forcasteField1  - rxTargetVal)+salesPromtVal;

				rxTargetField.setText(""+Math.round(rxTargetVal));
				acvField.setText(""+Math.round(acv));
				deviationField.setText(""+Math.round(deviation));
				}
				
			}
		}
	}
	/**
	 * Reads the achievement percent from summary child 5. It sends an approval for the first
	 * bean's year, month and field force id only if the value is between 103 and 110 inclusive.
	 * For example, "105" sends the request, while "102" or "111" shows the warning. The text must
	 * be numeric or parseDouble throws.
	 */
	private void approveForcasting(){
		TableRow tableRowFotItemDetails		=(TableRow)tableY.getChildAt(0);
		TextView 	textViewObject			= (TextView)tableRowFotItemDetails.getChildAt(5);
		Double hitRxPercent=Double.parseDouble(textViewObject.getText().toString());

		if(hitRxPercent>=103 && hitRxPercent<=110){
		ApproveForcastingRequest				approveForcastingRequest		= new ApproveForcastingRequest(context);
		ForcastingBean 							forcastingBean					= doctorVisitInfo.getForcastingBeanList().get(0);
		approveForcastingRequest.setYear(forcastingBean.getXYear());
		approveForcastingRequest.setMonth(forcastingBean.getXMonth());
		approveForcastingRequest.setFieldForceId(forcastingBean.getFieldForceId());

		new ApproveForcastingTask(this, context, approveForcastingRequest).execute();
	}else{
		showAlertMessage(Messages.ALERT_TITLE_WARNING, "Achieve % will not less than 103 and not more than 110.", false);
	}
	}
	/**
	 * Builds one ForcastingBean per tableD row from the cells on screen and sends them all in one
	 * UpdateForcastingRequest. The reply returns through serverResponse as
	 * DATA_ENTRY_FORCASTING_CREATE. With no rows, an empty list is sent.
	 */
	private void updateForcasting(){
		UpdateForcastingRequest 			updateSalessmanForcastingRequest		= new  UpdateForcastingRequest (context);
		List<ForcastingBean>				forcastingBeanList						=new ArrayList<ForcastingBean>();
			
		for (int rowIndex = 0; rowIndex < tableD.getChildCount(); rowIndex++) {
			
			ForcastingBean forcastingBean=new ForcastingBean();
		
			// The same summary values are copied into every bean: children 1, 3, 5, 7 and 9 are
			// target, forecast, achievement, deviation and promotion. All but the promotion must
			// hold numeric text.
			TableRow tableRowFotItemDetails		=(TableRow)tableY.getChildAt(0);
			if (tableRowFotItemDetails != null && tableRowFotItemDetails instanceof TableRow) {
				tableRowFotItemDetails 	= (TableRow)tableY.getChildAt(0);
				TextView 			textViewObject				= (TextView)tableRowFotItemDetails.getChildAt(1);
				forcastingBean.setTotalTgt(Double.parseDouble(textViewObject.getText().toString()));

				
				textViewObject			 					= (TextView)tableRowFotItemDetails.getChildAt(3);
				forcastingBean.setTotalForcastRxValue(Double.parseDouble(textViewObject.getText().toString()));
										
				
				 textViewObject						= (TextView)tableRowFotItemDetails.getChildAt(5);
				 forcastingBean.setTotalForcastActPercent(Double.parseDouble(textViewObject.getText().toString()));

				 textViewObject				 		= (TextView)tableRowFotItemDetails.getChildAt(7);
				 forcastingBean.setDeviationTotal(Double.parseDouble(textViewObject.getText().toString()));

				
				 textViewObject				= (TextView)tableRowFotItemDetails.getChildAt(9);
				 forcastingBean.setSalesPromotion(Double.parseDouble(textViewObject.getText().length() > 0 ? textViewObject.getText().toString() : "0"));
			}

				
			
					// The tableC row at the same index holds the doctor code, name and PD/NPD text
					// for this bean.
					tableRowFotItemDetails 	= (TableRow)tableC.getChildAt(rowIndex);
					if (tableRowFotItemDetails != null && tableRowFotItemDetails instanceof TableRow) {
						TextView textViewObjects = (TextView)tableRowFotItemDetails.getChildAt(0);
						forcastingBean.setDoctorCode(textViewObjects.getText().toString());
	
						textViewObjects		= (TextView)tableRowFotItemDetails.getChildAt(1);
						forcastingBean.setDoctorName(textViewObjects.getText().toString());
	
						textViewObjects		= (TextView)tableRowFotItemDetails.getChildAt(2);
						forcastingBean.setPdNpd(textViewObjects.getText().toString());				
					}
					
					tableRowFotItemDetails 	= (TableRow)tableD.getChildAt(rowIndex);
					if (tableRowFotItemDetails != null && tableRowFotItemDetails instanceof TableRow) {
					
					TextView textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(0);
					forcastingBean.setBrand1OracleProductName(textViewObject.getText().toString());				
					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(1);
					forcastingBean.setBrand1ProductType(textViewObject.getText().toString());
					
					
					textViewObject					 	= (TextView)tableRowFotItemDetails.getChildAt(2);
					Integer intibrand1BoxRxQty				= 0;	
					// RX quantity: empty text or the text "null" (what sampleObjects produces for
					// a null value) becomes 0. Anything else must be an integer or parseInt
					// throws.
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand1BoxRxQty(Integer.parseInt(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand1BoxRxQty(Integer.parseInt(intibrand1BoxRxQty+""));}

					textViewObject				 		= (TextView)tableRowFotItemDetails.getChildAt(3);
					Double db1Tvp					= 0.00;
					
					// TPV follows the same rule as RX but is parsed as a double.
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand1Tvp(Double.parseDouble(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand1Tvp(Double.parseDouble(db1Tvp+""));}
					
					
					
					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(4);
					forcastingBean.setBrand1OracleProductId(textViewObject.getText().toString());				
							
					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(5);
					forcastingBean.setBrand2OracleProductName(textViewObject.getText().toString());	
						 	
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(6);
					forcastingBean.setBrand2ProductType(textViewObject.getText().toString());
					
					textViewObject					 	= (TextView)tableRowFotItemDetails.getChildAt(7);
					Integer intibrand2BoxRxQty				= 0;	
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand2BoxRxQty(Integer.parseInt(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand2BoxRxQty(Integer.parseInt(intibrand2BoxRxQty+""));}
					
					textViewObject				 		= (TextView)tableRowFotItemDetails.getChildAt(8);
					Double db2Tvp					= 0.00;
					
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand2Tvp(Double.parseDouble(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand2Tvp(Double.parseDouble(db2Tvp+""));}
					
					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(9);
					forcastingBean.setBrand2OracleProductId(textViewObject.getText().toString());				

					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(10);
					forcastingBean.setBrand3OracleProductName(textViewObject.getText().toString());	
						 	
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(11);
					forcastingBean.setBrand3ProductType(textViewObject.getText().toString());
					
					textViewObject					 	= (TextView)tableRowFotItemDetails.getChildAt(12);
					Integer intibrand3BoxRxQty				= 0;	
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand3BoxRxQty(Integer.parseInt(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand3BoxRxQty(Integer.parseInt(intibrand3BoxRxQty+""));}
							

					textViewObject				 		= (TextView)tableRowFotItemDetails.getChildAt(13);
					Double db3Tvp					= 0.00;
					
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand3Tvp(Double.parseDouble(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand3Tvp(Double.parseDouble(db3Tvp+""));}
						
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(14);
					forcastingBean.setBrand3OracleProductId(textViewObject.getText().toString());				
				
					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(15);
					forcastingBean.setBrand4OracleProductName(textViewObject.getText().toString());	
						 	
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(16);
					forcastingBean.setBrand4ProductType(textViewObject.getText().toString());
					
					textViewObject					 	= (TextView)tableRowFotItemDetails.getChildAt(17);
					Integer intibrand4BoxRxQty				= 0;	
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand4BoxRxQty(Integer.parseInt(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand4BoxRxQty(Integer.parseInt(intibrand4BoxRxQty+""));}
	
					

					textViewObject				 		= (TextView)tableRowFotItemDetails.getChildAt(18);
					Double db4Tvp					= 0.00;
					
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand4Tvp(Double.parseDouble(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand4Tvp(Double.parseDouble(db4Tvp+""));}
					
					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(19);
					forcastingBean.setBrand4OracleProductId(textViewObject.getText().toString());				
		
					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(20);
					forcastingBean.setBrand5OracleProductName(textViewObject.getText().toString());	
						 	
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(21);
					forcastingBean.setBrand5ProductType(textViewObject.getText().toString());
					
					textViewObject					 	= (TextView)tableRowFotItemDetails.getChildAt(22);
					Integer intibrand5BoxRxQty				= 0;	
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand5BoxRxQty(Integer.parseInt(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand5BoxRxQty(Integer.parseInt(intibrand5BoxRxQty+""));}
					

					textViewObject				 		= (TextView)tableRowFotItemDetails.getChildAt(23);
					Double db5Tvp					= 0.00;
					
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0 && !"null".equals(textViewObject.getText().toString())){forcastingBean.setBrand5Tvp(Double.parseDouble(textViewObject.getText().toString()));}
					else{forcastingBean.setBrand5Tvp(Double.parseDouble(db5Tvp+""));}
					
					textViewObject 	= (TextView)tableRowFotItemDetails.getChildAt(24);
					forcastingBean.setBrand5OracleProductId(textViewObject.getText().toString());	
								


					textViewObject				 		= (TextView)tableRowFotItemDetails.getChildAt(25);
					Double dbtotalTvp					= 0.00;
					
					// Total TPV treats only empty text as 0, so "null" in this cell throws.
					if(textViewObject.getText() !=null && textViewObject.getText().toString().length() !=0){forcastingBean.setTotalTvp(Double.parseDouble(textViewObject.getText().toString()));}
					else{forcastingBean.setTotalTvp(Double.parseDouble(dbtotalTvp+""));}
					
					textViewObject		 		= (TextView)tableRowFotItemDetails.getChildAt(26);
					// Columns 26 to 32 are parsed with no fallback, so each must hold a number.
					forcastingBean.setDoctorId(Long.valueOf(textViewObject.getText().toString()));				
					
					textViewObject		 		= (TextView)tableRowFotItemDetails.getChildAt(27);
					forcastingBean.setXMonth(Integer.parseInt(textViewObject.getText().toString()));
	
					textViewObject		 		= (TextView)tableRowFotItemDetails.getChildAt(28);
					forcastingBean.setXYear(Integer.parseInt(textViewObject.getText().toString()));
					
					textViewObject		 		= (TextView)tableRowFotItemDetails.getChildAt(29);
					// Column 29 holds the session person id (see taleRowForTableD).
					forcastingBean.setFieldForceId(Long.parseLong(textViewObject.getText().toString()));
					
					// Read out of column order: 32 is the forecasting id, 31 the changed flag and
					// 30 brand 5 TPV.
					textViewObject		 		= (TextView)tableRowFotItemDetails.getChildAt(32);
					forcastingBean.setForcastingId(Long.parseLong(textViewObject.getText().toString()));
					
					textViewObject		 		= (TextView)tableRowFotItemDetails.getChildAt(31);
					forcastingBean.setChanged(Integer.parseInt(textViewObject.getText().toString()));
					
					textViewObject		 		= (TextView)tableRowFotItemDetails.getChildAt(30);
					// This is the last write to brand5Tvp, so column 30's value replaces the one
					// read from column 23.
					forcastingBean.setBrand5Tvp(Double.parseDouble(textViewObject.getText().toString()));
					}
					
					forcastingBeanList.add(forcastingBean);
		}
					updateSalessmanForcastingRequest.setForcastingList(forcastingBeanList);
			
					new  UpdateForcastingTask(this, context, updateSalessmanForcastingRequest).execute();
	

	}

	
	/**
	 * Gives the name dialog the full product list, the plan's promoted products, the clicked row,
	 * tableD and the summary row. The B2 to B5 methods below differ only in the dialog class they
	 * open.
	 */
	private void showMedicineDialog(TableRow tr){
		ProductsDao                   productDao       		  = new ProductsDao(context);
		new MedicineItemDialogForForcast(this, false, productDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,tr ,sType,boxRx, tableD,componentAAAHVTableRow, context).show(fragmentManager, "");
	}
	private void showMedicineDialogB2(TableRow tr){
		ProductsDao                   productDao       		  = new ProductsDao(context);
		new MedicineItemDialogForForcastB2(this, false, productDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,tr,sType, boxRx, tableD,componentAAAHVTableRow, context).show(fragmentManager, "");
	}
	private void showMedicineDialogB3(TableRow tr){
		ProductsDao                   productDao       		  = new ProductsDao(context);
		new MedicineItemDialogForForcastB3(this, false, productDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,tr,sType ,boxRx, tableD,componentAAAHVTableRow, context).show(fragmentManager, "");
	}
	private void showMedicineDialogB4(TableRow tr){
		ProductsDao                   productDao       		  = new ProductsDao(context);
		new MedicineItemDialogForForcastB4(this, false, productDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,tr,sType ,boxRx, tableD,componentAAAHVTableRow, context).show(fragmentManager, "");
	}
	private void showMedicineDialogB5(TableRow tr){
		ProductsDao                   productDao       		  = new ProductsDao(context);
		new MedicineItemDialogForForcastB5(this, false, productDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,tr,sType ,boxRx, tableD,componentAAAHVTableRow, context).show(fragmentManager, "");
	}
	
	/**
	 * Merges by product id. A product already in selectedMedicineList gets the new type appended
	 * and the boxRx added; otherwise the passed object itself is stored. For example, type "A"
	 * with 2.0 plus type "B" with 3.0 becomes "AB" with 5.0. A null boxRx throws when unboxed.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean product, String type,Double boxRx) {
	
		boolean productExist 		= false;
		
		for(int i=0; i < selectedMedicineList.size(); i++){
			// Compares long values, because == on two Long objects would test identity.
			if(selectedMedicineList.get(i).getProductId().longValue() == product.getProductId().longValue()){
				selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType()+type);
				selectedMedicineList.get(i).setBoxRx(selectedMedicineList.get(i).getBoxRx()+boxRx);
				productExist = true;
				break;
			}
		}
		if(!productExist){
			product.setBoxRx(boxRx);
			product.setType(type);
			selectedMedicineList.add(product);
		}
		
		
	}
	private void handleSubmit(){
		List<String>		productNames 			= new ArrayList<String>();
	
	}
	
	/**
	 * Dialog for brand 1 RX on a PD row. On opening it computes the per-unit value and the old
	 * contribution; OK replaces that contribution in the row TPV and recomputes the whole summary.
	 */
	private void rxQtyFieldInput1(View v) {
		
	
		ProductsDao                   productDao       		  = new ProductsDao(context);
		
		// The clicked cell's parent is its tableD row, so every index below is a column of that
		// row.
		TableRow tr = (TableRow)v.getParent();
		int b =tableD.indexOfChild(tr);
		
		LayoutInflater layoutInflater 		= LayoutInflater.from(context);
		View promptView 			=layoutInflater.inflate(R.layout.prompts, null);
		AlertDialog.Builder alertDialogBuilder 		= new AlertDialog.Builder(context);
		
	 // Column 2 is brand 1 RX and column 4 its hidden product id.
	 rx1 		= (TextView) tr.getChildAt(2);
	 String productIdText	= ((TextView) tr.getChildAt(4)).getText().toString();
	 if(productIdText.length() == 0) return;
	 Long productId			= Long.parseLong(productIdText);
	 ProductBean productBean=null;
	 for(ProductBean productGroupBean : productDao.getProductsList()){
		 if(productGroupBean.getProductId().toString().equals(productId.toString())){
				productBean=productGroupBean;
				break;
				 }
	 }
	 // An empty column 4 (brand with no product) opens no dialog; any other id must be present
	 // in ProductsDao.getProductsList(), and column 2 must be empty or numeric. If no product
	 // matches, the loop leaves productBean null.
	 tvpB1			= (productBean.getTP()*productBean.getBoxRx());
	 // oldTpvVal1 is the row's current brand 1 contribution: per-unit value times the RX shown.
	 // For example, TP 12.5 and boxRx 2 give tvpB1 25, and RX 4 gives 100.
	 Double rxV1=0.0;
	if(rx1.getText() !=null && rx1.getText().length() > 0){
		 rxV1=Double.parseDouble(rx1.getText().toString());
		 }
	 oldTpvVal1=tvpB1*rxV1;
	 // Columns 25, 31 and 30 are the total TPV, the changed flag and the percent that scales
	 // values. They are stored in fields for the OK handler.
	 tvpTextView1 =(TextView) tr.getChildAt(25);
	 changedField1 	= (TextView) tr.getChildAt(31);
	 hitRxPercentView=(TextView) tr.getChildAt(30);
	 alertDialogBuilder.setView(promptView);
		final EditText userInput = (EditText) promptView.findViewById(R.id.editTextDialogUserInput);
		userInput.setInputType(InputType.TYPE_CLASS_NUMBER );
		// Prefilled with the current RX. The dialog cannot be dismissed by back or an outside
		// touch, only by OK or Cancel.
		userInput.setText(rx1.getText());
		
		alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			    // Swaps the old brand 1 contribution in the row TPV for the new one, both scaled
			    // by column 30's percent (100 unless that value is above 0). Continuing the
			    // example, with percent 90, row TPV 300 and new RX 6: new 25 * 6 * 0.9 = 135 and
			    // old 100 * 0.9 = 90, so TPV becomes 345.00. Column 30 must be numeric.
			    public void onClick(DialogInterface dialog,int id) {
			    	Double hitAcvPercent=100.00;
					 if(hitRxPercentView.getText() !=null && Double.parseDouble(hitRxPercentView.getText().toString())>0.00){
						 hitAcvPercent=Double.parseDouble(hitRxPercentView.getText().toString());
				    	  }
					 
			    	Double tvpvalue=0.00;
			    	 Double rxValue=0.00;
					 if(userInput.getText() !=null && userInput.getText().length() > 0){
						rxValue=Double.parseDouble(userInput.getText().toString());
						}
					 tvpvalue=tvpB1*rxValue;
					 tvpvalue=tvpvalue*hitAcvPercent/100;
					 // oldTpvVal1 is scaled in place; opening the dialog again recomputes it from
					 // the current RX.
					 oldTpvVal1=(oldTpvVal1*hitAcvPercent)/100;
					
					 rx1.setText(userInput.getText());
					 Double totalTvp=0.00;
					 if(tvpTextView1.getText() !=null && tvpTextView1.getText().length() >0){
						 totalTvp=Double.parseDouble(tvpTextView1.getText().toString());
						    }
					
					 // Locale.US forces a dot decimal separator so Double.parseDouble can read the
					 // value back in later sums and in updateForcasting.
					 tvpTextView1.setText(String.format(Locale.US, "%.2f", tvpvalue+totalTvp-oldTpvVal1));
					 // Marks the row as edited; updateForcasting sends this flag. The yellow
					 // highlight is decided only when rows are built.
					 changedField1 	.setText("1");
				
					 // sum the TPV column of all rows
					 Double grandtotal=0.00;
					 // The forecast total is the sum of column 25 over all rows, so an edit in any
					 // row feeds the summary. Empty cells are skipped and non-numeric ones throw.
					 for(int rowIndex = 0; rowIndex < tableD.getChildCount(); rowIndex++){
							View view = tableD.getChildAt(rowIndex);

							if (view != null && view instanceof TableRow) {
								TableRow tableRow 		= (TableRow) view;
	
								 TextView tempRxTextView 	= (TextView) tableRow.getChildAt(25);
								
								if (tempRxTextView.getText() != null && tempRxTextView.getText().length() > 0) {
									Double tempRxValue = Double.parseDouble(tempRxTextView.getText().toString());
									grandtotal=grandtotal+tempRxValue;
							 } 
					}
					 }
					((TextView) componentAAAHVTableRow.getChildAt(3)).setText(""+String.valueOf(doubleToIntRound(grandtotal)));
						// The summed forecast has just gone to child 3, rounded. Target (child 1)
						// and promotion (child 9) are read back to recompute achievement and
						// deviation with the same formula as the promotion watcher.
						TextView tempRxTextView1 	= (TextView) componentAAAHVTableRow.getChildAt(1);
						Double tempRxValue1=0.00;
						if (tempRxTextView1 != null && tempRxTextView1.getText() != null && tempRxTextView1.getText().length() > 0) {
							tempRxValue1 = Double.parseDouble(tempRxTextView1.getText().toString());
							
						}
						TextView tempRxTextView2 	= (TextView)componentAAAHVTableRow.getChildAt(9);
						Double tempRxValue2=0.00;
						if (tempRxTextView2 != null && tempRxTextView2.getText() != null && tempRxTextView2.getText().length() > 0) {
							tempRxValue2 = Double.parseDouble(tempRxTextView2.getText().toString());
							
						}
						Double hitAcv=0.00;
						// A target of 0 leaves achievement at 0 instead of dividing by zero.
						if(tempRxValue1>0){
							
							Double addTemRxValue=grandtotal+tempRxValue2;
							 hitAcv=(addTemRxValue/tempRxValue1)*100;
						}
						((TextView) componentAAAHVTableRow.getChildAt(5)).setText(""+String.valueOf(doubleToIntRound(hitAcv)));
						//for deviation
						Double deviation = grandtotal - tempRxValue1+tempRxValue2;
						((TextView) componentAAAHVTableRow.getChildAt(7)).setText(""+String.valueOf(doubleToIntRound(deviation)));
			    }
			  })
			.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
				// Cancel leaves RX, TPV and the summary unchanged; the stored fields are
				// recomputed when the dialog next opens.
				dialog.cancel();
			    }
			  });
 
			//create an AlertDialog and show it
			AlertDialog alertD = alertDialogBuilder.create();
			alertD.show();
	}
	/**
	 * Brand 2 version of rxQtyFieldInput1, using column 7 for RX, column 9 for the product id, and
	 * the fields tvpB2, oldTpvVal2 and rx2. It writes into the same column 25, so edits to brands
	 * 1, 2 and 3 of one row accumulate in a single total.
	 */
	private void rxQtyFieldInput2(View v) {
		
		ProductsDao                   productDao       		  = new ProductsDao(context);

		TableRow tr = (TableRow)v.getParent();
		int b =tableD.indexOfChild(tr);
		
		LayoutInflater layoutInflater 		= LayoutInflater.from(context);
		View promptView 			=layoutInflater.inflate(R.layout.prompts, null);
		AlertDialog.Builder alertDialogBuilder 		= new AlertDialog.Builder(context);
		
		 rx2 		= (TextView) tr.getChildAt(7);
		 String productIdText	= ((TextView) tr.getChildAt(9)).getText().toString();
		 // As for brand 1, an empty column 9 opens no dialog, and any other id must be numeric and
		 // found in ProductsDao.getProductsList().
		 if(productIdText.length() == 0) return;
		 Long productId			= Long.parseLong(productIdText);
		 ProductBean productBean=null;
		 for(ProductBean productGroupBean : productDao.getProductsList()){
			 if(productGroupBean.getProductId().toString().equals(productId.toString())){
					productBean=productGroupBean;
					break;
					 }
		 }
		 tvpB2			= (productBean.getTP()*productBean.getBoxRx());
		 Double rxV2=0.0;
		if(rx2.getText() !=null && rx2.getText().length() > 0){
			 rxV2=Double.parseDouble(rx2.getText().toString());
			 }
		 oldTpvVal2=tvpB2*rxV2;
		
		 tvpTextView2 =(TextView) tr.getChildAt(25);
		 changedField2 	= (TextView) tr.getChildAt(31);
		 hitRxPercentView=(TextView) tr.getChildAt(30);
		 alertDialogBuilder.setView(promptView);
			final EditText userInput = (EditText) promptView.findViewById(R.id.editTextDialogUserInput);
			userInput.setInputType(InputType.TYPE_CLASS_NUMBER );
			userInput.setText(rx2.getText());
			
			alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				    // Same swap as for brand 1: the old contribution comes out and the new one
				    // goes in, both scaled by column 30's percent.
				    public void onClick(DialogInterface dialog,int id) {
				    	Double hitAcvPercent=100.00;
						 if(hitRxPercentView.getText() !=null && Double.parseDouble(hitRxPercentView.getText().toString())>0.00){
							 hitAcvPercent=Double.parseDouble(hitRxPercentView.getText().toString());
					    	  }
						 
				    	Double tvpvalue=0.00;
				    	 Double rxValue=0.00;
						 if(userInput.getText() !=null && userInput.getText().length() > 0){
							rxValue=Double.parseDouble(userInput.getText().toString());
							}
						 tvpvalue=tvpB2*rxValue;
						 tvpvalue=tvpvalue*hitAcvPercent/100;
						 oldTpvVal2=(oldTpvVal2*hitAcvPercent)/100;
						 rx2.setText(userInput.getText());
						 Double totalTvp=0.00;
						 if(tvpTextView2.getText() !=null && tvpTextView2.getText().length() >0){
							 totalTvp=Double.parseDouble(tvpTextView2.getText().toString());
							    }
						 tvpTextView2.setText( String.format(Locale.US, "%.2f", tvpvalue+totalTvp-oldTpvVal2));
						 changedField2 	.setText("1");
					
						 // sum the TPV column of all rows
						 Double grandtotal=0.00;
						 for(int rowIndex = 0; rowIndex < tableD.getChildCount(); rowIndex++){
								View view = tableD.getChildAt(rowIndex);

								if (view != null && view instanceof TableRow) {
									TableRow tableRow 		= (TableRow) view;
	
									 TextView tempRxTextView 	= (TextView) tableRow.getChildAt(25);
									
									if (tempRxTextView.getText() != null && tempRxTextView.getText().length() > 0) {
										Double tempRxValue = Double.parseDouble(tempRxTextView.getText().toString());
										grandtotal=grandtotal+tempRxValue;
								 } 
						}
						 }
						((TextView) componentAAAHVTableRow.getChildAt(3)).setText(""+String.valueOf(doubleToIntRound(grandtotal)));
							TextView tempRxTextView1 	= (TextView) componentAAAHVTableRow.getChildAt(1);
							Double tempRxValue1=0.00;
							if (tempRxTextView1 != null && tempRxTextView1.getText() != null && tempRxTextView1.getText().length() > 0) {
								tempRxValue1 = Double.parseDouble(tempRxTextView1.getText().toString());
								
							}
							TextView tempRxTextView2 	= (TextView)componentAAAHVTableRow.getChildAt(9);
							Double tempRxValue2=0.00;
							if (tempRxTextView2 != null && tempRxTextView2.getText() != null && tempRxTextView2.getText().length() > 0) {
								tempRxValue2 = Double.parseDouble(tempRxTextView2.getText().toString());
								
							}
							Double hitAcv=0.00;
							if(tempRxValue1>0){
								
								Double addTemRxValue=grandtotal+tempRxValue2;
								 hitAcv=(addTemRxValue/tempRxValue1)*100;
							}
							((TextView) componentAAAHVTableRow.getChildAt(5)).setText(""+String.valueOf(doubleToIntRound(hitAcv)));
							//for deviation
							Double deviation = grandtotal - tempRxValue1+tempRxValue2;
							((TextView) componentAAAHVTableRow.getChildAt(7)).setText(""+String.valueOf(doubleToIntRound(deviation)));
				    }
				  })
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				    }
				  });
	 
				AlertDialog alertD = alertDialogBuilder.create();
				alertD.show();
		}
	/**
	 * Brand 3 version of rxQtyFieldInput1, using column 12 for RX, column 14 for the product id,
	 * and the fields tvpB3, oldTpvVal3 and rx3.
	 */
	private void rxQtyFieldInput3(View v) {
		
		ProductsDao                   productDao       		  = new ProductsDao(context);

		TableRow tr = (TableRow)v.getParent();
		int b =tableD.indexOfChild(tr);
		
		LayoutInflater layoutInflater 		= LayoutInflater.from(context);
		View promptView 			=layoutInflater.inflate(R.layout.prompts, null);
		AlertDialog.Builder alertDialogBuilder 		= new AlertDialog.Builder(context);
		
		 rx3 		= (TextView) tr.getChildAt(12);
		 String productIdText	= ((TextView) tr.getChildAt(14)).getText().toString();
		 // An empty column 14 opens no dialog; any other id must be numeric and found in the
		 // product list.
		 if(productIdText.length() == 0) return;
		 Long productId			= Long.parseLong(productIdText);
		 ProductBean productBean=null;
		 for(ProductBean productGroupBean : productDao.getProductsList()){
			 if(productGroupBean.getProductId().toString().equals(productId.toString())){
					productBean=productGroupBean;
					break;
					 }
		 }
		 tvpB3			= (productBean.getTP()*productBean.getBoxRx());
		 Double rxV3=0.0;
		if(rx3.getText() !=null && rx3.getText().length() > 0){
			 rxV3=Double.parseDouble(rx3.getText().toString());
			 }
		 oldTpvVal3=tvpB3*rxV3;
		
		 tvpTextView3 =(TextView) tr.getChildAt(25);
		 changedField3 	= (TextView) tr.getChildAt(31);
		 hitRxPercentView=(TextView) tr.getChildAt(30);
		 alertDialogBuilder.setView(promptView);
			final EditText userInput = (EditText) promptView.findViewById(R.id.editTextDialogUserInput);
			userInput.setInputType(InputType.TYPE_CLASS_NUMBER );
			userInput.setText(rx3.getText());
			
			alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				    // Same swap as for brands 1 and 2; the summary is then recomputed from column
				    // 25 of every row.
				    public void onClick(DialogInterface dialog,int id) {
				    	Double hitAcvPercent=100.00;
						 if(hitRxPercentView.getText() !=null && Double.parseDouble(hitRxPercentView.getText().toString())>0.00){
							 hitAcvPercent=Double.parseDouble(hitRxPercentView.getText().toString());
					    	  }
						 
				    	Double tvpvalue=0.00;
				    	 Double rxValue=0.00;
						 if(userInput.getText() !=null && userInput.getText().length() > 0){
							rxValue=Double.parseDouble(userInput.getText().toString());
							}
						 tvpvalue=tvpB3*rxValue;
						 tvpvalue=tvpvalue*hitAcvPercent/100;
						 oldTpvVal3=(oldTpvVal3*hitAcvPercent)/100;
						 rx3.setText(userInput.getText());
						 Double totalTvp=0.00;
						 if(tvpTextView3.getText() !=null && tvpTextView3.getText().length() >0){
							 totalTvp=Double.parseDouble(tvpTextView3.getText().toString());
							    }
						 tvpTextView3.setText( String.format(Locale.US, "%.2f", tvpvalue+totalTvp-oldTpvVal3));
						 changedField3 	.setText("1");
					
						 // sum the TPV column of all rows
						 Double grandtotal=0.00;
						 for(int rowIndex = 0; rowIndex < tableD.getChildCount(); rowIndex++){
								View view = tableD.getChildAt(rowIndex);

								if (view != null && view instanceof TableRow) {
									TableRow tableRow 		= (TableRow) view;
	
									 TextView tempRxTextView 	= (TextView) tableRow.getChildAt(25);
									
									if (tempRxTextView.getText() != null && tempRxTextView.getText().length() > 0) {
										Double tempRxValue = Double.parseDouble(tempRxTextView.getText().toString());
										grandtotal=grandtotal+tempRxValue;
								 } 
						}
						 }
						((TextView) componentAAAHVTableRow.getChildAt(3)).setText(""+String.valueOf(doubleToIntRound(grandtotal)));
							TextView tempRxTextView1 	= (TextView) componentAAAHVTableRow.getChildAt(1);
							Double tempRxValue1=0.00;
							if (tempRxTextView1 != null && tempRxTextView1.getText() != null && tempRxTextView1.getText().length() > 0) {
								tempRxValue1 = Double.parseDouble(tempRxTextView1.getText().toString());
								
							}
							TextView tempRxTextView2 	= (TextView)componentAAAHVTableRow.getChildAt(9);
							Double tempRxValue2=0.00;
							if (tempRxTextView2 != null && tempRxTextView2.getText() != null && tempRxTextView2.getText().length() > 0) {
								tempRxValue2 = Double.parseDouble(tempRxTextView2.getText().toString());
								
							}
							Double hitAcv=0.00;
							if(tempRxValue1>0){
								
								Double addTemRxValue=grandtotal+tempRxValue2;
								 hitAcv=(addTemRxValue/tempRxValue1)*100;
							}
							((TextView) componentAAAHVTableRow.getChildAt(5)).setText(""+String.valueOf(doubleToIntRound(hitAcv)));
							//for deviation
							Double deviation = grandtotal - tempRxValue1+tempRxValue2;
							((TextView) componentAAAHVTableRow.getChildAt(7)).setText(""+String.valueOf(doubleToIntRound(deviation)));
				    }
				  })
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				    }
				  });
	 
				AlertDialog alertD = alertDialogBuilder.create();
				alertD.show();
		}
	/**
	 * Starts the target request; the reply reaches serverResponse as
	 * GET_SALES_TARGET_INFO_REQUEST.
	 */
	private void  sendSalesTargetInfoRequest(int year, int month,long fieldForceId){
		new GetMpoSalesTargetInfoTask(this, context, year, month,fieldForceId).execute();
	}
	private void saveButton(){
		
	}
	/**
	 * Uses the platform android.app.AlertDialog rather than the support AlertDialog used
	 * elsewhere; Ok only closes it.
	 */
	public void showAlertMessage(String title, String message, boolean cancelable) {
		new android.app.AlertDialog.Builder(context)
		.setTitle(title)
		.setCancelable(cancelable)
		.setMessage(message)
		.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
			}
		}).create().show();
	
	}
	/**
	 * These listener methods have empty bodies; in the code shown, only medicineSelectedForcast
	 * records a selection.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean product) {
		
	}

	@Override
	public void medicineSelected(ProductBean product, int itemQty) {
		
	}

	@Override
	public void medicineUnselected(ProductBean product, int itemQty) {
		
	}
	
}
