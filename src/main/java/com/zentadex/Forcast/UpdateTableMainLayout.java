/*
 * Builds a scrollable forecasting grid inside a RelativeLayout. The layout has a fixed header
 * (tableA), fixed first columns (tableC), a header row that scrolls sideways (tableB), a body that
 * scrolls both ways (tableD), a summary row (tableY) and a submit button (tableFooter). The
 * constructor requests the sales target, turns each ForcastingBean into a SampleObject of strings,
 * then builds, measures and sizes the tables in a fixed order. Brand cells open medicine dialogs,
 * and PD rows' RX cells open quantity dialogs that rewrite the row's TPV and recompute the
 * summary. Submit reads every cell back by child position and sends one bean per body row.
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
import com.zentadex.request.UpdateForcastingRequest;
import com.zentadex.requesttask.GetMpoSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.UpdateForcastingTask;
import com.zentadex.response.GetMpoSalesTargetInfoResponse;
import com.zentadex.response.UpdateForcastingResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ForcastingBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own listener for the medicine dialogs and for both server tasks, so every selection
 * and server reply comes back to this one instance.
 */
public class UpdateTableMainLayout extends RelativeLayout implements MedicineItemSelectionForcastListener, MedicineItemSelectionListener, ServerResponseListener {

	/**
	 * tableA and tableB each get one header row. tableC and tableD get one body row per doctor,
	 * added in pairs, so row i of C and row i of D always describe the same doctor. tableY holds
	 * the summary row, tableX a row of placeholder headers, and tableFooter the submit button.
	 */
	TableLayout tableX, tableY, tableA, tableB, tableC, tableD,tableFooter;
	/**
	 * Kept as a field because the RX handlers and the medicine dialogs reach the summary cells
	 * through it directly rather than through tableY.
	 */
	TableRow componentAAAHVTableRow;
	/**
	 * rxeditText1-3 end up pointing at the RX cells of the last PD row built. The RX handlers
	 * instead fill rx1-rx3, tvpTextView1-3 and changedField1-3 for the row whose dialog is open.
	 * hitRxPercentView is shared by all three handlers and reassigned each time one opens.
	 */
	TextView rxTargetField, forcastField, acvField, deviationField, tvpTextView1, tvpTextView2, tvpTextView3, rxeditText1, rxeditText2,
			rxeditText3, hitRxPercentView, changedField1, changedField2, changedField3, rx1, rx2, rx3;
	List<String> productNames, doctorList;
	List<ProductBean> productList;
	List<DoctorSmallBean> doctorSmallBeanList1;
	/**
	 * Filled by medicineSelectedForcast with at most one entry per product id.
	 */
	List<ProductBean> selectedMedicineList = new ArrayList<ProductBean>();
	ArrayList<Integer> mUserItems = new ArrayList<Integer>();
	/**
	 * Refilled from R.array.productList each time a brand cell is built, with every flag false.
	 */
	boolean[] checkedItems;
	String[] listItems;

	TextView mItemSelected;
	Dialog quantityDialog;

	public final String TAG = "TableMainLayout.java";
	LayoutInflater mInflater;
	Button button1;

	String targetValDb = "0";

	private Spinner selectOption;
	/**
	 * sType and boxRx are handed unchanged to every medicine dialog.
	 */
	private Double boxRx;
	/**
	 * Holds the last target reply and stays null until it arrives, so code reading it before then
	 * falls back to 0.
	 */
	private GetMpoSalesTargetInfoResponse salesTargetInfo;
	private String sType;

	/**
	 * Per-slot state for the three RX dialogs. tvpB is the value of one box of the slot's brand,
	 * and oldTpvVal is the TPV share of the RX quantity shown when the dialog opened. Both are set
	 * when a dialog opens and read in its OK handler.
	 */
	Double oldTpvVal1 = 0D, oldTpvVal2 = 0D, oldTpvVal3 = 0D;
	Double tvpB1, tvpB2, tvpB3;

	/**
	 * Column headers, 36 in all. Entries 0-2 go to the fixed tableA. tableB shows headers[3] to
	 * headers[35], which is 33 cells, one per tableD column. headerCellsWidth has one slot per
	 * entry.
	 */
	String[] headers = { "      Dr. ID      ", "            Dr.Name           ", "PD/NPD - NOP",
			"                P1                ", "Type", "  RX  ", "", "   Brand1ProductID   ",
			"                P2                ", "Type", "  RX  ", "B2Tvp", "   Brand2ProductID   ",
			"                P3                ", "Type", "  RX  ", "B3Tvp", "   Brand3ProductID   ",
			"                P4                ", "Type", "  RX  ", "B4Tvp", "   Brand4ProductID   ",
			"                P5                ", "Type", "  RX  ", "B5Tvp", "   Brand5ProductID   ", "      TPV      ",
			"     Hit RX Percent     ", "           Month         ", "           Year          ", "      FFID      ",
			"             ForID           ", "             Changed           ", "  Hit Percent   " };

	String[] headers1 = { "Target Val", "    --     ", "Forcast Rx Val.", "    --   ", "Forcasted Acv%", "   --   ",
			"    Deviation    ", "   ----   " };
	/**
	 * Filled by getTableRowHeaderCellWidth with each header cell's measured width. Those widths
	 * then become the fixed widths of the matching body cells: slots 0-2 for tableC and slots 3-35
	 * for tableD.
	 */
	int[] headerCellsWidth = new int[headers.length];
	private DoctorVisitPlanBean doctorVisitInfo;

	Context context;
	/**
	 * Built once in the constructor. generateTableC_AndTable_D turns each entry into one row of
	 * tableC and one of tableD.
	 */
	List<SampleObject> sampleObjects;
	private FragmentManager fragmentManager;

	/**
	 * Wraps every ForcastingBean of the visit plan into a SampleObject of strings, in list order.
	 * Each value goes through string concatenation, so a null becomes the text "null". That is why
	 * sendForcasting treats "null" like an empty cell. The total TPV is rounded to a whole number
	 * first, so 1234.6 becomes "1235". Brand5Tvp is passed both in its own slot and as the last
	 * argument.
	 */
	List<SampleObject> sampleObjects() {
		
		// Loads the doctor list into doctorSmallBeanList1. The rows built below come only from the
		// forcasting beans.
		DoctorsDao doctorsDao=new DoctorsDao(context);
		doctorSmallBeanList1=doctorsDao.getDoctorsList();
		doctorList= new ArrayList<String>();
		List<SampleObject> objects = new ArrayList<SampleObject>();
		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		forcastingBeanList.addAll(this.doctorVisitInfo.getForcastingBeanList());

		for (ForcastingBean bean : forcastingBeanList) {
			SampleObject sampleObject = new SampleObject("" + bean.getDoctorCode(), "" + bean.getDoctorName(), "" + bean.getPdNpd(),
					"" + bean.getBrand1OracleProductName(), "" + bean.getBrand1ProductType(), "" + bean.getBrand1BoxRxQty(),
					"" + bean.getBrand1Tvp(), "" + bean.getBrand1OracleProductId(), "" + bean.getBrand2OracleProductName(), "" + bean.getBrand2ProductType(),
					"" + bean.getBrand2BoxRxQty(), "" + bean.getBrand2Tvp(), "" + bean.getBrand2OracleProductId(), "" + bean.getBrand3OracleProductName(),
					"" + bean.getBrand3ProductType(), "" + bean.getBrand3BoxRxQty(), "" + bean.getBrand3Tvp(), "" + bean.getBrand3OracleProductId(),
					"" + bean.getBrand4OracleProductName(), "" + bean.getBrand4ProductType(), "" + bean.getBrand4BoxRxQty(), "" + bean.getBrand4Tvp(),
					"" + bean.getBrand4OracleProductId(), "" + bean.getBrand5OracleProductName(), "" + bean.getBrand5ProductType(), "" + bean.getBrand5BoxRxQty(),
					"" + bean.getBrand5Tvp(), "" + bean.getBrand5OracleProductId(), "" + doubleToIntRound(bean.getTotalTvp()), "" + bean.getDoctorId(), "" + bean.getXMonth(),
					"" + bean.getXYear(), "" + bean.getFieldForceId(), "" + bean.getForcastingId(), "" + bean.getChanged(), "" + bean.getBrand5Tvp());

			objects.add(sampleObject);
		}
		return objects;
	}

	/**
	 * The build order matters. Tables must exist before addComponentToMainLayout places them, and
	 * header rows must exist before their heights and widths are measured. headerCellsWidth must
	 * be filled before body cells take their widths, and button1 exists only after the footer row
	 * is built, so its listener is attached near the end.
	 */
	public UpdateTableMainLayout(Context context, DoctorVisitPlanBean doctorVisitPlanBean, FragmentManager fragmentManager) {
		super(context);
		this.doctorVisitInfo = doctorVisitPlanBean;
		this.context = context;
		// The first bean supplies year, month and field-force id for the target request, so the
		// list must not be empty or get(0) throws.
		ForcastingBean bean = doctorVisitPlanBean.getForcastingBeanList().get(0);
		// Starts the target request before any view exists. The reply lands in serverResponse,
		// which overwrites the target, acv% and deviation cells of the summary row.
		this.sendSalesTargetInfoRequest(bean.getXYear(), bean.getXMonth(), bean.getFieldForceId());
		this.sampleObjects = sampleObjects();
		this.fragmentManager = fragmentManager;
		// Placeholders so these fields are never null before the body is built. Each PD row built
		// later replaces them with its own RX cell.
		rxeditText1 = new TextView(context);
		rxeditText2 = new TextView(context);
		rxeditText3 = new TextView(context);
		initComponents();
		setComponentsId();
		setScrollViewAndHorizontalScrollViewTag();
		// adding components
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);

		// Add tableMainLayout to RelativeLayout
		addComponentToMainLayout();

		// setting main layout background color
		this.setBackgroundColor(Color.WHITE);

		{
			// Header rows come first: the corner placeholders, the summary row in tableY, then the
			// fixed and the scrolling column headers.
			addTableRowToTableX();
			addTableRowToTableHeaderValue();

			addTableRowToTableA();

			addTableRowToTableB();
		}

		// do some calculation for alignment
		// now i have to resize text-view width and height

		// header first
		resizeHeaderHeight();
		// Must run after both header rows exist and before generateTableC_AndTable_D, which reads
		// headerCellsWidth for every body cell it creates.
		getTableRowHeaderCellWidth();
		// body
		generateTableC_AndTable_D();
		// Stretches the shorter row of each C/D pair so the two tables line up while they scroll
		// together.
		resizeBodyTableRowHeight();
		
		
		/*************add table Row to Table Footer**************/
		addTableRowToTableFooter();
		
		
		/*******************on change sales promt************************/
		salesPromt.addTextChangedListener(new TextWatcher()
		{

			// Recomputes acv% and deviation whenever the sales promotion changes, reading target
			// and forecast from their cells, with empty cells counted as 0. Example: target 1000,
			// forecast 800 and promotion 100 give deviation 800 - 1000 + 100 = -100 and acv (800 +
			// 100) / 1000 * 100 = 90. With a target of 0, acv stays 0 and no division happens.
			@Override
			public void afterTextChanged(Editable s)
			{
				Double promt = 0D;
				Double target = 0D;
				Double forcast = 0D;
				Double deviation = 0D;
				Double acv = 0D;
				if (rxTargetField.getText() != null && rxTargetField.getText().length() > 0)
				{
					target = Double.parseDouble(rxTargetField.getText().toString());
				}
				if (forcastField.getText() != null && forcastField.getText().length() > 0)
				{
					forcast = Double.parseDouble(forcastField.getText().toString());
				}
				if (salesPromt.getText() != null && salesPromt.getText().length() > 0)
				{
					promt = Double.parseDouble(salesPromt.getText().toString());
				}

				deviation = forcast - target + promt;
				if (target > 0)
					acv = (forcast + promt) / target * 100;

				// Both results are shown rounded to whole numbers, matching the rounding used by
				// the RX handlers and serverResponse.
				deviationField.setText("" + Math.round(deviation));
				acvField.setText("" + Math.round(acv));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}
		});
		
