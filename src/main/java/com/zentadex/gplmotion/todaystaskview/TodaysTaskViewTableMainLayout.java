/*
 * Builds a spreadsheet-like forecasting grid for one doctor visit plan inside a RelativeLayout. It
 * has a totals row on top, a fixed three-column header and body on the left, and a header and body
 * on the right that scroll sideways together, while both body parts scroll vertically together.
 * The constructor turns each ForcastingBean of the plan into a ViewSampleObject, places the tables
 * in scroll views and fills the header rows. It then measures the header cells, uses those widths
 * for the body columns, and evens out row heights so left and right rows line up. Product dialogs
 * report picks back through medicineSelectedForcast, and sendForcasting reads the grid back into
 * beans and sends them with UpdateForcastingTask, whose reply reaches serverResponse.
 */
package com.zentadex.gplmotion.todaystaskview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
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

import com.zentadex.Forcast.ForcastDetailListActivity;
import com.zentadex.Forcast.MedicineItemDialogForForcast;
import com.zentadex.Forcast.MedicineItemDialogForForcastB2;
import com.zentadex.Forcast.MedicineItemDialogForForcastB3;
import com.zentadex.Forcast.MedicineItemDialogForForcastB4;
import com.zentadex.Forcast.MedicineItemDialogForForcastB5;
import com.zentadex.Forcast.ViewSampleObject;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.doctors.MedicineItemSelectionForcastListener;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.request.UpdateForcastingRequest;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateForcastingTask;
import com.zentadex.response.UpdateForcastingResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ForcastingBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the forecast and plain medicine selection listeners so the product dialogs can call
 * back into the grid, and ServerResponseListener so UpdateForcastingTask delivers its reply to
 * serverResponse.
 */
public class TodaysTaskViewTableMainLayout  extends RelativeLayout implements MedicineItemSelectionForcastListener,MedicineItemSelectionListener,ServerResponseListener {
	public final String TAG = "TableMainLayout.java";

	boolean checkedItems[];

	/**
	 * Seven tables: X with no placement rules, Y holding the totals row, A the fixed header cells,
	 * B the scrollable header cells, C the fixed body columns, D the scrollable body, and the
	 * footer placed under scrollViewC.
	 */
	TableLayout tableX, tableY, tableA, tableB, tableC, tableD, tableFooter;
	/**
	 * horizontalScrollViewB moves B only sideways; D sits in horizontalScrollViewD inside
	 * scrollViewD, so it moves both ways. The onScrollChanged overrides keep B and D at the same
	 * x, and C and D at the same y.
	 */
	HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
	ScrollView scrollViewC, scrollViewD;
	
	/**
	 * Fifteen column labels: indexes 0 to 2 become tableA's cells and 3 to 14 become tableB's. The
	 * padding spaces widen each header cell, and because body columns copy the measured header
	 * widths, they also set the width of every body column.
	 */
	String [] headers = {"      ID      ", "            Dr.Name           ", "PD/NPD - NOP", 
			             "                P1                ", "Type", "  RX  ",
			             "                P2                ", "Type", "  RX  ", 
			             "                P3                ", "Type", "  RX  ",
			             "                P4                ", "                P5                ", "      TPV      "
			              };

	String [] headers1 = {"Target Val", "    --     ", "Forcast Rx Val.", "    --   ","Forcasted Acv%","   --   ", "    Deviation    " , "   ----   "
	};
	String[] listItems;


		List<String> productNames;
		List<ProductBean> productList;

	private Spinner selectOption;
	private String sType;
	private Double boxRx;

	/**
	 * One width per header label, filled by getTableRowHeaderCellWidth from the measured header
	 * cells and then used as fixed cell widths for tables C and D.
	 */
	int [] headerCellsWidth = new int[headers.length];
	
	Context context;
	Dialog quantityDialog;
	
	LayoutInflater mInflater;

	ArrayList<Integer> mUserItems = new ArrayList<Integer>();
	TextView mItemSelected;
	Button button1;

	/**
	 * The totals row added to tableY; the medicine dialogs are passed this same instance.
	 */
	TableRow componentAAAHVTableRow;

	/**
	 * The call order matters: IDs are set before layout rules refer to them, tags before any
	 * scroll callback reads them, header rows before their cells are measured, and widths before
	 * body rows are built from them. viewsampleObjects runs after context and doctorVisitInfo are
	 * assigned because it reads both.
	 */
	public TodaysTaskViewTableMainLayout(Context context,DoctorVisitPlanBean doctorVisitInfo,FragmentManager fragmentManager) {
		super(context);
		this.doctorVisitInfo = doctorVisitInfo;
		this.context = context;
		viewsampleObjects = viewsampleObjects();

		this.fragmentManager = fragmentManager;
		initComponents();
		setComponentsId();
		setScrollViewAndHorizontalScrollViewTag();
	
		//Put the tables into their scroll views
		horizontalScrollViewB.addView( tableB );
		scrollViewC.addView( tableC );
		// D is placed in a horizontal scroll view that is itself inside a vertical one, which lets
		// the body scroll both ways while B and C each follow it along one axis.
		scrollViewD.addView( horizontalScrollViewD );
		horizontalScrollViewD.addView( tableD );
		
		addComponentToMainLayout();
		
		//Add the header rows to tables x, y, a and b
		this.setBackgroundColor(Color.WHITE);
		addTableRowToTableX();
		addTableRowToTableHeaderValue();
		addTableRowToTableA();
		addTableRowToTableB();
		
		// Header heights of A and B are matched before their cell widths are read.
		resizeHeaderHeight();
		getTableRowHeaderCellWidth();
		//Now generate the table c and d according to header cell width
		generateTableC_AndTable_D();
		//Now resize the table c and d according to scaling
		resizeBodyTableRowHeight();
	}

	private DoctorVisitPlanBean doctorVisitInfo;
	 List<ViewSampleObject> viewsampleObjects;
	 List<DoctorSmallBean> doctorSmallBeanList1;
	 List<String> doctorList;



