/*
 * Builds a scrollable forecast grid for one doctor visit plan: a summary strip of totals, a fixed
 * left block of doctor columns, and a wider block of brand columns that scrolls in both
 * directions. The constructor runs every build step in a fixed order, because later steps read the
 * header rows and the widths built by earlier ones. Header cells are measured so that body cells
 * can copy their widths, and paired rows are given the same height. The left body table and the
 * brand table are kept in step by index, and their scroll views follow each other. sendForcasting
 * reads the cell texts back into beans by child position and posts them, and serverResponse shows
 * a success dialog.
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
 * Listens both for medicine picks from the forecast dialogs and for the server reply to the
 * forecast update.
 */
public class ViewTableMainLayout extends RelativeLayout implements MedicineItemSelectionForcastListener,
		MedicineItemSelectionListener, ServerResponseListener {
	private Spinner selectOption;
	TableLayout tableX;
	TableLayout tableY;
	TableLayout tableA;
	TableLayout tableB;
	TableLayout tableC;
	TableLayout tableD;
	TableLayout tableFooter;
	HorizontalScrollView horizontalScrollViewB;
	HorizontalScrollView horizontalScrollViewD;
	ScrollView scrollViewC;
	ScrollView scrollViewD;
	LayoutInflater mInflater;
	/**
	 * Medicines collected from medicineSelectedForcast, one entry per product id, with type
	 * strings and box Rx amounts merged on repeat picks.
	 */
	List<ProductBean> selectedMedicineList = new ArrayList<ProductBean>();
	List<ProductBean> productList;
	List<String> productNames;
	List<String> doctorList;
	Dialog quantityDialog;
	String[] listItems;
	boolean[] checkedItems;
	TextView mItemSelected;
	TableRow componentAAAHVTableRow;
	ArrayList<Integer> mUserItems = new ArrayList<Integer>();
	Button button1;
	public final String TAG="TableMainLayout.java";
	/**
	 * Fifteen column titles: the first three go to tableA and the other twelve go to tableB; the
	 * padding spaces widen the measured header cells, and body cells then copy those widths.
	 */
	String[] headers={"      ID      ","            Dr.Name           ","PD/NPD - NOP",
			"                P1                ","Type","  RX  ",
			"                P2                ","Type","  RX  ",
			"                P3                ","Type","  RX  ",
			"                P4                ",
			"                P5                ",
			"      TPV      "};
	
	String[] headers1={"Target Val","    --     ","Forcast Rx Val.","    --   ",
						"Forcasted Acv%","   --   ","    Deviation    ","   ----   "};

	/**
	 * Measured width of each header cell, in the same order as headers; filled by
	 * getTableRowHeaderCellWidth and read when body cells are created.
	 */
	int[] headerCellsWidth=new int[headers.length];
	private DoctorVisitPlanBean doctorVisitInfo;
	List<ViewSampleObject> viewsampleObjects;
	List<DoctorSmallBean> doctorSmallBeanList1;
	Context context;
	private FragmentManager fragmentManager;

	/**
	 * Every step below depends on the ones before it: ids before layout rules, header rows before
	 * measuring, widths before body rows, and body rows before their heights are matched.
	 */
	public ViewTableMainLayout(Context context, DoctorVisitPlanBean doctorInfo, FragmentManager f){
		super(context);
		doctorVisitInfo = doctorInfo;
		// Runs before the remaining fields are set, so it can only rely on doctorVisitInfo from
		// the line above.
		viewsampleObjects=viewsampleObjects();
		this.context = context;
		fragmentManager = f;
		initComponents();
		// The RIGHT_OF and BELOW rules in addComponentToMainLayout refer to these ids, so they
		// must be set first.
		setComponentsId();
		// The scroll subclasses cast their tag to String on every scroll event, so each one needs
		// a tag before the user can scroll.
		setScrollViewAndHorizontalScrollViewTag();
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		// scrollViewD holds horizontalScrollViewD, which holds tableD, so the brand body scrolls
		// vertically and horizontally, while tableC only scrolls vertically.
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);
		addComponentToMainLayout();
		setBackgroundColor(Color.WHITE);
		// Fills the blue strips: placeholder labels in tableX and the label and value summary row
		// in tableY.
		addTableRowToTableX();
		addTableRowToTableHeaderValue();
		addTableRowToTableA();
		addTableRowToTableB();
		// Both header rows must already hold their cells, because this measures them.
		resizeHeaderHeight();
		// Must come before the body rows are built, since each body cell is created with the width
		// stored here.
		getTableRowHeaderCellWidth();
		//Body part
		generateTableC_AndTable_D();
		// Pairs tableC row i with tableD row i, so both tables must have the same row count at
		// this point.
		resizeBodyTableRowHeight();
	}
	/**
	 * Turns each ForcastingBean of the visit plan into one ViewSampleObject of display strings, in
	 * list order, which becomes the row order of tableC and tableD.
	 */
	List<ViewSampleObject> viewsampleObjects(){
		doctorSmallBeanList1 = new DoctorsDao(context).getDoctorsList();
		doctorList = new ArrayList<String>();

		List<ViewSampleObject> viewsampleObjects = new ArrayList<ViewSampleObject>();
		ViewSampleObject object;
		// This local list shadows the doctorList field, so the field is left as the empty list
		// created above.
		List<ForcastingBean> doctorList = new ArrayList<ForcastingBean>();
		doctorList.addAll(doctorVisitInfo.getForcastingBeanList());
		// Each value is joined with "", so a null getter result shows as the text "null" and not
		// as an empty cell.
		for (ForcastingBean d : doctorList) {
			object = new ViewSampleObject(
					d.getDoctorCode() + "",
					d.getDoctorName() + "",
					d.getPdNpd() + "",
					d.getBrand1OracleProductName() + "",
					d.getBrand1ProductType() + "",
					d.getBrand1BoxRxQty() + "",
					d.getBrand2OracleProductName() + "",
					d.getBrand2ProductType() + "",
					d.getBrand2BoxRxQty() + "",
					d.getBrand3OracleProductName() + "",
					d.getBrand3ProductType() + "",
					d.getBrand3BoxRxQty() + "",
					d.getBrand4OracleProductName() + "",
					d.getBrand5OracleProductName() + "",
					doubleToIntRound(d.getTotalTvp()) + "",
					d.getChanged() + ""
			);
			viewsampleObjects.add(object);
		}

		return viewsampleObjects;
	}
	/**
	 * Treats null as 0.0 and rounds half up to a Long, for example 1234.5 gives 1235 and -2.5
	 * gives -2.
	 */
	private static Long doubleToIntRound(Double x) {
		x = (x == null) ? 0.0 : x;
		return Math.round(x);
	}

	/**
	 * Creates every table and scroll view; the two scroll view pairs use the subclasses below so
	 * that they scroll together.
	 */
	private void initComponents() {
		tableX = new TableLayout(context);
		tableY = new TableLayout(context);
		tableA = new TableLayout(context);
		tableB = new TableLayout(context);
		tableC = new TableLayout(context);
		tableD = new TableLayout(context);
		tableFooter = new TableLayout(context);
		horizontalScrollViewB = new MyHorizontalScrollView(context);
		horizontalScrollViewD = new MyHorizontalScrollView(context);
		scrollViewC = new MyScrollView(context);
		scrollViewD = new MyScrollView(context);
		tableA.setBackgroundColor(Color.LTGRAY);
		horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
		tableX.setBackgroundColor(Color.BLUE);
		tableY.setBackgroundColor(Color.BLUE);
		tableFooter.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Gives the seven top-level views ids counted up from 0, for use in the relative layout rules.
	 */
	@SuppressLint("ResourceType")
	private void setComponentsId() {
		int counter=0;
		tableX.setId(counter);
		tableY.setId(++counter);
		tableA.setId(++counter);
		horizontalScrollViewB.setId(++counter);
		scrollViewC.setId(++counter);
		scrollViewD.setId(++counter);
		tableFooter.setId(++counter);

	}

	/**
	 * The tag strings are compared case-insensitively in onScrollChanged to tell each view of a
	 * pair from its partner.
	 */
	private void setScrollViewAndHorizontalScrollViewTag() {
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");

	}

	/**
	 * Copies its horizontal offset to its partner, header B to body D and back; View.scrollTo only
	 * reports a change when the position moves, so the two views do not call each other forever.
	 */
	class MyHorizontalScrollView extends HorizontalScrollView{
		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			if(((String)getTag()).equalsIgnoreCase("horizontal scroll view b")){
				// The vertical argument stays 0 because these views only scroll sideways.
				horizontalScrollViewD.scrollTo(l, 0);
			}else {
				horizontalScrollViewB.scrollTo(l, 0);
			}
		}
	}

	/**
	 * Copies its vertical offset to its partner, so that doctor rows in tableC stay level with the
	 * brand rows in tableD.
	 */
	class MyScrollView extends ScrollView{
		public MyScrollView(Context context) {
			super(context);
		}
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			if(((String)getTag()).equalsIgnoreCase("scroll view c")){
				scrollViewD.scrollTo(0, t);
			}else {
				scrollViewC.scrollTo(0, t);
			}
		}
	}

	/**
	 * Places the blocks: tableX at the top left, tableY to its right, tableA under tableY, header
	 * scroll B to the right of tableA, body C under tableA, and body D to the right of C and under
	 * B.
	 */
	private void addComponentToMainLayout() {
		LayoutParams componentC=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		componentC.addRule(RIGHT_OF,tableX.getId());

		LayoutParams componentC1=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		componentC1.addRule(BELOW,tableY.getId());

		LayoutParams componentD=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		componentD.addRule(RIGHT_OF, tableA.getId());
		componentD.addRule(BELOW, tableY.getId());

		LayoutParams componentD1=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		componentD1.addRule(BELOW, tableA.getId());

		LayoutParams componentFooter=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		componentFooter.addRule(RIGHT_OF, scrollViewC.getId());
		componentFooter.addRule(BELOW, horizontalScrollViewB.getId());

		LayoutParams componentE=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		componentE.addRule(BELOW, scrollViewC.getId());
		componentE.addRule(BELOW, tableC.getId());

		// tableX is added without params, so it takes the top left corner that the other rules
		// point back to.
		addView(tableX);
		addView(tableY,componentC);
		addView(tableA,componentC1);
		addView(horizontalScrollViewB,componentD);
		addView(scrollViewC,componentD1);
		addView(scrollViewD,componentFooter);
		addView(tableFooter,componentE);
	}

	/**
	 * Each helper below adds one built row to its table; only the ones the constructor calls
	 * affect the screen.
	 */
	private void addTableRowToTableX() {
		tableX.addView(componentAATableRow());
	}
	private void addTableRowToTableY() {
		tableY.addView(componentAAATableRow());
	}
	private void addTableRowToTableHeaderLabel() {
		tableY.addView(componentAAAHTableRow());
	}
	/**
	 * This row is the first child of tableY, and sendForcasting reads the totals back from its
	 * children 1, 3, 5 and 7.
	 */
	private void addTableRowToTableHeaderValue() {
		tableY.addView(componentAAAHVTableRow());
	}

	private void addTableRowToTableA() {
		tableA.addView(componentATableRow());
	}
	private void addTableRowToTableB() {
		tableB.addView(componentBTableRow());
	}

	private void addTableRowToTableFooter() {
		tableFooter.addView(componentFooterTableRow());
	}

	
	/*Footer Section*/
	TableRow componentFooterTableRow() {
		// Builds a single row holding the Submit button, and keeps the button in button1.
		TableRow tableRow=new TableRow(context);
		TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        textViewLayoutParams.setMargins(0, 0, 0, 2);
        button1 = new Button(context);
        button1.setText("Submit");
        button1.setLayoutParams(textViewLayoutParams);
		tableRow.addView(button1);
		return tableRow;
	}

	/*Header Section*/
	TableRow componentAATableRow() {
		// Eight short placeholder labels that share one LayoutParams object with a 2 pixel left
		// margin.
		TableRow tableRow=new TableRow(context);
        TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        textViewLayoutParams.setMargins(2, 0, 0, 0);//left,top,right,bottom
        TextView textViewHeaderAAA1=headerTextView("aaa");
        TextView textViewHeaderAAA2=headerTextView("bbb");
        TextView textViewHeaderAAA3=headerTextView("ccv");
        TextView textViewHeaderAAA4=headerTextView("ddd");
		TextView textViewHeaderAAA5=headerTextView("eee");
		TextView textViewHeaderAAA6=headerTextView("fff");
		TextView textViewHeaderAAA7=headerTextView("gggg");
		TextView textViewHeaderAAA8=headerTextView("hhhh");

		textViewHeaderAAA1.setLayoutParams(textViewLayoutParams);
		textViewHeaderAAA2.setLayoutParams(textViewLayoutParams);
		textViewHeaderAAA3.setLayoutParams(textViewLayoutParams);
		textViewHeaderAAA4.setLayoutParams(textViewLayoutParams);
		textViewHeaderAAA5.setLayoutParams(textViewLayoutParams);
		textViewHeaderAAA6.setLayoutParams(textViewLayoutParams);
		textViewHeaderAAA7.setLayoutParams(textViewLayoutParams);
		textViewHeaderAAA8.setLayoutParams(textViewLayoutParams);

		tableRow.addView(textViewHeaderAAA1);
		tableRow.addView(textViewHeaderAAA2);
		tableRow.addView(textViewHeaderAAA3);
		tableRow.addView(textViewHeaderAAA4);
		tableRow.addView(textViewHeaderAAA5);
		tableRow.addView(textViewHeaderAAA6);
		tableRow.addView(textViewHeaderAAA7);
		tableRow.addView(textViewHeaderAAA8);
        return tableRow;
	}
	/**
	 * Four cells with the same placeholder text on a light gray row.
	 */
	TableRow componentAAATableRow() {
		TableRow tableRow=new TableRow(context);
        TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        textViewLayoutParams.setMargins(2, 0, 0, 0);//left,top,right,bottom
        TextView textView=null;
        for(int i=0;i<4;i++){
        	textView=headerTextView("My Header Value");
        	textView.setLayoutParams(textViewLayoutParams);
        	tableRow.addView(textView);
        }
        tableRow.setBackgroundColor(Color.LTGRAY);
        return tableRow;
	}

	/**
	 * Labels for four totals, without values.
	 */
	TableRow componentAAAHTableRow() {
		TableRow tableRow=new TableRow(context);
        TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        textViewLayoutParams.setMargins(2, 0, 0, 0);//left,top,right,bottom
        TextView textViewHeaderAAA1=headerTextView("Target Val.");
        TextView textViewHeaderAAA2=headerTextView("Forcast Rx Val.");
        TextView textViewHeaderAAA3=headerTextView("Forcasted Acv%");
        TextView textViewHeaderAAA4=headerTextView("Deviation");
        
        textViewHeaderAAA1.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA2.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA3.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA4.setLayoutParams(textViewLayoutParams);
        
        tableRow.addView(textViewHeaderAAA1);
        tableRow.addView(textViewHeaderAAA2);
		tableRow.addView(textViewHeaderAAA3);
        tableRow.addView(textViewHeaderAAA4);
        tableRow.setBackgroundColor(Color.LTGRAY);
        return tableRow;
	}

	/**
	 * Builds alternating label and value cells, where the odd child indexes 1, 3, 5, 7 and 9 hold
	 * target, forecast, achievement percent, deviation and sales promotion; the row is also kept
	 * in a field so that it can be passed to the medicine dialogs.
	 */
	TableRow componentAAAHVTableRow() {
		componentAAAHVTableRow=new TableRow(context);

		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		forcastingBeanList.addAll(doctorVisitInfo.getForcastingBeanList());
		// With an empty forecasting list a blank bean is used, and any total it returns as null
		// shows as 0 through doubleToIntRound.
		ForcastingBean forcastingBean = new ForcastingBean();
		if(forcastingBeanList.size()>0)
			forcastingBean = forcastingBeanList.get(0);
        TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        textViewLayoutParams.setMargins(2, 0, 0, 0);//left,top,right,bottom
        // The "0" texts are only starting values; each one is replaced with a rounded total before
        // it is added.
        TextView textViewHeaderAAA1=headerTextView("Target");
        TextView textViewHeaderAAA2=headerTextView("0");
        TextView textViewHeaderAAA3=headerTextView("Forcast");
        TextView textViewHeaderAAA4=headerTextView("0");
        TextView textViewHeaderAAA5=headerTextView("Acv%");
		TextView textViewHeaderAAA6=headerTextView("0");
		TextView textViewHeaderAAA7=headerTextView("Deviation");
		TextView textViewHeaderAAA8=headerTextView("0");
		TextView textViewHeaderAAA9=headerTextView("Sales Promt.");
		TextView textViewHeaderAAA10=headerTextView("0");
		
        textViewHeaderAAA1.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA2.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA3.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA4.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA5.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA6.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA7.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA8.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA9.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA10.setLayoutParams(textViewLayoutParams);
        
        // Adding in this order keeps each label right before its value, which is the child order
        // that sendForcasting uses.
        componentAAAHVTableRow.addView(textViewHeaderAAA1);

		textViewHeaderAAA2.setText(doubleToIntRound(forcastingBean.getTotalTgt()) + "");
		componentAAAHVTableRow.addView(textViewHeaderAAA2);
        componentAAAHVTableRow.addView(textViewHeaderAAA3);

		textViewHeaderAAA4.setText(doubleToIntRound(forcastingBean.getTotalForcastRxValue()) + "");
		componentAAAHVTableRow.addView(textViewHeaderAAA4);
        componentAAAHVTableRow.addView(textViewHeaderAAA5);

		textViewHeaderAAA6.setText(doubleToIntRound(forcastingBean.getTotalForcastActPercent())+"");
		componentAAAHVTableRow.addView(textViewHeaderAAA6);
		componentAAAHVTableRow.addView(textViewHeaderAAA7);

		textViewHeaderAAA8.setText(doubleToIntRound(forcastingBean.getDeviationTotal()) + "");
		componentAAAHVTableRow.addView(textViewHeaderAAA8);
		componentAAAHVTableRow.addView(textViewHeaderAAA9);

		textViewHeaderAAA10.setText(doubleToIntRound(forcastingBean.getSalesPromotion()) + "");
		componentAAAHVTableRow.addView(textViewHeaderAAA10);
		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);
        return componentAAAHVTableRow;
	}
	/**
	 * Header for the fixed block, made from headers[0] to headers[2]; getTableRowHeaderCellWidth
	 * assumes these are exactly three cells.
	 */
	TableRow componentATableRow(){
		TableRow tableRow=new TableRow(context);
        TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        textViewLayoutParams.setMargins(2, 0, 0, 0);//left,top,right,bottom
        TextView textViewHeaderAAA1=headerTextView(headers[0]);
        TextView textViewHeaderAAA2=headerTextView(headers[1]);
        TextView textViewHeaderAAA3=headerTextView(headers[2]);
        textViewHeaderAAA1.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA2.setLayoutParams(textViewLayoutParams);
        textViewHeaderAAA3.setLayoutParams(textViewLayoutParams);
        tableRow.addView(textViewHeaderAAA1);
        tableRow.addView(textViewHeaderAAA2);
        tableRow.addView(textViewHeaderAAA3);
        return tableRow;
	}
	/**
	 * Header for the scrolling block, one cell for each title from headers[3] on, which is twelve
	 * cells with the current array.
	 */
	TableRow componentBTableRow(){
		TableRow tableRow=new TableRow(context);
		TextView textViewAAA=null;
		// Each cell gets its own LayoutParams here, while the other header rows share one object.
		for(int i=3;i<headers.length;i++){
			TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
	        textViewLayoutParams.setMargins(2, 0, 0, 0);//left,top,right,bottom
	        textViewAAA=headerTextView(headers[i]);
	        textViewAAA.setLayoutParams(textViewLayoutParams);
	        tableRow.addView(textViewAAA);
		}
        return tableRow;
	}

	/*Body Section*/
	private void generateTableC_AndTable_D(){
		// Logs each measured header width, which are all set at this point because the constructor
		// measures before building the body.
		for(int i=0;i<headerCellsWidth.length;i++)
			Log.v(TAG, ""+headerCellsWidth[i]);
		TableRow tableRow;
		TableRow tableRow1;
		// Adds one row to tableC and one to tableD for each object, so row i of both tables
		// describes the same doctor.
		for(ViewSampleObject viewSampleObject:viewsampleObjects){
			tableRow=tableRowForTableC(viewSampleObject);
			tableRow1=taleRowForTableD(viewSampleObject);
			tableRow.setBackgroundColor(Color.LTGRAY);
			tableRow1.setBackgroundColor(Color.LTGRAY);
			tableC.addView(tableRow);
			tableD.addView(tableRow1);
		}
	}

	/**
	 * Three doctor cells, each given the width of the matching tableA header cell.
	 */
	TableRow tableRowForTableC(ViewSampleObject viewSampleObject){
		TableRow tableRow=new TableRow(context);
		TextView textView=null;
		for(int i=0;i<3;i++){
			// A top margin of 2 here against 0 in the headers gives the gray row color a visible
			// line between body rows.
			TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(headerCellsWidth[i],LayoutParams.MATCH_PARENT);
			textViewLayoutParams.setMargins(2, 2, 0, 0);
			textView=bodyTextView(viewSampleObject.header1);
			if(i==0){
				textView=bodyTextView(viewSampleObject.header1);
			}else if(i==1){
				textView=bodyTextView(viewSampleObject.header2);
			}else if(i==2){
				textView=bodyTextView(viewSampleObject.header3);
			}
			tableRow.addView(textView,textViewLayoutParams);
		}
		return tableRow;
	}
	/**
	 * Builds the brand cells for one doctor, one for each tableB header cell, at the width of that
	 * header.
	 */
	TableRow taleRowForTableD(ViewSampleObject viewSampleObject){
		TableRow tableRow=new TableRow(context);
		TextView textView=null;
		// The cell count comes from the tableB header row, so tableB must be filled before this
		// runs.
		TableRow tableRowB1=(TableRow)tableB.getChildAt(0);
		int headerRowBCount=tableRowB1.getChildCount();
		// Thirteen values but twelve header cells, so values[0] to values[11] become cells and
		// values[12] is only read as the flag below.
		String[] values={viewSampleObject.header4,viewSampleObject.header5,viewSampleObject.header6,
				viewSampleObject.header9,viewSampleObject.header10,viewSampleObject.header11,
				viewSampleObject.header14,viewSampleObject.header15,viewSampleObject.header16,
				viewSampleObject.header19,viewSampleObject.header24,viewSampleObject.header29,viewSampleObject.header35};
		for(int i=0;i<headerRowBCount;i++){
			// The offset of 3 skips the widths of the three tableA columns, so cell i lines up
			// with header headers[i+3].
			TableRow.LayoutParams textViewLayoutParams=new TableRow.LayoutParams(headerCellsWidth[i+3],LayoutParams.MATCH_PARENT);
			textViewLayoutParams.setMargins(2, 2, 0, 0);
			textView=bodyTextView(values[i]);
			// the last value is the "changed" flag; changed rows are highlighted
			if(values[12].toString().equals("1")){
				textView.setBackgroundColor(Color.YELLOW);
			}
			tableRow.addView(textView,textViewLayoutParams);
		}
		return tableRow;
	}

	/**
	 * White background on a gray row, so that the row margins show as lines.
	 */
	TextView bodyTextView(String value){
		TextView textView=new TextView(context);
		textView.setBackgroundColor(Color.WHITE);
		textView.setText(value);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(5, 5, 5, 5);
		return textView;
	}

	/*Common Section*/
	TextView headerTextView(String value){
		// Same styling as bodyTextView; it is used for every header and summary cell.
		TextView textViewHeaderAAA1=new TextView(context);
		textViewHeaderAAA1.setBackgroundColor(Color.WHITE);
		textViewHeaderAAA1.setText(value);
		textViewHeaderAAA1.setGravity(Gravity.CENTER); 
	    textViewHeaderAAA1.setPadding(5, 5, 5, 5);
		return textViewHeaderAAA1;
	}

	
	
	/**
	 * Makes the tableA and tableB header rows equally tall by stretching the shorter row, for
	 * example heights 40 and 55 stretch tableA's row to 55; on a tie tableB's row is picked and
	 * keeps its own height.
	 */
	void resizeHeaderHeight(){
		TableRow tableRowA=(TableRow) tableA.getChildAt(0);
		TableRow tableRowB=(TableRow) tableB.getChildAt(0);
		int rowAHeight=viewHeight(tableRowA);
		int rowBHeight=viewHeight(tableRowB);
		TableRow tableRow=(rowAHeight<rowBHeight)?tableRowA:tableRowB;
		int finalHeight=(rowAHeight>rowBHeight)?rowAHeight:rowBHeight;
		matchLayoutHeight(tableRow,finalHeight);
	}
	/**
	 * Fills headerCellsWidth from the two header rows: positions 0 to 2 come from tableA and later
	 * ones from tableB at x-3, so x=5 reads tableB child 2, the first "RX" cell.
	 */
	void getTableRowHeaderCellWidth(){
		TableRow tableRowA=(TableRow) tableA.getChildAt(0);
		TableRow tableRowB=(TableRow) tableB.getChildAt(0);
		int tableAChildCount=tableRowA.getChildCount();
		int tableBChildCount=tableRowB.getChildCount();
		for(int x=0;x<(tableAChildCount+tableBChildCount);x++){
			// The bound of 2 holds only while tableA has exactly three cells.
			if(x<=2){
				headerCellsWidth[x]=viewWidth(((TableRow)tableA.getChildAt(0)).getChildAt(x));
			}else{
				headerCellsWidth[x]=viewWidth(((TableRow)tableB.getChildAt(0)).getChildAt(x-3));
			}
		}
	}
	

	

	/**
	 * Row x of tableC is paired with row x of tableD, and the shorter row of each pair is
	 * stretched to the taller one.
	 */
	void resizeBodyTableRowHeight(){
		int tableA_Childs=tableC.getChildCount();
		for(int x=0;x<tableA_Childs;x++){
			TableRow tableRowA=(TableRow) tableC.getChildAt(x);
			TableRow tableRowB=(TableRow) tableD.getChildAt(x);
			int rowAHeight=viewHeight(tableRowA);
			int rowBHeight=viewHeight(tableRowB);
			TableRow tableRow=(rowAHeight<rowBHeight)?tableRowA:tableRowB;
			int finalHeight=(rowAHeight>rowBHeight)?rowAHeight:rowBHeight;
			matchLayoutHeight(tableRow,finalHeight);	
		}
	}



	/**
	 * Stretches a row by giving one child an explicit height minus its vertical margins, for
	 * example 55 minus top 2 and bottom 0 gives 53 for a body cell; the row then grows to fit that
	 * child.
	 */
	private void matchLayoutHeight(TableRow tableRow, int height) {
		int tableRowChildCount=tableRow.getChildCount();
		if(tableRow.getChildCount()==1){
			View view=tableRow.getChildAt(0);
			TableRow.LayoutParams params=(TableRow.LayoutParams) view.getLayoutParams();
			params.height=height-(params.bottomMargin+params.topMargin);
			return;
		}
		// Only the first child that is not the tallest is changed, and the method then returns; a
		// row where every child measures 0 gets no change.
		for(int x=0;x<tableRowChildCount;x++){
			View view=tableRow.getChildAt(x);
			TableRow.LayoutParams params=(TableRow.LayoutParams) view.getLayoutParams();
			if(!isTheHeighestLayout(tableRow,x)){
				params.height=height-(params.bottomMargin+params.topMargin);
				return;
			}
		}
	}
	/**
	 * Finds the index of the tallest child, where the first child to reach the maximum wins ties,
	 * and reports whether that is the given position.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
		int tableRowChildCount=tableRow.getChildCount();
		int heighestViewPositionAtIndex=-1;
		int viewHeight=0;
		for(int x=0;x<tableRowChildCount;x++){
			View view=tableRow.getChildAt(x);
			int height=viewHeight(view);
			if(viewHeight<height){
				heighestViewPositionAtIndex=x;
				viewHeight=height;
			}
		}
		// When every height is 0 the index stays -1, so this is false for every position.
		if(heighestViewPositionAtIndex==layoutPosition)return true;
		return false;
	}

	/**
	 * Measures with no size limit, so the result is the content's natural height even before
	 * layout has run; the view's stored measured size is replaced as a side effect.
	 */
	private int viewHeight(View view){
		view.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}
	/**
	 * Measures the same unconstrained way as viewHeight and returns the natural width.
	 */
	private int viewWidth(View view){
		view.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
		return view.getMeasuredWidth();
	}

	/**
	 * Reacts only to the update forecasting request, and only when its status is true and the
	 * status code is 0; it shows a dialog whose OK button opens ForcastDetailListActivity.
	 */
	@Override
	public void serverResponse(ResponseObject response) {
        new ResponseValidator().validateResponse(response);
        // Other request ids are ignored here after validation.
        if (response.getRequestID() == UpdateForcastingTask.DATA_ENTRY_FORCASTING_CREATE) {
			if (response.getStatus()) {
				UpdateForcastingResponse updateForcastingResponse = (UpdateForcastingResponse) response
						.getData();
				if (updateForcastingResponse.getStatusCode() == 0) {
					new AlertDialog.Builder(context).setTitle("Success!")
							.setMessage("Forcasting Update successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

									Intent intent = new Intent(context,ForcastDetailListActivity.class);
									context.startActivity(intent);
								}
							}).create().show();
				}
			}
        }
    }

	/**
	 * Builds one ForcastingBean for each tableD row by reading cell texts by child position, then
	 * sends the whole list in one UpdateForcastingTask.
	 */
	private void sendForcasting() {
        UpdateForcastingRequest request = new UpdateForcastingRequest(context);
		List<ForcastingBean> forcastingBeans = new ArrayList<ForcastingBean>();
		for (int i = 0; i < tableD.getChildCount(); i++) {
			ForcastingBean forcastingBean = new ForcastingBean();
			//tgt value/forcast rx value/forcast act%/deviation
			if(tableY.getChildAt(0)!=null && tableY.getChildAt(0) instanceof TableRow) {
				TableRow tableRow = (TableRow) tableY.getChildAt(0);
				forcastingBean.setTotalTgt(Double.parseDouble(((TextView)tableRow.getChildAt(1)).getText().toString()));
				forcastingBean.setTotalForcastRxValue(Double.parseDouble(((TextView)tableRow.getChildAt(3)).getText().toString()));
				forcastingBean.setTotalForcastActPercent(Double.parseDouble(((TextView)tableRow.getChildAt(5)).getText().toString()));
				forcastingBean.setDeviationTotal(Double.parseDouble(((TextView)tableRow.getChildAt(7)).getText().toString()));
			}

			// The doctor code, name and PD/NPD come from the matching tableC row, which relies on
			// both tables sharing row order.
			if(tableC.getChildAt(i)!=null && tableC.getChildAt(i) instanceof TableRow) {
				TableRow tableRow = (TableRow) tableC.getChildAt(i);
				forcastingBean.setDoctorCode(((TextView)tableRow.getChildAt(0)).getText().toString());
				forcastingBean.setDoctorName(((TextView)tableRow.getChildAt(1)).getText().toString());
				forcastingBean.setPdNpd(((TextView)tableRow.getChildAt(2)).getText().toString());
			}
			// Expects each row to hold EditText cells in five groups of five (name, type, box Rx
			// quantity, TVP, product id), followed by total TVP, doctor id, month, year, field
			// force id and forcasting id.
			if(tableD.getChildAt(i)!=null && tableD.getChildAt(i) instanceof TableRow) {
				TableRow tableRow = (TableRow) tableD.getChildAt(i);
				forcastingBean.setBrand1OracleProductName(((EditText)tableRow.getChildAt(0)).getText().toString());
				forcastingBean.setBrand1ProductType(((EditText)tableRow.getChildAt(1)).getText().toString());
				// An empty quantity or TVP becomes 0 or 0.0, but text that is not a number still
				// throws NumberFormatException.
				if(((EditText)tableRow.getChildAt(2)).getText()!=null && (((EditText)tableRow.getChildAt(2)).getText().toString().length()!=0))
					forcastingBean.setBrand1BoxRxQty(Integer.parseInt(((EditText)tableRow.getChildAt(2)).getText().toString()));
				else forcastingBean.setBrand1BoxRxQty(Integer.parseInt("0"));
				if(((EditText)tableRow.getChildAt(3)).getText()!=null && (((EditText)tableRow.getChildAt(3)).getText().toString().length()!=0))
					forcastingBean.setBrand1Tvp(Double.parseDouble(((EditText)tableRow.getChildAt(3)).getText().toString()));
				else forcastingBean.setBrand1Tvp(Double.parseDouble("0.0"));
				forcastingBean.setBrand1OracleProductId(((EditText)tableRow.getChildAt(4)).getText().toString());

				forcastingBean.setBrand2OracleProductName(((EditText)tableRow.getChildAt(5)).getText().toString());
				forcastingBean.setBrand2ProductType(((EditText)tableRow.getChildAt(6)).getText().toString());
				if(((EditText)tableRow.getChildAt(7)).getText()!=null && (((EditText)tableRow.getChildAt(7)).getText().toString().length()!=0))
					forcastingBean.setBrand2BoxRxQty(Integer.parseInt(((EditText)tableRow.getChildAt(7)).getText().toString()));
				else forcastingBean.setBrand2BoxRxQty(Integer.parseInt("0"));
				if(((EditText)tableRow.getChildAt(8)).getText()!=null && (((EditText)tableRow.getChildAt(8)).getText().toString().length()!=0))
					forcastingBean.setBrand2Tvp(Double.parseDouble(((EditText)tableRow.getChildAt(8)).getText().toString()));
				else forcastingBean.setBrand2Tvp(Double.parseDouble("0.0"));
				forcastingBean.setBrand2OracleProductId(((EditText)tableRow.getChildAt(9)).getText().toString());

				forcastingBean.setBrand3OracleProductName(((EditText)tableRow.getChildAt(10)).getText().toString());
				forcastingBean.setBrand3ProductType(((EditText)tableRow.getChildAt(11)).getText().toString());
				if(((EditText)tableRow.getChildAt(12)).getText()!=null && (((EditText)tableRow.getChildAt(12)).getText().toString().length()!=0))
					forcastingBean.setBrand3BoxRxQty(Integer.parseInt(((EditText)tableRow.getChildAt(12)).getText().toString()));
				else forcastingBean.setBrand3BoxRxQty(Integer.parseInt("0"));
				if(((EditText)tableRow.getChildAt(13)).getText()!=null && (((EditText)tableRow.getChildAt(13)).getText().toString().length()!=0))
					forcastingBean.setBrand3Tvp(Double.parseDouble(((EditText)tableRow.getChildAt(13)).getText().toString()));
				else forcastingBean.setBrand3Tvp(Double.parseDouble("0.0"));
				forcastingBean.setBrand3OracleProductId(((EditText)tableRow.getChildAt(14)).getText().toString());

				forcastingBean.setBrand4OracleProductName(((EditText)tableRow.getChildAt(15)).getText().toString());
				forcastingBean.setBrand4ProductType(((EditText)tableRow.getChildAt(16)).getText().toString());
				if(((EditText)tableRow.getChildAt(17)).getText()!=null && (((EditText)tableRow.getChildAt(17)).getText().toString().length()!=0))
					forcastingBean.setBrand4BoxRxQty(Integer.parseInt(((EditText)tableRow.getChildAt(17)).getText().toString()));
				else forcastingBean.setBrand4BoxRxQty(Integer.parseInt("0"));
				if(((EditText)tableRow.getChildAt(18)).getText()!=null && (((EditText)tableRow.getChildAt(18)).getText().toString().length()!=0))
					forcastingBean.setBrand4Tvp(Double.parseDouble(((EditText)tableRow.getChildAt(18)).getText().toString()));
				else forcastingBean.setBrand4Tvp(Double.parseDouble("0.0"));
				forcastingBean.setBrand4OracleProductId(((EditText)tableRow.getChildAt(19)).getText().toString());

				forcastingBean.setBrand5OracleProductName(((EditText)tableRow.getChildAt(20)).getText().toString());
				forcastingBean.setBrand5ProductType(((EditText)tableRow.getChildAt(21)).getText().toString());
				if(((EditText)tableRow.getChildAt(22)).getText()!=null && (((EditText)tableRow.getChildAt(22)).getText().toString().length()!=0))
					forcastingBean.setBrand5BoxRxQty(Integer.parseInt(((EditText)tableRow.getChildAt(22)).getText().toString()));
				else forcastingBean.setBrand5BoxRxQty(Integer.parseInt("0"));
				if(((EditText)tableRow.getChildAt(23)).getText()!=null && (((EditText)tableRow.getChildAt(23)).getText().toString().length()!=0))
					forcastingBean.setBrand5Tvp(Double.parseDouble(((EditText)tableRow.getChildAt(23)).getText().toString()));
				else forcastingBean.setBrand5Tvp(Double.parseDouble("0.0"));
				forcastingBean.setBrand5OracleProductId(((EditText)tableRow.getChildAt(24)).getText().toString());

				if(((EditText)tableRow.getChildAt(25)).getText()!=null && (((EditText)tableRow.getChildAt(25)).getText().toString().length()!=0))
					forcastingBean.setTotalTvp(Double.parseDouble(((EditText)tableRow.getChildAt(25)).getText().toString()));
				else forcastingBean.setTotalTvp(Double.parseDouble("0.0"));
				// These five id and date cells have no empty check, so an empty text makes the
				// parse throw.
				forcastingBean.setDoctorId(Long.valueOf(((EditText)tableRow.getChildAt(26)).getText().toString()));
				forcastingBean.setXMonth(Integer.parseInt(((EditText)tableRow.getChildAt(27)).getText().toString()));
				forcastingBean.setXYear(Integer.parseInt(((EditText)tableRow.getChildAt(28)).getText().toString()));
				forcastingBean.setFieldForceId(Long.parseLong(((EditText)tableRow.getChildAt(29)).getText().toString()));
				forcastingBean.setForcastingId(Long.parseLong(((EditText)tableRow.getChildAt(30)).getText().toString()));
            }
            forcastingBeans.add(forcastingBean);
        }
        request.setForcastingList(forcastingBeans);
        // The reply arrives through serverResponse, since this layout is passed in as the
        // listener.
        new UpdateForcastingTask(this, context, request).execute();
    }

	/**
	 * Opens the forecast medicine dialog for one row, with the full product list, the visit plan's
	 * promoted products and the summary row; the B2 to B5 versions below differ only in the dialog
	 * class.
	 */
	private void showMedicineDialog(TableRow tableRow)
	{
		ProductsDao productsDao = new ProductsDao(context);
		new MedicineItemDialogForForcast(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, tableRow, sType, boxRx, tableD, componentAAAHVTableRow,context).show(fragmentManager, "");
	}

	private void showMedicineDialogB2(TableRow tableRow)
	{
		ProductsDao productsDao = new ProductsDao(context);
		new MedicineItemDialogForForcastB2(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, tableRow, sType, boxRx, tableD, componentAAAHVTableRow,context).show(fragmentManager, "");
	}

	private void showMedicineDialogB3(TableRow tableRow)
	{
		ProductsDao productsDao = new ProductsDao(context);
		new MedicineItemDialogForForcastB3(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, tableRow, sType, boxRx, tableD, componentAAAHVTableRow,context).show(fragmentManager, "");
	}

	private void showMedicineDialogB4(TableRow tableRow)
	{
		ProductsDao productsDao = new ProductsDao(context);
		new MedicineItemDialogForForcastB4(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, tableRow, sType, boxRx, tableD, componentAAAHVTableRow,context).show(fragmentManager, "");
	}

	private void showMedicineDialogB5(TableRow tableRow)
	{
		ProductsDao productsDao = new ProductsDao(context);
		new MedicineItemDialogForForcastB5(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1, tableRow, sType, boxRx, tableD, componentAAAHVTableRow,context).show(fragmentManager, "");
	}
	private String sType;
	private Double boxRx;
	/**
	 * Merges repeat picks by product id: if "A" with 2.0 is already held and "B" with 3.0 arrives,
	 * the entry becomes "AB" with 5.0; the boxRx parameter hides the field of the same name, which
	 * stays unchanged.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean medicine, String type, Double boxRx) {
		boolean itemFound = false;
		for (int i = 0; i < selectedMedicineList.size(); i++) {
			// Ids are compared as long values, because Long objects compared with == would only
			// match in some cases.
			if (selectedMedicineList.get(i).getProductId().longValue() == medicine.getProductId().longValue()) {
				selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType() + type);
				selectedMedicineList.get(i).setBoxRx(selectedMedicineList.get(i).getBoxRx() + boxRx);
				itemFound = true;
				break;
			}
		}
		// A new product is stored as the given object itself, with its type and box Rx set first.
		if (!itemFound) {
			medicine.setBoxRx(boxRx);
			medicine.setType(type);
			selectedMedicineList.add(medicine);
		}
	}

	private void handleSubmit() {
		new ArrayList<>();
	}

	private void saveButton() {
	}

	@Override
	public void medicineSelected(CompetitorProductBean medicine) {
	}

	@Override
	public void medicineSelected(ProductBean medicine, int quantity) {
	}

	@Override
	public void medicineUnselected(ProductBean medicine, int quantity) {
	}

}