		/************Submit Button OnClick Listener******************/
		button1.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Collects every body row and sends them in one request. The reply comes back
				// through serverResponse.
				sendForcasting();
			}
		});
		
		
	}

	/**
	 * Treats null as 0 and rounds half up with Math.round, returning a long: 12.5 becomes 13 and
	 * -2.5 becomes -2.
	 */
	private static Long doubleToIntRound(Double parameter) {
		if (parameter == null) {
			parameter = 0D;
		}
		return Math.round(parameter);
	}

	/**************************** Initialization ****************************************/

	private void initComponents() {
		// Creates empty tables and scroll views. The constructor nests and fills them afterwards.
		tableX = new TableLayout(context);
		tableY = new TableLayout(context);
		tableA = new TableLayout(context);
		tableB = new TableLayout(context);
		tableC = new TableLayout(context);
		tableD = new TableLayout(context);
		tableFooter = new TableLayout(context);

		// The custom subclasses mirror their scroll offsets to a partner view. They choose the
		// partner by the tags set in setScrollViewAndHorizontalScrollViewTag.
		horizontalScrollViewB = new MyHorizontalScrollView(context);
		horizontalScrollViewD = new MyHorizontalScrollView(context);

		scrollViewC = new MyScrollView(context);
		scrollViewD = new MyScrollView(context);

		// color
		tableA.setBackgroundColor(Color.LTGRAY);
		horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
		tableX.setBackgroundColor(Color.BLUE);
		tableY.setBackgroundColor(Color.BLUE);
		tableFooter.setBackgroundColor(Color.WHITE);
	}

	ScrollView scrollViewC, scrollViewD;
	HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;

	/**
	 * Gives the views small fixed ids because the RelativeLayout rules in addComponentToMainLayout
	 * name their anchors through getId(). These ids must stay distinct among the children of this
	 * layout.
	 */
	@SuppressLint("ResourceType")
	private void setComponentsId() {
		// using custom id because, we will use it in RelativeLayout Param
		tableX.setId(0);
		tableY.setId(1);
		tableA.setId(2);
		horizontalScrollViewB.setId(3);
		scrollViewC.setId(4);
		scrollViewD.setId(5);
		tableFooter.setId(6);
	}

	/**
	 * MyScrollView and MyHorizontalScrollView pick a partner by comparing their own tag,
	 * case-insensitively, with these exact strings, so a renamed tag must be renamed there too. A
	 * scroll view with no tag would fail in onScrollChanged when it casts and compares the tag.
	 */
	private void setScrollViewAndHorizontalScrollViewTag() {
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");
	}

	/**************************** Initialization ****************************************/

	/**************************** Start forming the Veiw ********************************/

	/** This is the main layout of the caller class for add all necessary component **/
	private void addComponentToMainLayout() {

		/** RelativeLayout params were very important, please set it carefully **/

		RelativeLayout.LayoutParams tableYParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Each param anchors a child to others by id: Y right of X, A below Y, B right of A and
		// below Y, C below A, and D right of C and below B.
		tableYParam.addRule(RelativeLayout.RIGHT_OF, tableX.getId());

		RelativeLayout.LayoutParams tableAParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tableAParam.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams horizontalScrollViewBParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		horizontalScrollViewBParam.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
		horizontalScrollViewBParam.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams scrollViewC_Param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		scrollViewC_Param.addRule(RelativeLayout.BELOW, tableA.getId());

		RelativeLayout.LayoutParams scrollViewD_Param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		scrollViewD_Param.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
		scrollViewD_Param.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

		RelativeLayout.LayoutParams scrollViewTable_Param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The footer's bottom edge is aligned with the bottom edge of scrollViewC.
		scrollViewTable_Param.addRule(RelativeLayout.ALIGN_BOTTOM, scrollViewC.getId());
		scrollViewTable_Param.addRule(RelativeLayout.BELOW, tableC.getId());

		// Add tables X, Y, A and the scroll views holding tables B, C and D
		this.addView(tableX);
		// RelativeLayout resolves the rules when it lays out its children, so placement follows
		// the params rather than the order of these addView calls.
		this.addView(tableY, tableYParam);
		this.addView(tableA, tableAParam);
		this.addView(horizontalScrollViewB, horizontalScrollViewBParam);
		this.addView(scrollViewC, scrollViewC_Param);
		this.addView(scrollViewD, scrollViewD_Param);
		
		/**************View of Footer***************************/
		this.addView(tableFooter, scrollViewTable_Param);

	}

	/******* Table X *******/

	private void addTableRowToTableX() {
		// tableX gets a single row of eight placeholder header cells.
		tableX.addView(componentAATableRow());
	}

	/******* End of Table X *******/

	/******* Table Y *******/

	private void addTableRowToTableY() {
		// Adds four placeholder cells to tableY. tableY's only row is meant to be the summary row,
		// because sendForcasting reads tableY child 0 as that row, so adding this row first would
		// shift that read.
		tableY.addView(componentAAATableRow());
	}

	private void addTableRowToTableHeaderLabel() {
		tableY.addView(componentAAAHTableRow());
	}

	private void addTableRowToTableHeaderValue() {
		// The one row the constructor adds to tableY. Its child positions are what sendForcasting
		// reads.
		tableY.addView(componentAAAHVTableRow());
	}
	/******* End of Table Y *******/

	/******* Table A *******/

	private void addTableRowToTableA() {
		tableA.addView(componentATableRow());
	}

	/******* End of Table A *******/

	/******* Table B *******/

	private void addTableRowToTableB() {
		// tableB's single row also decides how many cells each tableD row gets, through its child
		// count.
		tableB.addView(componentBTableRow());
	}
	
	private void addTableRowToTableFooter(){
		tableFooter.addView(componentFooterTableRow());
	}

	/******* End of Table B *******/

	/**************************** End of the Veiw ********************************/

	/**************************** Start Build the Table ********************************/

	TableRow componentFooterTableRow(){
		
		// Creates button1, which the constructor wires to sendForcasting right after this row is
		// added. The button1 field is null before this runs.
		TableRow tableRow = new TableRow(context);
		// multiple parm
		TableRow.LayoutParams param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		param.setMargins(0, 0, 0, 2);
		
		button1=new Button(context);
		button1.setText("Submit");
		button1.setLayoutParams(param);
		
		tableRow.addView(button1);
		
		return tableRow;
	}

	TableRow componentAATableRow() {

		// Eight header cells with placeholder text, all sharing one LayoutParams object with a
		// 2-pixel left margin.
		TableRow tableRow = new TableRow(context);
		// multiple parm
		TableRow.LayoutParams param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		param.setMargins(2, 0, 0, 0);

		TextView textView1 = headerTextView("aaa");
		TextView textView2 = headerTextView("bbb");
		TextView textView3 = headerTextView("ccv");
		TextView textView4 = headerTextView("ddd");
		TextView textView5 = headerTextView("eee");
		TextView textView6 = headerTextView("fff");
		TextView textView7 = headerTextView("gggg");
		TextView textView8 = headerTextView("hhhh");

		textView1.setLayoutParams(param);
		textView2.setLayoutParams(param);
		textView3.setLayoutParams(param);
		textView4.setLayoutParams(param);
		textView5.setLayoutParams(param);
		textView6.setLayoutParams(param);
		textView7.setLayoutParams(param);
		textView8.setLayoutParams(param);

		tableRow.addView(textView1);
		tableRow.addView(textView2);
		tableRow.addView(textView3);
		tableRow.addView(textView4);
		tableRow.addView(textView5);
		tableRow.addView(textView6);
		tableRow.addView(textView7);
		tableRow.addView(textView8);
		return tableRow;
	}

	TableRow componentAAATableRow() {

		// Four identical placeholder cells on a light gray row.
		TableRow tableRow = new TableRow(context);
		// multiple parm
		TableRow.LayoutParams param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		param.setMargins(2, 0, 0, 0);
		// create four dummy textView

		int childCount = 4;
		for (int i = 0; i < childCount; i++) {
			TextView textView1 = headerTextView("My Header Value");
			textView1.setLayoutParams(param);
			tableRow.addView(textView1);
		}

		tableRow.setBackgroundColor(Color.LTGRAY);
		return tableRow;
	}

	TableRow componentAAAHTableRow() {
		// Static labels only. The live values sit in the row built by componentAAAHVTableRow.
		TableRow tableRow = new TableRow(context);

		// multiple parm
		TableRow.LayoutParams param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		param.setMargins(2, 0, 0, 0);

		TextView textView1 = headerTextView("Target Val.");
		TextView textView2 = headerTextView("Forcast Rx Val.");
		TextView textView3 = headerTextView("Forcasted Acv%");
		TextView textView4 = headerTextView("Deviation");

		textView1.setLayoutParams(param);
		textView2.setLayoutParams(param);
		textView3.setLayoutParams(param);
		textView4.setLayoutParams(param);

		tableRow.addView(textView1);
		tableRow.addView(textView2);
		tableRow.addView(textView3);
		tableRow.addView(textView4);
		// end Label

		tableRow.setBackgroundColor(Color.LTGRAY);
		return tableRow;
	}
	
	
	
	/**
	 * Summary row: target, forcast, acv%, deviation and the editable sales promotion.
	 */
	TableRow componentAAAHVTableRow()
	{
		// Stores the new row in the field before filling it, so the dialogs and RX handlers that
		// read componentAAAHVTableRow see this row.
		componentAAAHVTableRow = new TableRow(context);
		List<ForcastingBean> forcastBeanList = new ArrayList<ForcastingBean>();
		forcastBeanList.addAll(this.doctorVisitInfo.getForcastingBeanList());
		// With an empty bean list, the values come from a fresh ForcastingBean instead of the
		// first bean.
		ForcastingBean forcast = new ForcastingBean();
		if (forcastBeanList.size() > 0)
		{
			forcast = forcastBeanList.get(0);
		}

		// multiple parm
		TableRow.LayoutParams param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		param.setMargins(2, 0, 0, 0);

		TextView textView1 = headerTextView("Target");
		rxTargetField = headerTextView("0");
		TextView textView2 = headerTextView("Forcast");
		forcastField = headerTextView("0");
		TextView textView3 = headerTextView("Acv%");
		acvField = headerTextView("0");
		TextView textView4 = headerTextView("Deviation");
		deviationField = headerTextView("0");
		TextView textView5 = headerTextView("Sales Promt.");
		// Digits-only input, so the text later handed to Double.parseDouble is a whole number or
		// empty.
		salesPromt = new EditText(context);
		salesPromt.setText("0");
		salesPromt.setInputType(InputType.TYPE_CLASS_NUMBER);

		textView1.setLayoutParams(param);
		rxTargetField.setLayoutParams(param);
		textView2.setLayoutParams(param);
		forcastField.setLayoutParams(param);
		textView3.setLayoutParams(param);
		acvField.setLayoutParams(param);
		textView4.setLayoutParams(param);
		deviationField.setLayoutParams(param);
		textView5.setLayoutParams(param);
		salesPromt.setLayoutParams(param);

		// The addView order below fixes the child positions that sendForcasting and the RX
		// handlers index into. Inserting or reordering a cell here shifts every one of those
		// readers.
		componentAAAHVTableRow.addView(textView1);
		// If the target reply has not arrived yet, salesTargetInfo is null and the cell shows 0
		// until serverResponse sets it.
		rxTargetField.setText(salesTargetInfo != null ? "" + salesTargetInfo.getTotTgt() : "0");
		componentAAAHVTableRow.addView(rxTargetField);
		componentAAAHVTableRow.addView(textView2);
		// Forecast is rounded to a whole number, while acv% and deviation are shown as stored in
		// the bean.
		forcastField.setText("" + doubleToIntRound(forcast.getTotalForcastRxValue()));
		componentAAAHVTableRow.addView(forcastField);
		componentAAAHVTableRow.addView(textView3);
		acvField.setText("" + forcast.getTotalForcastActPercent());
		componentAAAHVTableRow.addView(acvField);
		componentAAAHVTableRow.addView(textView4);
		deviationField.setText("" + forcast.getDeviationTotal());
		componentAAAHVTableRow.addView(deviationField);
		componentAAAHVTableRow.addView(textView5);
		// set data
		if (forcast.getSalesPromotion() != null)
		{
			// The promotion is rounded because the field accepts digits only. The text is set
			// before the TextWatcher is attached in the constructor, so it triggers no
			// recalculation.
			salesPromt.setText("" + Math.round(forcast.getSalesPromotion()));
		}
		else
		{
			salesPromt.setText("0");
		}
		componentAAAHVTableRow.addView(salesPromt);

		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);
		return componentAAAHVTableRow;
	}

	TableRow componentATableRow() {
		TableRow tableRow = new TableRow(context);
		// multiple parm
		TableRow.LayoutParams param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		param.setMargins(2, 0, 0, 0);

		// Fixed header cells for the first three columns. Their measured widths become
		// headerCellsWidth[0] to [2], which tableC's cells copy.
		TextView textView1 = headerTextView(headers[0]);
		TextView textView2 = headerTextView(headers[1]);
		TextView textView3 = headerTextView(headers[2]);

		textView1.setLayoutParams(param);
		textView2.setLayoutParams(param);
		textView3.setLayoutParams(param);

		tableRow.addView(textView1);
		tableRow.addView(textView2);
		tableRow.addView(textView3);

		return tableRow;
	}

	/**
	 * Fires the target request. The task reports back to this instance's serverResponse, where the
	 * reply is recognised by GET_SALES_TARGET_INFO_REQUEST.
	 */
	private void sendSalesTargetInfoRequest(int year, int month, long fieldForceId) {
		GetMpoSalesTargetInfoTask salesTargetInfoTask = new GetMpoSalesTargetInfoTask(this, this.context, year, month, fieldForceId);
		salesTargetInfoTask.execute();
	}

	TableRow componentBTableRow() {

		TableRow tableRow = new TableRow(context);
		// headers[i + 1] makes column k of this row show headers[k + 3]. i runs from 2 to 34,
		// giving 33 cells for headers[3] to headers[35]. The hide test is on i, so i == 5 hides
		// column 3 (headers[6]) and i == 33 hides column 31 (headers[34]).
		for (int i = 2, count = headers.length; i < count - 1; i++) {
			// multiple parm
			TableRow.LayoutParams param = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			param.setMargins(2, 0, 0, 0);

			TextView textView = headerTextView(headers[i + 1]);
			textView.setLayoutParams(param);

			// hide columns from header
			if (i == 5 || i == 6 || i == 10 || i == 11 || i == 15 || i == 16 || i == 20 || i == 21
					|| i == 25 || i == 26 || i == 33 || i == 32 || i == 31 || i == 30 || i == 29 || i == 18 || i == 19 || i == 23 || i == 24) {
				// GONE cells keep their place among the row's children, so column positions still
				// line up with headerCellsWidth and with tableD's children.
				textView.setVisibility(View.GONE);

			}
			
			tableRow.addView(textView);
		}

		return tableRow;
	}

	private void generateTableC_AndTable_D() {

		// Logs each header width. This has no effect on layout.
		for (int i = 0; i < headerCellsWidth.length; i++) {
			Log.v(TAG, "" + headerCellsWidth[i]);
		}

		// Rows go into C and D in the same order and in pairs. resizeBodyTableRowHeight and
		// sendForcasting both rely on row i of each table being the same doctor.
		for (SampleObject object : sampleObjects) {
			TableRow tableRowForTableC = tableRowForTableC(object);
			TableRow tableRowForTableD = taleRowForTableD(object);

			tableRowForTableC.setBackgroundColor(Color.LTGRAY);
			tableRowForTableD.setBackgroundColor(Color.LTGRAY);

			tableC.addView(tableRowForTableC);
			tableD.addView(tableRowForTableD);
		}

	}

	/**
	 * Three fixed cells from the object's header1, header2 and header3, each as wide as the
	 * matching tableA header cell. sendForcasting reads them back as doctor code, doctor name and
	 * PD/NPD.
	 */
	TableRow tableRowForTableC(SampleObject object) {

		TableRow tableRow = new TableRow(context);

		for (int i = 0, count = 3; i < count; i++) {
			// multiple parm
			TableRow.LayoutParams param = new TableRow.LayoutParams(headerCellsWidth[i], LayoutParams.MATCH_PARENT);
			param.setMargins(2, 2, 0, 0);

			// Start value only. Each loop pass replaces it in one of the branches below.
			TextView textView = bodyTextView(object.header1);
			// Doctor ID
			if (i == 0) {
				textView = bodyTextView(object.header1);
			}
			// Doctor Name
			else if (i == 1) {
				textView = bodyTextView(object.header2);
			}
			// PD/NPD-NOP
			else if (i == 2) {
				textView = bodyTextView(object.header3);
			}
			tableRow.addView(textView, param);
		}
		return tableRow;
	}

	/**
	 * Builds one tableD row with exactly one child per header column, so child position equals
	 * column number. sendForcasting and the RX handlers depend on this. For example, 2, 7 and 12
	 * are the RX cells, 4, 9 and 14 the brand product ids, 25 the TPV, 30 the hit percent and 31
	 * the changed flag. When header35, the value column 31 carries, equals "1", the cells are
	 * painted yellow.
	 */
	TableRow taleRowForTableD(SampleObject object) {
		
		final TableRow tr = new TableRow(context);
		// 33, from the header row built by componentBTableRow. i + 3 then indexes headerCellsWidth
		// from 3 to 35.
		int headerCellCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

		String[] list = new String[] { object.header4, object.header5, object.header6, object.header7, object.header8, object.header9, object.header10,
				object.header11, object.header12, object.header13, object.header14, object.header15, object.header16, object.header17, object.header18,
				object.header19, object.header20, object.header21, object.header22, object.header23, object.header24, object.header25, object.header26,
				object.header27, object.header28, object.header29, object.header30, object.header31, object.header32, object.header33, object.header34,
				object.header35, object.header36 };
		for (int i = 0; i < headerCellCount; i++) {
			// multiple parm
			TableRow.LayoutParams param = new TableRow.LayoutParams(headerCellsWidth[i + 3], LayoutParams.MATCH_PARENT);
			param.setMargins(2, 2, 0, 0);

			// The first two characters, trimmed, decide whether RX cells are editable ("PD"). The
			// first three decide whether brand cells 1-3 open the medicine dialog ("NPD").
			// Example: "PD - 4" gives "PD", while "NPD-2" gives "NP" and "NPD". The text needs at
			// least three characters or substring(0, 3) throws.
			String pdNdpNpd = StringUtils.trim(object.header3.substring(0, 2));

			// Brand 1 name cell. Only on NPD rows does a click open showMedicineDialog for this
			// row.
			if (i == 0) {// brand P1
				TextView editText1 = new TextView(context);
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				if (StringUtils.trim(object.header3.substring(0, 3)).equals("NPD")) {
					editText1.setText(object.header4);
					editText1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showMedicineDialog(tr);
						}
					});

				} else {
					editText1.setText(object.header4);
				}
				editText1.setBackgroundColor(Color.WHITE);
				editText1.setGravity(Gravity.CENTER);
				editText1.setPadding(5, 5, 5, 5);

				tr.addView(editText1, param);

				if (object.header35.toString().equals("1")) {
					editText1.setBackgroundColor(Color.YELLOW);
				}

			} // end of brand P1

			if (i == 1) {// Type P1

				TextView editText2 = new TextView(context);
				editText2.setText(object.header5);
				editText2.setBackgroundColor(Color.WHITE);
				editText2.setGravity(Gravity.CENTER);
				editText2.setPadding(5, 5, 5, 5);

				tr.addView(editText2, param);

				if (object.header35.toString().equals("1")) {
					editText2.setBackgroundColor(Color.YELLOW);
				}

			} // end of Type P1

			// On PD rows the RX cell is clickable and opens the brand 1 quantity dialog. On other
			// rows it is plain text with the same value.
			if (i == 2) {// RX P1
				if (pdNdpNpd.equals("PD")) {
					rxeditText1 = new TextView(context);
					rxeditText1.setText(object.header6);
					rxeditText1.setBackgroundColor(Color.WHITE);
					rxeditText1.setGravity(Gravity.CENTER);
					rxeditText1.setPadding(5, 5, 5, 5);
					rxeditText1.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							rxQtyFieldInput1(v);
						}
					});

					tr.addView(rxeditText1, param);

					if (object.header35.toString().equals("1")) {
						rxeditText1.setBackgroundColor(Color.YELLOW);
					}
				} else {
					TextView editText3 = new TextView(context);
					editText3.setText(object.header6);
					editText3.setBackgroundColor(Color.WHITE);
					editText3.setGravity(Gravity.CENTER);
					editText3.setPadding(5, 5, 5, 5);

					tr.addView(editText3, param);

					if (object.header35.toString().equals("1")) {
						editText3.setBackgroundColor(Color.YELLOW);
					}
				}

			} // end of RX P1

			// Hidden, but still added so that later columns keep their positions. sendForcasting
			// reads it as brand 1 tvp.
			if (i == 3) {// B1Tvp
				TextView editText3 = new TextView(context);
				editText3.setText(object.header7);
				editText3.setVisibility(View.GONE);
				tr.addView(editText3, param);

				if (object.header35.toString().equals("1")) {
					editText3.setBackgroundColor(Color.YELLOW);
				}

			} // end of B1Tvp

			// Hidden product id, which rxQtyFieldInput1 looks up in ProductsDao and sendForcasting
			// sends as brand 1 product id.
			if (i == 4) {// Brand1 product ID
				TextView editText4 = new TextView(context);
				editText4.setText(object.header8);
				editText4.setVisibility(View.GONE);
				tr.addView(editText4, param);

				if (object.header35.toString().equals("1")) {
					editText4.setBackgroundColor(Color.YELLOW);
				}

			}
			// end of Brand1 product ID

			if (i == 5) {// Brand P2

				// The brand 2 cell follows the same rule as brand 1: it is clickable only on NPD
				// rows, where it opens showMedicineDialogB2.
				TextView editText5 = new TextView(context);
				editText5.setBackgroundColor(Color.WHITE);
				editText5.setGravity(Gravity.CENTER);
				editText5.setPadding(5, 5, 5, 5);
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				if (StringUtils.trim(object.header3.substring(0, 3)).equals("NPD")) {
					editText5.setText(object.header9);

					editText5.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showMedicineDialogB2(tr);
						}
					});

				} else {
					editText5.setText(object.header9);
				}

				tr.addView(editText5, param);

				if (object.header35.toString().equals("1")) {
					editText5.setBackgroundColor(Color.YELLOW);
				}

			}// end of Brand P2

			if (i == 6) {// Type P2

				TextView editText6 = new TextView(context);
				editText6.setBackgroundColor(Color.WHITE);
				editText6.setGravity(Gravity.CENTER);
				editText6.setPadding(5, 5, 5, 5);
				editText6.setText(object.header10);

				tr.addView(editText6, param);

				if (object.header35.toString().equals("1")) {
					editText6.setBackgroundColor(Color.YELLOW);
				}
			}

			// end of Type P2

			if (i == 7) {// RX-P2
				// Same PD rule as for RX P1. Here the dialog is rxQtyFieldInput2, which reads the
				// product id from column 9.
				if (pdNdpNpd.equals("PD")) {
					rxeditText2 = new TextView(context);
					rxeditText2.setText(object.header11);
					rxeditText2.setBackgroundColor(Color.WHITE);
					rxeditText2.setGravity(Gravity.CENTER);
					rxeditText2.setPadding(5, 5, 5, 5);
					rxeditText2.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							rxQtyFieldInput2(v);
						}
					});

					tr.addView(rxeditText2, param);

					if (object.header35.toString().equals("1")) {
						rxeditText2.setBackgroundColor(Color.YELLOW);
					}
				} else {
					TextView editText7 = new TextView(context);
					editText7.setBackgroundColor(Color.WHITE);
					editText7.setGravity(Gravity.CENTER);
					editText7.setPadding(5, 5, 5, 5);
					editText7.setText(object.header11);

					tr.addView(editText7, param);

					if (object.header35.toString().equals("1")) {
						editText7.setBackgroundColor(Color.YELLOW);
					}

				}

			} // end of RX-P2

			if (i == 8) {// B2Tvp
				TextView editText8 = new TextView(context);
				editText8.setVisibility(View.GONE);
				editText8.setText(object.header12);
				tr.addView(editText8, param);

				if (object.header35.toString().equals("1")) {
					editText8.setBackgroundColor(Color.YELLOW);
				}

			} // end of B2Tvp

			if (i == 9) {// Brand2 product ID
				// Hidden, so never edited on screen. sendForcasting reads its text as brand 2
				// product id, and rxQtyFieldInput2 uses it for the product lookup.
				EditText editText9 = new EditText(context);
				editText9.setVisibility(View.GONE);
				editText9.setText(object.header13);
				tr.addView(editText9, param);
				if (object.header35.toString().equals("1")) {
					editText9.setBackgroundColor(Color.YELLOW);
				}
			}// end of Brand2 product ID

			if (i == 10) {// Brand P3
				TextView editText10 = new TextView(context);
				editText10.setBackgroundColor(Color.WHITE);
				editText10.setGravity(Gravity.CENTER);
				editText10.setPadding(5, 5, 5, 5);

				// Brand 3 follows the same NPD rule, opening showMedicineDialogB3.
				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				if (StringUtils.trim(object.header3.substring(0, 3)).equals("NPD")) {
					editText10.setText(object.header14);
					editText10.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showMedicineDialogB3(tr);
						}
					});

				} else {
					editText10.setText(object.header14);
				}

				tr.addView(editText10, param);

				if (object.header35.toString().equals("1")) {
					editText10.setBackgroundColor(Color.YELLOW);
				}
			}// end of Brand P3

			if (i == 11) {// Type P3

				TextView editText11 = new TextView(context);
				editText11.setBackgroundColor(Color.WHITE);
				editText11.setGravity(Gravity.CENTER);
				editText11.setPadding(5, 5, 5, 5);
				editText11.setText(object.header15);
				tr.addView(editText11, param);

				if (object.header35.toString().equals("1")) {
					editText11.setBackgroundColor(Color.YELLOW);
				}

			} // end of Type P3

			if (i == 12) { // RX-P3
				// Same PD rule again. rxQtyFieldInput3 reads the product id from column 14.
				if (pdNdpNpd.equals("PD")) {
					rxeditText3 = new TextView(context);
					rxeditText3.setText(object.header16);
					rxeditText3.setBackgroundColor(Color.WHITE);
					rxeditText3.setGravity(Gravity.CENTER);
					rxeditText3.setPadding(5, 5, 5, 5);
					rxeditText3.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							rxQtyFieldInput3(v);
						}
					});

					tr.addView(rxeditText3, param);

					if (object.header35.toString().equals("1")) {
						rxeditText3.setBackgroundColor(Color.YELLOW);
					}
				} else {
					TextView editText12 = new TextView(context);
					editText12.setBackgroundColor(Color.WHITE);
					editText12.setGravity(Gravity.CENTER);
					editText12.setPadding(5, 5, 5, 5);
					editText12.setText(object.header16);

					tr.addView(editText12, param);

					if (object.header35.toString().equals("1")) {
						editText12.setBackgroundColor(Color.YELLOW);
					}

				}

			} // end of RX-P3

			if (i == 13) { // B3Tvp
				TextView editText13 = new TextView(context);
				editText13.setVisibility(View.GONE);
				editText13.setText(object.header17);
				tr.addView(editText13, param);

				if (object.header35.toString().equals("1")) {
					editText13.setBackgroundColor(Color.YELLOW);
				}

			} // end of B3Tvp

			if (i == 14) { // Brand3 product ID
				TextView textView14 = new TextView(context);
				textView14.setVisibility(View.GONE);
				textView14.setText(object.header18);
				tr.addView(textView14, param);

				if (object.header35.toString().equals("1")) {
					textView14.setBackgroundColor(Color.YELLOW);
				}

			} // end of Brand3 product ID

			if (i == 15) { // Brand P4

				// The brand 4 cell opens its medicine dialog on every row, PD or NPD, unlike
				// brands 1-3.
				TextView textView15 = new TextView(context);
				textView15.setBackgroundColor(Color.WHITE);
				textView15.setGravity(Gravity.CENTER);
				textView15.setPadding(5, 5, 5, 5);

				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				textView15.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showMedicineDialogB4(tr);
					}
				});

				textView15.setText(object.header19);
				tr.addView(textView15, param);

				if (object.header35.toString().equals("1")) {
					textView15.setBackgroundColor(Color.YELLOW);
				}

			}// end of Brand P4

			if (i == 16) { // Type P4
				TextView textView16 = new TextView(context);
				// Type and RX for brands 4 and 5 are hidden, and no RX dialog is attached to them.
				textView16.setVisibility(View.GONE);
				textView16.setBackgroundColor(Color.WHITE);
				textView16.setGravity(Gravity.CENTER);
				textView16.setPadding(5, 5, 5, 5);
				textView16.setText(object.header20);
				tr.addView(textView16, param);

				if (object.header35.toString().equals("1")) {
					textView16.setBackgroundColor(Color.YELLOW);
				}
			}
			if (i == 17) { // RX-P4
				TextView textView17 = new TextView(context);
				textView17.setVisibility(View.GONE);
				textView17.setBackgroundColor(Color.WHITE);
				textView17.setGravity(Gravity.CENTER);
				textView17.setPadding(5, 5, 5, 5);
				textView17.setText(object.header21);
				tr.addView(textView17, param);

				if (object.header35.toString().equals("1")) {
					textView17.setBackgroundColor(Color.YELLOW);
				}
			} // end of RX-P4

			if (i == 18) { // B4Tvp
				TextView editText18 = new TextView(context);
				editText18.setVisibility(View.GONE);
				editText18.setText(object.header22);
				tr.addView(editText18, param);

				if (object.header35.toString().equals("1")) {
					editText18.setBackgroundColor(Color.YELLOW);
				}
			}

			if (i == 19) { // Brand4 product ID
				TextView textView19 = new TextView(context);
				textView19.setVisibility(View.GONE);
				textView19.setText(object.header23);
				tr.addView(textView19, param);
				if (object.header35.toString().equals("1")) {
					textView19.setBackgroundColor(Color.YELLOW);
				}
			}// end of Brand4 product ID

			if (i == 20) { // Brand P5

				// Brand 5 behaves like brand 4: it is clickable on every row and opens
				// showMedicineDialogB5.
				TextView editText20 = new TextView(context);
				editText20.setBackgroundColor(Color.WHITE);
				editText20.setGravity(Gravity.CENTER);
				editText20.setPadding(5, 5, 5, 5);

				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];

				editText20.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showMedicineDialogB5(tr);
					}
				});

				editText20.setText(object.header24);
				tr.addView(editText20, param);

				if (object.header35.toString().equals("1")) {
					editText20.setBackgroundColor(Color.YELLOW);
				}

			}// end of B5 Brand

			if (i == 21) {// P5-Type

				TextView textView21 = new TextView(context);
				textView21.setVisibility(View.GONE);
				textView21.setBackgroundColor(Color.WHITE);
				textView21.setGravity(Gravity.CENTER);
				textView21.setPadding(5, 5, 5, 5);
				textView21.setText(object.header25);
				tr.addView(textView21, param);

				if (object.header35.toString().equals("1")) {
					textView21.setBackgroundColor(Color.YELLOW);
				}
			}// end of P5-Type

			if (i == 22) {// RX-P5
				TextView textView22 = new TextView(context);
				textView22.setVisibility(View.GONE);
				textView22.setBackgroundColor(Color.WHITE);
				textView22.setGravity(Gravity.CENTER);
				textView22.setPadding(5, 5, 5, 5);
				textView22.setText(object.header26);
				tr.addView(textView22, param);

				if (object.header35.toString().equals("1")) {
					textView22.setBackgroundColor(Color.YELLOW);
				}
			} // end of RX-P5

			if (i == 23) { // B5Tvp
				TextView textView23 = new TextView(context);
				textView23.setVisibility(View.GONE);
				textView23.setText(object.header27);
				tr.addView(textView23, param);

				if (object.header35.toString().equals("1")) {
					textView23.setBackgroundColor(Color.YELLOW);
				}
			} // end of B5Tvp

			if (i == 24) { // Brand5 product ID

				TextView textView24 = new TextView(context);
				textView24.setVisibility(View.GONE);
				textView24.setText(object.header28);
				tr.addView(textView24, param);

				if (object.header35.toString().equals("1")) {
					textView24.setBackgroundColor(Color.YELLOW);
				}

			} // end of Brand5 product ID

			// Visible TPV for the row. Each RX dialog adds its own change to it, then sums this
			// column over all rows to get the summary forecast.
			if (i == 25) { // TPV
				TextView textView25 = new TextView(context);
				textView25.setBackgroundColor(Color.WHITE);
				textView25.setGravity(Gravity.CENTER);
				textView25.setPadding(5, 5, 5, 5);
				textView25.setText(object.header29);
				tr.addView(textView25, param);

				if (object.header35.toString().equals("1")) {
					textView25.setBackgroundColor(Color.YELLOW);
				}

			} // end of TPV

			// Hidden doctor id. sendForcasting parses it with Long.valueOf, so it must hold a
			// whole number.
			if (i == 26) { // DoctorID
				TextView textView26 = new TextView(context);
				textView26.setVisibility(View.GONE);
				textView26.setText(object.header30);
				tr.addView(textView26, param);

				if (object.header35.toString().equals("1")) {
					textView26.setBackgroundColor(Color.YELLOW);
				}

			}

			if (i == 27) { // Month
				TextView textView27 = new TextView(context);
				textView27.setVisibility(View.GONE);// TextView
				textView27.setText(object.header31);
				tr.addView(textView27, param);

				if (object.header35.toString().equals("1")) {
					textView27.setBackgroundColor(Color.YELLOW);
				}

			} // end of Month

			if (i == 28) { // Year
				TextView textView28 = new TextView(context);
				textView28.setVisibility(View.GONE);// TextView
				textView28.setText(object.header32);
				tr.addView(textView28, param);

				if (object.header35.toString().equals("1")) {
					textView28.setBackgroundColor(Color.YELLOW);
				}

			} // end of Year

			if (i == 29) { // FieldForceID
				TextView editText29 = new TextView(context);
				editText29.setVisibility(View.GONE);
				// Filled from UserSessionInfo's person id rather than from the object, so the
				// submitted field-force id always comes from the session.
				long PersonId = UserSessionInfo.getInstance().getPersonId(context);
				editText29.setText(Long.toString(PersonId));
				tr.addView(editText29, param);

				if (object.header35.toString().equals("1")) {
					editText29.setBackgroundColor(Color.YELLOW);
				}

			} // end of FieldForceID

			// Visible cell holding object.header36. The RX dialogs scale by it when it is above 0,
			// and sendForcasting sends it as brand 5 tvp.
			if (i == 30) { // Hit RX Percent
				TextView editText30 = new TextView(context);
				editText30.setText(object.header36);
				tr.addView(editText30, param);

				if (object.header35.toString().equals("1")) {
					editText30.setBackgroundColor(Color.YELLOW);
				}

			} // end of Hit RX Percent

			// Hidden changed flag, set to "1" by the RX dialogs and sent by sendForcasting as
			// changed.
			if (i == 31) { // changed
				TextView textView31 = new TextView(context);
				textView31.setVisibility(View.GONE);
				textView31.setText(object.header35);
				tr.addView(textView31, param);

				if (object.header35.toString().equals("1")) {
					textView31.setBackgroundColor(Color.YELLOW);
				}

			} // end of changed

			// Hidden forcasting id, parsed as a long when the row is submitted.
			if (i == 32) // ForcastID
			{
				TextView textView32 = new TextView(context);
				textView32.setVisibility(View.GONE);
				textView32.setText(object.header34);
				tr.addView(textView32, param);

				if (object.header35.toString().equals("1")) {
					textView32.setBackgroundColor(Color.YELLOW);
				}

			} // end of ForcastID

		}// end of body column
		return tr;
	}

	/**
	 * Body and header cells share one style: white background, centered text and 5-pixel padding.
	 */
	TextView bodyTextView(String text) {
		TextView textView = new TextView(context);
		textView.setBackgroundColor(Color.WHITE);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(5, 5, 5, 5);
		return textView;
	}
	
	TextView headerTextView(String text) {
		TextView textView = new TextView(context);
		textView.setBackgroundColor(Color.WHITE);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(5, 5, 5, 5);
		return textView;
	}

	/****************************
	 * Table A for columns fixing and Table B for header name
	 ******************************************/
	void resizeHeaderHeight() {
		// Makes the fixed and scrolling header rows equally tall by applying the taller row's
		// height to the shorter one. When both are equal, tableB's row gets its own height, so
		// nothing visibly changes.
		TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
		TableRow productInfoHeaderTableRow = (TableRow) tableB.getChildAt(0);

		int productNameHeaderTableRowHeight = (int) viewHeight(productNameHeaderTableRow);
		int productInfoHeaderRowHeight = (int) viewHeight(productInfoHeaderTableRow);
		int finalHeight = productNameHeaderTableRowHeight > productInfoHeaderRowHeight ? productNameHeaderTableRowHeight : productInfoHeaderRowHeight;
		TableRow whichTableRowIsShorter = productNameHeaderTableRowHeight < productInfoHeaderRowHeight ? productNameHeaderTableRow : productInfoHeaderTableRow;

		matchLayoutHeight(whichTableRowIsShorter, finalHeight);
	}

	/****************************
	 * Table A for columns fixing and Table B for header name
	 ******************************************/
	void getTableRowHeaderCellWidth() {
		// Fills headerCellsWidth: slots 0-2 come from tableA's cells and slot i from tableB's cell
		// i - 3. With 3 + 33 cells this fills all 36 slots, so a longer header row needs a longer
		// headers array or the write overflows.
		TableRow productNameHeaderTableRow = (TableRow) tableA.getChildAt(0);
		TableRow productInfoHeaderTableRow = (TableRow) tableB.getChildAt(0);

		int productHeaderCount = productNameHeaderTableRow.getChildCount();
		int productInfoHeaderCount = productInfoHeaderTableRow.getChildCount();
		for (int i = 0; i < productHeaderCount + productInfoHeaderCount; i++) {
			int cellWidth = 0;
			if (i <= 2) {
				cellWidth = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(i));
			} else {
				cellWidth = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(i - 3));
			}
			headerCellsWidth[i] = cellWidth;
		}
	}

	void resizeBodyTableRowHeight() {

		// For each pair, the shorter of the C and D rows is stretched to the taller one's height,
		// so both tables line up while scrolling together.
		int rowCount = tableC.getChildCount();
		// should both table under this same size;
		for (int i = 0; i < rowCount; i++) {
			TableRow patientLabelTableRow = (TableRow) tableC.getChildAt(i);
			TableRow patientInfoRow = (TableRow) tableD.getChildAt(i);
			int patientLabelRowHeight = viewHeight(patientLabelTableRow);
			int patientInfoRowHeight = viewHeight(patientInfoRow);

			int finalHeight = patientLabelRowHeight > patientInfoRowHeight ? patientLabelRowHeight : patientInfoRowHeight;
			TableRow whichTableRowIsShorter = patientLabelRowHeight < patientInfoRowHeight ? patientLabelTableRow : patientInfoRow;
			matchLayoutHeight(whichTableRowIsShorter, finalHeight);
		}
	}

	/**
	 * Makes a row as tall as height by resizing a single child, because a TableRow is as tall as
	 * its tallest child. The target subtracts that child's vertical margins: height 60 with a top
	 * margin of 2 gives 58. With several children, the first child that is not the tallest is
	 * resized and the method returns.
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
		for (int i = 0; i < tableRowChildCount; i++) {

			View view = tableRow.getChildAt(i);

			TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

			if (!isTheHeighestLayout(tableRow, i)) {
				int rowSpan = params.bottomMargin + params.topMargin;
				int layoutHeight = height - rowSpan;

				params.height = layoutHeight;
				return;
			}
		}
	}

	/**
	 * Returns whether layoutPosition is the first child with the greatest measured height, so ties
	 * go to the earliest child. If every child measures 0, no position counts as tallest and
	 * matchLayoutHeight resizes child 0.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {

		int rowChildCount = tableRow.getChildCount();
		int heighestViewPosition = -1;
		int viewHeight = 0;

		for (int i = 0; i < rowChildCount; i++) {

			View view = tableRow.getChildAt(i);
			int height = viewHeight(view);

			if (viewHeight < height) {
				heighestViewPosition = i;
				viewHeight = height;
			}
		}

		return heighestViewPosition == layoutPosition;
	}

	/**
	 * measure(0, 0) passes an UNSPECIFIED spec of size 0, so the result is the view's natural
	 * size. This works before any layout pass has run.
	 */
	private int viewHeight(View myView) {
		myView.measure(0, 0);
		return myView.getMeasuredHeight();
	}

	private int viewWidth(View myView) {
		myView.measure(0, 0);
		return myView.getMeasuredWidth();
	}

	/**
	 * Editable sales promotion, the last child of the summary row. The TextWatcher on it
	 * recalculates acv% and deviation.
	 */
	EditText salesPromt;

	/**
	 * Handles both requests this class sends, told apart by request id. An update reply with
	 * status code 0 shows a dialog whose OK opens ForcastDetailListActivity, and other update
	 * replies show nothing here. A target reply with status code 0 is stored and used to recompute
	 * the summary.
	 */
	@Override
	public void serverResponse(ResponseObject responseObject) {
		ResponseValidator responseValidator = new ResponseValidator();
		// Runs for every reply, before either branch.
		responseValidator.validateResponse(responseObject);

		if (responseObject.getRequestID() == UpdateForcastingTask.DATA_ENTRY_FORCASTING_CREATE) {
			if (responseObject.getStatus()) {
				UpdateForcastingResponse updateForcastingResponse = (UpdateForcastingResponse) responseObject.getData();
				if (updateForcastingResponse.getStatusCode() == 0) {
					
					
					AlertDialog alertDialogue = new AlertDialog.Builder(context)
							.setTitle("Success!")
							.setMessage("Forcasting Update successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					          public void onClick(DialogInterface dialog, int which) {

					        	  Intent i=new Intent(context,ForcastDetailListActivity.class);
									context.startActivity(i);
					          }
					}).create();
					alertDialogue.show();
				}
			}
		}

		else if (responseObject.getRequestID() == GetMpoSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
			if (responseObject.getStatus()) {
				this.salesTargetInfo = (GetMpoSalesTargetInfoResponse) responseObject.getData();
				if (salesTargetInfo.getStatusCode() == 0) {

					// Empty target text counts as 0. Example: target "1500", forecast 1200 and
					// promotion 0 give acv 80 and deviation -300, all shown rounded.
					Double target = Double.parseDouble(salesTargetInfo != null && salesTargetInfo.getTotTgt().length() > 0 ? salesTargetInfo
							.getTotTgt() : "0");

					// forcastField is parsed directly, so it must hold a number when this reply
					// arrives. An empty sales promotion counts as 0.
					Double forcast = Double.parseDouble(forcastField.getText().toString());
					Double promt = Double.parseDouble(salesPromt.getText().length() > 0 ? salesPromt.getText().toString() : "0");

					Double acv = 0D;
					if (target > 0) {
						acv = 100 * ((forcast + promt) / target);
					}

					Double deviation = (forcast - target) + promt;

					rxTargetField.setText("" + Math.round(target));
					acvField.setText("" + Math.round(acv));
					deviationField.setText("" + Math.round(deviation));
				}
			}
		}
	}

	/*********************
	 * Custom ScrollViews keeping the header and body tables scrolled together
	 *********************************/

	class MyScrollView extends ScrollView {
		/**
		 * C's vertical scroll moves D, and any other tagged instance moves C. The echo stops
		 * because View.scrollTo reports no change when the position is already the same.
		 */
		public MyScrollView(android.content.Context context) {
			super(context);
		}

		protected void onScrollChanged(int x, int y, int oldX, int oldY) {
			if (((String) getTag()).equalsIgnoreCase("scroll view c")) {
				scrollViewD.scrollTo(0, y);
			} else
				scrollViewC.scrollTo(0, y);
		}
	}

	class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(android.content.Context context) {
			super(context);
		}

		/**
		 * Keeps tableB's scroller and tableD's inner horizontal scroller on the same x. Only x is
		 * copied.
		 */
		protected void onScrollChanged(int x, int y, int oldX, int oldY) {
			if (((String) getTag()).equalsIgnoreCase("horizontal scroll view b")) {
				horizontalScrollViewD.scrollTo(x, 0);
			} else
				horizontalScrollViewB.scrollTo(x, 0);
		}
	}

	/****************
	 * Sending values of Promotion, Promotion return value and Deviation
	 ********************/
	private void sendForcasting() {

		// Builds one ForcastingBean per tableD row by reading cell texts back by child position,
		// then starts UpdateForcastingTask with all the beans. Any parsed cell with non-numeric
		// text throws NumberFormatException, and then nothing is sent.
		UpdateForcastingRequest updataForcastingRequest = new UpdateForcastingRequest(context);
		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();
		
		// Loops over tableD's row count and reads tableC's row at the same index for that doctor.
		for (int i = 0; i < tableD.getChildCount(); i++) {

		ForcastingBean forcastingBean = new ForcastingBean();

		// tableY holds only the summary row at child 0, with children in the order label, target,
		// label, forcast, label, acv%, label, deviation, label, sales promotion. Children 1, 3, 5,
		// 7 and 9 are the values, and every bean repeats the same totals. Each value must parse as
		// a double, except that an empty sales promotion counts as 0.
		View tableRow1 = tableY.getChildAt(0);

		if (tableRow1 != null && tableRow1 instanceof TableRow) {

		TableRow table1Row = (TableRow)tableRow1;
		
		
		forcastingBean.setTotalTgt(Double.parseDouble((((TextView) table1Row.getChildAt(1)).getText().toString())));
		forcastingBean.setTotalForcastRxValue(Double.parseDouble((((TextView) table1Row.getChildAt(3)).getText().toString())));
		forcastingBean.setTotalForcastActPercent(Double.parseDouble((((TextView) table1Row.getChildAt(5)).getText().toString())));
		forcastingBean.setDeviationTotal(Double.parseDouble((((TextView) table1Row.getChildAt(7)).getText().toString())));
		String salesPromotionText = ((TextView) table1Row.getChildAt(9)).getText().toString();
		forcastingBean.setSalesPromotion(Double.parseDouble(salesPromotionText.length() > 0 ? salesPromotionText : "0"));

		}

		// The three fixed cells of the same doctor, taken from tableC at the same index.
		View tableRowC = tableC.getChildAt(i);

		if (tableRowC != null && tableRowC instanceof TableRow) {

		TableRow tableCRow = (TableRow)tableRowC;
		
		forcastingBean.setDoctorCode((((TextView) tableCRow.getChildAt(0)).getText().toString()));
		forcastingBean.setDoctorName(((TextView) tableCRow.getChildAt(1)).getText().toString());
		forcastingBean.setPdNpd(((TextView) tableCRow.getChildAt(2)).getText().toString());
				
		}

		View tableRowD = tableD.getChildAt(i);

		if (tableRowD != null && tableRowD instanceof TableRow) {

		TableRow tableDRow = (TableRow)tableRowD;
		
		// Names and types are sent as plain text, including "null" when the bean had no value.
		forcastingBean.setBrand1OracleProductName(((TextView) tableDRow.getChildAt(0)).getText().toString());
		forcastingBean.setBrand1ProductType(((TextView) tableDRow.getChildAt(1)).getText().toString());
		
		// An empty or "null" RX cell is sent as 0. Other text must be a plain integer for
		// Integer.parseInt.
		TextView rx1TextView = (TextView) tableDRow.getChildAt(2);
		
		if(rx1TextView.getText() != null && rx1TextView.getText().toString().length() != 0 && !"null".equals(rx1TextView.getText().toString()))
		{
		forcastingBean.setBrand1BoxRxQty(Integer.parseInt(rx1TextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand1BoxRxQty(Integer.parseInt(""+0));
		}
		
		// An empty or "null" tvp cell is sent as 0.0.
		TextView T1pvTextView = (TextView) tableDRow.getChildAt(3);
		
		if(T1pvTextView.getText() != null && T1pvTextView.getText().toString().length() != 0 && !"null".equals(T1pvTextView.getText().toString()))
		{
		forcastingBean.setBrand1Tvp(Double.parseDouble(T1pvTextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand1Tvp(Double.parseDouble(""+0.0));
		}
		
		// Hidden product ids are sent as text without parsing.
		forcastingBean.setBrand1OracleProductId(((TextView) tableDRow.getChildAt(4)).getText().toString());
		
		forcastingBean.setBrand2OracleProductName(((TextView) tableDRow.getChildAt(5)).getText().toString());
		forcastingBean.setBrand2ProductType(((TextView) tableDRow.getChildAt(6)).getText().toString());
		
		TextView rx2TextView = (TextView) tableDRow.getChildAt(7);
		
		if(rx2TextView.getText() != null && rx2TextView.getText().toString().length() != 0 && !"null".equals(rx2TextView.getText().toString()))
		{
		forcastingBean.setBrand2BoxRxQty(Integer.parseInt(rx2TextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand2BoxRxQty(Integer.parseInt(""+0));
		}
		
		T1pvTextView = (TextView) tableDRow.getChildAt(8);
		if(T1pvTextView.getText() != null && T1pvTextView.getText().toString().length() != 0 && !"null".equals(T1pvTextView.getText().toString()))
		{
		forcastingBean.setBrand2Tvp(Double.parseDouble(T1pvTextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand2Tvp(Double.parseDouble(""+0.0));
		}
		
		forcastingBean.setBrand2OracleProductId(((TextView) tableDRow.getChildAt(9)).getText().toString());
		
		forcastingBean.setBrand3OracleProductName(((TextView) tableDRow.getChildAt(10)).getText().toString());
		forcastingBean.setBrand3ProductType(((TextView) tableDRow.getChildAt(11)).getText().toString());
		
		TextView rx3TextView = (TextView) tableDRow.getChildAt(12);
		if(rx3TextView.getText() != null && rx3TextView.getText().toString().length() != 0 && !"null".equals(rx3TextView.getText().toString()))
		{
		forcastingBean.setBrand3BoxRxQty(Integer.parseInt(rx3TextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand3BoxRxQty(Integer.parseInt(""+0));
		}
		
		T1pvTextView = (TextView) tableDRow.getChildAt(13);
		if(T1pvTextView.getText() != null && T1pvTextView.getText().toString().length() != 0 && !"null".equals(T1pvTextView.getText().toString()))
		{
		forcastingBean.setBrand3Tvp(Double.parseDouble(T1pvTextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand3Tvp(Double.parseDouble(""+0.0));
		}
		
		forcastingBean.setBrand3OracleProductId(((TextView) tableDRow.getChildAt(14)).getText().toString());
		
		forcastingBean.setBrand4OracleProductName(((TextView) tableDRow.getChildAt(15)).getText().toString());
		forcastingBean.setBrand4ProductType(((TextView) tableDRow.getChildAt(16)).getText().toString());
		
		TextView rx4TextView = (TextView) tableDRow.getChildAt(17);
		if(rx4TextView.getText() != null && rx4TextView.getText().toString().length() != 0 && !"null".equals(rx4TextView.getText().toString()))
		{
		forcastingBean.setBrand4BoxRxQty(Integer.parseInt(rx4TextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand4BoxRxQty(Integer.parseInt(""+0));
		}
		
		T1pvTextView = (TextView) tableDRow.getChildAt(18);
		if(T1pvTextView.getText() != null && T1pvTextView.getText().toString().length() != 0 && !"null".equals(T1pvTextView.getText().toString()))
		{
		forcastingBean.setBrand4Tvp(Double.parseDouble(T1pvTextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand4Tvp(Double.parseDouble(""+0.0));
		}
		
		forcastingBean.setBrand4OracleProductId(((TextView) tableDRow.getChildAt(19)).getText().toString());
		
		forcastingBean.setBrand5OracleProductName(((TextView) tableDRow.getChildAt(20)).getText().toString());
		forcastingBean.setBrand5ProductType(((TextView) tableDRow.getChildAt(21)).getText().toString());
		
		TextView rx5TextView = (TextView) tableDRow.getChildAt(22);
		if(rx5TextView.getText() != null && rx5TextView.getText().toString().length() != 0 && !"null".equals(rx5TextView.getText().toString()))
		{
		forcastingBean.setBrand5BoxRxQty(Integer.parseInt(rx5TextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand5BoxRxQty(Integer.parseInt(""+0));
		}
		
		T1pvTextView = (TextView) tableDRow.getChildAt(23);
		if(T1pvTextView.getText() != null && T1pvTextView.getText().toString().length() != 0 && !"null".equals(T1pvTextView.getText().toString()))
		{
		forcastingBean.setBrand5Tvp(Double.parseDouble(T1pvTextView.getText().toString()));
		}
		else
		{
		forcastingBean.setBrand5Tvp(Double.parseDouble(""+0.0));
		}
		
		forcastingBean.setBrand5OracleProductId(((TextView) tableDRow.getChildAt(24)).getText().toString());
		
		// TPV must parse as a double. The RX dialogs write it with two decimals in US format, such
		// as "1160.00", which Double.parseDouble reads.
		TextView tpvTextView = (TextView) tableDRow.getChildAt(25);
		if( tpvTextView.getText() != null && tpvTextView.getText().toString().length() != 0)
		{
		forcastingBean.setTotalTvp(Double.parseDouble(tpvTextView.getText().toString()));
		}
		else
		{
		forcastingBean.setTotalTvp(Double.parseDouble(""+0.0));
		}
		
		// Hidden id, month and year cells must hold whole numbers. A "null" that came from a
		// missing bean value throws here.
		forcastingBean.setDoctorId(Long.valueOf((((TextView) tableDRow.getChildAt(26)).getText().toString())));
		forcastingBean.setXMonth(Integer.parseInt((((TextView) tableDRow.getChildAt(27)).getText().toString())));
		forcastingBean.setXYear(Integer.parseInt((((TextView) tableDRow.getChildAt(28)).getText().toString())));
		// Column 29 holds the session's person id, so this field-force id comes from
		// UserSessionInfo, not from the bean that built the row.
		forcastingBean.setFieldForceId(Long.parseLong((((TextView) tableDRow.getChildAt(29)).getText().toString())));
		forcastingBean.setForcastingId(Long.parseLong((((TextView) tableDRow.getChildAt(32)).getText().toString())));
		forcastingBean.setChanged(Integer.parseInt((((TextView) tableDRow.getChildAt(31)).getText().toString())));
		// This runs after the column 23 value, so the submitted brand 5 tvp is the text of column
		// 30, the visible hit-percent cell.
		forcastingBean.setBrand5Tvp(Double.parseDouble(((TextView) tableDRow.getChildAt(30)).getText().toString()));
		}

		forcastingBeanList.add(forcastingBean);

		}

		updataForcastingRequest.setForcastingList(forcastingBeanList);
		UpdateForcastingTask updateForcasting = new UpdateForcastingTask(this, context, updataForcastingRequest);

		updateForcasting.execute();

		}

	/****************************
	 * Available Medicine in MPO
	 ****************************/

	private void showMedicineDialog(TableRow tableRow) 
	{
		// Opens the brand 1 medicine dialog with all products from ProductsDao, the visit plan's
		// promoted products, the clicked row, tableD and the summary row. It is shown through the
		// fragment manager passed to the constructor.
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcast dialog = new MedicineItemDialogForForcast(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,
				tableRow, sType, boxRx, tableD, componentAAAHVTableRow, context);
		dialog.show(fragmentManager, "");
	}

	private void showMedicineDialogB2(TableRow tableRow) 
	{
		// Same as showMedicineDialog with the brand 2 dialog class. The five dialog methods differ
		// only in that class.
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcastB2 dialog = new MedicineItemDialogForForcastB2(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,
				tableRow, sType, boxRx, tableD, componentAAAHVTableRow, context);
		dialog.show(fragmentManager, "");
	}
	
	private void showMedicineDialogB3(TableRow tableRow) 
	{
		// Brand 3 variant of showMedicineDialog.
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcastB3 dialog = new MedicineItemDialogForForcastB3(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,
				tableRow, sType, boxRx, tableD, componentAAAHVTableRow, context);
		dialog.show(fragmentManager, "");
	}
	
	private void showMedicineDialogB4(TableRow tableRow) 
	{
		// Brand 4 variant, reachable from every row.
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcastB4 dialog = new MedicineItemDialogForForcastB4(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,
				tableRow, sType, boxRx, tableD, componentAAAHVTableRow, context);
		dialog.show(fragmentManager, "");
	}
	
	private void showMedicineDialogB5(TableRow tableRow) 
	{
		// Brand 5 variant, reachable from every row.
		ProductsDao productsDao = new ProductsDao(context);
		MedicineItemDialogForForcastB5 dialog = new MedicineItemDialogForForcastB5(this, false, productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1,
				tableRow, sType, boxRx, tableD, componentAAAHVTableRow, context);
		dialog.show(fragmentManager, "");
	}

	/**
	 * Selections made through the plain listener interface have no effect here. Only
	 * medicineSelectedForcast records a selection.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean competitorProductBean) {

	}

	@Override
	public void medicineSelected(ProductBean product, int quantity) {

	}

	@Override
	public void medicineUnselected(ProductBean product, int quantity) {

	}

	/**
	 * Merges by product id into selectedMedicineList. A known id gets the new type text appended
	 * and boxRx added, so type "A" then "B" gives "AB" and boxRx 2 then 3 gives 5. An unknown id
	 * stores the given bean itself with type and boxRx set, so duplicate ids never make two
	 * entries.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean productBean, String type, Double boxRx) {
		boolean isExisted = false;

		for (int i = 0; i < selectedMedicineList.size(); i++) {
			// Compares with longValue() rather than boxed references, so equal ids outside the
			// Long cache range still match.
			if (selectedMedicineList.get(i).getProductId().longValue() == productBean.getProductId().longValue()) {

				selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType() + type);
				selectedMedicineList.get(i).setBoxRx(selectedMedicineList.get(i).getBoxRx() + boxRx);
				isExisted = true;
				break;
			}
		}

		if (!isExisted) {
			productBean.setBoxRx(boxRx);
			productBean.setType(type);
			selectedMedicineList.add(productBean);
		}

	}

	private void handleSubmit() {
		List<ForcastingBean> forcastingBeanList = new ArrayList<ForcastingBean>();

	}

	/**********
	 * Listener On dialogue for RX Quantity B1
	 *********/

	private void rxQtyFieldInput1(final View view) {

		// Opens a quantity dialog for brand 1's RX cell in the clicked row. Setup reads the
		// product, the current RX and the row's cells into fields. The OK handler uses them to
		// update the row's TPV, mark the row changed and recompute the summary row. Back and
		// outside touches do not dismiss it, and Cancel changes nothing.
		ProductsDao productsDao = new ProductsDao(context);
		// The clicked view is a tableD cell, so its parent is the row holding every column read
		// below.
		final TableRow clickedTableRow = ((TableRow) view.getParent());

		final int index = tableD.indexOfChild(clickedTableRow);
		  LayoutInflater userinput = LayoutInflater.from(context);
		    View promptsView = userinput.inflate(R.layout.prompts, null);
		    
		    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		    // Column 2 is the clicked RX cell itself, which is updated when the user presses OK.
		    rx1=(TextView)clickedTableRow.getChildAt(2);
		    String brand1IdText=((TextView)clickedTableRow.getChildAt(4)).getText().toString();
		    if (brand1IdText.length() == 0) return;
		    Long brand1Id=Long.parseLong(brand1IdText);
		    List<ProductBean> productList=productsDao.getProductsList();
		    ProductBean b1=null;
		    for(ProductBean product:productList)
		    {
		    	// Ids are compared as decimal strings of both values.
		    	if(product.getProductId().toString().equals(brand1Id.toString()))
		    	{
		    		b1=product;
		    		break;
		    	}
		    }
		    // Per-box value of brand 1: TP times boxRx of the product whose id sits in hidden
		    // column 4. An empty id (brand with no product) opens no dialog; any other id must
		    // parse as a long and match a product from ProductsDao. The RX cell must hold a
		    // number before the dialog opens.
		    tvpB1=b1.getTP() * b1.getBoxRx();
		    
		   
		    Double valrx1=0D;
		    
		   if(rx1.getText() !=null)
		   {
			   valrx1=Double.valueOf(Double.parseDouble(rx1.getText().toString()));
		   }
		    
		   // The TPV share of the quantity currently shown, before the hit percent is applied.
		   oldTpvVal1=tvpB1*valrx1;
		    
		   tvpTextView1=(TextView)clickedTableRow.getChildAt(25);
		   changedField1=(TextView)clickedTableRow.getChildAt(31);
    	   hitRxPercentView=(TextView)clickedTableRow.getChildAt(30);
	    // set dialogue message
	    alertDialogBuilder.setView(promptsView);
	 
	    final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
	    userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
	    // Prefills the input with the cell's current RX text.
	    userInput.setText(rx1.getText());
	    // set dialog message
	    alertDialogBuilder
	        .setCancelable(false)
	        .setPositiveButton("OK",
	          new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog,int id) {
	            	
	            	// The hit percent comes from column 30 when it is above 0, otherwise 100. Its
	            	// text must parse as a double.
	            	Double hitPercent = 100D;
	            	if(hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0)
	            	{
	            		hitPercent = Double.parseDouble(hitRxPercentView.getText().toString());
	            	}
	            	
	            	Double newRXQTY = 0D;
	            	
	            	if(userInput.getText() != null)
	            	{
	            		// An empty box counts as 0. Any other entry must be a number.
	            		if (userInput.getText().length() == 0) userInput.setText("0");
	            		newRXQTY = Double.valueOf(Double.parseDouble(userInput.getText().toString()));
	            		
	            	}
		            
	            	// Example: TP 50 and boxRx 2 give tvpB1 100, and an old RX of 3 gives
	            	// oldTpvVal1 300. With hit 80 and a new RX of 5, newTpvVal1 is 5 * 100 * 80 /
	            	// 100 = 400 and oldTpvVal1 becomes 240. A TPV of 1000.00 then becomes 1160.00,
	            	// so the other brands' shares in the same TPV stay intact.
	            	Double newTpvVal1 = (newRXQTY * tvpB1 * hitPercent) / 100;
		            oldTpvVal1 = oldTpvVal1 * hitPercent / 100;
		                
		            // The cell shows the raw entry, or "0" for an empty one. sendForcasting later
		            // parses this text as an integer.
		            rx1.setText(userInput.getText());
		            Double tpvold = 0D;
		            // An empty TPV cell counts as 0.
		            if(tvpTextView1.getText() != null && tvpTextView1.getText().length() > 0)
		            {
		            	tpvold = Double.parseDouble(tvpTextView1.getText().toString());
		            }
		            // Two decimals with Locale.US keep a dot as separator, so the later
		            // Double.parseDouble calls in this class can read the value back.
		            tvpTextView1.setText(String.format(Locale.US, "%.2f", tpvold+newTpvVal1-oldTpvVal1));
		            // Marks the row as changed for sendForcasting. Cell colors are not updated
		            // here; only rows built with a changed value of "1" are yellow.
		            changedField1.setText("1");
		            
		            Double totalTpvVal = 0D;
		            
		            // Sums TPV over every row, skipping empty cells, and shows the rounded sum as
		            // the summary forecast.
		            for(int i=0; i<tableD.getChildCount(); i++)
    				{
    					View tableRow = tableD.getChildAt(i);
    					if(tableRow != null && tableRow instanceof TableRow)
    					{
    						TableRow row = (TableRow)tableRow;
    						TextView tvpTextView = (TextView)row.getChildAt(25);
    						if(tvpTextView.getText() != null && tvpTextView.getText().length() > 0)
    						{
    							Double tpVal = Double.parseDouble(tvpTextView.getText().toString());
    							totalTpvVal = totalTpvVal + tpVal;
    						}
    					}
    				}
		            
		            ((TextView)componentAAAHVTableRow.getChildAt(3)).setText(""+String.valueOf(doubleToIntRound(totalTpvVal)));
		            
		            // acv% and deviation use the same formula as the sales promotion watcher.
		            // Example: total 4000, target 5000 and promotion 500 give acv 4500 / 5000 *
		            // 100 = 90 and deviation 4000 - 5000 + 500 = -500.
		            TextView targetTextView = (TextView)componentAAAHVTableRow.getChildAt(1);
    				Double target = 0D;
    				if(targetTextView != null && targetTextView.getText() != null && targetTextView.getText().toString().length() > 0)
    				{
    					target = Double.parseDouble(targetTextView.getText().toString());
    				}
    				
    				TextView salesPromoTextView = (TextView)componentAAAHVTableRow.getChildAt(9);
    				Double salesPromo = 0D;
    				if(salesPromoTextView != null && salesPromoTextView.getText() != null && salesPromoTextView.getText().toString().length() > 0)
    				{
    					salesPromo = Double.parseDouble(salesPromoTextView.getText().toString());
    				}
    				
    				Double obtainedAcv = 0D;
    				if(target > 0)
    					obtainedAcv = (totalTpvVal + salesPromo) / target * 100;
    				
    				((TextView)componentAAAHVTableRow.getChildAt(5)).setText(""+String.valueOf(doubleToIntRound(obtainedAcv)));
    				
    				Double obtainedDeviation = totalTpvVal - target + salesPromo;
    				((TextView)componentAAAHVTableRow.getChildAt(7)).setText(""+String.valueOf(doubleToIntRound(obtainedDeviation)));
		        }
	        })
	      .setNegativeButton("Cancel",
	        new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int id) {
	            // Closes the dialog without touching the row or the summary.
	            dialog.cancel();
	          }
	        });
	 
	    // create alert dialog
	    AlertDialog alertDialog = alertDialogBuilder.create();
	 
	    // show it
	    alertDialog.show();
		}
	
	/**********
	 * Listener On dialogue for RX Quantity B2
	 *********/

	private void rxQtyFieldInput2(final View view) {

		// Same flow as rxQtyFieldInput1 for brand 2, with RX in column 7 and product id in column
		// 9. It uses its own tvpB2, oldTpvVal2, rx2, tvpTextView2 and changedField2 but the shared
		// hitRxPercentView. It writes the same TPV column 25 as the other slots and adds only its
		// own difference.
		ProductsDao productsDao = new ProductsDao(context);
		final TableRow clickedTableRow = ((TableRow) view.getParent());

		final int index = tableD.indexOfChild(clickedTableRow);
		  LayoutInflater userinput = LayoutInflater.from(context);
		    View promptsView = userinput.inflate(R.layout.prompts, null);
		    
		    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(context);
		    rx2=(TextView)clickedTableRow.getChildAt(7);
		    String brand2IdText=((TextView)clickedTableRow.getChildAt(9)).getText().toString();
		    // An empty product id means the slot has no brand, so no dialog opens.
		    if (brand2IdText.length() == 0) return;
		    Long brand2Id=Long.parseLong(brand2IdText);
		    List<ProductBean> productList=productsDao.getProductsList();
		    ProductBean b2=null;
		    for(ProductBean product:productList)
		    {
		    	if(product.getProductId().toString().equals(brand2Id.toString()))
		    	{
		    		b2=product;
		    		break;
		    	}
		    }
		    // The per-box value for brand 2, computed the same way as for brand 1 from the matched
		    // product.
		    tvpB2=b2.getTP() * b2.getBoxRx();
		    
		   
		    Double valrx2=0D;
		    
		   if(rx2.getText() !=null)
		   {
			   valrx2=Double.valueOf(Double.parseDouble(rx2.getText().toString()));
		   }
		    
		   oldTpvVal2=tvpB2*valrx2;
		    
		   tvpTextView2=(TextView)clickedTableRow.getChildAt(25);
		   changedField2=(TextView)clickedTableRow.getChildAt(31);
           hitRxPercentView=(TextView)clickedTableRow.getChildAt(30);
	    // set dialogue message
	    alertDialogBuilder2.setView(promptsView);
	 
	    final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
	    userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
	    userInput.setText(rx2.getText());
	    // set dialog message
	    alertDialogBuilder2
	        .setCancelable(false)
	        .setPositiveButton("OK",
	          new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog,int id) {
	            	
             	Double hitPercent = 100D;
            	if(hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0)
            	{
            		hitPercent = Double.parseDouble(hitRxPercentView.getText().toString());
            	}
            	
            	Double newRXQTY = 0D;
            	
            	if(userInput.getText() != null)
            	{
            		if (userInput.getText().length() == 0) userInput.setText("0");
            		newRXQTY = Double.valueOf(Double.parseDouble(userInput.getText().toString()));
            		
            	}
            	
            	// Same scaling as brand 1: the new share minus the old share, both multiplied by
            	// hit percent / 100.
            	Double newTpvVal2 = (newRXQTY * tvpB2 * hitPercent) / 100;
            	oldTpvVal2 = oldTpvVal2 * hitPercent / 100;
            	
            	rx2.setText(userInput.getText());
            	Double tpvold = 0D;
	            if(tvpTextView2.getText() != null && tvpTextView2.getText().length() > 0)
	            {
	            	tpvold = Double.parseDouble(tvpTextView2.getText().toString());
	            }
	            tvpTextView2.setText(String.format(Locale.US, "%.2f", tpvold+newTpvVal2-oldTpvVal2));
	            changedField2.setText("1");
	            
	            Double totalTpvVal = 0D;
	            
	            for(int i=0; i<tableD.getChildCount(); i++)
				{
					View tableRow = tableD.getChildAt(i);
					if(tableRow != null && tableRow instanceof TableRow)
					{
						TableRow row = (TableRow)tableRow;
						TextView tvpTextView = (TextView)row.getChildAt(25);
						if(tvpTextView.getText() != null && tvpTextView.getText().length() > 0)
						{
							Double tpVal = Double.parseDouble(tvpTextView.getText().toString());
							totalTpvVal = totalTpvVal + tpVal;
						}
					}
				}
	            
	            ((TextView)componentAAAHVTableRow.getChildAt(3)).setText(""+String.valueOf(doubleToIntRound(totalTpvVal)));
	            
	            TextView targetTextView = (TextView)componentAAAHVTableRow.getChildAt(1);
				Double target = 0D;
				if(targetTextView != null && targetTextView.getText() != null && targetTextView.getText().toString().length() > 0)
				{
					target = Double.parseDouble(targetTextView.getText().toString());
				}
				
				TextView salesPromoTextView = (TextView)componentAAAHVTableRow.getChildAt(9);
				Double salesPromo = 0D;
				if(salesPromoTextView != null && salesPromoTextView.getText() != null && salesPromoTextView.getText().toString().length() > 0)
				{
					salesPromo = Double.parseDouble(salesPromoTextView.getText().toString());
				}
				
				Double obtainedAcv = 0D;
				if(target > 0)
					obtainedAcv = (totalTpvVal + salesPromo) / target * 100;
				
				((TextView)componentAAAHVTableRow.getChildAt(5)).setText(""+String.valueOf(doubleToIntRound(obtainedAcv)));
				
				Double obtainedDeviation = totalTpvVal - target + salesPromo;
				((TextView)componentAAAHVTableRow.getChildAt(7)).setText(""+String.valueOf(doubleToIntRound(obtainedDeviation)));
		                 
		        }
	        })
	      .setNegativeButton("Cancel",
	        new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int id) {
	            dialog.cancel();
	          }
	        });
	 
	    // create alert dialog
	    AlertDialog alertDialog = alertDialogBuilder2.create();
	 
	    // show it
	    alertDialog.show();
		}
	
	/**********
	 * Listener On dialogue for RX Quantity B3
	 *********/

	private void rxQtyFieldInput3(final View view) {

		// Same flow for brand 3, with RX in column 12 and product id in column 14, using tvpB3,
		// oldTpvVal3 and the other slot-3 fields.
		ProductsDao productsDao = new ProductsDao(context);
		final TableRow clickedTableRow = ((TableRow) view.getParent());

		final int index = tableD.indexOfChild(clickedTableRow);
		  LayoutInflater userinput = LayoutInflater.from(context);
		    View promptsView = userinput.inflate(R.layout.prompts, null);
		    
		    AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(context);
		    rx3=(TextView)clickedTableRow.getChildAt(12);
		    String brand3IdText=((TextView)clickedTableRow.getChildAt(14)).getText().toString();
		    // An empty brand 3 id opens no dialog. Any other id must parse as a long and match a
		    // product.
		    if (brand3IdText.length() == 0) return;
		    Long brand3Id=Long.parseLong(brand3IdText);
		    List<ProductBean> productList=productsDao.getProductsList();
		    ProductBean b3=null;
		    for(ProductBean product:productList)
		    {
		    	if(product.getProductId().toString().equals(brand3Id.toString()))
		    	{
		    		b3=product;
		    		break;
		    	}
		    }
		    tvpB3=b3.getTP() * b3.getBoxRx();
		    
		   
		    Double valrx3=0D;
		    
		   if(rx3.getText() !=null)
		   {
			   valrx3=Double.valueOf(Double.parseDouble(rx3.getText().toString()));
		   }
		    
		   oldTpvVal3=tvpB3*valrx3;
		    
		   tvpTextView3=(TextView)clickedTableRow.getChildAt(25);
		   changedField3=(TextView)clickedTableRow.getChildAt(31);
           hitRxPercentView=(TextView)clickedTableRow.getChildAt(30);
	    // set dialogue message
	    alertDialogBuilder3.setView(promptsView);
	 
	    final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
	    userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
	    userInput.setText(rx3.getText());
	    // set dialog message
	    alertDialogBuilder3
	        .setCancelable(false)
	        .setPositiveButton("OK",
	          new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog,int id) {
	            	
	           	Double hitPercent = 100D;
            	if(hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0)
            	{
            		hitPercent = Double.parseDouble(hitRxPercentView.getText().toString());
            	}
            	
            	Double newRXQTY = 0D;
            	
            	if(userInput.getText() != null)
            	{
            		if (userInput.getText().length() == 0) userInput.setText("0");
            		newRXQTY = Double.valueOf(Double.parseDouble(userInput.getText().toString()));
            		
            	}
            	
            	// Brand 3's share change, scaled by the hit percent the same way as the other two
            	// slots.
            	Double newTpvVal3 = (newRXQTY * tvpB3 * hitPercent) / 100;
            	oldTpvVal3 = oldTpvVal3 * hitPercent / 100;
            	
	            rx3.setText(userInput.getText());
	            Double tpvold = 0D;
	            if(tvpTextView3.getText() != null && tvpTextView3.getText().length() > 0)
	            {
	            	tpvold = Double.parseDouble(tvpTextView3.getText().toString());
	            }
	            tvpTextView3.setText(String.format(Locale.US, "%.2f", tpvold+newTpvVal3-oldTpvVal3));
	            changedField3.setText("1");
	            Double totalTpvVal = 0D;
	            
	            for(int i=0; i<tableD.getChildCount(); i++)
				{
					View tableRow = tableD.getChildAt(i);
					if(tableRow != null && tableRow instanceof TableRow)
					{
						TableRow row = (TableRow)tableRow;
						TextView tvpTextView = (TextView)row.getChildAt(25);
						if(tvpTextView.getText() != null && tvpTextView.getText().length() > 0)
						{
							Double tpVal = Double.parseDouble(tvpTextView.getText().toString());
							totalTpvVal = totalTpvVal + tpVal;
						}
					}
				}
	            
	            ((TextView)componentAAAHVTableRow.getChildAt(3)).setText(""+String.valueOf(doubleToIntRound(totalTpvVal)));
	            
	            TextView targetTextView = (TextView)componentAAAHVTableRow.getChildAt(1);
				Double target = 0D;
				if(targetTextView != null && targetTextView.getText() != null && targetTextView.getText().toString().length() > 0)
				{
					target = Double.parseDouble(targetTextView.getText().toString());
				}
				
				TextView salesPromoTextView = (TextView)componentAAAHVTableRow.getChildAt(9);
				Double salesPromo = 0D;
				if(salesPromoTextView != null && salesPromoTextView.getText() != null && salesPromoTextView.getText().toString().length() > 0)
				{
					salesPromo = Double.parseDouble(salesPromoTextView.getText().toString());
				}
				
				Double obtainedAcv = 0D;
				if(target > 0)
					obtainedAcv = (totalTpvVal + salesPromo) / target * 100;
				
				((TextView)componentAAAHVTableRow.getChildAt(5)).setText(""+String.valueOf(doubleToIntRound(obtainedAcv)));
				
				Double obtainedDeviation = totalTpvVal - target + salesPromo;
				((TextView)componentAAAHVTableRow.getChildAt(7)).setText(""+String.valueOf(doubleToIntRound(obtainedDeviation)));
		                 
		        }
	        })
	      .setNegativeButton("Cancel",
	        new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int id) {
	            dialog.cancel();
	          }
	        });
	 
	    // create alert dialog
	    AlertDialog alertDialog = alertDialogBuilder3.create();
	 
	    // show it
	    alertDialog.show();
		}
	
	private void saveButton() {
	
	}

}