	/**
	 * Turns each ForcastingBean of the plan into one ViewSampleObject of strings, one per grid
	 * row, in list order. Each value becomes a String by concatenation, so a null getter result
	 * shows as the text null instead of failing. It also loads the doctor list from DoctorsDao
	 * into doctorSmallBeanList1.
	 */
	List<ViewSampleObject> viewsampleObjects()
	{
		 DoctorsDao doctorsDao = new DoctorsDao(context);
		doctorSmallBeanList1 = doctorsDao.getDoctorsList();
		 doctorList = new ArrayList<>();
		 List<ViewSampleObject> viewsampleObjects = new ArrayList<>();
		 ViewSampleObject object;

		List<ForcastingBean> forcastingList = new ArrayList<>();
		// ArrayList.addAll throws NullPointerException if the plan returns a null list, so the
		// plan must supply a list, even if it is empty.
		forcastingList.addAll(doctorVisitInfo.getForcastingBeanList());

		 for(ForcastingBean forcastingBean : forcastingList)
		 {
			 object = new ViewSampleObject(""+forcastingBean.getDoctorCode(),""+forcastingBean.getDoctorName(),""+forcastingBean.getPdNpd(),
					 										""+forcastingBean.getBrand1OracleProductName(),""+forcastingBean.getBrand1ProductType(),""+forcastingBean.getBrand1BoxRxQty()
					 										,""+forcastingBean.getBrand2OracleProductName(),""+forcastingBean.getBrand2ProductType(),""+forcastingBean.getBrand2BoxRxQty()
					 										,""+forcastingBean.getBrand3OracleProductName(),""+forcastingBean.getBrand3ProductType(),""+forcastingBean.getBrand3BoxRxQty()
					 										,""+forcastingBean.getBrand4OracleProductName(),""+forcastingBean.getBrand5OracleProductName()
					 										,""+forcastingBean.getTotalTvp(),""+forcastingBean.getChanged());

			 viewsampleObjects.add(object);
		 }

		return viewsampleObjects;
	}

