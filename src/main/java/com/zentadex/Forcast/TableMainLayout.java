/*
 * Builds a two-way scrolling forecasting grid for one doctor visit plan. The plan's doctor ids are
 * looked up in the local database and grouped PD, CRM, NPD. Each doctor is matched to up to three
 * products, and the row TPV is TP × box Rx × monthly Rx summed over brands and scaled by the
 * hit-Rx percent. The view is a RelativeLayout of seven tables: a placeholder corner row, a
 * summary row (target, forecast, Acv %, deviation, sales promotion), frozen doctor columns, a
 * scrolling product header, and body tables C and D whose scroll views mirror each other. Header
 * widths are measured and reused for body cells, and row heights are equalised between the frozen
 * and scrolling halves. A sales-target request sent at construction fills the target through
 * serverResponse, and tapping a PD row's RX cell or editing the sales promotion recomputes TPV and
 * the summary. Submit reads every row back out of its cells by fixed child index into
 * ForcastingBean objects and sends them with CreateForcastingTask.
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
import com.zentadex.request.CreateForcastingRequest;
import com.zentadex.requesttask.CreateForcastingTask;
import com.zentadex.requesttask.GetMpoSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateForcastingResponse;
import com.zentadex.response.GetMpoSalesTargetInfoResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ForcastingBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * The view is also the listener: it passes itself to the product dialogs and to both network
 * tasks, so their results come back to methods on this instance.
 */