	/**
	 * Creates every table and the four scroll views. The scroll views are the inner subclasses, so
	 * each one mirrors its scroll position onto its partner.
	 */
	private void initComponents(){
		tableX = new TableLayout( context );
		tableY = new TableLayout( context );
		tableA = new TableLayout( context );
		tableB = new TableLayout( context );
		tableC = new TableLayout( context );
		tableD = new TableLayout( context );
		tableFooter = new TableLayout(context);
		
		horizontalScrollViewB = new MyHorizontalScrollView( context );
		horizontalScrollViewD  = new MyHorizontalScrollView( context );	
		
		scrollViewC = new MyScrollView( context );
		scrollViewD = new MyScrollView( context );
		
		tableA.setBackgroundColor(Color.LTGRAY);
		horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
		tableX.setBackgroundColor(Color.BLUE);
		tableY.setBackgroundColor(0xff0000ff);
		tableFooter.setBackgroundColor(Color.WHITE);
	}
	/**
	 * Gives tables and scroll views fixed small integer IDs, which the RIGHT_OF and BELOW rules in
	 * addComponentToMainLayout refer to, so this must run before that method. tableB, tableC,
	 * tableD and horizontalScrollViewD get no ID here. The lint suppression covers using literal
	 * ints instead of resource IDs.
	 */
	@SuppressLint("ResourceType")
	private void setComponentsId(){
		tableX.setId( 0 );
		tableY.setId( 1 );
		tableA.setId( 2 );
		horizontalScrollViewB.setId( 3 );
		scrollViewC.setId( 4 );
		scrollViewD.setId( 5 );
		tableFooter.setId( 6 );
	}
	/**
	 * The tags tell each scroll view which partner to drive in onScrollChanged, where they are
	 * compared case-insensitively. A scroll view with no tag would throw NullPointerException on
	 * its first scroll, so the tags are set before the views are added.
	 */
	private void setScrollViewAndHorizontalScrollViewTag(){
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");
	}
	/**
	 * Add component to main layout,
	 */
	private void addComponentToMainLayout(){
		//Add layout params for table y, right of table x
		RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT );
		imageLayout.addRule(RelativeLayout.RIGHT_OF  , tableX.getId() );
		//Now add layout params for table a, below table y
		RelativeLayout.LayoutParams StatusLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT );
		StatusLayout.addRule( RelativeLayout.BELOW  , tableY.getId() );
		//Now add layout params for table b i.e horizontalscrollviewB
		RelativeLayout.LayoutParams LocationLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT );
		LocationLayout.addRule(RelativeLayout.RIGHT_OF  , tableA.getId() );
		// The two rules use different verbs, so both hold: B sits right of A and under the totals
		// table.
		LocationLayout.addRule(RelativeLayout.BELOW  , tableY.getId() );
		//Now add layout params for table c and scroll view c i.e table c
		RelativeLayout.LayoutParams JobTitleParamLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		JobTitleParamLayout.addRule( RelativeLayout.BELOW,tableA.getId()  );
		//Now add layout param for scrollView d and horizontalscroll view d i.e table d 
		RelativeLayout.LayoutParams luminyParamLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT );
		luminyParamLayout.addRule(RelativeLayout.RIGHT_OF,scrollViewC.getId());
		// D sits right of the fixed body column and under the scrollable header, so its columns
		// line up under B's cells.
		luminyParamLayout.addRule( RelativeLayout.BELOW,horizontalScrollViewB.getId()  );
		
		//Layout params for the footer table
		RelativeLayout.LayoutParams forFooterParamLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both rules use BELOW, and RelativeLayout keeps one anchor per verb, so the second call
		// replaces the first and the footer ends up anchored below scrollViewC.
		forFooterParamLayout.addRule( RelativeLayout.BELOW,tableC.getId()  );
		forFooterParamLayout.addRule( RelativeLayout.BELOW,scrollViewC.getId()  );
		//Add the component to relative layout each has its own layout params
		addView( tableX );
		addView( tableY, imageLayout );
		addView( tableA, StatusLayout  );
		addView( horizontalScrollViewB, LocationLayout );
		addView( scrollViewC, JobTitleParamLayout );
		addView( scrollViewD , luminyParamLayout);
		addView( tableFooter , forFooterParamLayout);
	}
	
	private void addTableRowToTableX(){
		tableX.addView( componentAATableRow() );
	}
	
	private void addTableRowToTableY()
	{
		tableY.addView( componentAAATableRow() );
	}
	private void addTableRowToTableHeaderLabel()
	{
		tableY.addView(componentAAAHTableRow());
	}
	/**
	 * Only the totals-value row is added to tableY by the constructor, so it is tableY's first
	 * child, which sendForcasting reads by index.
	 */
	private void addTableRowToTableHeaderValue()
	{
		tableY.addView(componentAAAHVTableRow());
	}
	private void addTableRowToTableA(){
		tableA.addView( componentATableRow() );
	}
	private void addTableRowToTableB(){
		tableB.addView( componentBTableRow() );
	}
	private void addTableRowToTableFooter(){
		tableFooter.addView( componentFooterTableRow() );
	}
	
	/**
	 * Builds a one-row footer with a Submit button, kept in button1; a margin of 2 px at the
	 * bottom separates it from what follows.
	 */
	TableRow componentFooterTableRow(){
		TableRow footerTableRow = new TableRow( context );
		
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT ,
				TableRow.LayoutParams.MATCH_PARENT 
				);
		layoutParam.setMargins( 0, 0, 0, 2 );

		button1 = new Button( context );
		button1.setText("Submit");
		button1.setLayoutParams( layoutParam );

		footerTableRow.addView( button1 );

		return footerTableRow;
	}
	
	/**
	 * Row of eight placeholder-labelled header cells for tableX. All eight share one LayoutParams
	 * object, so a later change to its height would apply to every cell.
	 */
	TableRow componentAATableRow(){
		
		TableRow aaTableRow = new TableRow( context );
		
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT ,
				TableRow.LayoutParams.MATCH_PARENT 
				);
		layoutParam.setMargins( 2, 0, 0, 0 );
		
		TextView textView1 = headerTextView( "aaa" );
		TextView textView2 = headerTextView( "bbb" );
		TextView textView3 = headerTextView( "ccv" );
		TextView textView4 = headerTextView( "ddd" );
		TextView textView5 = headerTextView( "eee" );
		TextView textView6 = headerTextView( "fff" );
		TextView textView7 = headerTextView( "gggg" );
		TextView textView8 = headerTextView( "hhhh" );
		
		textView1.setLayoutParams( layoutParam );
		textView2.setLayoutParams( layoutParam );
		textView3.setLayoutParams( layoutParam );
		textView4.setLayoutParams( layoutParam );
		textView5.setLayoutParams( layoutParam );
		textView6.setLayoutParams( layoutParam );
		textView7.setLayoutParams( layoutParam );
		textView8.setLayoutParams( layoutParam );

		aaTableRow.addView( textView1 );
		aaTableRow.addView( textView2 );
		aaTableRow.addView( textView3 );
		aaTableRow.addView( textView4 );
		aaTableRow.addView( textView5 );
		aaTableRow.addView( textView6 );
		aaTableRow.addView( textView7 );
		aaTableRow.addView( textView8 );
		
		return aaTableRow;
	}
	/**
	 * Builds a grey row of four identical header cells, all sharing one LayoutParams object.
	 */
	TableRow componentAAATableRow(){
		
		TableRow aaTableRow = new TableRow( context );
		
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT ,
				TableRow.LayoutParams.MATCH_PARENT 
				);
		layoutParam.setMargins( 2, 0, 0, 0 );
		
		for(int i = 0; i < 4; i++)
		{
			TextView textView = headerTextView( "My Header Value" );
			textView.setLayoutParams( layoutParam );
			aaTableRow.addView( textView );
		}
		
		aaTableRow.setBackgroundColor(Color.LTGRAY);
		return aaTableRow;
	}
	/**
	 * Builds a grey row holding only the labels Target, Forcast, Acv% and Deviation, with no
	 * values.
	 */
	TableRow componentAAAHTableRow(){
		
		TableRow aaTableRow = new TableRow( context );
		
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT ,
				TableRow.LayoutParams.MATCH_PARENT 
				);
		layoutParam.setMargins( 2, 0, 0, 0 );
		
		TextView Target1 = headerTextView( "Target" );
		TextView Target2 = headerTextView( "Forcast" );
		TextView Target3 = headerTextView( "Acv%" );
		TextView Target4 = headerTextView( "Deviation" );
		Target1.setLayoutParams( layoutParam );
		Target2.setLayoutParams( layoutParam );
		Target3.setLayoutParams( layoutParam );
		Target4.setLayoutParams( layoutParam );
		aaTableRow.addView( Target1 );
		aaTableRow. addView( Target2 );
		aaTableRow. addView( Target3 );
		aaTableRow. addView( Target4 );

		aaTableRow.setBackgroundColor(Color.LTGRAY);
		return aaTableRow;
	}
	/**
	 * Builds the totals row as alternating label and value cells: Target, Forcast, Acv%, Deviation
	 * and Sales Promt., each followed by its value. Values therefore sit at child indexes 1, 3, 5,
	 * 7 and 9. sendForcasting reads indexes 1, 3, 5 and 7 back, so this pairing order has to stay.
	 */
	TableRow componentAAAHVTableRow(){

		componentAAAHVTableRow = new TableRow( context);
		List<ForcastingBean> forcastingList = new ArrayList<>();
		forcastingList.addAll(doctorVisitInfo.getForcastingBeanList());
		// Totals come from the first bean only; with an empty list, a new ForcastingBean is read
		// instead.
		ForcastingBean forcastingBean = new ForcastingBean();
		if(forcastingList.size() > 0)
			forcastingBean = forcastingList.get(0);
		/*this TableRow is used to show target and forcast summary*/

		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT ,
				TableRow.LayoutParams.MATCH_PARENT
		);
		layoutParam.setMargins( 2, 0, 0, 0 );


		TextView Target = headerTextView( "Target" );
		TextView TargetVal = headerTextView( "0" );
		TextView Forcast1 = headerTextView( "Forcast" );
		TextView ForcastVal = headerTextView( "0" );
		TextView Acv = headerTextView( "Acv%" );
		TextView AcvVal = headerTextView( "0" );
		TextView Deviation = headerTextView( "Deviation" );
		TextView DeviationVal = headerTextView( "0" );
		TextView SalesProm = headerTextView("Sales Promt.");
		TextView SalesPromVal = headerTextView("0");

		Target.setLayoutParams( layoutParam );
		TargetVal.setLayoutParams( layoutParam );
		Forcast1.setLayoutParams( layoutParam );
		ForcastVal.setLayoutParams( layoutParam );
		Acv.setLayoutParams( layoutParam );
		AcvVal.setLayoutParams( layoutParam );
		Deviation.setLayoutParams( layoutParam );
		DeviationVal.setLayoutParams( layoutParam );
		SalesProm.setLayoutParams(layoutParam);
		SalesPromVal.setLayoutParams(layoutParam);


		componentAAAHVTableRow. addView( Target );

		// A null total shows 0.0, replacing the 0 placeholder text; any other value shows its
		// toString() text. The same rule applies to the four values below.
		TargetVal.setText(forcastingBean.getTotalTgt() == null ? "0.0" : forcastingBean.getTotalTgt().toString());


		componentAAAHVTableRow.addView( TargetVal );
		componentAAAHVTableRow. addView( Forcast1 );

		ForcastVal.setText(forcastingBean.getTotalForcastRxValue() == null ? "0.0" : forcastingBean.getTotalForcastRxValue().toString());

		componentAAAHVTableRow. addView( ForcastVal );
		componentAAAHVTableRow. addView( Acv );

		AcvVal.setText(forcastingBean.getTotalForcastActPercent() == null ? "0.0" : forcastingBean.getTotalForcastActPercent().toString());

		componentAAAHVTableRow. addView( AcvVal );
		componentAAAHVTableRow. addView( Deviation );

		DeviationVal.setText(forcastingBean.getDeviationTotal() == null ? "0.0" : forcastingBean.getDeviationTotal().toString());

		componentAAAHVTableRow. addView( DeviationVal );
		componentAAAHVTableRow. addView( SalesProm );

		SalesPromVal.setText(forcastingBean.getSalesPromotion() == null ? "0.0" : forcastingBean.getSalesPromotion().toString());

		componentAAAHVTableRow. addView( SalesPromVal );

		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);
		return componentAAAHVTableRow;
	}
	/**
	 * Header cells for tableA from headers 0 to 2. The three cells share one LayoutParams object,
	 * so when matchLayoutHeight sets the height on one of them, the other two take the same
	 * height.
	 */
	TableRow componentATableRow(){
		TableRow aTableRow = new TableRow( context );
		
		TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT ,
				TableRow.LayoutParams.MATCH_PARENT 
				);
		layoutParam.setMargins( 2, 0, 0, 0 );
		
    	TextView doctorId = headerTextView( headers[0]);
    	TextView doctorName = headerTextView( headers[1] );
    	TextView doctorStatus = headerTextView( headers[2]);
    	
    	doctorId.setLayoutParams( layoutParam );
    	doctorName.setLayoutParams( layoutParam );
		doctorStatus.setLayoutParams( layoutParam );
    	
    	aTableRow.addView( doctorId );
    	aTableRow.addView( doctorName );
		aTableRow.addView( doctorStatus );
			
		return aTableRow;
	}
	
	/**
	 * Header cells for tableB from headers[3] to headers[14]: i runs from 2 to 13 and reads
	 * headers[i + 1], giving 12 cells. Unlike tableA's row, each cell gets its own LayoutParams.
	 * taleRowForTableD uses this row's child count as its column count.
	 */
	TableRow componentBTableRow(){
		TableRow aTableRow = new TableRow( context );
		
		int _child = headers.length;
		
		for( int i = 2; i < _child - 1; i++ )
		{
			TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT ,
					TableRow.LayoutParams.MATCH_PARENT 
					);
			layoutParam.setMargins( 2, 0, 0, 0 );
			
			TextView doctorName = headerTextView( headers[i + 1] );
			doctorName.setLayoutParams( layoutParam );
			aTableRow.addView( doctorName );
		}
		
		return aTableRow;
	}
	
	/**
	 * Logs each measured header width, then adds one row to C and one to D per ViewSampleObject,
	 * in the same order. Row n of C and row n of D therefore belong to the same doctor, and
	 * resizeBodyTableRowHeight pairs rows by that index.
	 */
	private void generateTableC_AndTable_D(){

		
		for(int i=0;i<headerCellsWidth.length;i++){
			Log.v(TAG,""+headerCellsWidth[i]);
		}




		for(ViewSampleObject object : viewsampleObjects){
			TableRow row1 = tableRowForTableC(object);
			TableRow row2 = taleRowForTableD(object);
			row1.setBackgroundColor(Color.LTGRAY);
			row2.setBackgroundColor(Color.LTGRAY);
			tableC.addView( row1 );
			tableD.addView( row2 );
		}
		
	}
	
	/**
	 * Builds the fixed left cells of a body row from header1, header2 and header3. Each cell is
	 * sized to the matching tableA header cell (headerCellsWidth 0 to 2). The 2 px top and left
	 * margins leave the grey row background visible as grid lines between the white cells.
	 */
	TableRow tableRowForTableC( ViewSampleObject object_sample ){
		TableRow row = new TableRow( context );
		
	
		for( int i = 0; i < 3; i++ )
		{
			TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
					headerCellsWidth[i], 
					TableRow.LayoutParams.MATCH_PARENT );
			layoutParam.setMargins( 2, 2, 0, 0 );
			TextView doctorName = bodyTextView( object_sample.header1 );
			if( i == 0  )
			{
				doctorName = bodyTextView( object_sample.header1 );
			}
			else if( i == 1 )
			{
				doctorName = bodyTextView( object_sample.header2 );
			}
			else if( i == 2 )
			{
				doctorName = bodyTextView( object_sample.header3 );
			}
			row.addView( doctorName, layoutParam );
		}
		
		return row;
	}
	
	
	/**
	 * Builds the scrollable cells of a body row. The column count comes from tableB's header row
	 * (12 cells), and cell i takes the width of header cell i + 3, so body column 0 lines up with
	 * the P1 header. Values come from the fixed list below, which must hold at least as many
	 * entries as tableB has cells.
	 */
	TableRow taleRowForTableD( ViewSampleObject object_sample ){
		TableRow row = new TableRow( context );
		
		int _child = ( ( TableRow )tableB.getChildAt( 0 ) ).getChildCount();
		
		String[] header = {object_sample.header4, object_sample.header5, object_sample.header6, 
						   object_sample.header9, object_sample.header10, object_sample.header11,
						   object_sample.header14, object_sample.header15, object_sample.header16,
						   object_sample.header19, object_sample.header24,object_sample.header29
						   };
		
		
		for(int i = 0; i < _child; i++)
		{
			TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(
					headerCellsWidth[ i + 3 ], 
					TableRow.LayoutParams.MATCH_PARENT );
			layoutParam.setMargins( 2, 2, 0, 0 );
			
			TextView category = bodyTextView( header[i] );
			row.addView( category, layoutParam );
		}
		
		return row;
	}
	
	/**
	 * Body cells are white, centred and padded by 5 px on each side; together with the grey row
	 * background and the 2 px margins, this draws the grid.
	 */
	TextView bodyTextView( String value ){
		TextView bodyTextView;
		bodyTextView = new TextView( context );
		bodyTextView.setBackgroundColor(Color.WHITE);
		bodyTextView.setText( value );
		bodyTextView.setGravity( Gravity.CENTER );
		bodyTextView.setPadding( 5, 5, 5, 5 );
        return bodyTextView;
	}
	
	/**
	 * Header cells use the same white background, centre gravity and 5 px padding as body cells.
	 */
	TextView headerTextView( String value ){
		TextView textView;
		textView = new TextView( context );
		textView.setBackgroundColor(Color.WHITE);
		textView.setText( value );
		textView.setGravity( Gravity.CENTER );
		textView.setPadding( 5, 5, 5, 5 );
		return textView;
	}
	
	/**
	 * Measures the header rows of A and B and stretches the shorter one to the taller height. For
	 * example, A at 40 px and B at 55 px picks row A and a finalHeight of 55. When both are equal,
	 * B is picked and set to its own height, which changes nothing visible.
	 */
	void resizeHeaderHeight(){
		TableRow headerTableRowTableA = ( TableRow ) tableA.getChildAt( 0 );
		TableRow headerTableRowTableB = ( TableRow ) tableB.getChildAt( 0 );
		
		int rowAHeight = viewHeight( headerTableRowTableA );
		int rowBHeight = viewHeight( headerTableRowTableB );
		
		TableRow tableRow = ( rowAHeight < rowBHeight ) ? headerTableRowTableA : headerTableRowTableB;
		int finalHeight = ( rowAHeight > rowBHeight ) ? rowAHeight : rowBHeight;

		this.matchLayoutHeight( tableRow, finalHeight );
	}

	/**
	 * Reads the natural width of each header cell into headerCellsWidth: indexes 0 to 2 come from
	 * tableA and the rest from tableB shifted by 3, so i = 5 reads tableB cell 2. The cut at 2
	 * matches tableA's three cells, and the combined cell count must not exceed headers.length,
	 * the array's size.
	 */
	void getTableRowHeaderCellWidth(){
		
		int _childOfTableA = ( ( TableRow )tableA.getChildAt( 0 ) ).getChildCount();
		int _childOfTableB = ( ( TableRow )tableB.getChildAt( 0 ) ).getChildCount();
		
		for( int i = 0; i < _childOfTableA + _childOfTableB; i++ )
		{
			if( i <= 2)
			{
				headerCellsWidth[ i ] = viewWidth( ( ( TableRow )tableA.getChildAt(0) ).getChildAt( i ) );
			}
			else
			{
				headerCellsWidth[ i ] = viewWidth( ( ( TableRow )tableB.getChildAt(0) ).getChildAt( i - 3 ) );
			}
		}
	}
	
	/**
	 * For each pair of body rows at the same index in C and D, stretches the shorter row to the
	 * taller one's measured height, as resizeHeaderHeight does for the headers. It walks tableC's
	 * row count and expects tableD to have the same count, which generateTableC_AndTable_D
	 * ensures.
	 */
	void resizeBodyTableRowHeight(){
			
		int tableRow_len = tableC.getChildCount();
		
		for( int row = 0; row < tableRow_len; row++ )
		{
			TableRow _tableRowTableC = ( TableRow )tableC.getChildAt( row );
			TableRow _tableRowTableD = ( TableRow )tableD.getChildAt( row );
			
			int rowAHeight = viewHeight( _tableRowTableC );
			int rowBHeight = viewHeight( _tableRowTableD );
			
			TableRow tableRow = ( rowAHeight < rowBHeight ) ? _tableRowTableC : _tableRowTableD;
			int finalHeight = ( rowAHeight > rowBHeight ) ? rowAHeight : rowBHeight;
			
			this.matchLayoutHeight( tableRow, finalHeight );
		
		}
		
	}
	
	/**
	 * Makes a row reach the given height by setting the height of a single child; the TableRow
	 * then grows to that child. The value is the target minus the child's vertical margins, so a
	 * body cell with a top margin of 2 and a target of 60 gets a height of 58. The LayoutParams
	 * object is changed in place, without setLayoutParams, so the change depends on a later layout
	 * pass to take effect.
	 */
	private void matchLayoutHeight( TableRow tableRow, int height ){

		int tableRowChildCount = tableRow.getChildCount();

		// if a TableRow has only 1 child
		if( tableRow.getChildCount() == 1 ){

			View view = tableRow.getChildAt( 0 );
			TableRow.LayoutParams params = (  TableRow.LayoutParams ) view.getLayoutParams();
			params.height = height - ( params.bottomMargin + params.topMargin );

			return;
		}

		// the first child that is not the one with the max height
		for( int i = 0; i < tableRowChildCount; i++ ){

			View view = tableRow.getChildAt( i );

			TableRow.LayoutParams params = ( TableRow.LayoutParams ) view.getLayoutParams(); 

			// Only the first non-tallest child is changed, because TableRow height follows its
			// tallest child. If child 0 is the tallest, child 1 gets the height.
			if( !isTheHeighestLayout( tableRow,i ) ){

				params.height = height - ( params.bottomMargin + params.topMargin );

				return;
			}
		}
	
	
	}
	
	/**
	 * Measures every child and returns whether the given position holds the tallest. The strict
	 * comparison keeps the first of equal heights, and if all children measure 0, no position
	 * wins, so matchLayoutHeight picks child 0.
	 */
	private boolean isTheHeighestLayout( TableRow tableRow, int layoutPosition ){

		int tableRowChildCount = tableRow.getChildCount();

		int mHeight = 0;
		int heighestViewPosition = -1;

		for( int i = 0; i < tableRowChildCount; i++ ){

			View view = tableRow.getChildAt( i );
			int height = viewHeight( view );

			if( mHeight < height ){

				mHeight = height;
				heighestViewPosition = i;
			}
		}

		return ( heighestViewPosition == layoutPosition ) ? true : false;
	}
	
	/**
	 * Measures with an UNSPECIFIED spec of size 0, so the result is the view's natural height with
	 * no parent limit. This runs from the constructor, before layout, when getHeight would still
	 * return 0.
	 */
	private int viewHeight( View view ){

		view.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
		return view.getMeasuredHeight();
	}

	/**
	 * Measures the same way as viewHeight, returning the natural width.
	 */
	private int viewWidth( View view ){

		view.measure( View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED );
		return view.getMeasuredWidth();
	}
	/**
	 * Horizontal scroll view that copies its x offset to its partner, B to D and D to B, chosen by
	 * tag. The partner's scrollTo calls back here with the same x, and View.scrollTo does nothing
	 * when the position is unchanged, so the echo stops after one round.
	 */
	class MyHorizontalScrollView extends HorizontalScrollView {
		
		public MyHorizontalScrollView(Context context) {
			super(context);
			
		}

		@Override
		protected void onScrollChanged(int x, int y, int oldX, int oldY) {
			
			if( ( ( String )this.getTag() ).equalsIgnoreCase( "horizontal scroll view b" ) )
				horizontalScrollViewD.scrollTo(x, 0 );
			else
				horizontalScrollViewB.scrollTo(x, 0 );
		}
	}
	
	/**
	 * Vertical counterpart: C and the outer scroll view around D copy their y offset to each other
	 * by tag, so the fixed left columns stay on the same rows as the scrollable body.
	 */
	class MyScrollView extends ScrollView {
		
		public MyScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int x, int y, int oldX, int oldY) {
			
			if( ( ( String )this.getTag() ).equalsIgnoreCase( "scroll view c" ) )
				scrollViewD.scrollTo( 0, y );
			else
				scrollViewC.scrollTo( 0, y );
		}
	}


	/**
	 * Runs ResponseValidator first, then acts only on a successful forecast-create reply whose
	 * status code is 0. The && chain stops before the cast, so getData() is cast to
	 * UpdateForcastingResponse only after the request ID and status match. Any other reply gets no
	 * further handling here.
	 */
	@Override
	public void serverResponse(ResponseObject responseObject) {
		new ResponseValidator().validateResponse(responseObject);
		if(responseObject.getRequestID() == UpdateForcastingTask.DATA_ENTRY_FORCASTING_CREATE && responseObject.getStatus()
				&& ((UpdateForcastingResponse) responseObject.getData()).getStatusCode() == 0)
		{
			new AlertDialog.Builder(context)
					.setTitle("Success!")
					.setMessage("Forcasting Update successfully.")
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Pressing Ok opens ForcastDetailListActivity from this layout's
							// context.
							Intent intent = new Intent(context, ForcastDetailListActivity.class);
							context.startActivity(intent);
						}
					}).create().show();
		}
	}

	/**
	 * Reads the grid back into one ForcastingBean per row of tableD and sends the list with
	 * UpdateForcastingTask, with this layout as listener so the reply reaches serverResponse. Each
	 * bean combines the totals row, the tableC row at the same index (doctor code, name, PD/NPD)
	 * and the tableD row.
	 */
	private void sendForcasting()
	{

		UpdateForcastingRequest updateForcastingRequest = new UpdateForcastingRequest(context);
		List<ForcastingBean > forcastingBeanList = new ArrayList<>();
		ForcastingBean forcastingBean;
		for(int i = 0; i < tableD.getChildCount(); i++){
			forcastingBean = new ForcastingBean();
			// The totals row is read on every pass, so every bean carries the same four totals;
			// the Sales Promt. value at index 9 is not read.
			View view = tableY.getChildAt(0);
			TextView TargetValTV, ForcastValTV, AcvValTV, DeviationValTV;
			if(view!= null && view instanceof TableRow){
				TableRow row = (TableRow) view;
				TargetValTV = (TextView) row.getChildAt(1);
				ForcastValTV = (TextView) row.getChildAt(3);
				AcvValTV = (TextView) row.getChildAt(5);
				DeviationValTV = (TextView) row.getChildAt(7);

				// Double.parseDouble throws NumberFormatException if a totals cell does not hold a
				// number; null totals show 0.0 there, which parses.
				forcastingBean.setTotalTgt(Double.parseDouble(TargetValTV.getText().toString()));
				forcastingBean.setTotalForcastRxValue(Double.parseDouble(ForcastValTV.getText().toString()));
				forcastingBean.setTotalForcastActPercent(Double.parseDouble(AcvValTV.getText().toString()));
				forcastingBean.setDeviationTotal(Double.parseDouble(DeviationValTV.getText().toString()));

			}
			view = tableC.getChildAt(i);
			TextView doctorCodeTV, DrNameTV, PDNPDTV;
			if(view!= null && view instanceof TableRow){
				TableRow row = (TableRow) view;
				doctorCodeTV = (TextView) row.getChildAt(0);
				DrNameTV = (TextView) row.getChildAt(1);
				PDNPDTV = (TextView) row.getChildAt(2);

				forcastingBean.setDoctorCode(doctorCodeTV.getText().toString());
				forcastingBean.setDoctorName(DrNameTV.getText().toString());
				forcastingBean.setPdNpd(PDNPDTV.getText().toString());
			}
			view = tableD.getChildAt(i);

			EditText P1NameET, RxP1ET, TvpP1ET,P2NameET, RxP2ET, TvpP2ET,P3NameET, RxP3ET, TvpP3ET, P4NameET, RxP4ET, TvpP4ET, P5NameET, RxP5ET, TvpP5ET, totalTvpET,
					forcastingID, hide_doctorCodeET, hide_xMonthET, hide_xYearET, hide_field_force_idET, OracleProductIdP1ET,OracleProductIdP2ET,OracleProductIdP3ET,OracleProductIdP4ET,OracleProductIdP5ET, ProductTypeP1,ProductTypeP2,ProductTypeP3,ProductTypeP4,ProductTypeP5;
			// Reads 31 EditText children: five per product in the order name, type, Rx, TVP and
			// product ID (indexes 0 to 24). These are followed by total TVP at 25, then the hidden
			// doctor code, month, year, field force ID and forecasting ID at 26 to 30.
			if(view!= null && view instanceof TableRow){
				TableRow row = (TableRow) view;
				P1NameET = (EditText) row.getChildAt(0);
				ProductTypeP1 = (EditText) row.getChildAt(1);
				RxP1ET = (EditText) row.getChildAt(2);
				TvpP1ET = (EditText) row.getChildAt(3);
				OracleProductIdP1ET = (EditText) row.getChildAt(4);
				P2NameET = (EditText) row.getChildAt(5);
				ProductTypeP2 = (EditText) row.getChildAt(6);
				RxP2ET = (EditText) row.getChildAt(7);
				TvpP2ET = (EditText) row.getChildAt(8);
				OracleProductIdP2ET = (EditText) row.getChildAt(9);
				P3NameET = (EditText) row.getChildAt(10);
				ProductTypeP3 = (EditText) row.getChildAt(11);
				RxP3ET = (EditText) row.getChildAt(12);
				TvpP3ET = (EditText) row.getChildAt(13);
				OracleProductIdP3ET = (EditText) row.getChildAt(14);
				P4NameET = (EditText) row.getChildAt(15);
				ProductTypeP4 = (EditText) row.getChildAt(16);
				RxP4ET = (EditText) row.getChildAt(17);
				TvpP4ET = (EditText) row.getChildAt(18);
				OracleProductIdP4ET = (EditText) row.getChildAt(19);
				P5NameET = (EditText) row.getChildAt(20);
				ProductTypeP5 = (EditText) row.getChildAt(21);
				RxP5ET = (EditText) row.getChildAt(22);
				TvpP5ET = (EditText) row.getChildAt(23);
				OracleProductIdP5ET = (EditText) row.getChildAt(24);
				totalTvpET = (EditText) row.getChildAt(25);
				hide_doctorCodeET = (EditText) row.getChildAt(26);
				hide_xMonthET = (EditText) row.getChildAt(27);
				hide_xYearET = (EditText) row.getChildAt(28);
				hide_field_force_idET = (EditText) row.getChildAt(29);
				forcastingID = (EditText) row.getChildAt(30);

				forcastingBean.setBrand1OracleProductName(P1NameET.getText().toString());
				forcastingBean.setBrand1ProductType(ProductTypeP1.getText().toString());

				Integer i_rx;
				// A blank Rx cell becomes 0 and a blank TVP cell 0.0; other text is parsed, so 12
				// gives 12 and non-numeric text throws NumberFormatException. The same rule
				// repeats for each product and for the total.
				if((RxP1ET.getText() == null) || (RxP1ET.getText().toString().length() == 0))
				{
					i_rx = 0;
					forcastingBean.setBrand1BoxRxQty(Integer.parseInt(""+i_rx));

				}else
				{
					forcastingBean.setBrand1BoxRxQty(Integer.parseInt(RxP1ET.getText().toString()));
				}



				Double i_tvp;
				if((TvpP1ET.getText() == null) || (TvpP1ET.getText().toString().length() == 0))
				{
					i_tvp = 0.0;
					forcastingBean.setBrand1Tvp(Double.parseDouble(""+i_tvp));

				}else
				{
					forcastingBean.setBrand1Tvp(Double.parseDouble(TvpP1ET.getText().toString()));
				}

				forcastingBean.setBrand1OracleProductId(OracleProductIdP1ET.getText().toString());


				forcastingBean.setBrand2OracleProductName(P2NameET.getText().toString());
				forcastingBean.setBrand2ProductType(ProductTypeP2.getText().toString());

				Integer i_rx1;
				if((RxP2ET.getText() == null) || (RxP2ET.getText().toString().length() == 0))
				{
					i_rx1 = 0;
					forcastingBean.setBrand2BoxRxQty(Integer.parseInt(""+i_rx1));

				}else
				{
					forcastingBean.setBrand2BoxRxQty(Integer.parseInt(RxP2ET.getText().toString()));
				}

				Double i_tvp1;
				if((TvpP2ET.getText() == null) || (TvpP2ET.getText().toString().length() == 0))
				{
					i_tvp1 = 0.0;
					forcastingBean.setBrand2Tvp(Double.parseDouble(""+i_tvp1));

				}else
				{
					forcastingBean.setBrand2Tvp(Double.parseDouble(TvpP2ET.getText().toString()));
				}

				forcastingBean.setBrand2OracleProductId(OracleProductIdP2ET.getText().toString());

				forcastingBean.setBrand3OracleProductName(P3NameET.getText().toString());
				forcastingBean.setBrand3ProductType(ProductTypeP3.getText().toString());

				Integer i_rx2;
				if((RxP3ET.getText() == null) || (RxP3ET.getText().toString().length() == 0))
				{
					i_rx2 = 0;
					forcastingBean.setBrand3BoxRxQty(Integer.parseInt(""+i_rx2));

				}else
				{
					forcastingBean.setBrand3BoxRxQty(Integer.parseInt(RxP3ET.getText().toString()));
				}

				Double i_tvp2;
				if((TvpP3ET.getText() == null) || (TvpP3ET.getText().toString().length() == 0))
				{
					i_tvp2 = 0.0;
					forcastingBean.setBrand3Tvp(Double.parseDouble(""+i_tvp2));

				}else
				{
					forcastingBean.setBrand3Tvp(Double.parseDouble(TvpP3ET.getText().toString()));
				}

				forcastingBean.setBrand3OracleProductId(OracleProductIdP3ET.getText().toString());

				forcastingBean.setBrand4OracleProductName(P4NameET.getText().toString());
				forcastingBean.setBrand4ProductType(ProductTypeP4.getText().toString());

				Integer i_rx3;
				if((RxP4ET.getText() == null) || (RxP4ET.getText().toString().length() == 0))
				{
					i_rx3 = 0;
					forcastingBean.setBrand4BoxRxQty(Integer.parseInt(""+i_rx3));

				}else
				{
					forcastingBean.setBrand4BoxRxQty(Integer.parseInt(RxP4ET.getText().toString()));
				}

				Double i_tvp3;
				if((TvpP4ET.getText() == null) || (TvpP4ET.getText().toString().length() == 0))
				{
					i_tvp3 = 0.0;
					forcastingBean.setBrand4Tvp(Double.parseDouble(""+i_tvp3));

				}else
				{
					forcastingBean.setBrand4Tvp(Double.parseDouble(TvpP4ET.getText().toString()));
				}


				forcastingBean.setBrand4OracleProductId(OracleProductIdP4ET.getText().toString());
				forcastingBean.setBrand5OracleProductName(P5NameET.getText().toString());
				forcastingBean.setBrand5ProductType(ProductTypeP5.getText().toString());

				Integer i_rx4;
				if((RxP5ET.getText() == null) || (RxP5ET.getText().toString().length() == 0))
				{
					i_rx4 = 0;
					forcastingBean.setBrand5BoxRxQty(Integer.parseInt(""+i_rx4));

				}else
				{
					forcastingBean.setBrand5BoxRxQty(Integer.parseInt(RxP5ET.getText().toString()));
				}


				Double i_tvp4;
				if((TvpP5ET.getText() == null) || (TvpP5ET.getText().toString().length() == 0))
				{
					i_tvp4 = 0.0;
					forcastingBean.setBrand5Tvp(Double.parseDouble(""+i_tvp4));

				}else
				{
					forcastingBean.setBrand5Tvp(Double.parseDouble(TvpP5ET.getText().toString()));
				}

				forcastingBean.setBrand5OracleProductId(OracleProductIdP5ET.getText().toString());

				Double i_total;
				if((totalTvpET.getText() == null) || (totalTvpET.getText().toString().length() == 0))
				{
					i_total = 0.0;
					forcastingBean.setTotalTvp(Double.parseDouble(""+i_total));

				}else
				{
					forcastingBean.setTotalTvp(Double.parseDouble(totalTvpET.getText().toString()));
				}

				// The hidden fields have no blank fallback, so an empty one makes the Long or
				// Integer parse throw NumberFormatException and stops the whole send.
				forcastingBean.setDoctorId(Long.valueOf(hide_doctorCodeET.getText().toString()));
				forcastingBean.setXMonth(Integer.parseInt(hide_xMonthET.getText().toString()));
				forcastingBean.setXYear(Integer.parseInt(hide_xYearET.getText().toString()));
				forcastingBean.setFieldForceId(Long.parseLong(hide_field_force_idET.getText().toString()));

				forcastingBean.setForcastingId(Long.parseLong(forcastingID.getText().toString()));
			}
			// A bean is added even when the C or D lookup finds no TableRow; it then carries only
			// the fields filled so far.
			forcastingBeanList.add(forcastingBean);



		}
		updateForcastingRequest.setForcastingList(forcastingBeanList);

		new UpdateForcastingTask(this,context,updateForcastingRequest).execute();
	}

	private FragmentManager fragmentManager;


	/**
	 * Loads the full product list from ProductsDao on each call and opens the forecast dialog
	 * through fragmentManager with this layout as selection listener. The dialog is handed the
	 * clicked row, tableD, the totals row and the current sType and boxRx fields.
	 */
	private void showMedicineDialog(TableRow row)
	{
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcast medicineItemDialogForForcast =
				new MedicineItemDialogForForcast(this, false,productsDao.getProductsList(),doctorVisitInfo.getPromotedProducts(),1,row,sType,boxRx,tableD,componentAAAHVTableRow,context);

		medicineItemDialogForForcast.show(fragmentManager,"");
	}

	/**
	 * Same as showMedicineDialog, but opens the B2 dialog class; the B3, B4 and B5 methods below
	 * differ only in the same way.
	 */
	private void showMedicineDialogB2(TableRow row)
	{
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcastB2 medicineItemDialogForForcastB2 =
				new MedicineItemDialogForForcastB2(this, false,productsDao.getProductsList(),doctorVisitInfo.getPromotedProducts(),1,row,sType,boxRx,tableD,componentAAAHVTableRow,context);

		medicineItemDialogForForcastB2.show(fragmentManager,"");
	}

	private void showMedicineDialogB3(TableRow row)
	{
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcastB3 medicineItemDialogForForcastB3 =
				new MedicineItemDialogForForcastB3(this, false,productsDao.getProductsList(),doctorVisitInfo.getPromotedProducts(),1,row,sType,boxRx,tableD,componentAAAHVTableRow,context);

		medicineItemDialogForForcastB3.show(fragmentManager,"");
	}

	private void showMedicineDialogB4(TableRow row)
	{
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcastB4 medicineItemDialogForForcastB4 =
				new MedicineItemDialogForForcastB4(this, false,productsDao.getProductsList(),doctorVisitInfo.getPromotedProducts(),1,row,sType,boxRx,tableD,componentAAAHVTableRow,context);

		medicineItemDialogForForcastB4.show(fragmentManager,"");
	}

	private void showMedicineDialogB5(TableRow row)
	{
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcastB5 medicineItemDialogForForcastB5 =
				new MedicineItemDialogForForcastB5(this, false,productsDao.getProductsList(),doctorVisitInfo.getPromotedProducts(),1,row,sType,boxRx,tableD,componentAAAHVTableRow,context);

		medicineItemDialogForForcastB5.show(fragmentManager,"");
	}

	/**
	 * Products chosen through the forecast dialogs, merged by product ID in
	 * medicineSelectedForcast.
	 */
	private List<ProductBean> selectedMedicineList = new ArrayList<>();
	/**
	 * Merges a pick into selectedMedicineList by product ID. A repeat pick appends its type text
	 * and adds its box Rx, so picking type A with 2.0 and then type B with 3.0 leaves type AB and
	 * 5.0. A new product is stored as the passed bean itself, after its type and box Rx are set on
	 * it.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean productBean, String type, Double bxRx) {

		boolean productExistFlag = false;
		for(int i = 0; i < selectedMedicineList.size(); i++)
		{
			// IDs are compared as long values, so two distinct Long objects with equal values
			// still match.
			if( selectedMedicineList.get(i).getProductId().longValue() == productBean.getProductId().longValue() )
			{
				selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType()+type);
				selectedMedicineList.get(i).setBoxRx(selectedMedicineList.get(i).getBoxRx() + bxRx);
				productExistFlag = true;
				break;
			}
		}

		if(!productExistFlag)
		{
			productBean.setBoxRx(bxRx);
			productBean.setType(type);
			selectedMedicineList.add(productBean);
		}
	}

	/**
	 * Empty, so competitor product picks leave the grid and selectedMedicineList untouched.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean competitorProductBean) {

	}

	/**
	 * Plain quantity picks and removals are ignored here; only medicineSelectedForcast records
	 * selections.
	 */
	@Override
	public void medicineSelected(ProductBean productBean, int quantity) {

	}

	@Override
	public void medicineUnselected(ProductBean productBean, int quantity) {

	}


	private void handleSubmit()
	{
		new ArrayList<>();
	}

	private void saveButton()
	{



	}

}