public class TableMainLayout extends RelativeLayout implements MedicineItemSelectionForcastListener,
		MedicineItemSelectionListener, ServerResponseListener {

	private Spinner selectOption;
	/**
	 * Doctors from the visit plan in plan order, filled by sampleObjects; an id with no database
	 * match is skipped, and an id listed twice is added twice.
	 */
	List<DoctorSmallBean> doctorSmallBeanList = new ArrayList<>();
	private FragmentManager fragmentManager;
	/**
	 * Placeholders until the body rows are built; each PD row replaces them, so afterwards they
	 * hold the last PD row's RX cells. The click handlers work from the tapped view instead.
	 */
	TextView rxeditText1;
	TextView rxeditText2;
	TextView rxeditText3;
	ArrayList<Integer> mUserItems = new ArrayList<>();
	private DoctorVisitPlanBean doctorVisitInfo;
	private long getMpoId;
	private Double boxRx;
	/**
	 * Null until the sales target response arrives; populateUI does nothing while it is null.
	 */
	private GetMpoSalesTargetInfoResponse salesTargetInfo;
	private String sType;

	/**
	 * Natural width of every header column: indices 0–2 come from table A and 3 onward from table
	 * B. Body cells in tables C and D take their widths from here, so it must be filled before the
	 * body rows are built.
	 */
	int[] headerCellsWidth;
	int[] headerCellsWidth1;
	Double tvpB1;
	Double tvpB2;
	Double tvpB3;
	TextView tvpTextView2;
	TextView tvpTextView1;
	TextView tvpTextView3;
	/**
	 * Column labels, 36 entries: the first three head the frozen table A and the rest the
	 * scrolling table B. The padding spaces matter, because column widths are measured from these
	 * labels.
	 */
	String[] headers = new String[] { "      Dr. ID      ", "            Dr.Name           ", "PD/NPD - NOP",
			"                P1                ", "Type", "  RX  ", "", "   Brand1ProductID   ",
			"                P2                ", "Type", "  RX  ", "B2Tvp", "   Brand2ProductID   ",
			"                P3                ", "Type", "  RX  ", "B3Tvp", "   Brand3ProductID   ",
			"                P4                ", "Type", "  RX  ", "B4Tvp", "   Brand4ProductID   ",
			"                P5                ", "Type", "  RX  ", "B5Tvp", "   Brand5ProductID   ",
			"      TPV      ", "" , "", "", "", "", "", "Hit RX Percent" };

	String[] headers1 = new String[] { "Target Val", "    --     ", "Forcast Rx Val.", "    --   ", "Forcasted Acv%",
			"   --   ", "    Deviation    ", "   ----   " };

	/**
	 * Sum of every row's TPV, accumulated in sampleObjects and shown as the initial forecast, so
	 * sampleObjects must run before the summary row is built.
	 */
	private Double forcastTvp = 0.0;
	List<ProductBean> selectedMedicineList = new ArrayList<>();
	/**
	 * One entry per displayed doctor in display order; row x of tables C and D is built from entry
	 * x.
	 */
	List<SampleObject> sampleObjects = new ArrayList<>();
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
	// table row for componentAAAHVTableRow
	TableRow componentAAAHVTableRow;
	/**
	 * Value cells of the summary row, also reachable as children 1, 3, 5 and 7 of
	 * componentAAAHVTableRow, which is how the RX dialogs update them.
	 */
	TextView rxTargetField;
	TextView forcastField;
	TextView acvField;
	TextView deviationField;
	/**
	 * Editable sales promotion amount, child 9 of the summary row; its watcher recomputes
	 * achievement and deviation.
	 */
	EditText salesPromt;
	LayoutInflater mInflater;
	TextView mItemSelected;
	/**
	 * Target as text, set by populateUI; it stays "0" until the sales target response arrives, and
	 * the watcher then shows an achievement of 0.
	 */
	String targetValDb = "0";
	/**
	 * Brand value before an RX edit, set when that brand's RX dialog opens and read by its OK
	 * handler.
	 */
	Double oldTpvVal1 = 0.0;
	Double oldTpvVal2 = 0.0;
	Double oldTpvVal3 = 0.0;
	String[] listItems;
	boolean[] checkedItems;
	List<DoctorSmallBean> doctorSmallBeanList1;

	/**
	 * Rounds to the nearest whole number as a Long, treating null as 0. Math.round rounds halves
	 * upward: 248.5 gives 249 and -2.5 gives -2.
	 */
	private static Long doubleToIntRound(Double doubleValue) {
		if (doubleValue == null) {
			doubleValue = (double) 0;
		}
		@SuppressWarnings("deprecation")
		Long longValue = new Long(Math.round(doubleValue));
		return longValue;

	}

	List<String> doctorList;
	List<String> productNames;

	/**
	 * Doctor ids from the visit plan; this order is used only for the lookup, since the type
	 * grouping in sampleObjects reorders them.
	 */
	List<Long> uniqueDoctorIdList;
	Dialog quantityDialog;

	Button button1;

	/**
	 * Builds the whole grid synchronously, and the call order matters. Products and doctors are
	 * loaded and the SampleObjects computed before any row exists, and view ids are set before
	 * layout rules reference them. Header rows are built and measured before body rows use their
	 * widths, and the footer button exists before its listener is attached. A non-null bean is
	 * required, because its doctor id list is read right after the null check.
	 */
	public TableMainLayout(Context context, DoctorVisitPlanBean bean1, FragmentManager fm) {
		super(context);

		// Sized from the label arrays before anything is measured; getTableRowHeaderCellWidth
		// fills the first array later.
		headerCellsWidth = new int[headers.length];
		headerCellsWidth1 = new int[headers1.length];

		this.context = context;
		this.fragmentManager = fm;

		rxeditText1 = new TextView(context);
		rxeditText2 = new TextView(context);
		rxeditText3 = new TextView(context);

		// productList must be loaded before sampleObjects, which sorts it and matches doctor
		// brands against it; the RX dialogs later search the same sorted list.
		ProductsDao productsDao = new ProductsDao(context);
		productList = productsDao.getProductsList();


		if (bean1 != null) {
			doctorVisitInfo = bean1;
		}
		 uniqueDoctorIdList = doctorVisitInfo.getDoctorIdList();

		sampleObjects = sampleObjects();

		// Runs asynchronously and reports to serverResponse, which stores the result and calls
		// populateUI. The request is keyed by the plan's year and month and the session person id.
		sendSalesTargetInfoRequest(doctorVisitInfo.getScheduledForYear(), doctorVisitInfo.getScheduledForMonth(),
				getMpoId);

		initComponents();
		// populateUI returns at once while salesTargetInfo is still null, which is the case here
		// until the response handler calls it again.
		populateUI();
		setComponentsId();
		setScrollViewAndHorizontalScrollViewTag();
		// Table D sits in a horizontal scroll view inside a vertical one, so it scrolls both ways,
		// while table C scrolls only vertically.
		horizontalScrollViewB.addView(tableB); // B
		scrollViewC.addView(tableC);// C
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);
		addComponentToMainLayout();
		this.setBackgroundColor(Color.WHITE);

		// ready for table layout
		addTableRowToTableX();
		// The summary row becomes child 0 of tableY; populateUI and sendForcasting read tableY's
		// child 0 as this row.
		addTableRowToTableHeaderValue();

		addTableRowToTableA();
		addTableRowToTableB();
		resizeHeaderHeight();
		getTableRowHeaderCellWidth();
		// Needs headerCellsWidth filled, and needs table B's header row, because each D row takes
		// its loop length from that row's cell count.
		generateTableC_AndTable_D();
		resizeBodyTableRowHeight();
		// table footer
		addTableRowToTableFooter();

		// button1 is created while the footer row is built above, so this must stay after
		// addTableRowToTableFooter.
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendForcasting();
			}
		});
		// Recomputes the summary each time the sales promotion text changes.
		salesPromt.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
				Double targetVal = Double.parseDouble(targetValDb);
				// The forecast and sales fields count as 0 when empty.
				Double forcastVal = 0D;

				if (forcastField.getText() != null && forcastField.getText().length() > 0) {
					forcastVal = Double.parseDouble(forcastField.getText().toString());
				}
				Double salesVal = 0D;

				if (salesPromt.getText() != null && salesPromt.getText().length() > 0) {
					salesVal = Double.parseDouble(salesPromt.getText().toString());
				}
				// Deviation = forecast − target + sales, and achievement = (forecast + sales) /
				// target × 100, or 0 without a positive target. Example: target 1000, forecast 850
				// and sales 100 give deviation -50 and achievement 95.
				Double deviation = forcastVal - targetVal + salesVal;
				Double acv = targetVal > 0 ? (((forcastVal + salesVal) / targetVal) * 100) : 0;

				deviationField.setText(Math.round(deviation) + "");
				acvField.setText(Math.round(acv) + "");

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

	}

	/**
	 * Starts the sales target task with this view as its listener; the answer returns through
	 * serverResponse under GET_SALES_TARGET_INFO_REQUEST.
	 */
	private void sendSalesTargetInfoRequest(int salesYear, int salesMonth, long mpoId) {
		GetMpoSalesTargetInfoTask task = new GetMpoSalesTargetInfoTask(this, context, salesYear, salesMonth,
				UserSessionInfo.getInstance().getPersonId(context));
		task.execute();
	}

	/**
	 * Turns the plan's doctor ids into display rows. Matched doctors are split into PD, CRM and
	 * NPD groups and joined in that order. For each doctor, up to three brands are matched to
	 * products and each brand's TPV is computed. The scaled sum is stored on the row and added to
	 * forcastTvp.
	 */
	List<SampleObject> sampleObjects() {

		doctorSmallBeanList1 = new DoctorsDao(context).getDoctorsList();
		for (Long doctorId : uniqueDoctorIdList) {
			for (DoctorSmallBean doctorSmallBean : doctorSmallBeanList1) {
				// Plan ids and database ids are compared as strings; the inner loop stops at the
				// first match.
				if (doctorId.toString().equals(doctorSmallBean.getDoctorId().toString())) {
					doctorSmallBeanList.add(doctorSmallBean);
					break;
				}

			}
		}

		List<DoctorSmallBean> npdList = new ArrayList<>();
		List<DoctorSmallBean> pdList = new ArrayList<>();
		List<DoctorSmallBean> crmList = new ArrayList<>();

		List<DoctorSmallBean> doctorSmallBeanList2 = new ArrayList<>();

		// With no matched doctors the grouped list stays empty and no rows are produced.
		if (doctorSmallBeanList != null && !doctorSmallBeanList.isEmpty()) {
			for (DoctorSmallBean bean : doctorSmallBeanList) {
				// A doctor whose type is none of PD, NPD or CRM joins no group and gets no row.
				if (bean.getProjectDoctorType().equals("NPD")) {
					npdList.add(bean);
				}
				if (bean.getProjectDoctorType().equals("PD")) {
					pdList.add(bean);
				}
				if (bean.getProjectDoctorType().equals("CRM")) {
					crmList.add(bean);
				}

			}

			// Each group is sorted by NOP week, falling back to name for equal weeks, and then
			// reversed, so the highest NOP week comes first.
			Collections.sort(pdList, new Comparator<DoctorSmallBean>() {

				@Override
				public int compare(DoctorSmallBean o1, DoctorSmallBean o2) {
					if (o1.getmNopWeek() == o2.getmNopWeek()) {
						return o1.getName().compareTo(o2.getName());
					}
					return o1.getmNopWeek() > o2.getmNopWeek() ? +1 : o1.getmNopWeek() < o2.getmNopWeek() ? -1 : 0;

				}

			});
			Collections.reverse(pdList);

			Collections.sort(crmList, new Comparator<DoctorSmallBean>() {

				@Override
				public int compare(DoctorSmallBean o1, DoctorSmallBean o2) {
					if (o1.getmNopWeek() == o2.getmNopWeek()) {
						return o1.getName().compareTo(o2.getName());
					}
					return o1.getmNopWeek() > o2.getmNopWeek() ? +1 : o1.getmNopWeek() < o2.getmNopWeek() ? -1 : 0;

				}

			});
			Collections.reverse(crmList); // reversing the list for descending
											// according to NOP week

			Collections.sort(npdList, new Comparator<DoctorSmallBean>() {

				@Override
				public int compare(DoctorSmallBean o1, DoctorSmallBean o2) {
					if (o1.getmNopWeek() == o2.getmNopWeek()) {
						return o1.getName().compareTo(o2.getName());
					}
					return o1.getmNopWeek() > o2.getmNopWeek() ? +1 : o1.getmNopWeek() < o2.getmNopWeek() ? -1 : 0;

				}

			});

			Collections.reverse(npdList); // reversing the list for descending
											// according to NOP week

			doctorSmallBeanList2.addAll(pdList);
			doctorSmallBeanList2.addAll(crmList);
			doctorSmallBeanList2.addAll(npdList);

		}

		doctorList = new ArrayList<>();

		List<SampleObject> sampleObjects = new ArrayList<>();
		// productList is sorted by box Rx and reversed, so the highest comes first. Brand lookups
		// below stop at the first match, so when products share a brand id the one with the
		// largest box Rx is chosen. The sort also reorders the shared list that the RX dialogs
		// search.
		Collections.sort(productList, new Comparator<ProductBean>() {

			@Override
			public int compare(ProductBean o1, ProductBean o2) {
				if (o1.getBoxRx() == o2.getBoxRx()) {
					return o1.getBoxRx().compareTo(o2.getBoxRx());
				}
				return o1.getBoxRx() > o2.getBoxRx() ? +1 : o1.getBoxRx() < o2.getBoxRx() ? -1 : 0;

			}

		});
		Collections.reverse(productList);

		for (DoctorSmallBean bean : doctorSmallBeanList2) {
			// A blank-named placeholder is kept when a brand has no id or no matching product.
			ProductBean productBean1 = new ProductBean();
			productBean1.setName("");

			ProductBean productBean2 = new ProductBean();
			productBean2.setName("");

			ProductBean productBean3 = new ProductBean();
			productBean3.setName("");

			// A brand id that is null, 0 or negative means the slot is empty.
			if (bean.getBrandID1() != null && bean.getBrandID1() > 0) {
				for (ProductBean productBean : productList) {
					if (bean.getBrandID1().toString().equals(productBean.getProductBrandId().toString())) {
						productBean1 = productBean;
						break;
					}
				}
			}

			if (bean.getBrandID2() != null && bean.getBrandID2() > 0) {
				for (ProductBean productBean : productList) {
					if (bean.getBrandID2().toString().equals(productBean.getProductBrandId().toString())) {
						productBean2 = productBean;
						break;
					}
				}
			}

			if (bean.getBrandID3() != null && bean.getBrandID3() > 0) {
				for (ProductBean productBean : productList) {
					if (bean.getBrandID3().toString().equals(productBean.getProductBrandId().toString())) {
						productBean3 = productBean;
						break;
					}
				}
			}

			// Brand TPV = TP × box Rx × monthly Rx, with each null read as 0. Example: TP 12.5,
			// box Rx 2 and monthly Rx 10 give 250.
			Double brand1Tpv = (productBean1.getTP() == null ? 0 : productBean1.getTP())
					* (productBean1.getBoxRx() == null ? 0 : productBean1.getBoxRx())
					* (bean.getBrand1MonthlyRX() == null ? 0 : bean.getBrand1MonthlyRX());
			Double brand2Tpv = (productBean2.getTP() == null ? 0 : productBean2.getTP())
					* (productBean2.getBoxRx() == null ? 0 : productBean2.getBoxRx())
					* (bean.getBrand2MonthlyRX() == null ? 0 : bean.getBrand2MonthlyRX());
			Double brand3Tpv = (productBean3.getTP() == null ? 0 : productBean3.getTP())
					* (productBean3.getBoxRx() == null ? 0 : productBean3.getBoxRx())
					* (bean.getBrand3MonthlyRx() == null ? 0 : bean.getBrand3MonthlyRx());

			Double tpvSum = brand1Tpv + brand2Tpv + brand3Tpv;
			// Hit-Rx percent defaults to 100 when missing or not positive, so such rows keep their
			// full TPV. Example: brand TPVs 250 + 60 + 0 = 310 with hit 80 give 310 × 80 / 100 =
			// 248.
			Double hitRxPercent = bean.getmHitRxPercent() == null ? 100 : bean.getmHitRxPercent() > 0 ? bean.getmHitRxPercent() : 100;
			Double tvpA = tpvSum * hitRxPercent / 100;

			forcastTvp = forcastTvp + tvpA;

			// The argument order fixes the header numbers that the table builders use. header1–3
			// are code, name and "type - NOP×4" (NOP week 3 shows as "PD - 12"). header4–8, 9–13
			// and 14–18 are name, type, monthly RX, blank and product id for brands 1–3, and
			// header19–28 are blank. header29 is the rounded TPV, header30–32 are doctor id, month
			// and year, and header36 is the hit percent, such as "80.0". Only PD doctors with a
			// matched product get the type "R".
			SampleObject obj = new SampleObject(bean.getCode() + "", bean.getName() + "",
					bean.getProjectDoctorType() + " - " + bean.getmNopWeek() * 4, productBean1.getName(),
					bean.getProjectDoctorType().equals("PD") ? (productBean1.getProductId() == null ? "" : "R") : "",
					bean.getBrand1MonthlyRX() + "", "", productBean1.getProductId() == null ? "" : productBean1.getProductId() + "",
					productBean2.getName(),
					bean.getProjectDoctorType().equals("PD") ? (productBean2.getProductId() == null ? "" : "R") : "",
					bean.getBrand2MonthlyRX() + "", "", productBean2.getProductId() == null ? "" : productBean2.getProductId() + "",
					productBean3.getName(),
					bean.getProjectDoctorType().equals("PD") ? (productBean3.getProductId() == null ? "" : "R") : "",
					bean.getBrand3MonthlyRx() + "", "", productBean3.getProductId() == null ? "" : productBean3.getProductId() + "",
					"", "", "", "", "", "", "", "", "", "", "" + doubleToIntRound(tvpA), bean.getDoctorId() + "",
					doctorVisitInfo.getScheduledForMonth() + "",
					doctorVisitInfo.getScheduledForYear() + "", "","","",  hitRxPercent + "");

			sampleObjects.add(obj);

		}
		return sampleObjects;

	}

	// all table row initialize as tableRow here

	private void initComponents() {

		// Creates the seven tables and four scroll views; the scroll views are the inner
		// subclasses that mirror each other's position by tag.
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

	@SuppressLint("ResourceType")
	private void setComponentsId() {
		// Fixed small ids let the RelativeLayout rules refer to siblings, so they must be set
		// before addComponentToMainLayout reads getId(). The lint suppression covers using literal
		// numbers as ids.
		tableX.setId(0);
		tableY.setId(1);
		tableA.setId(2);
		horizontalScrollViewB.setId(3);
		scrollViewC.setId(4);
		scrollViewD.setId(5);
		tableFooter.setId(6);
	}

	private void setScrollViewAndHorizontalScrollViewTag() {
		// These exact strings are compared in the onScrollChanged overrides to pick the partner
		// view; changing one without the other breaks the scroll mirroring.
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");
	}

	// now add the created UI Component to a Main Layout

	private void addComponentToMainLayout() {

		// tableY goes right of tableX and tableA below tableY. Table B's scroll view sits right of
		// A and below Y, and table C's scroll view below A. The outer scroll view for D sits right
		// of C and below B, and the footer aligns with the bottom of C's scroll view.
		RelativeLayout.LayoutParams tableYP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tableYP.addRule(RelativeLayout.RIGHT_OF, tableX.getId());

		RelativeLayout.LayoutParams tableAP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tableAP.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams horizontalScrollViewBP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		horizontalScrollViewBP.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
		horizontalScrollViewBP.addRule(RelativeLayout.BELOW, tableY.getId());

		RelativeLayout.LayoutParams scrollViewCP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		scrollViewCP.addRule(RelativeLayout.BELOW, tableA.getId());

		RelativeLayout.LayoutParams scrollViewDP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		scrollViewDP.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
		scrollViewDP.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

		RelativeLayout.LayoutParams tableFooterP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tableFooterP.addRule(ALIGN_BOTTOM, scrollViewC.getId());
		tableFooterP.addRule(RIGHT_OF, tableC.getId());

		// tableX has default parameters, so RelativeLayout places it in the top-left corner.
		addView(tableX); // static adding in x
		addView(tableY, tableYP);
		addView(tableA, tableAP);
		addView(horizontalScrollViewB, horizontalScrollViewBP);
		addView(scrollViewC, scrollViewCP);
		addView(scrollViewD, scrollViewDP); // scrollViewD holds horizontalScrollViewD,
											// which holds table D

		addView(tableFooter, tableFooterP);

	}

	/*** Table row component ready to add in table view **/
	private void addTableRowToTableX() {
		tableX.addView(componentAATableRow());
	}

	private void addTableRowToTableY() {
		tableY.addView(componentAAATableRow());
	}

	private void addTableRowToTableHeaderLabel() {
		tableY.addView(componentAAAHTableRow());
	}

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
	};

	/**
	 * Mirrors horizontal scrolling between table B's header and table D's body. A scroll of the
	 * view tagged "horizontal scroll view b" moves D to the same x, and any other instance moves
	 * B. View.scrollTo reports a change only when the position differs, so the partner's echo ends
	 * after one round.
	 */
	class MyHorizontalScrollView extends HorizontalScrollView {
		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			// The tag must be a non-null String before the first scroll event; the constructor
			// sets it.
			if (((String) this.getTag()).equalsIgnoreCase("horizontal scroll view b")) {
				horizontalScrollViewD.scrollTo(l, 0);
			} else {
				horizontalScrollViewB.scrollTo(l, 0);
			}
		}
	}

	/**
	 * The same mirroring for vertical scrolling between table C and the scroll view holding table
	 * D, which keeps the frozen doctor columns level with their body rows; only the y offset is
	 * copied.
	 */
	class MyScrollView extends ScrollView {
		public MyScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			if (((String) this.getTag()).equalsIgnoreCase("scroll view c")) {
				scrollViewD.scrollTo(0, t);
			} else {
				scrollViewC.scrollTo(0, t);
			}
		}
	}

	/**
	 * The single Submit button; the constructor attaches the listener that calls sendForcasting.
	 */
	TableRow componentFooterTableRow() {
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		lp.setMargins(2, 0, 0, 0);

		button1 = new Button(context);
		button1.setText("Submit");
		button1.setLayoutParams(lp);

		tableRow.addView(button1);
		return tableRow;
	}

	/**
	 * Eight placeholder labels form tableX's only row; their widths set how far right tableY
	 * starts.
	 */
	TableRow componentAATableRow() {
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		lp.setMargins(2, 0, 0, 0);

		TextView column0 = headerTextView("aaa");
		TextView column1 = headerTextView("bbb");
		TextView column2 = headerTextView("ccv");
		TextView column3 = headerTextView("ddd");
		TextView column4 = headerTextView("eee");
		TextView column5 = headerTextView("fff");
		TextView column6 = headerTextView("gggg");
		TextView column7 = headerTextView("hhhh");

		column0.setLayoutParams(lp);
		column1.setLayoutParams(lp);
		column2.setLayoutParams(lp);
		column3.setLayoutParams(lp);
		column4.setLayoutParams(lp);
		column5.setLayoutParams(lp);
		column6.setLayoutParams(lp);
		column7.setLayoutParams(lp);

		tableRow.addView(column0);
		tableRow.addView(column1);
		tableRow.addView(column2);
		tableRow.addView(column3);
		tableRow.addView(column4);
		tableRow.addView(column5);
		tableRow.addView(column6);
		tableRow.addView(column7);
		return tableRow;
	}

	TableRow componentAAATableRow() {
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		lp.setMargins(2, 0, 0, 0);
		for (int i = 0; i < 4; i++) {
			TextView column = headerTextView("My Header Value");
			column.setLayoutParams(lp);
			tableRow.addView(column);
		}
		tableRow.setBackgroundColor(Color.LTGRAY);
		return tableRow;
	}

	TableRow componentAAAHTableRow() {
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		lp.setMargins(2, 0, 0, 0);

		TextView column0 = headerTextView("Target :");
		TextView column1 = headerTextView("Forcast :");
		TextView column2 = headerTextView("Acv %");
		TextView column3 = headerTextView("Deviation");

		column0.setLayoutParams(lp);
		column1.setLayoutParams(lp);
		column2.setLayoutParams(lp);
		column3.setLayoutParams(lp);

		tableRow.addView(column0);
		tableRow.addView(column1);
		tableRow.addView(column2);
		tableRow.addView(column3);

		tableRow.setBackgroundColor(Color.LTGRAY);
		return tableRow;
	}

	/**
	 * Builds the summary row and keeps it in a field, because the positions of its ten children
	 * act as a contract. Each label is followed by its value: 1 target, 3 forecast, 5 achievement,
	 * 7 deviation and 9 the sales promotion EditText. populateUI, sendForcasting and the RX
	 * dialogs read and write values by these indices, and the product dialogs are handed this row.
	 */
	TableRow componentAAAHVTableRow() {
		componentAAAHVTableRow = new TableRow(context);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		lp.setMargins(2, 0, 0, 0);

		TextView rxTargetval = headerTextView("Target");
		rxTargetField = headerTextView("0");

		TextView forcastVal = headerTextView("Forcast");
		// The initial forecast is the rounded total of all row TPVs, so sampleObjects must already
		// have run.
		forcastField = headerTextView("" + doubleToIntRound(forcastTvp));
		TextView acvVal = headerTextView("Acv %");
		acvField = headerTextView("0");
		TextView deviationVal = headerTextView("Deviation");
		deviationField = headerTextView("0");
		TextView salesPromtVal = headerTextView("Sales Promt.");
		salesPromt = new EditText(context);
		salesPromt.setText("0");
		// Limits the soft keyboard to digits for the value the watcher parses.
		salesPromt.setInputType(InputType.TYPE_CLASS_NUMBER);

		rxTargetval.setLayoutParams(lp);
		rxTargetField.setLayoutParams(lp);
		forcastVal.setLayoutParams(lp);
		forcastField.setLayoutParams(lp);
		acvVal.setLayoutParams(lp);
		acvField.setLayoutParams(lp);
		deviationVal.setLayoutParams(lp);
		deviationField.setLayoutParams(lp);
		salesPromtVal.setLayoutParams(lp);
		salesPromt.setLayoutParams(lp);

		componentAAAHVTableRow.addView(rxTargetval);
		componentAAAHVTableRow.addView(rxTargetField);
		componentAAAHVTableRow.addView(forcastVal);
		componentAAAHVTableRow.addView(forcastField);
		componentAAAHVTableRow.addView(acvVal);
		componentAAAHVTableRow.addView(acvField);
		componentAAAHVTableRow.addView(deviationVal);
		componentAAAHVTableRow.addView(deviationField);
		componentAAAHVTableRow.addView(salesPromtVal);
		componentAAAHVTableRow.addView(salesPromt);

		componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);
		return componentAAAHVTableRow;
	}

	/**
	 * Frozen header for the three doctor columns in table A; their measured widths become
	 * headerCellsWidth[0..2].
	 */
	TableRow componentATableRow() {
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
				TableRow.LayoutParams.MATCH_PARENT);
		lp.setMargins(2, 0, 0, 0);

		TextView column0 = headerTextView(headers[0]);
		TextView column1 = headerTextView(headers[1]);
		TextView column2 = headerTextView(headers[2]);

		column0.setLayoutParams(lp);
		column1.setLayoutParams(lp);
		column2.setLayoutParams(lp);

		tableRow.addView(column0);
		tableRow.addView(column1);
		tableRow.addView(column2);

		return tableRow;
	}

	List<ProductBean> productList;

	/**
	 * Builds table B's scrolling header from headers[3] to headers[35], 33 cells, one per table D
	 * loop position. Loop index i labels cell i − 2 with headers[i + 1]. The listed indices hide
	 * the brand TVP and product-id columns, the brand 4 and 5 type and RX columns, and the
	 * trailing blank columns.
	 */
	TableRow componentBTableRow() {
		TableRow tableRow = new TableRow(context);

		// The bound headers.length − 1 keeps headers[i + 1] in range, so the last cell is
		// headers[35].
		for (int i = 2, u = headers.length - 1; i < u; i++) {
			TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.MATCH_PARENT);
			lp.setMargins(2, 0, 0, 0);

			TextView column = headerTextView(headers[1 + i]);
			column.setLayoutParams(lp);

			// these header columns are hidden
			if (i == 5 || i == 6 || i == 10 || i == 11 || i == 15 || i == 16 || i == 20 || i == 21 || i == 25
					|| i == 26 || i == 33 || i==32 || i==31 || i==30 || i == 29 || i==18 || i==19 || i==23
					|| i==24)
			{
				// headerCellsWidth is still all zeros here, because widths are measured only after
				// this row exists.
				column.setLayoutParams(new TableRow.LayoutParams(headerCellsWidth[i], TableRow.LayoutParams.WRAP_CONTENT,
						1f));
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
			}
			tableRow.addView(column);
		}
		return tableRow;
	}

	/**
	 * Adds one row to C and one to D for every SampleObject in the same order, so index x in both
	 * tables is the same doctor; resizeBodyTableRowHeight and sendForcasting pair rows by that
	 * index.
	 */
	private void generateTableC_AndTable_D() {

		for (int i = 0; i < headerCellsWidth.length; i++) {
			Log.v("TableMainLayout.java", "" + headerCellsWidth[i]);
		}

		// build one row for table C and one for table D per sample object
		for (SampleObject sampleObject : sampleObjects) {
			TableRow tableRowC = tableRowForTableC(sampleObject);
			TableRow tableRowD = taleRowForTableD(sampleObject);

			tableRowC.setBackgroundColor(Color.LTGRAY);
			tableRowD.setBackgroundColor(Color.LTGRAY);

			tableC.addView(tableRowC);
			tableD.addView(tableRowD);
		}

	}

	/**
	 * Frozen body cells show doctor code, name and "type - NOP" from header1–3. Their widths come
	 * from headerCellsWidth[0..2], so they line up under table A.
	 */
	TableRow tableRowForTableC(SampleObject object) {
		TableRow tableRow = new TableRow(context);
		for (int i = 0; i < 3; i++) {
			TableRow.LayoutParams lp = new TableRow.LayoutParams(headerCellsWidth[i], TableRow.LayoutParams.MATCH_PARENT);
			lp.setMargins(2, 2, 0, 0);
			// This default is replaced in every branch, since i only runs from 0 to 2.
			TextView column = bodyTextView(object.header1);

			if (i == 0) {
				column = bodyTextView(object.header1);
			} else if (i == 1) {
				column = bodyTextView(object.header2);
			} else if (i == 2) {
				column = bodyTextView(object.header3);
			}
			tableRow.addView(column, lp);
		}
		return tableRow;
	}

	/**
	 * Builds one scrolling body row. The loop runs once per table B header cell (33), and cell i
	 * takes width headerCellsWidth[i + 3] so it lines up under its header. Indices 30 and 31 add
	 * nothing, so the row has 31 children: 0–29 match loop indices and the hit percent is child
	 * 30. sendForcasting and the RX dialogs read cells by these child indices, so adding, removing
	 * or reordering a cell shifts every later reader.
	 */
	TableRow taleRowForTableD(SampleObject object) {
		TableRow tableRow = new TableRow(context);

		int tableRowBChildCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
		int tableRowBChildLoopedValue = tableRowBChildCount;

		float static_weight = 1.0f;
		// set data into each cell of the table row.
		String[] headers = new String[] { object.header4, object.header5, object.header6, object.header7, object.header8,
				object.header9, object.header10, object.header11, object.header12, object.header13, object.header14,
				object.header15, object.header16, object.header17, object.header18, object.header19, object.header20,
				object.header21, object.header22, object.header23, object.header24, object.header25, object.header26,
				object.header27, object.header28, object.header29, object.header30, object.header31, object.header32,
				object.header36};

		for (int i = 0; i < tableRowBChildLoopedValue; i++) {

			TableRow.LayoutParams lp = new TableRow.LayoutParams(headerCellsWidth[i + 3],
					TableRow.LayoutParams.MATCH_PARENT);
			lp.setMargins(2, 2, 0, 0);

			// header3 starts with the doctor type, so its first two letters are "PD" only for PD
			// doctors ("NPD" gives "NP", "CRM" gives "CR"). Only PD rows get tappable RX cells.
			String pdnpd = StringUtils.trim(object.header3.substring(0, 2));

			// Brand 1 product: an empty name makes the cell a tap target for the product dialog,
			// while a matched product shows as plain text with no listener.
			if (i == 0) {
				TextView column = new TextView(context);

				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];
				// The row is captured so that the dialog receives the row the tap came from.
				final TableRow tr = tableRow;

				if (object.header4 == null || object.header4.length() == 0)

				{
					column.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMedicineDialog(tr);
						}
					});
				} else {
					column.setText(object.header4);
				}

				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 1) {
				TextView column = new TextView(context);

				column.setText(object.header5);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			// Brand 1 RX. For PD rows, a tap calls rxQtyFieldInput1 with the tapped view, whose
			// parent gives the row.
			if (i == 2) {
				if (pdnpd.equals("PD")) {

					rxeditText1 = new TextView(context);
					rxeditText1.setText(object.header6);
					rxeditText1.setBackgroundColor(Color.WHITE);
					rxeditText1.setGravity(Gravity.CENTER);
					rxeditText1.setPadding(5, 5, 5, 5);

					rxeditText1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rxQtyFieldInput1(v);
						}
					});

					tableRow.addView(rxeditText1, lp);
				} else {
					TextView column = new TextView(context);

					column.setText(object.header6);
					column.setBackgroundColor(Color.WHITE);
					column.setGravity(Gravity.CENTER);
					column.setPadding(5, 5, 5, 5);

					tableRow.addView(column, lp);

				}

			}

			// Brand 1 TVP (child 3) is hidden and left empty, which sendForcasting reads as 0.
			if (i == 3) {
				TableRow.LayoutParams lp1 = new TableRow.LayoutParams(headerCellsWidth[i + 3]
				, TableRow.LayoutParams.WRAP_CONTENT, static_weight);

				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);

				tableRow.addView(column, lp1);
			}

			// Brand 1 product id (child 4), hidden; rxQtyFieldInput1 uses it to find the product
			// and returns early when it is empty.
			if (i == 4) {

				TextView column = new TextView(context);

				column.setText(object.header8);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			// Brand 2 repeats the brand 1 pattern at children 5–9: name or picker, type, RX
			// (dialog for PD rows), hidden TVP and hidden product id.
			if (i == 5) {
				TextView column = new TextView(context);

				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];
				final TableRow tr = tableRow;
				if (object.header9 == null || object.header9.length() == 0)

				{
					column.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMedicineDialogB2(tr);
						}
					});
				} else {
					column.setText(object.header9);
				}

				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 6) {
				TextView column = new TextView(context);

				column.setText(object.header10);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 7) {
				if (pdnpd.equals("PD")) {

					rxeditText2 = new TextView(context);
					rxeditText2.setText(object.header11);
					rxeditText2.setBackgroundColor(Color.WHITE);
					rxeditText2.setGravity(Gravity.CENTER);
					rxeditText2.setPadding(5, 5, 5, 5);

					rxeditText2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rxQtyFieldInput2(v);
						}
					});

					tableRow.addView(rxeditText2, lp);
				} else {
					TextView column = new TextView(context);

					column.setText(object.header11);
					column.setBackgroundColor(Color.WHITE);
					column.setGravity(Gravity.CENTER);
					column.setPadding(5, 5, 5, 5);

					tableRow.addView(column, lp);

				}

			}

			if (i == 8) {
				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 9) {

				TextView column = new TextView(context);
				column.setText(object.header13);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			// Brand 3 repeats the pattern at children 10–14, with rxQtyFieldInput3 on the RX cell.
			if (i == 10) {
				TextView column = new TextView(context);

				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];
				final TableRow tr = tableRow;
				if (object.header14 == null || object.header14.length() == 0)

				{
					column.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showMedicineDialogB3(tr);
						}
					});
				} else {
					column.setText(object.header14);
				}

				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 11) {

				TextView column = new TextView(context);

				column.setText(object.header15);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 12) {
				if (pdnpd.equals("PD")) {

					rxeditText3 = new TextView(context);
					rxeditText3.setText(object.header16);
					rxeditText3.setBackgroundColor(Color.WHITE);
					rxeditText3.setGravity(Gravity.CENTER);
					rxeditText3.setPadding(5, 5, 5, 5);

					rxeditText3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							rxQtyFieldInput3(v);
						}
					});

					tableRow.addView(rxeditText3, lp);
				} else {
					TextView column = new TextView(context);

					column.setText(object.header16);
					column.setBackgroundColor(Color.WHITE);
					column.setGravity(Gravity.CENTER);
					column.setPadding(5, 5, 5, 5);

					tableRow.addView(column, lp);

				}

			}

			if (i == 13) {
				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 14) {
				TextView column = new TextView(context);
				column.setText(object.header18);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			// The brand 4 picker (child 15) is always tappable and starts blank; children 16–19
			// are hidden and empty.
			if (i == 15) {
				TextView column = new TextView(context);

				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];
				final TableRow tr = tableRow;
				column.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMedicineDialogB4(tr);
					}
				});

				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 16) {

				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 17) {

				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 18) {

				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 19) {

				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			// The brand 5 picker (child 20) is likewise tappable and blank, with hidden empty
			// children 21–24.
			if (i == 20) {
				TextView column = new TextView(context);

				listItems = getResources().getStringArray(R.array.productList);
				checkedItems = new boolean[listItems.length];
				final TableRow tr = tableRow;
				column.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMedicineDialogB5(tr);
					}
				});

				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 21) {

				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 22) {

				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 23) {
				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			if (i == 24) {
				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			// Row TPV (child 25) starts as the rounded value from sampleObjects; the RX dialogs
			// rewrite it with two decimals and sum this column for the forecast.
			if (i == 25) {
				TextView column = new TextView(context);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setText(object.header29);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}
			// doctorId
			if (i == 26) {
				// These hidden cells are read as data: sendForcasting parses children 26–29 with
				// no empty-text fallback, so each must hold a number.
				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setText(object.header30);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}
			// xMonth
			if (i == 27) {
				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setText(object.header31);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			// xYear
			if (i == 28) {
				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				column.setText(object.header32);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}

			// fieldForceId
			if (i == 29) {
				TextView column = new TextView(context);
				column.setVisibility(View.GONE);
				column.setBackgroundColor(Color.WHITE);
				// Every row gets the session person id.
				column.setText(UserSessionInfo.getInstance().getPersonId(context)+"");
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}
			// hit rx percent
			if (i == 32) {
				// Hit-Rx percent such as "80.0", at child 30. The RX dialogs scale values by it
				// and use 100 when it is 0 or less.
				TextView column = new TextView(context);
				column.setBackgroundColor(Color.WHITE);
				column.setText(object.header36);
				column.setBackgroundColor(Color.WHITE);
				column.setGravity(Gravity.CENTER);
				column.setPadding(5, 5, 5, 5);

				tableRow.addView(column, lp);
			}
		}
		return tableRow;
	}

	/**
	 * Body and header cells share the same style: white background, centred text and 5 px padding.
	 */
	TextView bodyTextView(String label) {
		TextView textView = new TextView(context);
		textView.setBackgroundColor(Color.WHITE);
		textView.setText(label);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(5, 5, 5, 5);
		return textView;
	}

	TextView headerTextView(String label) {
		TextView textView = new TextView(context);
		textView.setBackgroundColor(Color.WHITE);
		textView.setText(label);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(5, 5, 5, 5);
		return textView;
	}

	/*------------------------------------------------------------------*/
	/*------------------ setting the height of each cell -----------------*/
	/*----------------------------------------------------------------*/

	void resizeHeaderHeight() {
		// Gives the frozen and scrolling header rows the same height by stretching the shorter one
		// to the taller one's measured height.
		TableRow rowA = (TableRow) tableA.getChildAt(0);
		TableRow rowB = (TableRow) tableB.getChildAt(0);
		int rowAHeight = viewHeight(rowA);
		int rowBHeight = viewHeight(rowB);
		TableRow tableRow = rowAHeight < rowBHeight ? rowA : rowB;
		matchLayoutHeight(tableRow, rowAHeight > rowBHeight ? rowAHeight : rowBHeight);
	}

	/**
	 * Fills headerCellsWidth with each header cell's measured width: indices 0–2 from table A's
	 * row, and 3 onward from table B's row at offset 3.
	 */
	void getTableRowHeaderCellWidth() {
		int tableRowAChildCount = ((TableRow) tableA.getChildAt(0)).getChildCount();
		int tableRowBChildCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
		// The loop covers 3 + 33 = 36 cells, which fills headerCellsWidth (sized to
		// headers.length, 36) completely.
		for (int i = 0; i < tableRowAChildCount + tableRowBChildCount; i++) {
			if (i <= 2) {
				headerCellsWidth[i] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(i));
			} else {
				headerCellsWidth[i] = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(i - 3));
			}
		}

	}

	void resizeBodyTableRowHeight() {
		// match the height of each body row in tables C and D
		int tableC_ChildCount = tableC.getChildCount();
		// Row x of C is compared with row x of D and the shorter is raised to the taller height; a
		// doctor name wrapping to two lines in C makes the matching D row that tall too.
		for (int x = 0; x < tableC_ChildCount; x++) {

			TableRow rowC = (TableRow) tableC.getChildAt(x);
			TableRow rowD = (TableRow) tableD.getChildAt(x);

			int rowCHeight = viewHeight(rowC);
			int rowDHeight = viewHeight(rowD);

			TableRow tableRow = rowCHeight < rowDHeight ? rowC : rowD;
			int finalHeight = rowCHeight > rowDHeight ? rowCHeight : rowDHeight;
			matchLayoutHeight(tableRow, finalHeight);

		}
	}

	/**
	 * Gives the TableRow the given height by resizing the LayoutParams of a
	 * cell
	 * 
	 */

	private void matchLayoutHeight(TableRow tableRow, int height) {
		// Sets the height of one child only, minus its vertical margins: a target of 60 with top
		// margin 2 and bottom 0 gives 58, and the row grows to fit. With several children it picks
		// the first that is not the tallest, which is child 0 unless child 0 is tallest. The
		// params are changed in place, which works because this runs before the views are first
		// laid out.
		int tableRowChildCount = tableRow.getChildCount();

		// if a TableRow has only 1 child
		if (tableRow.getChildCount() == 1) {

			View view = tableRow.getChildAt(0);
			TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
			params.height = height - (params.bottomMargin + params.topMargin);

			return;
		}
		for (int i = 0; i < tableRowChildCount; i++) {
			View view = tableRow.getChildAt(i);
			TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
			if (!isTheHeighestLayout(tableRow, i)) {
				params.height = height - (params.bottomMargin + params.topMargin);
				return;
			}
		}
	}

	/**
	 * Reports whether the child at layoutPosition is the first child with the greatest measured
	 * height. Ties go to the earlier child, and if every child measures 0 no position matches.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
		int tableRowChildCount = tableRow.getChildCount();
		int heighestViewPosition = -1;
		int viewHeight = 0;

		for (int i = 0; i < tableRowChildCount; i++) {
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
	 * measure(0, 0) passes UNSPECIFIED specs for both dimensions, so the result is the view's
	 * natural content size regardless of its parent; each call measures again.
	 */
	private int viewHeight(View view) {
		view.measure(0, 0);
		return view.getMeasuredHeight();
	}

	private int viewWidth(View view) {
		view.measure(0, 0);
		return view.getMeasuredWidth();

	}

	
	/**
	 * These listener callbacks are required by the interfaces and do nothing here; only
	 * medicineSelectedForcast does work.
	 */
	@Override
	public void medicineSelected(ProductBean competitorBean, int selectedCounter) {
	}
	@Override
	public void medicineSelected(CompetitorProductBean competitorBean) {
	}

	@Override
	public void medicineUnselected(ProductBean competitorBean, int id) {

	}


	/**
	 * Handles both tasks started here, told apart by request id. For forecast creation, a
	 * successful call with server status 0 opens a success dialog whose OK starts
	 * ForcastDetailListActivity. For the sales target, status 0 stores the response and refreshes
	 * the summary. Other outcomes change nothing in this view.
	 */
	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();
		responseValidator.validateResponse(response);

		if (response.getRequestID() == CreateForcastingTask.DATA_ENTRY_FORCASTING_CREATE) {
			if (response.getStatus()) {
				CreateForcastingResponse responseData = (CreateForcastingResponse) response.getData();
				if (responseData.getStatusCode() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					AlertDialog alertDialog = builder.setTitle("Success!").setMessage("Forcasting has been submitted successfully.")
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent intent = new Intent(context,ForcastDetailListActivity.class);
									context.startActivity(intent);
								}
							}).create();
					alertDialog.show();
				}
			}
		} else if (response.getRequestID() == GetMpoSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
			if (response.getStatus()) {
				// Stored before populateUI runs, because populateUI reads the field.
				salesTargetInfo = (GetMpoSalesTargetInfoResponse) response.getData();
				if (salesTargetInfo.getStatusCode() == 0) {
					populateUI();
				}
			}
		}
	}

	private void clearViews() {
		TextView textView1 = (TextView) findViewById(R.id.rxp_target_amount_tv);
		textView1.setText("");

		TextView textView2 = (TextView) findViewById(R.id.rxp_achieved_amount_tv);
		textView2.setText("");

		TextView textView4 = (TextView) findViewById(R.id.rxp_percentage_tv);
		textView4.setText("");
	}

	/**
	 * Writes the server target into the summary row and recomputes achievement and deviation with
	 * the watcher's formulas. An empty total target shows and stores "0". Example: target "1200"
	 * with forecast 900 and sales 0 gives achievement 75 and deviation -300.
	 */
	private void populateUI() {
		if (salesTargetInfo == null) {
			return;
		}
		// Child 0 of tableY is the summary row added in the constructor, and its values are read
		// by position.
		View topRowView = tableY.getChildAt(0);
		if ((topRowView != null) && (topRowView instanceof TableRow)) {
			TableRow topRow = (TableRow) topRowView;

			TextView target = (TextView) topRow.getChildAt(1);
			target.setText("" + (((salesTargetInfo.getTotTgt().length() > 0)) ? salesTargetInfo.getTotTgt() : 0));
			targetValDb = ((salesTargetInfo.getTotTgt().length() > 0) ? salesTargetInfo.getTotTgt() : "0");

			Double forcasted = Double.parseDouble(((TextView) topRow.getChildAt(3)).getText().toString());

			TextView deviationt = (TextView) topRow.getChildAt(7);
			Double targetVal = Double.parseDouble(targetValDb);
			Double forcastVal = 0D;

			if (forcastField.getText() != null && forcastField.getText().length() > 0) {
				forcastVal = Double.parseDouble(forcastField.getText().toString());
			}
			Double salesVal = 0D;

			if (salesPromt.getText() != null && salesPromt.getText().length() > 0) {
				salesVal = Double.parseDouble(salesPromt.getText().toString());
			}
			Double deviation = forcastVal - targetVal + salesVal;
			Double acv = targetVal > 0 ? (((forcastVal + salesVal) / targetVal) * 100) : 0;

			deviationField.setText(Math.round(deviation) + "");
			acvField.setText(Math.round(acv) + "");

		}

	}

	/**
	 * Builds one ForcastingBean per table D row and sends them all in one CreateForcastingTask,
	 * whose result returns through serverResponse. Each bean repeats the summary totals, takes
	 * code, name and type from the matching table C row, and takes brand, TPV and id values from
	 * table D by child index.
	 */
	private void sendForcasting() {
		CreateForcastingRequest request = new CreateForcastingRequest(context);

		List<ForcastingBean> forcastingList = new ArrayList<>();

		// Table C's row at the same index supplies the doctor fields for each table D row.
		for (int i = 0; i < tableD.getChildCount(); i++) {
			ForcastingBean bean = new ForcastingBean();
			View topRowView = tableY.getChildAt(0);

			if ((topRowView != null) && (topRowView instanceof TableRow)) {
				TableRow topRow = (TableRow) topRowView;

				// Summary values are taken from the displayed text, so they must be numeric; only
				// the sales promotion falls back to 0 when empty.
				bean.setTotalTgt(Double.parseDouble(((TextView) topRow.getChildAt(1)).getText().toString())); // target
				bean.setTotalForcastRxValue(Double.parseDouble(((TextView) topRow.getChildAt(3)).getText().toString())); // forcast
				bean.setTotalForcastActPercent(Double.parseDouble(((TextView) topRow.getChildAt(5)).getText().toString())); // acv
				bean.setDeviationTotal(Double.parseDouble(((TextView) topRow.getChildAt(7)).getText().toString())); // deviation
				String salesPromotionText = ((EditText) topRow.getChildAt(9)).getText().toString();
				bean.setSalesPromotion(salesPromotionText.length() > 0 ? Double.parseDouble(salesPromotionText) : 0D); // sales promotion

			}
			View tableC_RowView = tableC.getChildAt(i);

			if ((tableC_RowView != null) && (tableC_RowView instanceof TableRow)) {
				TableRow rowTableC = (TableRow) tableC_RowView;

				bean.setDoctorCode(((TextView) rowTableC.getChildAt(0)).getText().toString()); // doctor code
				bean.setDoctorName(((TextView) rowTableC.getChildAt(1)).getText().toString()); // doctor name
				bean.setPdNpd(((TextView) rowTableC.getChildAt(2)).getText().toString());    // doctor type


			}

			View tableD_RowView = tableD.getChildAt(i);

			if ((tableD_RowView != null) && (tableD_RowView instanceof TableRow)) {
				TableRow rowTableD = (TableRow) tableD_RowView;

				// Children read here: 0–4 brand 1 name, type, RX, TVP and product id; 5–9 brand 2;
				// 10–14 brand 3; 15–19 brand 4; 20–24 brand 5; 25 row TPV; 26 doctor id; 27 month;
				// 28 year; 29 person id. Empty RX and TVP cells become 0.
				bean.setBrand1OracleProductName((((TextView) rowTableD.getChildAt(0)).getText()).toString()); // brand name
				bean.setBrand1ProductType(((TextView) rowTableD.getChildAt(1)).getText().toString()); // product type

				Integer rxFQ = 0;
				TextView b1 = (TextView) rowTableD.getChildAt(2);
				if (b1.getText() != null && b1.getText().toString().length() != 0) {
					bean.setBrand1BoxRxQty(Integer.parseInt(b1.getText().toString()));
				} else {
					bean.setBrand1BoxRxQty(Integer.parseInt("" + rxFQ));
				}
				Double tb1 = 0.0;
				TextView b2 = (TextView) rowTableD.getChildAt(3);
				if (b2.getText() != null && b2.getText().toString().length() != 0) {
					bean.setBrand1Tvp(Double.parseDouble(b2.getText().toString()));
				} else {
					bean.setBrand1Tvp(Double.parseDouble("" + tb1));
				}
				bean.setBrand1OracleProductId(((TextView) rowTableD.getChildAt(4)).getText().toString()); // brand 1 product id


				bean.setBrand2OracleProductName(((TextView) rowTableD.getChildAt(5)).getText().toString());
				bean.setBrand2ProductType(((TextView) rowTableD.getChildAt(6)).getText().toString());
				Integer fq = 0;
				TextView r = (TextView) rowTableD.getChildAt(7);
				if (r.getText() != null && r.getText().toString().length() != 0) {
					bean.setBrand2BoxRxQty(Integer.parseInt(r.getText().toString()));
				} else {
					bean.setBrand2BoxRxQty(Integer.parseInt("" + fq));
				}
				Double tbp2 = 0.0;
				TextView b3 = (TextView) rowTableD.getChildAt(8);
				if (b3.getText() != null && b3.getText().toString().length() != 0) {
					bean.setBrand2Tvp(Double.parseDouble(b3.getText().toString()));
				} else {
					bean.setBrand2Tvp(Double.parseDouble("" + tbp2));
				}
				bean.setBrand2OracleProductId(((TextView) rowTableD.getChildAt(9)).getText().toString()); // brand 2 product id


				bean.setBrand3OracleProductName(((TextView)rowTableD.getChildAt(10)).getText().toString());
				bean.setBrand3ProductType(((TextView)rowTableD.getChildAt(11)).getText().toString());
				Integer s = 0;
				TextView r1 = (TextView) rowTableD.getChildAt(12);
				if (r1.getText() != null && r1.getText().toString().length() != 0) {
					bean.setBrand3BoxRxQty(Integer.parseInt(r1.getText().toString()));
				} else {
					bean.setBrand3BoxRxQty(Integer.parseInt("" + s));
				}
				Double b4 = 0.0;
				TextView tb3 = (TextView) rowTableD.getChildAt(13);
				if (tb3.getText() != null && tb3.getText().toString().length() != 0) {
					bean.setBrand3Tvp(Double.parseDouble(tb3.getText().toString()));
				} else {
					bean.setBrand3Tvp(Double.parseDouble("" + b4));
				}
				bean.setBrand3OracleProductId(((TextView) rowTableD.getChildAt(14)).getText().toString());

				bean.setBrand4OracleProductName(((TextView)rowTableD.getChildAt(15)).getText().toString());
				bean.setBrand4ProductType(((TextView)rowTableD.getChildAt(16)).getText().toString());
				Integer s1 = 0;
				TextView r3 = (TextView) rowTableD.getChildAt(17);
				if (r3.getText() != null && r3.getText().toString().length() != 0) {
					bean.setBrand4BoxRxQty(Integer.parseInt(r3.getText().toString()));
				} else {
					bean.setBrand4BoxRxQty(Integer.parseInt("" + s1));
				}
				Double tb5 = 0.0;
				TextView y4 = (TextView) rowTableD.getChildAt(18);
				if (y4.getText() != null && y4.getText().toString().length() != 0) {
					bean.setBrand4Tvp(Double.parseDouble(y4.getText().toString()));
				} else {
					bean.setBrand4Tvp(Double.parseDouble("" + tb5));
				}
				bean.setBrand4OracleProductId(((TextView) rowTableD.getChildAt(19)).getText().toString());

				bean.setBrand5OracleProductName(((TextView)rowTableD.getChildAt(20)).getText().toString());
				bean.setBrand5ProductType(((TextView)rowTableD.getChildAt(21)).getText().toString());
				Integer s2 = 0;
				TextView r4 = (TextView) rowTableD.getChildAt(22);
				if (r4.getText() != null && r4.getText().toString().length() != 0) {
					bean.setBrand5BoxRxQty(Integer.parseInt(r4.getText().toString()));
				} else {
					bean.setBrand5BoxRxQty(Integer.parseInt("" + s2));
				}
				Double tb6 = 0.0;
				TextView yc5 = (TextView) rowTableD.getChildAt(23);
				if (yc5.getText() != null && yc5.getText().toString().length() != 0) {
					bean.setBrand5Tvp(Double.parseDouble(yc5.getText().toString()));
				} else {
					bean.setBrand5Tvp(Double.parseDouble("" + tb6));
				}
				bean.setBrand5OracleProductId(((TextView) rowTableD.getChildAt(24)).getText().toString());
				Double ttv = 0.0;
				TextView mp = (TextView) rowTableD.getChildAt(25);
				if (mp.getText() != null && mp.getText().toString().length() != 0) {
					bean.setTotalTvp(Double.parseDouble(mp.getText().toString()));
				} else {
					bean.setTotalTvp(Double.parseDouble("" + ttv));
				}
				// These four parses have no fallback; the cells are filled when taleRowForTableD
				// builds the row.
				bean.setDoctorId(Long.valueOf(((TextView) rowTableD.getChildAt(26)).getText().toString())); // doctorId


				bean.setXMonth(Integer.parseInt(((TextView) rowTableD.getChildAt(27)).getText().toString())); // xMonth
				bean.setXYear(Integer.parseInt(((TextView) rowTableD.getChildAt(28)).getText().toString()));  // xYear

				bean.setFieldForceId(Long.parseLong(((TextView) rowTableD.getChildAt(29)).getText().toString()));
				
				bean.setChanged(0);
				bean.setBrand5Tvp(Double.parseDouble(((TextView) rowTableD.getChildAt(30)).getText().toString()));
			}

			forcastingList.add(bean);


		}

		request.setForcasting(forcastingList);
		CreateForcastingTask task = new CreateForcastingTask(this, context, request);
		task.execute();

	}

	/**
	 * Opens the brand 1 product dialog with a fresh database product list, the plan's promoted
	 * products, the tapped row, the body table and the summary row. The B2–B5 variants below
	 * differ only in dialog class.
	 */
	private void showMedicineDialog(TableRow tableRow) {

		ProductsDao productsDao = new ProductsDao(context);

		MedicineItemDialogForForcast itemDialog = new MedicineItemDialogForForcast(this, false,
				productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1
				,tableRow,sType,boxRx,tableD,componentAAAHVTableRow,context
				);
		itemDialog.show(fragmentManager, "");

	}

	private void showMedicineDialogB2(TableRow tableRow) {
		ProductsDao productsDao = new ProductsDao(context);

		MedicineItemDialogForForcastB2 itemDialog = new MedicineItemDialogForForcastB2(this, false,
				productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1
				,tableRow,sType,boxRx,tableD,componentAAAHVTableRow,context);
		
		itemDialog.show(fragmentManager, "");

	}

	private void showMedicineDialogB3(TableRow tableRow) {
		ProductsDao productsDao = new ProductsDao(context);

		MedicineItemDialogForForcastB3 itemDialog = new MedicineItemDialogForForcastB3(this, false,
				productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1
				,tableRow,sType,boxRx,tableD,componentAAAHVTableRow,context);
		
		itemDialog.show(fragmentManager, "");

	}

	/**
	 * A plain message dialog built with the framework AlertDialog instead of the support one used
	 * elsewhere; OK just closes it.
	 */
	public void showAlertMessage(String title, String alertMessage, boolean cancelable) {
		android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(title).setCancelable(cancelable).setMessage(alertMessage)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		android.app.AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	private void showMedicineDialogB4(TableRow tableRow) {
		ProductsDao productsDao = new ProductsDao(context);

		MedicineItemDialogForForcastB4 itemDialog = new MedicineItemDialogForForcastB4(this, false,
				productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1
				,tableRow,sType,boxRx,tableD,componentAAAHVTableRow,context
				);
		itemDialog.show(fragmentManager, "");

	}

	private void showMedicineDialogB5(TableRow tableRow) {
		ProductsDao productsDao = new ProductsDao(context);

		MedicineItemDialogForForcastB5 itemDialog = new MedicineItemDialogForForcastB5(this, false,
				productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts(), 1
				,tableRow,sType,boxRx,tableD,componentAAAHVTableRow,context
				);
		itemDialog.show(fragmentManager, "");

	}

	/**
	 * Merges a picked product into selectedMedicineList by product id. A product already listed
	 * gets the new type appended and the box Rx added: "R" with 2 plus "S" with 3 becomes "RS"
	 * with 5. A new product is stored as the passed bean itself, after its type and box Rx are
	 * set.
	 */
	@Override
	public void medicineSelectedForcast(ProductBean productBean, String sType, Double boxRx) {

		boolean updateDataFound = false;
		for (int i = 0; i < selectedMedicineList.size(); i++) {
			if (selectedMedicineList.get(i).getProductId().longValue() == productBean.getProductId().longValue()) {
				selectedMedicineList.get(i).setType(selectedMedicineList.get(i).getType() + sType);
				selectedMedicineList.get(i).setBoxRx((selectedMedicineList.get(i).getBoxRx() + boxRx));
				updateDataFound = true;
				break;
			}
		}
		if (!updateDataFound) {

			productBean.setBoxRx(boxRx);
			productBean.setType(sType);
			selectedMedicineList.add(productBean);
		}


	}

	private void handleSubmit() {

	ArrayList<String> stringProductList = new ArrayList<>();


	}

	/**
	 * Edits brand 1's RX for a tapped PD row and keeps the row TPV and summary in step. Opening
	 * records the product's unit value TP × box Rx and the old brand value, unit × current RX. OK
	 * swaps the brand's share of the row TPV for the new one and re-totals. The product id must be
	 * in productList and the current RX text must parse as a number; the OK handler reads the
	 * dialog state from fields.
	 */
	private void rxQtyFieldInput1(View v) {

		// The tapped RX cell's parent is its table D row.
		final TableRow tableRow = (TableRow)v.getParent();
		final int i = tableD.indexOfChild(tableRow);

		LayoutInflater li = LayoutInflater.from(context);
		ProductBean productBean = null;
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		rx1 = ((TextView) tableRow.getChildAt(2));
		String productIdText1 = ((TextView) tableRow.getChildAt(4)).getText().toString();
		// No product has been chosen for this brand, so no dialog opens.
		if (productIdText1.length() == 0) {
			return;
		}
		Long productId1 = Long.parseLong(productIdText1);

		for (ProductBean bean : productList) {
			if (bean.getProductId().toString().equals(productId1.toString())) {

				productBean = bean;
				break;
			}
		}
		// Example: TP 12.5 and box Rx 2 give a unit value of 25; with a current RX of 10 the old
		// brand value is 250.
		tvpB1 = productBean.getTP() * productBean.getBoxRx();
		Double stringb1 = rx1.getText()!=null? Double.parseDouble(rx1.getText().toString()):0;
		oldTpvVal1 = tvpB1 * stringb1;

		// Row TPV is child 25 and the hit percent child 30, as taleRowForTableD lays them out.
		tvpTextView1 = (TextView) tableRow.getChildAt(25);
		hitRxPercentView = (TextView) tableRow.getChildAt(30);


		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

		userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		userInput.setText(rx1.getText());
		// set dialog message
		alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Both values are scaled by the hit percent. Continuing the example with hit 80
				// and a new RX of 14: new = 14 × 25 × 0.8 = 280, old = 250 × 0.8 = 200, and a row
				// TPV of 248 becomes 248 + 280 − 200 = 328.00.
				Double hitRxPercentBox = 100D;
				if (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0) {
					hitRxPercentBox = Double.parseDouble(hitRxPercentView.getText().toString());
				}
				// Empty input is written back as "0" first, so clearing the field sets the brand's
				// share to zero.
				if (userInput.getText().length() == 0) {
					userInput.setText("0");
				}
				Double newRxQty = userInput.getText() != null ? Double.parseDouble(userInput.getText().toString())
						: 0D;
				Double newTpVal = newRxQty * tvpB1;

				newTpVal = newTpVal * hitRxPercentBox / 100;
				oldTpvVal1 = oldTpvVal1 * hitRxPercentBox / 100;
				rx1.setText(((EditText) userInput).getText());

				// An empty TPV cell counts as 0, so the result is just the new share minus the
				// old.
				Double oldTpv = tvpTextView1.getText()!=null && tvpTextView1.getText().length()>0?
						Double.parseDouble(tvpTextView1.getText().toString()):0;


				// Locale.US keeps "." as the decimal point, so this text parses again with
				// Double.parseDouble on any device locale.
				tvpTextView1.setText(String.format(Locale.US, "%.2f", (newTpVal + oldTpv) - oldTpvVal1));



				Double totalTvp = 0D;
				// sum the TPV of all rows
				for (int j = 0; j < tableD.getChildCount(); j++) {
					// The forecast is recomputed from every row's TPV cell instead of being
					// adjusted, and empty cells are skipped.
					View tableDRowView = tableD.getChildAt(j);
					if ((tableDRowView != null) && (tableDRowView instanceof TableRow)) {
						TableRow rowTableD = (TableRow) tableDRowView;
						TextView indTvp = (TextView) rowTableD.getChildAt(25);

						if (indTvp.getText() != null && indTvp.getText().length() > 0) {
							Double tpv = Double.parseDouble(indTvp.getText().toString());
							totalTvp = totalTvp + tpv;
						}
					}
				}
				((TextView) componentAAAHVTableRow.getChildAt(3)).setText("" + doubleToIntRound(totalTvp));

				// update achievement and deviation
				Double targetValue = 0D;
				// Achievement and deviation use the watcher's formulas, reading the target from
				// child 1 and the sales promotion from child 9 of the summary row.
				Double salesPromtValue = 0D;
				TextView targetField = (TextView) componentAAAHVTableRow.getChildAt(1);
				if (targetField != null && targetField.getText() != null && targetField.getText().toString().length() > 0) {
					targetValue = Double.parseDouble(targetField.getText().toString());
				}
				TextView salesPromtField = (TextView) componentAAAHVTableRow.getChildAt(9);
				if (salesPromtField != null && salesPromtField.getText() != null && salesPromtField.getText().toString().length() > 0) {
					salesPromtValue = Double.parseDouble(salesPromtField.getText().toString());
				}
				Double acv = 0D;

				if (targetValue > 0) {
					acv = ((totalTvp + salesPromtValue) / targetValue) * 100;
				}
				((TextView) componentAAAHVTableRow.getChildAt(5)).setText("" + doubleToIntRound(acv));

				// Example: total 5200, target 6000 and sales 300 give achievement (5200 + 300) /
				// 6000 × 100 = 91.67, shown as 92, and deviation -500.
				Double dev = ((totalTvp - targetValue) + salesPromtValue);
				((TextView) componentAAAHVTableRow.getChildAt(7)).setText("" + doubleToIntRound(dev));


			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});



		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	/**
	 * The brand 2 version of rxQtyFieldInput1: RX in child 7 and product id in child 9, with its
	 * own unit, old-value and TPV-view fields.
	 */
	private void rxQtyFieldInput2(View v) {

		final TableRow tableRow = (TableRow)v.getParent();
		final int i = tableD.indexOfChild(tableRow);

		LayoutInflater li = LayoutInflater.from(context);
		ProductBean productBean = null;
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		rx2 =  ((TextView) tableRow.getChildAt(7));
		String productIdText2 = ((TextView) tableRow.getChildAt(9)).getText().toString();
		if (productIdText2.length() == 0) {
			return;
		}
		Long productId2 = Long.parseLong(productIdText2);

		for (ProductBean bean : productList) {
			if (bean.getProductId().toString().equals(productId2.toString())) {

				productBean = bean;
				break;
			}
		}
		// Brand 2 unit value, read by the OK handler below.
		tvpB2 = productBean.getTP() * productBean.getBoxRx();
		Double stringb2 = rx2.getText()!=null? Double.parseDouble(rx2.getText().toString()):0;
		oldTpvVal2 = tvpB2 * stringb2;

		tvpTextView2 = (TextView) tableRow.getChildAt(25);
		hitRxPercentView = (TextView) tableRow.getChildAt(30);


		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

		userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		userInput.setText(rx2.getText());
		// set dialog message
		alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Double hitRxPercentBox = 100D;
				if (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0) {
					hitRxPercentBox = Double.parseDouble(hitRxPercentView.getText().toString());
				}
				if (userInput.getText().length() == 0) {
					userInput.setText("0");
				}
				Double newRxQty = userInput.getText() != null ? Double.parseDouble(userInput.getText().toString())
						: 0D;
				Double newTpVal = newRxQty * tvpB2;

				newTpVal = newTpVal * hitRxPercentBox / 100;
				oldTpvVal2 = oldTpvVal2 * hitRxPercentBox / 100;
				rx2.setText(((EditText) userInput).getText());

				Double oldTpv = tvpTextView2.getText()!=null && tvpTextView2.getText().length()>0?
						Double.parseDouble(tvpTextView2.getText().toString()):0D;


				tvpTextView2.setText(String.format(Locale.US, "%.2f", (newTpVal + oldTpv) - oldTpvVal2));



				Double totalTvp = 0D;
				// sum the TPV of all rows
				for (int j = 0; j < tableD.getChildCount(); j++) {
					View tableDRowView = tableD.getChildAt(j);
					if ((tableDRowView != null) && (tableDRowView instanceof TableRow)) {
						TableRow rowTableD = (TableRow) tableDRowView;
						TextView indTvp = (TextView) rowTableD.getChildAt(25);

						if (indTvp.getText() != null && indTvp.getText().length() > 0) {
							Double tpv = Double.parseDouble(indTvp.getText().toString());
							totalTvp = totalTvp + tpv;
						}
					}
				}
				((TextView) componentAAAHVTableRow.getChildAt(3)).setText("" + doubleToIntRound(totalTvp));

				// update achievement and deviation
				Double targetValue = 0D;
				Double salesPromtValue = 0D;
				TextView targetField = (TextView) componentAAAHVTableRow.getChildAt(1);
				if (targetField != null && targetField.getText() != null && targetField.getText().toString().length() > 0) {
					targetValue = Double.parseDouble(targetField.getText().toString());
				}
				TextView salesPromtField = (TextView) componentAAAHVTableRow.getChildAt(9);
				if (salesPromtField != null && salesPromtField.getText() != null && salesPromtField.getText().toString().length() > 0) {
					salesPromtValue = Double.parseDouble(salesPromtField.getText().toString());
				}
				Double acv = 0D;

				if (targetValue > 0) {
					acv = ((totalTvp + salesPromtValue) / targetValue) * 100;
				}
				((TextView) componentAAAHVTableRow.getChildAt(5)).setText("" + doubleToIntRound(acv));

				Double dev = ((totalTvp - targetValue) + salesPromtValue);
				((TextView) componentAAAHVTableRow.getChildAt(7)).setText("" + doubleToIntRound(dev));


			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});



		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	public final String TAG= "TableMainLayout.java";

	/**
	 * Assigned in the constructor; every view and dialog built here uses it.
	 */
	Context context;
	/**
	 * The RX cell edited by the open dialog for brand 1, 2 or 3, set each time a dialog opens.
	 */
	TextView rx1;
	TextView rx2;
	TextView rx3;
	/**
	 * Hit-percent cell of the row whose RX dialog opened last; the three RX dialogs share it.
	 */
	TextView hitRxPercentView;

	/**
	 * The brand 3 version: RX in child 12 and product id in child 14, with the same TPV and
	 * summary update.
	 */
	private void rxQtyFieldInput3(View v) {
		final TableRow tableRow = (TableRow)v.getParent();
		final int i = tableD.indexOfChild(tableRow);

		LayoutInflater li = LayoutInflater.from(context);
		ProductBean productBean = null;
		View promptsView = li.inflate(R.layout.prompts, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		rx3 = ((TextView) tableRow.getChildAt(12));
		String productIdText3 = ((TextView) tableRow.getChildAt(14)).getText().toString();
		if (productIdText3.length() == 0) {
			return;
		}
		Long productId3 = Long.parseLong(productIdText3);

		for (ProductBean bean : productList) {
			if (bean.getProductId().toString().equals(productId3.toString())) {

				productBean = bean;
				break;
			}
		}
		tvpB3 = productBean.getTP() * productBean.getBoxRx();
		Double stringb3 = rx3.getText()!=null? Double.parseDouble(rx3.getText().toString()):0;
		oldTpvVal3 = tvpB3 * stringb3;

		tvpTextView3 =  (TextView) tableRow.getChildAt(25);
		hitRxPercentView = (TextView) tableRow.getChildAt(30);


		alertDialogBuilder.setView(promptsView);

		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);

		userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		userInput.setText(rx3.getText());
		// set dialog message
		alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Double hitRxPercentBox = 100D;
				if (hitRxPercentView.getText() != null && Double.parseDouble(hitRxPercentView.getText().toString()) > 0) {
					hitRxPercentBox = Double.parseDouble(hitRxPercentView.getText().toString());
				}
				if (userInput.getText().length() == 0) {
					userInput.setText("0");
				}
				Double newRxQty = userInput.getText() != null ? Double.parseDouble(userInput.getText().toString())
						: 0D;
				Double newTpVal = newRxQty * tvpB3;

				newTpVal = newTpVal * hitRxPercentBox / 100;
				oldTpvVal3 = oldTpvVal3 * hitRxPercentBox / 100;
				rx3.setText(((EditText) userInput).getText());

				Double oldTpv = tvpTextView3.getText()!=null && tvpTextView3.getText().length()>0?
						Double.parseDouble(tvpTextView3.getText().toString()):0D;


				// The same two-decimal US-locale format as the other RX dialogs, so every edited
				// TPV cell parses when the column is summed.
				tvpTextView3.setText(String.format(Locale.US, "%.2f", (newTpVal + oldTpv) - oldTpvVal3));



				Double totalTvp = 0D;
				// sum the TPV of all rows
				for (int j = 0; j < tableD.getChildCount(); j++) {
					View tableDRowView = tableD.getChildAt(j);
					if ((tableDRowView != null) && (tableDRowView instanceof TableRow)) {
						TableRow rowTableD = (TableRow) tableDRowView;
						TextView indTvp = (TextView) rowTableD.getChildAt(25);

						if (indTvp.getText() != null && indTvp.getText().length() > 0) {
							Double tpv = Double.parseDouble(indTvp.getText().toString());
							totalTvp = totalTvp + tpv;
						}
					}
				}
				((TextView) componentAAAHVTableRow.getChildAt(3)).setText("" + doubleToIntRound(totalTvp));

				// update achievement and deviation
				Double targetValue = 0D;
				Double salesPromtValue = 0D;
				TextView targetField = (TextView) componentAAAHVTableRow.getChildAt(1);
				if (targetField != null && targetField.getText() != null && targetField.getText().toString().length() > 0) {
					targetValue = Double.parseDouble(targetField.getText().toString());
				}
				TextView salesPromtField = (TextView) componentAAAHVTableRow.getChildAt(9);
				if (salesPromtField != null && salesPromtField.getText() != null && salesPromtField.getText().toString().length() > 0) {
					salesPromtValue = Double.parseDouble(salesPromtField.getText().toString());
				}
				Double acv = 0D;

				if (targetValue > 0) {
					acv = ((totalTvp + salesPromtValue) / targetValue) * 100;
				}
				((TextView) componentAAAHVTableRow.getChildAt(5)).setText("" + doubleToIntRound(acv));

				Double dev = ((totalTvp - targetValue) + salesPromtValue);
				((TextView) componentAAAHVTableRow.getChildAt(7)).setText("" + doubleToIntRound(dev));


			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});



		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

	private void saveButton() {

	}
}
