/*
 * Builds a two-way scrolling table with fixed headers for editing one month's doctor-wise sales
 * forecast, taken from the ForcastingBean list of a DoctorVisitPlanBean, and submits the edited
 * rows to the server. The constructor assembles everything in a fixed order: each bean becomes a
 * SampleObject of strings, the header rows are built and measured, and their cell widths then size
 * the body rows in tableC (doctor columns) and tableD (brand columns), whose scroll views mirror
 * each other's offsets. A summary row of target, forecast, Acv%, deviation and sales promotion
 * starts from the first bean. It is refreshed when the sales target request answers through
 * serverResponse, and recomputed when the sales promotion or a row's Rx quantity is edited. Submit
 * walks tableC, tableD and the summary row by child position to rebuild ForcastingBeans, so the
 * cell order set in taleRowForTableD and componentAAAHVTableRow is shared by the Rx dialogs and
 * sendForcasting.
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
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * A RelativeLayout whose children are all created in code rather than inflated. It receives
 * medicine picks from the product dialogs and replies from both server tasks, which all come back
 * to serverResponse.
 */
public class DuplicateTableMainLayout extends RelativeLayout implements MedicineItemSelectionForcastListener,MedicineItemSelectionListener, ServerResponseListener {

    /**
     * scrollViewC and scrollViewD are MyScrollView instances that copy each other's vertical
     * offset, and the two horizontal ones are MyHorizontalScrollView instances that copy each
     * other's horizontal offset. As a result the brand header follows the body sideways, and the
     * doctor columns follow it up and down.
     */
    ScrollView scrollViewC, scrollViewD;
    HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
    /**
     * tableX and tableY form the top band, tableA and tableB the fixed and scrolling column
     * headers, tableC and tableD the matching body rows, and tableFooter the submit row. Row i of
     * tableC and row i of tableD describe the same doctor, because generateTableC_AndTable_D adds
     * them together.
     */
    TableLayout tableX, tableY, tableA, tableB, tableC, tableD, tableFooter;
    /**
     * The summary row placed in tableY. Its children alternate label and value, with values at 1
     * target, 3 forecast, 5 Acv%, 7 deviation and 9 sales promotion; the Rx dialogs and
     * sendForcasting read those positions.
     */
    TableRow componentAAAHVTableRow;
    /**
     * Header labels, where the padding spaces widen the measured header cells that later size the
     * body cells. Entries 0 to 2 head tableA and entries 3 to 35 head tableB, 36 in all, which
     * also fixes the length of headerCellsWidth.
     */
    String[] headers = {"      Dr. ID      ", "            Dr.Name           ", "PD/NPD - NOP",
            "                P1                ", "Type", "  RX  ", "", "   Brand1ProductID   ",
            "                P2                ", "Type", "  RX  ", "B2Tvp", "   Brand2ProductID   ",
            "                P3                ", "Type", "  RX  ", "B3Tvp", "   Brand3ProductID   ",
            "                P4                ", "Type", "  RX  ", "B4Tvp", "   Brand4ProductID   ",
            "                P5                ", "Type", "  RX  ", "B5Tvp", "   Brand5ProductID   ",
            "      TPV      ", "        Hit RX Percent     ", "           Month         ",
            "           Year          ", "      FFID      ", "             ForID           ",
            "             Changed           ", "             Hit Percent           "};
    TextView mItemSelected;
    boolean[] checkedItems;
    ArrayList<Integer> mUserItems = new ArrayList<Integer>();
    /**
     * Measured width of each header cell, indexed like headers: 0 to 2 from tableA, 3 to 35 from
     * tableB. Filled by getTableRowHeaderCellWidth and used as the fixed width of the body cell
     * under each header.
     */
    int[] headerCellsWidth;
    public final String TAG = "TableMainLayout.java";
    LayoutInflater mInflater;
    /**
     * One string-only row per ForcastingBean, built by sampleObjects() before any table exists.
     */
    List<SampleObject> sampleObjects;
    List<ProductBean> productList;
    /**
     * Products merged by medicineSelectedForcast, one entry per product id.
     */
    List<ProductBean> selectedMedicineList = new ArrayList<ProductBean>();
    /**
     * Value views of the summary row, plus views held between opening an Rx dialog and pressing
     * OK. rx1 to rx3, tvpTextView1 to 3, changedField1 to 3 and hitRxPercentView are set when a
     * dialog opens and used by its OK handler, so they point at the row of the dialog opened last.
     */
    TextView  rxTargetField,deviationField,forcastField,acvField,rx1,rx2,rx3,changedField1,changedField2,changedField3,tvpTextView1,tvpTextView2,tvpTextView3,hitRxPercentView;
    /**
     * Editable sales promotion in the summary row; its watcher recomputes deviation and Acv% on
     * each change.
     */
    EditText salesPromt;
    Button  button1;
    /**
     * Product TP times box Rx for brand 1, 2 or 3 of the row being edited, set when its Rx dialog
     * opens and multiplied by an Rx quantity on OK.
     */
    Double tvpB1,tvpB2,tvpB3;
    private Double boxRx;
    /**
     * Placeholders made in the constructor; each PD row in tableD replaces them with its own
     * clickable Rx cell, so once the rows are built they hold the last PD row's cells.
     */
    TextView rxeditText1,rxeditText2,rxeditText3;
    private Spinner selectOption;
    List<String> productNames;
    List<String> doctorList;
    List<DoctorSmallBean> doctorSmallBeanList1;
    Dialog quantityDialog;
    private String  sType;
    Context context;
    String targetValDb="0";
    /**
     * Value of the old Rx quantity for brand 1, 2 or 3, set when its dialog opens and scaled by
     * the hit percentage on OK, so the old share can be taken off the row TVP.
     */
    Double oldTpvVal1 =0.0, oldTpvVal2= 0.0, oldTpvVal3= 0.0;
    String [] listItems;
    private DoctorVisitPlanBean doctorVisitInfo;
    private FragmentManager fragmentManager;
    String [] headers1 = {"Target Val","    --     ","Forcast Rx Val.","    --   ","Forcasted Acv%","   --   ","    Deviation    ","   ----   "}; 

    /**
     * Rounds to the nearest whole number with null counted as 0: 152.5 gives 153, -2.5 gives -2
     * and null gives 0. Used for totals that are shown as whole numbers.
     */
    private static Long doubleToIntRound(Double val) {
        Double val2 = (val == null ? Double.valueOf(0.0) : val);
        return Math.round(val2);
    }

    /**
     * Reply of the sales target request, null until serverResponse stores it;
     * componentAAAHVTableRow takes the total target from it only if it is already set.
     */
    private GetMpoSalesTargetInfoResponse salesTargetInfo;

    /**
     * Builds the whole screen from doctorVisitInfo. With no forecast beans it only shows a warning
     * and creates no table, summary row or button. Otherwise the steps below run in order because
     * each reads what an earlier one made: ids before layout rules, header rows before their
     * measured widths, and widths before body rows.
     */
    public DuplicateTableMainLayout(Context context,
                                    DoctorVisitPlanBean doctorVisitInfo,FragmentManager fragmentManager) {
        super(context);
        this.doctorVisitInfo = doctorVisitInfo;
        this.context = context;
        headerCellsWidth = new int[headers.length];

        // A null or empty forecast list ends construction after the warning, leaving the layout
        // empty.
        if(doctorVisitInfo.getForcastingBeanList() == null || doctorVisitInfo.getForcastingBeanList().size()==0){
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please, Make Sure Doctor Call Plan First.", false);
        }
        else {
            // The field force id for the target lookup comes from the first bean only; year and
            // month are the ones the copy is for (the list screen's month, held 0-based).
            ForcastingBean forcastingBeanRequest = doctorVisitInfo.getForcastingBeanList().get(0);

            // Collect Sales Target Info
            this.sendSalesTargetInfoRequest(doctorVisitInfo.getScheduledForYear(), doctorVisitInfo.getScheduledForMonth() + 1, forcastingBeanRequest.getFieldForceId());


            // Built first, because generateTableC_AndTable_D iterates this list.
            sampleObjects = sampleObjects();
            this.fragmentManager = fragmentManager;
            // Start values for the Rx cell fields; taleRowForTableD replaces them for PD rows.
            rxeditText1 = new TextView(context);
            rxeditText2 = new TextView(context);
            rxeditText3 = new TextView(context);

            // Creates the tables and scroll views, then gives them the ids that the RelativeLayout
            // rules in addComponentToMainLayout refer to.
            initComponents();
            setComponentsId();

            // Tags must be set before any scrolling, since both scroll view subclasses read their
            // own tag in onScrollChanged to pick which partner to move.
            setScrollViewAndHorizontalScrollViewTag();
            // This nesting gives the body two-way scrolling: tableD sits in horizontalScrollViewD
            // inside the vertical scrollViewD, while tableB scrolls only sideways and tableC only
            // up and down.
            horizontalScrollViewB.addView(tableB);
            scrollViewC.addView(tableC);
            scrollViewD.addView(horizontalScrollViewD);
            horizontalScrollViewD.addView(tableD);

            addComponentToMainLayout();
            this.setBackgroundColor(Color.WHITE);

            /** Add Data To Component **/
            addTableRowToTableX();
            // Builds the summary row, creating salesPromt and the value fields that the watcher
            // below and serverResponse use. salesPromt gets its first text here, before the
            // watcher is attached, so that text does not trigger a recompute.
            addTableRowToTableHeaderValue();
            addTableRowToTableA();
            // tableB's header row must exist before taleRowForTableD runs, because that method
            // takes its column count from it.
            addTableRowToTableB();

            /** Match Header And Body Cell Sizes **/
            resizeHeaderHeight();
            // Widths are measured from the header rows and then applied to every body cell, so
            // header and body columns line up.
            getTableRowHeaderCellWidth();
            generateTableC_AndTable_D();
            // Runs after the body rows exist, matching each tableC row's height to its tableD
            // partner.
            resizeBodyTableRowHeight();

            /** Table Footer **/
            addTableRowToTableFooter();

           /* Called When Sales value Change */
            salesPromt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Recomputes the summary from the three on-screen values: deviation is
                    // forecast minus target plus sales promotion, and Acv% is forecast plus
                    // promotion, divided by target, times 100. With target 1000, forecast 800 and
                    // promotion 100, deviation is -100 and Acv% is 90. Empty fields count as 0,
                    // but non-empty ones must parse as numbers, so a forecast field showing the
                    // text null throws here.
                    Double rxTargetValue = 0.0, forcastFieldValue = 0.0, salesPromtValue = 0.0, acvFieldValue = 0.0, deviationFieldValue = 0.0;
                    if (rxTargetField.getText() != null && rxTargetField.getText().length() > 0)
                        rxTargetValue = Double.parseDouble(rxTargetField.getText().toString());
                    if (forcastField.getText() != null && forcastField.getText().length() > 0)
                        forcastFieldValue = Double.parseDouble(forcastField.getText().toString());
                    if (salesPromt.getText() != null && salesPromt.getText().length() > 0)
                        salesPromtValue = Double.parseDouble(salesPromt.getText().toString());

                    acvFieldValue = 0.0;
                    deviationFieldValue = forcastFieldValue - rxTargetValue + salesPromtValue;
                    // A target of 0 leaves Acv% at 0 instead of dividing by zero.
                    if (rxTargetValue > 0) {
                        acvFieldValue = ((forcastFieldValue + salesPromtValue) / rxTargetValue) * 100;
                    }

                    // Both results are shown rounded to whole numbers, so a deviation of -99.6
                    // shows as -100.
                    deviationField.setText(String.valueOf(Math.round(deviationFieldValue)));
                    acvField.setText(String.valueOf(Math.round(acvFieldValue)));
                }
            });

            // button1 exists only because addTableRowToTableFooter has already run.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendForcasting();
                }
            });

        }
    }

    /**
     * Turns each forecast bean into a SampleObject of strings, in list order. Each value is joined
     * to an empty string, so a null getter result becomes the text null; the Rx and brand TVP
     * reads in sendForcasting treat that as 0, but other parses reject it. Only the total TVP is
     * rounded first, through doubleToIntRound. The method also loads the doctor list into
     * doctorSmallBeanList1 and resets doctorList.
     */
    List<SampleObject> sampleObjects() {

        doctorSmallBeanList1 = new DoctorsDao(context).getDoctorsList();
        doctorList = new ArrayList<String>();
        List<SampleObject> list = new ArrayList<SampleObject>();

        List<ForcastingBean> fbList = new ArrayList<ForcastingBean>();

        // Iteration runs over a new list holding the plan's beans, not over the plan's own list
        // object.
        fbList.addAll(doctorVisitInfo.getForcastingBeanList());

        SampleObject sampleObject;

        for (ForcastingBean fb : fbList) {
            // Argument order: doctor code, name and PD/NPD text; then, for each of five brands,
            // its product name, type, box Rx quantity, TVP and product id; then the rounded total
            // TVP, doctor id, month, year, field force id, forecasting id, changed flag and brand
            // 5 TVP again. The month gets the same plus one as in the target request.
            sampleObject = new SampleObject(
                    ""+fb.getDoctorCode(),
                    ""+fb.getDoctorName(),
                    ""+fb.getPdNpd(),

                    ""+fb.getBrand1OracleProductName(),
                    ""+fb.getBrand1ProductType(),
                    ""+fb.getBrand1BoxRxQty(),
                    ""+fb.getBrand1Tvp(),
                    ""+fb.getBrand1OracleProductId(),

                    ""+fb.getBrand2OracleProductName(),
                    ""+fb.getBrand2ProductType(),
                    ""+fb.getBrand2BoxRxQty(),
                    ""+fb.getBrand2Tvp(),
                    ""+fb.getBrand2OracleProductId(),

                    ""+fb.getBrand3OracleProductName(),
                    ""+fb.getBrand3ProductType(),
                    ""+fb.getBrand3BoxRxQty(),
                    ""+fb.getBrand3Tvp(),
                    ""+fb.getBrand3OracleProductId(),

                    ""+fb.getBrand4OracleProductName(),
                    ""+fb.getBrand4ProductType(),
                    ""+fb.getBrand4BoxRxQty(),
                    ""+fb.getBrand4Tvp(),
                    ""+fb.getBrand4OracleProductId(),

                    ""+fb.getBrand5OracleProductName(),
                    ""+fb.getBrand5ProductType(),
                    ""+fb.getBrand5BoxRxQty(),
                    ""+fb.getBrand5Tvp(),
                    ""+fb.getBrand5OracleProductId(),

                    ""+doubleToIntRound(fb.getTotalTvp()),
                    ""+fb.getDoctorId(),
                    ""+(doctorVisitInfo.getScheduledForMonth() + 1),
                    ""+doctorVisitInfo.getScheduledForYear(),
                    ""+fb.getFieldForceId(),
                    ""+fb.getForcastingId(),
                    ""+fb.getChanged(),
                    ""+fb.getBrand5Tvp()
            );
            list.add(sampleObject);
        }

        return list;
    }

    /**
     * Creates the seven tables and four scroll views. The scroll views are the syncing subclasses
     * defined below, so scrolling one moves its partner.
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
     * Literal ids, with the lint check for resource ids suppressed, give each direct child an id
     * that the RelativeLayout rules can name.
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

    /**
     * onScrollChanged compares these exact strings, ignoring case. If the tag of B or C changed
     * without that comparison changing too, the view would scroll itself instead of its partner.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    /**
     * Places the seven direct children with RelativeLayout rules: tableY right of tableX, tableA
     * below tableY, horizontalScrollViewB beside tableA, scrollViewC below tableA, scrollViewD
     * beside scrollViewC and below horizontalScrollViewB, and the footer under the body. tableX is
     * added with no rules, so it sits at the top left.
     */
    private void addComponentToMainLayout() {
        RelativeLayout.LayoutParams componentC = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentC.addRule(RelativeLayout.RIGHT_OF, tableX.getId());

        RelativeLayout.LayoutParams componentAA = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentAA.addRule(RelativeLayout.BELOW, tableY.getId());

        RelativeLayout.LayoutParams componentAAAH = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentAAAH.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
        componentAAAH.addRule(RelativeLayout.BELOW, tableY.getId());

        RelativeLayout.LayoutParams componentC1 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentC1.addRule(RelativeLayout.BELOW, tableA.getId());

        RelativeLayout.LayoutParams componentE = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentE.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentE.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        RelativeLayout.LayoutParams componentF = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentF.addRule(RelativeLayout.ALIGN_BOTTOM, scrollViewC.getId());
        componentF.addRule(RelativeLayout.BELOW, tableC.getId());

        addView(tableX);
        addView(tableY, componentC);
        addView(tableA, componentAA);
        addView(horizontalScrollViewB, componentAAAH);
        addView(scrollViewC, componentC1);
        addView(scrollViewD, componentE);
        addView(tableFooter, componentF);
    }

    /**
     * tableX holds a single row of eight fixed labels from componentAATableRow.
     */
    private void addTableRowToTableX() {
        tableX.addView(componentAATableRow());
    }

    /**
     * sendForcasting reads tableY's first row as the summary row, so a row added here ahead of
     * componentAAAHVTableRow would change what it reads; the constructor adds only the summary
     * row.
     */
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
    }

    /**
     * Builds the footer row holding the Submit button and keeps the button in button1, so the
     * constructor can attach the click handler that calls sendForcasting.
     */
    TableRow componentFooterTableRow() {

        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams rowParam = new TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rowParam.setMargins(0, 0, 0, 2);

   /** btnsubmit **/
        button1 = new Button(context);
        button1.setText("Submit");
        button1.setLayoutParams(rowParam);
        tableRow.addView(button1);

   /*** add row to root ***/
        return tableRow;
    }

    /**
     * Builds tableX's single row of eight short fixed labels, each with a 2 pixel left margin.
     */
    TableRow componentAATableRow() {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams rowParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rowParam.setMargins(2, 0, 0, 0);

    /*** header layout ***/
        TextView id = headerTextView("aaa");
        TextView name = headerTextView("bbb");
        TextView pdNdp = headerTextView("ccv");
        TextView rxPrice = headerTextView("ddd");
        TextView type = headerTextView("eee");
        TextView boxRxQty = headerTextView("fff");
        TextView rxTotalPrice = headerTextView("gggg");
        TextView hitRxPercent = headerTextView("hhhh");


    /*** add cell to row ***/
        id.setLayoutParams(rowParam);
        name.setLayoutParams(rowParam);
        pdNdp.setLayoutParams(rowParam);
        rxPrice.setLayoutParams(rowParam);
        type.setLayoutParams(rowParam);
        boxRxQty.setLayoutParams(rowParam);
        rxTotalPrice.setLayoutParams(rowParam);
        hitRxPercent.setLayoutParams(rowParam);


        tableRow.addView(id);
        tableRow.addView(name);
        tableRow.addView(pdNdp);
        tableRow.addView(rxPrice);
        tableRow.addView(type);
        tableRow.addView(boxRxQty);
        tableRow.addView(rxTotalPrice);
        tableRow.addView(hitRxPercent);
        return tableRow;
    }


    /**
     * Builds a light gray row of four identical header cells for tableY, through
     * addTableRowToTableY.
     */
    TableRow componentAAATableRow() {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams rowParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rowParam.setMargins(2, 0, 0, 0);


        for (int index = 0; index < 4; ++index) {
            /*** header layout ***/
            TextView column = headerTextView("My Header Value");

            /*** add cell to row ***/
            column.setLayoutParams(rowParam);

            tableRow.addView(column);
        }
        tableRow.setBackgroundColor(Color.LTGRAY);

        /*** add row to root ***/
        return tableRow;
    }

    /**
     * Builds a light gray row of four summary labels for tableY through
     * addTableRowToTableHeaderLabel; the constructor instead adds componentAAAHVTableRow, which
     * holds labels and values together.
     */
    TableRow componentAAAHTableRow() {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams rowParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rowParam.setMargins(2, 0, 0, 0);

        /*** header layout ***/
        TextView rxTarget = headerTextView("Target Val.");
        TextView forcastRxValue = headerTextView("Forcast Rx Val.");
        TextView forcastActPercent = headerTextView("Forcasted Acv%");
        TextView deviationTotal = headerTextView("Deviation");

        /*** add cell to row ***/
        rxTarget.setLayoutParams(rowParam);
        forcastRxValue.setLayoutParams(rowParam);
        forcastActPercent.setLayoutParams(rowParam);
        deviationTotal.setLayoutParams(rowParam);

        tableRow.addView(rxTarget);
        tableRow.addView(forcastRxValue);
        tableRow.addView(forcastActPercent);
        tableRow.addView(deviationTotal);
        tableRow.setBackgroundColor(Color.LTGRAY);

        /*** add row to root ***/
        return tableRow;
    }


    /**
     * Builds the summary row from the first forecast bean and keeps it in componentAAAHVTableRow,
     * because the Rx dialogs, the medicine dialogs and sendForcasting all reach the totals through
     * it. Target comes from salesTargetInfo if it has arrived, else 0. Forecast, Acv% and
     * deviation are the first bean's stored totals, and sales promotion is its value rounded to a
     * whole number, or 0 when null.
     */
    TableRow componentAAAHVTableRow() {
        componentAAAHVTableRow = new TableRow(context);

        List<ForcastingBean> fbList = new ArrayList<ForcastingBean>();
        fbList.addAll(doctorVisitInfo.getForcastingBeanList());
        ForcastingBean tmpForcastingBean = new ForcastingBean();

        // With an empty list a new blank bean supplies the texts; the constructor only calls this
        // with a non-empty list.
        if(fbList.size()>0){
            tmpForcastingBean = fbList.get(0);
        }


        TableRow.LayoutParams rowParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rowParam.setMargins(2, 0, 0, 0);

        /*** header layout ***/
        TextView textViewRxTarget = headerTextView("Target");
        TextView textViewForcastRxValue = headerTextView("Forcast");
        TextView textViewForcastActPercent = headerTextView("Acv%");
        TextView textViewDeviationTotal = headerTextView("Deviation");
        TextView textViewSalesPromt = headerTextView("Sales Promt.");

        /*** add cell to row ***/
        rxTargetField = headerTextView("0");
        forcastField = headerTextView("0");
        acvField = headerTextView("0");
        deviationField = headerTextView("0");
        salesPromt = new EditText(context);
        salesPromt.setText("0");
        salesPromt.setInputType(InputType.TYPE_CLASS_NUMBER);

        textViewRxTarget.setLayoutParams(rowParam);
        rxTargetField.setLayoutParams(rowParam);
        textViewForcastRxValue.setLayoutParams(rowParam);
        forcastField.setLayoutParams(rowParam);
        textViewForcastActPercent.setLayoutParams(rowParam);
        acvField.setLayoutParams(rowParam);
        textViewDeviationTotal.setLayoutParams(rowParam);
        deviationField.setLayoutParams(rowParam);
        textViewSalesPromt.setLayoutParams(rowParam);
        salesPromt.setLayoutParams(rowParam);

        // The add order fixes the child positions the rest of the class relies on, with label and
        // value pairs at 0 and 1, 2 and 3, 4 and 5, 6 and 7, 8 and 9.
        componentAAAHVTableRow.addView(textViewRxTarget);

        rxTargetField.setText(salesTargetInfo != null ? salesTargetInfo.getTotTgt() + "" : "0");
        componentAAAHVTableRow.addView(rxTargetField);

        componentAAAHVTableRow.addView(textViewForcastRxValue);

        forcastField.setText("" + tmpForcastingBean.getTotalForcastRxValue());
        componentAAAHVTableRow.addView(forcastField);

        componentAAAHVTableRow.addView(textViewForcastActPercent);

        acvField.setText("" + tmpForcastingBean.getTotalForcastActPercent());

        componentAAAHVTableRow.addView(acvField);
        componentAAAHVTableRow.addView(textViewDeviationTotal);
        deviationField.setText("" + tmpForcastingBean.getDeviationTotal());

        componentAAAHVTableRow.addView(deviationField);
        componentAAAHVTableRow.addView(textViewSalesPromt);

        // A stored promotion of 249.5 is shown as 250.
        if(tmpForcastingBean.getSalesPromotion()!=null)
            salesPromt.setText("" + Math.round(tmpForcastingBean.getSalesPromotion()));
        else
            salesPromt.setText("0");

        componentAAAHVTableRow.addView(salesPromt);
        componentAAAHVTableRow.setBackgroundColor(Color.LTGRAY);

        /*** add row to root ***/
        return componentAAAHVTableRow;
    }


    /**
     * Builds tableA's header row from headers 0 to 2; the widths measured from these three cells
     * size tableC's three body columns.
     */
    TableRow componentATableRow() {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams rowParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rowParam.setMargins(2, 0, 0, 0);

        /*** header layout ***/
        TextView id = headerTextView(headers[0]);
        TextView name = headerTextView(headers[1]);
        TextView pdNdp = headerTextView(headers[2]);

        /*** add cell to row ***/
        id.setLayoutParams(rowParam);
        name.setLayoutParams(rowParam);
        pdNdp.setLayoutParams(rowParam);

        tableRow.addView(id);
        tableRow.addView(name);
        tableRow.addView(pdNdp);

        /*** add row to root ***/
        return tableRow;
    }

    /**
     * Starts the sales target lookup for the given year, month and field force id; the reply
     * reaches serverResponse, which fills the target and recomputes Acv% and deviation.
     */
    private void sendSalesTargetInfoRequest(int year, int month, long fieldForceId) {
        GetMpoSalesTargetInfoTask task = new GetMpoSalesTargetInfoTask(this,context, year, month, fieldForceId);
        task.execute();
    }

    /**
     * Builds tableB's header row with one cell for each of headers 3 to 35, 33 cells, the same
     * count as each tableD row. index runs from 2 to 34 and each cell shows headers[index+1], so a
     * cell's position in the row is index minus 2.
     */
    TableRow componentBTableRow() {

        TableRow tableRow = new TableRow(context);
        for (int index = 2; index < headers.length - 1; ++index) {
            TableRow.LayoutParams rowParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            rowParam.setMargins(2, 0, 0, 0);

            /*** header layout ***/
            TextView column = headerTextView(headers[index+1]);

            /*** add cell to row ***/
            column.setLayoutParams(rowParam);

            // Cells whose index is listed are hidden with GONE; for example index 5 puts the blank
            // headers[6] at position 3 and hides it. This list controls only the header cells,
            // while taleRowForTableD sets the visibility of the body cells separately.
            if (index == 5 || index == 6 || index == 10
                    || index == 11 || index == 15 || index == 16 || index == 20
                    || index == 21 || index == 25 || index == 26 || index == 34
                    || index == 33 || index == 32 || index == 31 || index == 30
                    || index == 29 || index == 18 || index == 19 || index == 23
                    || index == 24) {
                column.setVisibility(View.GONE);
            }
            tableRow.addView(column);
        }

        /*** add row to root ***/
        return tableRow;
    }

    /**
     * Adds one tableC row and one tableD row per SampleObject in the same order, so row indexes
     * pair up for resizeBodyTableRowHeight and sendForcasting. The first loop only logs the
     * measured widths.
     */
    private void generateTableC_AndTable_D() {

        for (int index = 0; index < headerCellsWidth.length; ++index) {
            Log.v(TAG, "" + headerCellsWidth[index]);
        }
        for (SampleObject object : sampleObjects) {
            final TableRow tableRowC = tableRowForTableC(object);
            final TableRow tableRowD = taleRowForTableD(object);

            tableRowC.setBackgroundColor(Color.LTGRAY);
            tableRowD.setBackgroundColor(Color.LTGRAY);

            tableC.addView(tableRowC);
            tableD.addView(tableRowD);

        }

    }

    /**
     * Builds the three fixed doctor cells (code, name and PD/NPD text), each as wide as the header
     * above it and with a 2 pixel left and top margin.
     */
    TableRow tableRowForTableC(SampleObject object) {

        TableRow tableRow = new TableRow(context);

        for (int index = 0; index < 3; ++index) {
            TableRow.LayoutParams rowParam = new TableRow.LayoutParams(headerCellsWidth[index], LayoutParams.MATCH_PARENT);
            rowParam.setMargins(2, 2, 0, 0);

            TextView column = bodyTextView(object.header1);

            if (index == 0) {
                column = bodyTextView(object.header1);
            } else if (index == 1) {
                column = bodyTextView(object.header2);
            } else if (index == 2) {
                column = bodyTextView(object.header3);
            }
            tableRow.addView(column, rowParam);
        }
        return tableRow;
    }

    /**
     * Builds one doctor's brand cells, one per tableB header cell, 33 in all, each as wide as its
     * header. sendForcasting and the Rx dialogs read these cells by index: 0 to 24 are five groups
     * of name, type, Rx, TVP and product id, 25 is the row TVP, 26 to 29 are read as doctor id,
     * month, year and field force id, 30 as hit percent and 31 as the changed flag. Each index
     * adds exactly one view, and an extra or missing view would shift every later cell.
     */
    TableRow taleRowForTableD(SampleObject object) {

        TableRow tableRow = new TableRow(context);
        // The count comes from tableB's header row, so addTableRowToTableB must run before any
        // body row is built; with 33 header cells, the loop uses headerCellsWidth 3 to 35.
        int childCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

        String[] column = { object.header4, object.header5, object.header6,
                object.header7, object.header8, object.header9,
                object.header10, object.header11, object.header12,
                object.header13, object.header14, object.header15,
                object.header16, object.header17, object.header18,
                object.header19, object.header20, object.header21,
                object.header22, object.header23, object.header24,
                object.header25, object.header26, object.header27,
                object.header28, object.header29, object.header30,
                object.header31, object.header32, object.header33,
                object.header34, object.header35, object.header36, };

        for (int index = 0; index < childCount; ++index) {
            TableRow.LayoutParams rowParam = new TableRow.LayoutParams(headerCellsWidth[index + 3], LayoutParams.MATCH_PARENT);
            rowParam.setMargins(2, 2, 0, 0);
            // The first two characters choose the Rx cells: text starting with PD gives clickable
            // Rx cells, while NPD text yields NP and gets plain ones. header3 needs at least three
            // characters because the product cells take substring(0, 3); a null value arrives as
            // the text null and is long enough.
            String pdNpd = object.header3.substring(0,2);
            pdNpd = StringUtils.trim(pdNpd);
            if(index==0)
            {
                TextView tv = new TextView(context);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];;

                // Only rows whose PD/NPD text starts with NPD let the brand 1 name be tapped to
                // open the product picker: NPD - 2 trims to NPD, while PD - 4 trims to PD and
                // stays plain.
                String npdText = StringUtils.trim(object.header3.substring(0,3)) ;

                if (npdText.equals("NPD")) {
                    tv.setText(object.header4);
                    tv.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            showMedicineDialog(tableRow);
                        }
                    });
                }else{
                    tv.setText(object.header4);
                }

                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tableRow.addView(tv,rowParam);

            }

            if(index==1)
            {
                TextView tv = new TextView(context);
                tv.setText(object.header5);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tableRow.addView(tv,rowParam);

            }

            // For PD rows the brand 1 Rx cell becomes the new rxeditText1 and opens the quantity
            // prompt; for other rows it is plain text.
            if(index==2){

                if(pdNpd.equals("PD")){
                    rxeditText1 = new TextView(context);
                    rxeditText1.setText(object.header6);
                    rxeditText1.setBackgroundColor(Color.WHITE);
                    rxeditText1.setGravity(Gravity.CENTER);
                    rxeditText1.setPadding(5, 5, 5, 5);
                    rxeditText1.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            rxQtyFieldInput1(v);
                        }
                    });
                    tableRow.addView(rxeditText1, rowParam);
                }else{
                    TextView tv = new TextView(context);
                    tv.setText(object.header6);
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(5, 5, 5, 5);
                    tableRow.addView(tv, rowParam);
                }
            }
            // Cells 3 and 4 are hidden but still present, because sendForcasting and
            // rxQtyFieldInput1 read them by position.
            if(index==3)
            {
                TextView tv = new TextView(context);
                tv.setText(object.header7);
                tv.setVisibility(View.GONE);
                tableRow.addView(tv,rowParam);
            }
            if(index==4)
            {
                TextView tv = new TextView(context);
                tv.setText(object.header8);
                tv.setVisibility(View.GONE);
                tableRow.addView(tv,rowParam);
            }
            // The brand 2 name, tappable only on NPD rows, like brand 1.
            if(index==5)
            {
                TextView tv = new TextView(context);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];
                String n = StringUtils.trim(object.header3.substring(0,3));
                if(n.equals("NPD")){
                    tv.setText(object.header9);
                    tv.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            showMedicineDialogB2(tableRow);
                        }
                    });
                }else{
                    tv.setText(object.header9);

                }

                tableRow.addView(tv,rowParam);
            }

            if(index==6)
            {
                TextView tv = new TextView(context);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tv.setText(object.header10);
                tableRow.addView(tv,rowParam);
            }

            // Brand 2 Rx, clickable on PD rows; rxQtyFieldInput2 reads this row's product id from
            // cell 9.
            if(index==7)
            {
                if(pdNpd.equals("PD"))
                {
                    rxeditText2 = new TextView(context);
                    rxeditText2.setText(object.header11);
                    rxeditText2.setBackgroundColor(Color.WHITE);
                    rxeditText2.setGravity(Gravity.CENTER);
                    rxeditText2.setPadding(5, 5, 5, 5);
                    rxeditText2.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            rxQtyFieldInput2(v);
                        }
                    });
                    tableRow.addView(rxeditText2,rowParam);
                }else{
                    TextView tv = new TextView(context);
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(5, 5, 5, 5);
                    tv.setText(object.header11);
                    tableRow.addView(tv,rowParam);
                }
            }

            if(index==8){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header12);
                tableRow.addView(tv,rowParam);
            }

            // Cell 9 is a hidden EditText rather than a TextView; readers cast it to TextView,
            // which EditText extends, so those casts hold.
            if(index==9)
            {
                EditText et = new EditText(context);
                et.setVisibility(View.GONE);
                et.setText(object.header13);
                tableRow.addView(et,rowParam);
            }

            if(index==10)
            {
                TextView tv = new TextView(context);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];
                String n = StringUtils.trim(object.header3.substring(0,3));
                if(n.equals("NPD")){
                    tv.setText(object.header14);
                    tv.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            showMedicineDialogB3(tableRow);
                        }
                    });
                }else{
                    tv.setText(object.header14);
                }
                tableRow.addView(tv,rowParam);
            }

            if(index==11)
            {
                TextView tv = new TextView(context);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tv.setText(object.header15);
                tableRow.addView(tv,rowParam);
            }

            if(index==12)
            {
                if(pdNpd.equals("PD"))
                {
                    rxeditText3 = new TextView(context);
                    rxeditText3.setText(object.header16);
                    rxeditText3.setBackgroundColor(Color.WHITE);
                    rxeditText3.setGravity(Gravity.CENTER);
                    rxeditText3.setPadding(5, 5, 5, 5);
                    rxeditText3.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            rxQtyFieldInput3(v);
                        }
                    });
                    tableRow.addView(rxeditText3, rowParam);
                }else{
                    TextView tv = new TextView(context);
                    tv.setBackgroundColor(Color.WHITE);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(5, 5, 5, 5);
                    tv.setText(object.header16);
                    tableRow.addView(tv,rowParam);
                }
            }

            if(index==13)
            {
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header17);
                tableRow.addView(tv,rowParam);
            }

            if(index==14)
            {
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header18);
                tableRow.addView(tv,rowParam);
            }

            // The brand 4 name opens its picker on every row, not only NPD rows, and brand 5 at
            // cell 20 does the same.
            if(index==15)
            {
                TextView tv = new TextView(context);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];
                tv.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showMedicineDialogB4(tableRow);
                    }
                });
                tv.setText(object.header19);
                tableRow.addView(tv,rowParam);
            }

            if(index==16)
            {
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tv.setText(object.header20);
                tableRow.addView(tv,rowParam);
            }

            if(index==17)
            {
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tv.setText(object.header21);
                tableRow.addView(tv,rowParam);
            }

            if(index==18){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header22);
                tableRow.addView(tv,rowParam);
            }

            if(index==19){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header23);
                tableRow.addView(tv,rowParam);
            }

            if(index==20)
            {
                TextView tv = new TextView(context);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                listItems = getResources().getStringArray(R.array.productList);
                checkedItems = new boolean[listItems.length];
                tv.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        showMedicineDialogB5(tableRow);
                    }
                });
                tv.setText(object.header24);
                tableRow.addView(tv,rowParam);
            }

            if(index==21)
            {
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tv.setText(object.header25);
                tableRow.addView(tv,rowParam);
            }

            if(index==22)
            {
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tv.setText(object.header26);
                tableRow.addView(tv,rowParam);
            }

            if(index==23){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header27);
                tableRow.addView(tv,rowParam);
            }

            if(index==24){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header28);
                tableRow.addView(tv,rowParam);
            }

            // Cell 25 shows the row TVP, which the Rx dialogs rewrite and then sum across all
            // rows.
            if(index==25)
            {
                TextView tv = new TextView(context);
                tv.setBackgroundColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 5, 5, 5);
                tv.setText(object.header29);
                tableRow.addView(tv,rowParam);
            }

            if(index==26){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header30);
                tableRow.addView(tv,rowParam);
            }

            if(index==27){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header31);
                tableRow.addView(tv,rowParam);
            }
            if(index==28){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header32);
                tableRow.addView(tv,rowParam);
            }

            // Cell 29 carries the signed-in person id from UserSessionInfo rather than a
            // SampleObject value, and sendForcasting reads this cell as the field force id.
            if(index==29){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(Long.toString(UserSessionInfo.getInstance().getPersonId(context)));
                tableRow.addView(tv,rowParam);
            }

            // Cell 30 is the visible cell that the Rx dialogs parse as hit percent, so it needs
            // numeric text before a dialog's OK is pressed.
            if(index==30){
                TextView tv = new TextView(context);
                tv.setText(object.header36);
                tableRow.addView(tv,rowParam);

                // Yellow marks a row whose header35, also kept hidden in cell 31, is the text 1.
                if(object.header35.toString().equals("1")){
                    tv.setBackgroundColor(Color.YELLOW);
                }
            }
            // Cell 31 holds the changed flag, which the Rx dialogs set to 1 and sendForcasting
            // parses as an integer.
            if(index==31){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header35);
                tableRow.addView(tv,rowParam);
            }

            if(index==32){
                TextView tv = new TextView(context);
                tv.setVisibility(View.GONE);
                tv.setText(object.header34);
                tableRow.addView(tv,rowParam);
            }
        }

        return tableRow;
    }

    /**
     * Body cell style: white cells on the light gray row, so the 2 pixel margins show gray between
     * cells; text is centered with 5 pixel padding.
     */
    TextView bodyTextView(String label) {

        TextView headerText = new TextView(context);
        headerText.setBackgroundColor(Color.WHITE);
        headerText.setText(label);
        headerText.setGravity(Gravity.CENTER);
        headerText.setPadding(5, 5, 5, 5);

        return headerText;
    }

    /**
     * Same styling as bodyTextView, used for every header and summary cell, so header and body
     * cells with the same text measure alike.
     */
    TextView headerTextView(String label) {

        TextView headerText = new TextView(context);
        headerText.setBackgroundColor(Color.WHITE);
        headerText.setText(label);
        headerText.setGravity(Gravity.CENTER);
        headerText.setPadding(5, 5, 5, 5);

        return headerText;
    }

    /**
     * Measures both header rows at their natural size and gives the shorter row the taller one's
     * height, so tableA and tableB line up. With rows of 40 and 60 pixels, a cell in tableA's row
     * is set to 60.
     */
    void resizeHeaderHeight() {
        TableRow productNameTableRow = (TableRow) tableA.getChildAt(0);
        TableRow productInfoTableRow = (TableRow) tableB.getChildAt(0);

        int rowAHeight = viewHeight(productNameTableRow);
        int rowBHeight = viewHeight(productInfoTableRow);

        // When the heights are equal tableB's row is passed on with its own height, which changes
        // nothing.
        TableRow tableRow = rowAHeight < rowBHeight ? productNameTableRow
                : productInfoTableRow;
        int height = rowAHeight < rowBHeight ? rowBHeight : rowAHeight;

        matchLayoutHeight(tableRow, height);
    }

    /**
     * Fills headerCellsWidth from the measured header cells: indexes 0 to 2 come from tableA, and
     * index i above that comes from tableB cell i minus 3, so 3 and 33 cells fill all 36 slots.
     * Must run after both header rows exist and before any body row is built.
     */
    void getTableRowHeaderCellWidth() {
        int rowAChildCount = ((TableRow) tableA.getChildAt(0)).getChildCount();
        int rowBChildCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

        for (int index = 0; index < rowAChildCount + rowBChildCount; ++index) {
            int width = 0;
            if (index <= 2) {
                TableRow productNameTableRow = (TableRow) tableA.getChildAt(0);
                View cell = productNameTableRow.getChildAt(index);
                width = viewWidth(cell);

                headerCellsWidth[index] = width;
            } else {
                TableRow productNameTableRow = (TableRow) tableB.getChildAt(0);
                View cell = productNameTableRow.getChildAt(index - 3);
                width = viewWidth(cell);

                headerCellsWidth[index] = width;
            }
        }
    }

    /**
     * Pairs row i of tableC with row i of tableD and gives the shorter one the taller height, so
     * each doctor's fixed cells match its brand cells; tableD needs at least as many rows as
     * tableC.
     */
    void resizeBodyTableRowHeight() {

        int tableRowCount = tableC.getChildCount();

        for (int index = 0; index < tableRowCount; ++index) {
            TableRow productNameTableRow = (TableRow) tableC.getChildAt(index);
            TableRow productInfoTableRow = (TableRow) tableD.getChildAt(index);

            int rowAHeight = viewHeight(productNameTableRow);
            int rowBHeight = viewHeight(productInfoTableRow);

            TableRow tableRow = rowAHeight < rowBHeight ? productNameTableRow
                    : productInfoTableRow;
            int height = rowAHeight < rowBHeight ? rowBHeight : rowAHeight;

            matchLayoutHeight(tableRow, height);
        }
    }

    /**
     * Setting the height of one cell's layout params is enough, since a TableRow takes the height
     * of its tallest cell. The margins are taken off first, so with a top margin of 2 and a target
     * of 60 the cell gets 58.
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {

        int tableRowChildCount = tableRow.getChildCount();

        // if a TableRow has only 1 cell
        if (tableRow.getChildCount() == 1) {

            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view
                    .getLayoutParams();
            // A row with a single cell has nothing else to stretch, so that cell takes the height.
            params.height = height - (params.bottomMargin + params.topMargin);

            return;
        }

        // if a TableRow has more than 1 cell
        for (int index = 0; index < tableRowChildCount; ++index) {
            View cell = tableRow.getChildAt(index);

            TableRow.LayoutParams params = (TableRow.LayoutParams) cell
                    .getLayoutParams();

            // Only the first cell that is not already the tallest is resized, and the method
            // returns right after it. If every cell measures 0, no cell counts as tallest and cell
            // 0 is resized.
            if (!isTheHeighestLayout(tableRow, index)) {
                params.height = height - (params.bottomMargin + params.topMargin);
                return;
            }
        }

    }

    /**
     * Measures every cell and reports whether the given index is the tallest. On a tie the first
     * tallest index wins, because only a strictly greater height replaces it.
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int layoutId) {
        int rowChildCount = tableRow.getChildCount();
        int heighestViewId = -1;
        int heighestViewHeight = 0;

        for (int index = 0; index < rowChildCount; ++index) {
            View cell = tableRow.getChildAt(index);
            int height = viewHeight(cell);
            if (heighestViewHeight < height) {
                heighestViewHeight = height;
                heighestViewId = index;
            }
        }

        return (heighestViewId == layoutId);
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec, so the view reports its natural size whatever its
     * parent allows; viewWidth does the same for width.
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
     * Copies each horizontal scroll to its partner: the view tagged as b moves
     * horizontalScrollViewD, and any other moves horizontalScrollViewB. The partner's own callback
     * then scrolls back to the same x, where it already is, so scrollTo changes nothing and the
     * echo stops.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            if (((String) getTag()).equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }

    }

    /**
     * Vertical twin of MyHorizontalScrollView: the view tagged scroll view c moves scrollViewD,
     * and any other moves scrollViewC to the same y, with the same stop on the echo.
     */
    class MyScrollView extends ScrollView {

        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            if (((String) getTag()).equalsIgnoreCase("scroll view c")) {
                scrollViewD.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
            }
        }
    }


    /**
     * Handles both task replies after ResponseValidator has checked them, telling them apart by
     * request id. A successful create with status code 0 shows a success dialog, while a sales
     * target reply with status code 0 is stored and refreshes the summary. Any other outcome gets
     * no handling here beyond the validator.
     */
    @Override
    public void serverResponse(ResponseObject responseObj) {
        ResponseValidator validator = new ResponseValidator();

        validator.validateResponse(responseObj);

        if (responseObj.getRequestID() == CreateForcastingTask.DATA_ENTRY_FORCASTING_CREATE) {
            if (responseObj.getStatus()) {

                CreateForcastingResponse resp = (CreateForcastingResponse) responseObj.getData();
                if (resp.getStatusCode() == 0) {
                    new AlertDialog.Builder(context)
                            .setTitle("Success!")
                            .setMessage("Forcasting Update successfully.")
                            .setPositiveButton("Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // The forecast list screen opens from the success
                                            // dialog's Ok button.
                                            Intent intent = new Intent(context,
                                                    ForcastDetailListActivity.class);

                                            context.startActivity(intent);
                                        }
                                    }).create().show();
                }
            }

        } else if (responseObj.getRequestID() == GetMpoSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
            if (responseObj.getStatus()) {
                salesTargetInfo = (GetMpoSalesTargetInfoResponse) responseObj.getData();

                if (salesTargetInfo.getStatusCode() == 0) {

                    Double rxTargetValue = 0.0;
                    Double forcastFieldValue = 0.0;
                    Double salesPromtValue = 0.0;
                    Double acvFieldValue = 0.0;
                    Double deviationFieldValue = 0.0;

                    // An empty target string counts as 0, and so does an empty sales promotion.
                    // Forecast is parsed from the on-screen field, so it must hold numeric text.
                    if (salesTargetInfo != null && salesTargetInfo.getTotTgt().length() > 0) {
                        rxTargetValue = Double.parseDouble(salesTargetInfo.getTotTgt());
                    } else {
                        rxTargetValue = 0.0;
                    }

                    forcastFieldValue = Double.parseDouble(forcastField.getText().toString());
                    salesPromtValue = salesPromt.getText().length() > 0 ? Double.parseDouble(salesPromt.getText().toString()) : 0.0;

                    acvFieldValue = 0.0;
                    // With target 1200, forecast 1000 and promotion 50, Acv% is 1050 divided by
                    // 1200 times 100, which is 87.5 and shows as 88, and deviation is -150.
                    if (rxTargetValue > 0) {
                        acvFieldValue = ((forcastFieldValue + salesPromtValue) / rxTargetValue) * 100;
                    }

                    deviationFieldValue = (forcastFieldValue - rxTargetValue) + salesPromtValue;

                    // The target is written back rounded, so 1234.6 shows as 1235, and later reads
                    // of this field see a whole number.
                    rxTargetField.setText(String.valueOf(Math.round(rxTargetValue)));
                    acvField.setText(String.valueOf(Math.round(acvFieldValue)));
                    deviationField.setText(String.valueOf(Math.round(deviationFieldValue)));

                }
            }
        }
    }

    /**
     * Rebuilds one ForcastingBean per tableD row from the on-screen text and sends them all in one
     * CreateForcastingRequest, with the reply going to serverResponse. Each bean gets the same
     * summary totals, the doctor fields of the tableC row with the same index and the brand fields
     * of the tableD row, so any change to cell order in the builders must be matched here. Text in
     * a parsed cell that is not numeric throws, and then nothing is sent.
     */
    private void sendForcasting() {
        CreateForcastingRequest fReq = new CreateForcastingRequest(context);

        List<ForcastingBean> list = new ArrayList<ForcastingBean>();
        for (int index = 0; index < tableD.getChildCount(); ++index) {
            ForcastingBean bean = new ForcastingBean();

            // tableY's first row is the summary row. Target, forecast, Acv% and deviation are
            // parsed with no empty check, and only an empty sales promotion falls back to 0.
            View childY = tableY.getChildAt(0);
            if (childY != null && childY instanceof TableRow) {
                TableRow productNameTableRow = (TableRow) childY;

                TextView textTargetVal = (TextView) productNameTableRow.getChildAt(1);
                TextView textForcastValue = (TextView) productNameTableRow.getChildAt(3);
                TextView textForcastActPer = (TextView) productNameTableRow.getChildAt(5);
                TextView textDeviation = (TextView) productNameTableRow.getChildAt(7);
                TextView textSalesPromt = (TextView) productNameTableRow.getChildAt(9);

                bean.setTotalTgt(Double.parseDouble(textTargetVal.getText().toString()));
                bean.setTotalForcastRxValue(Double.parseDouble(textForcastValue.getText().toString()));
                bean.setTotalForcastActPercent(Double.parseDouble(textForcastActPer.getText().toString()));
                bean.setDeviationTotal(Double.parseDouble(textDeviation.getText().toString()));
                bean.setSalesPromotion(textSalesPromt.getText().length() > 0 ? Double.parseDouble(textSalesPromt.getText().toString()) : 0.0);
            }

            // The same index pairs tableC with tableD, because generateTableC_AndTable_D added
            // their rows together.
            View childC = tableC.getChildAt(index);
            if (childC != null && childC instanceof TableRow) {
                TableRow productNameTableRow = (TableRow) childC;
                TextView textDoctorCode = (TextView) productNameTableRow.getChildAt(0);
                TextView textDoctorName = (TextView) productNameTableRow.getChildAt(1);
                TextView textPDNPD = (TextView) productNameTableRow.getChildAt(2);

                bean.setDoctorCode(textDoctorCode.getText().toString());
                bean.setDoctorName(textDoctorName.getText().toString());
                bean.setPdNpd(textPDNPD.getText().toString());
            }

            View childD = tableD.getChildAt(index);
            if (childD != null && childD instanceof TableRow) {
                TableRow productNameTableRow = (TableRow) childD;

                TextView product1 = (TextView) productNameTableRow.getChildAt(0);
                TextView p1Type = (TextView) productNameTableRow.getChildAt(1);
                TextView b1Rx = (TextView) productNameTableRow.getChildAt(2);
                TextView b1Tvp = (TextView) productNameTableRow.getChildAt(3);
                TextView product1OraclId = (TextView) productNameTableRow.getChildAt(4);

                TextView product2 = (TextView) productNameTableRow.getChildAt(5);
                TextView p2Type = (TextView) productNameTableRow.getChildAt(6);
                TextView b2Rx = (TextView) productNameTableRow.getChildAt(7);
                TextView b2Tvp = (TextView) productNameTableRow.getChildAt(8);
                TextView product2OraclId = (TextView) productNameTableRow.getChildAt(9);

                TextView product3 = (TextView) productNameTableRow.getChildAt(10);
                TextView p3Type = (TextView) productNameTableRow.getChildAt(11);
                TextView b3Rx = (TextView) productNameTableRow.getChildAt(12);
                TextView b3Tvp = (TextView) productNameTableRow.getChildAt(13);
                TextView product3OraclId = (TextView) productNameTableRow.getChildAt(14);

                TextView product4 = (TextView) productNameTableRow.getChildAt(15);
                TextView p4Type = (TextView) productNameTableRow.getChildAt(16);
                TextView b4Rx = (TextView) productNameTableRow.getChildAt(17);
                TextView b4Tvp = (TextView) productNameTableRow.getChildAt(18);
                TextView product4OraclId = (TextView) productNameTableRow.getChildAt(19);

                TextView product5 = (TextView) productNameTableRow.getChildAt(20);
                TextView p5Type = (TextView) productNameTableRow.getChildAt(21);
                TextView b5Rx = (TextView) productNameTableRow.getChildAt(22);
                TextView b5Tvp = (TextView) productNameTableRow.getChildAt(23);
                TextView product5OraclId = (TextView) productNameTableRow.getChildAt(24);

                TextView tvp = (TextView) productNameTableRow.getChildAt(25);

                TextView doctorId = (TextView) productNameTableRow.getChildAt(26);
                TextView month = (TextView) productNameTableRow.getChildAt(27);
                TextView year = (TextView) productNameTableRow.getChildAt(28);
                TextView fieldForceId = (TextView) productNameTableRow.getChildAt(29);
                // Cell 31 is the changed flag, and cell 30 is read back as brand 5 TVP; the setter
                // at the end replaces the brand 5 TVP parsed from cell 23 with it.
                TextView changed = (TextView) productNameTableRow.getChildAt(31);
                TextView b5Tvp2 = (TextView) productNameTableRow.getChildAt(30);

                bean.setBrand1OracleProductName(product1.getText().toString());
                bean.setBrand1ProductType(p1Type.getText().toString());
                // An empty or "null" Rx or TVP cell is sent as 0. Other text must parse as a
                // number, or the parse throws before the request is sent.
                int intRx = 0;
                if (b1Rx.getText() != null && b1Rx.getText().toString().length() != 0 && !"null".equals(b1Rx.getText().toString())) {
                    intRx = Integer.parseInt(b1Rx.getText().toString());
                    bean.setBrand1BoxRxQty(Integer.parseInt("" + intRx));
                } else {
                    bean.setBrand1BoxRxQty(Integer.parseInt("" + intRx));
                }


                double intTvp = 0.0;
                if (b1Tvp.getText() != null && b1Tvp.getText().toString().length() != 0 && !"null".equals(b1Tvp.getText().toString())) {
                    intTvp = Double.parseDouble(b1Tvp.getText().toString());
                    bean.setBrand1Tvp(Double.parseDouble("" + intTvp));
                } else {
                    bean.setBrand1Tvp(Double.parseDouble("" + intTvp));
                }

                bean.setBrand1OracleProductId(product1OraclId.getText().toString());

                bean.setBrand2OracleProductName(product2.getText().toString());
                bean.setBrand2ProductType(p2Type.getText().toString());
                int intRxer = 0;
                if (b2Rx.getText() != null && b2Rx.getText().toString().length() != 0 && !"null".equals(b2Rx.getText().toString())) {
                    intRxer = Integer.parseInt(b2Rx.getText().toString());
                    bean.setBrand2BoxRxQty(Integer.parseInt("" + intRxer));
                } else {
                    bean.setBrand2BoxRxQty(Integer.parseInt("" + intRxer));
                }

                double intTvper = 0.0;
                if (b2Tvp.getText() != null && b2Tvp.getText().toString().length() != 0 && !"null".equals(b2Tvp.getText().toString())) {
                    intTvper = Double.parseDouble(b2Tvp.getText().toString());
                    bean.setBrand2Tvp(Double.parseDouble("" + intTvper));
                } else {
                    bean.setBrand2Tvp(Double.parseDouble("" + intTvper));
                }
                bean.setBrand2OracleProductId(product2OraclId.getText().toString());

                bean.setBrand3OracleProductName(product3.getText().toString());
                bean.setBrand3ProductType(p3Type.getText().toString());
                int intRxer3 = 0;
                if (b3Rx.getText() != null && b3Rx.getText().toString().length() != 0 && !"null".equals(b3Rx.getText().toString())) {
                    intRxer3 = Integer.parseInt(b3Rx.getText().toString());
                    bean.setBrand3BoxRxQty(Integer.parseInt("" + intRxer3));
                } else {
                    bean.setBrand3BoxRxQty(Integer.parseInt("" + intRxer3));
                }

                double intTvper3 = 0.0;
                if (b3Tvp.getText() != null && b3Tvp.getText().toString().length() != 0 && !"null".equals(b3Tvp.getText().toString())) {
                    intTvper3 = Double.parseDouble(b3Tvp.getText().toString());
                    bean.setBrand3Tvp(Double.parseDouble("" + intTvper3));
                } else {
                    bean.setBrand3Tvp(Double.parseDouble("" + intTvper3));
                }

                bean.setBrand3OracleProductId(product3OraclId.getText().toString());

                bean.setBrand4OracleProductName(product4.getText().toString());
                bean.setBrand4ProductType(p4Type.getText().toString());
                int intRx4 = 0;
                if (b4Rx.getText() != null && b4Rx.getText().toString().length() != 0 && !"null".equals(b4Rx.getText().toString())) {
                    intRx4 = Integer.parseInt(b4Rx.getText().toString());
                    bean.setBrand4BoxRxQty(Integer.parseInt("" + intRx4));
                } else {
                    bean.setBrand4BoxRxQty(Integer.parseInt("" + intRx4));
                }

                double intTvper4 = 0.0;
                if (b4Tvp.getText() != null && b4Tvp.getText().toString().length() != 0 && !"null".equals(b4Tvp.getText().toString())) {
                    intTvper4 = Double.parseDouble(b4Tvp.getText().toString());
                    bean.setBrand4Tvp(Double.parseDouble("" + intTvper4));
                } else {
                    bean.setBrand4Tvp(Double.parseDouble("" + intTvper4));
                }

                bean.setBrand4OracleProductId(product4OraclId.getText().toString());

                bean.setBrand5OracleProductName(product5.getText().toString());
                bean.setBrand5ProductType(p5Type.getText().toString());
                int intRxer5 = 0;
                if (b5Rx.getText() != null && b5Rx.getText().toString().length() != 0 && !"null".equals(b5Rx.getText().toString())) {
                    intRxer5 = Integer.parseInt(b5Rx.getText().toString());
                    bean.setBrand5BoxRxQty(Integer.parseInt("" + intRxer5));
                } else {
                    bean.setBrand5BoxRxQty(Integer.parseInt("" + intRxer5));
                }

                double intTvper5 = 0.0;
                if (b5Tvp.getText() != null && b5Tvp.getText().toString().length() != 0 && !"null".equals(b5Tvp.getText().toString())) {
                    intTvper5 = Double.parseDouble(b5Tvp.getText().toString());
                    bean.setBrand5Tvp(Double.parseDouble("" + intTvper5));
                } else {
                    bean.setBrand5Tvp(Double.parseDouble("" + intTvper5));
                }

                bean.setBrand5OracleProductId(product5OraclId.getText().toString());

                // Unlike the brand cells, the row TVP has no exemption for the text null; only
                // empty text becomes 0.
                double intTvp5 = 0.0;
                if (tvp.getText() != null && tvp.getText().toString().length() != 0) {
                    intTvp5 = Double.parseDouble(tvp.getText().toString());
                    bean.setTotalTvp(Double.parseDouble("" + intTvp5));
                } else {
                    bean.setTotalTvp(Double.parseDouble("" + intTvp5));
                }

                // Doctor id, month, year, field force id and changed flag must hold integer text.
                // The field force id comes from cell 29, which holds the session person id.
                bean.setDoctorId(Long.valueOf(doctorId.getText().toString()));
                bean.setXMonth(Integer.parseInt(month.getText().toString()));
                bean.setXYear(Integer.parseInt(year.getText().toString()));
                bean.setFieldForceId(Long.parseLong(fieldForceId.getText().toString()));
                bean.setChanged(Integer.parseInt(changed.getText().toString()));
                bean.setBrand5Tvp(Double.parseDouble(b5Tvp2.getText().toString()));
            }

            list.add(bean);
        }

        fReq.setForcasting(list);
        CreateForcastingTask task = new CreateForcastingTask(this, context, fReq);
        task.execute();

    }


    /**
     * Opens the brand 1 product picker for an NPD row. It passes this layout as the listener,
     * along with the local product list, the plan's promoted products, the clicked row, tableD and
     * the summary row. The B2 to B5 variants below differ only in dialog class, one per brand
     * column.
     */
    private void showMedicineDialog(TableRow clickedTableRow) {
        ProductsDao productsDao = new ProductsDao(context);
        MedicineItemDialogForForcast dialog = new MedicineItemDialogForForcast(
                this,
                false,
                productsDao.getProductsList(),
                doctorVisitInfo
                        .getPromotedProducts(), 1,clickedTableRow,sType,boxRx,tableD,componentAAAHVTableRow,context);
        dialog.show( fragmentManager, "");
    }

    /**
     * Brand 2 picker, opened from cell 5 of NPD rows.
     */
    private void showMedicineDialogB2(TableRow clickedTableRow) {
        ProductsDao productsDao = new ProductsDao(context);
        MedicineItemDialogForForcastB2 dialog = new MedicineItemDialogForForcastB2(
                this,
                false,
                productsDao.getProductsList(),
                doctorVisitInfo
                        .getPromotedProducts(), 1,clickedTableRow,sType,boxRx,tableD,componentAAAHVTableRow,context);
        dialog.show( fragmentManager, "");


    }

    /**
     * Brand 3 picker, opened from cell 10 of NPD rows.
     */
    private void showMedicineDialogB3(TableRow clickedTableRow) {
        ProductsDao productsDao = new ProductsDao(context);
        MedicineItemDialogForForcastB3 dialog = new MedicineItemDialogForForcastB3(
                this,
                false,
                productsDao.getProductsList(),
                doctorVisitInfo
                        .getPromotedProducts(), 1,clickedTableRow,sType,boxRx,tableD,componentAAAHVTableRow,context);
        dialog.show( fragmentManager, "");


    }

    /**
     * Brand 4 picker, opened from cell 15 of any row.
     */
    private void showMedicineDialogB4(TableRow clickedTableRow) {
        ProductsDao productsDao = new ProductsDao(context);
        MedicineItemDialogForForcastB4 dialog = new MedicineItemDialogForForcastB4(
                this,
                false,
                productsDao.getProductsList(),
                doctorVisitInfo
                        .getPromotedProducts(), 1,clickedTableRow,sType,boxRx,tableD,componentAAAHVTableRow,context);
        dialog.show( fragmentManager, "");

    }

    /**
     * Brand 5 picker, opened from cell 20 of any row.
     */
    private void showMedicineDialogB5(TableRow clickedTableRow) {
        ProductsDao productsDao = new ProductsDao(context);
        MedicineItemDialogForForcastB5 dialog = new MedicineItemDialogForForcastB5(
                this,
                false,
                productsDao.getProductsList(),
                doctorVisitInfo
                        .getPromotedProducts(), 1,clickedTableRow,sType,boxRx,tableD,componentAAAHVTableRow,context);
        dialog.show( fragmentManager, "");


    }

    /**
     * The listener callbacks that are not for forecasts have empty bodies; forecast picks arrive
     * through medicineSelectedForcast.
     */
    @Override
    public void medicineSelected(ProductBean product, int filterType) {

    }

    @Override
    public void medicineUnselected(ProductBean product, int filterType) {

    }

    @Override
    public void medicineSelected(CompetitorProductBean product) {

    }

    /**
     * Merges a picked product into selectedMedicineList by product id. A repeat pick appends its
     * type text and adds its Rx to the stored entry, so types A then B give AB and quantities 2
     * then 3 give 5. A new product is stored as the passed bean itself, after its box Rx and type
     * are set.
     */
    @Override
    public void medicineSelectedForcast(ProductBean product, String type, Double rxQ) {
        boolean productFound = false;

        // if productFound,
        //      add to qty + newQty.
        // else
        //      add new.

        for (int x = 0; x < selectedMedicineList.size(); ++x) {
            // Ids are compared as long values, so two Long objects with the same value match.
            if (selectedMedicineList.get(x).getProductId().longValue() == product.getProductId().longValue()) {
                selectedMedicineList.get(x).setType(selectedMedicineList.get(x).getType()+type);
                selectedMedicineList.get(x).setBoxRx(selectedMedicineList.get(x).getBoxRx()+rxQ);
                productFound = true;
                break;
            }
        }

        if (!productFound) {
            product.setBoxRx(rxQ);
            product.setType(type);
            selectedMedicineList.add(product);
        }
    }

    private void handleSubmit() {
        List<ProductBean> selectedList = new ArrayList<ProductBean>();
    }

    private void saveButton() {
    }

    /**
     * Opens the brand 1 Rx quantity prompt for the tapped row and, on OK, rewrites the row TVP and
     * the summary totals. The row's product is found in the local product list by the id in cell
     * 4, and its TP times box Rx gives tvpB1. The old Rx's value is taken now and taken off again
     * on OK, so only the change in Rx moves the row TVP.
     */
    private void rxQtyFieldInput1(View v) {

        ProductsDao productsDao = new ProductsDao(context);
        // The tapped cell's parent is its tableD row, through which the sibling cells are reached
        // by index.
        TableRow row = (TableRow) v.getParent();
        int childCount = tableD.indexOfChild(row);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        rx1 = (TextView) row.getChildAt(2);
        // Cell 4 holds brand 1's product id. It is empty for a brand with no product, and then no
        // dialog opens; otherwise it must parse as a long, and it is matched against the local
        // product list by its string form.
        String productIdText = ((TextView)row.getChildAt(4)).getText().toString();
        if (productIdText.length() == 0)
            return;
        Long productId = Long.parseLong(productIdText);
        ProductBean prdct = null;
        List<ProductBean> productBean = productsDao.getProductsList();

        // A cell text of 0042 parses to 42 and so matches a product whose id prints as 42.
        for(ProductBean pr : productBean){

            if(pr.getProductId().toString().equals(productId.toString())){
                prdct = pr;
                break;
            }

        }
        // With no match prdct stays null, so the product must be in the local list for the prompt
        // to open.
        tvpB1  = prdct.getTP()*prdct.getBoxRx();
        Double oldRx = 0.0;
        if(rx1.getText() != null && rx1.getText().length() > 0)
            oldRx = Double.valueOf( Double.parseDouble(rx1.getText().toString()));

        // Example: TP 10 and box Rx 2 give a tvpB1 of 20, and an old Rx of 3 gives 60.
        oldTpvVal1 = tvpB1*oldRx;

        // Views the OK handler updates: row TVP at 25, changed flag at 31 and hit percent at 30.
        tvpTextView1 = (TextView)row.getChildAt(25);
        changedField1 =(TextView)row.getChildAt(31);
        hitRxPercentView = (TextView)row.getChildAt(30);

        // set prompts.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The prompt starts at the current Rx, and its number input type limits entries to digits.
        userInput.setText(rx1.getText());

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // get user input and set it to result
                                // edit text

                                Double doubleHitRx = 100.0;

                                // Hit percent defaults to 100, which leaves values unscaled, and a
                                // positive value in cell 30 replaces it. That cell must hold
                                // numeric text, or this parse throws before anything is updated.
                                if(hitRxPercentView.getText()!=null &&  Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0)
                                    doubleHitRx = Double.parseDouble(hitRxPercentView.getText().toString());

                                Double newRx = 0.0;
                                if(userInput.getText() != null && userInput.getText().length() > 0)
                                    newRx = Double.valueOf( Double.parseDouble(userInput.getText().toString()));

                                // Continuing the example with hit percent 50 and a new Rx of 5:
                                // the new value is 20 times 5 times 50 divided by 100, which is
                                // 50, and the old 60 scales to 30. An empty entry counts as Rx 0.
                                Double tpvVal2 =(tvpB1 * newRx * doubleHitRx) / 100;
                                oldTpvVal1 = (oldTpvVal1 * doubleHitRx) / 100;

                                rx1.setText(userInput.getText());

                                Double totalTpvVal = 0.0;

                                if(tvpTextView1.getText() != null && tvpTextView1.getText().length() > 0)
                                    totalTpvVal = Double.parseDouble(tvpTextView1.getText().toString());

                                // A row TVP of 200 becomes 200 plus 50 minus 30, which is 220,
                                // written as 220.00 in a US locale so the dot decimal parses back.
                                totalTpvVal = (tpvVal2 + totalTpvVal) - oldTpvVal1;
                                tvpTextView1.setText(String.format(Locale.US, "%.2f",totalTpvVal));

                                // Marks the row as changed; sendForcasting sends this as the
                                // changed flag.
                                changedField1.setText("1");


                                // Calculate Total Tvp
                                Double sumTvpTotal = 0.0;
                                // Adds up the TVP cell of every tableD row, skipping empty cells.
                                int numRowsInChild = tableD.getChildCount();
                                for (int i = 0; i < numRowsInChild; i++) {
                                    View row = tableD.getChildAt(i);
                                    if (row !=null && row instanceof TableRow) {
                                        TableRow rowItem = (TableRow) row;
                                        TextView textViewTvp = (TextView) rowItem.getChildAt(25);
                                        if(textViewTvp.getText() != null && textViewTvp.getText().length() > 0)
                                        {
                                            Double tvpValue = Double.parseDouble(textViewTvp.getText().toString());
                                            sumTvpTotal += tvpValue;
                                        }
                                    }
                                }

                                // The summed TVP becomes the summary forecast, rounded to a whole
                                // number. Acv% and deviation are then recomputed from it with the
                                // summary target and promotion, using the same formulas as the
                                // sales promotion watcher.
                                TextView textViewTotalTvp = (TextView) componentAAAHVTableRow.getChildAt(3);
                                textViewTotalTvp.setText("" + doubleToIntRound(sumTvpTotal));

                                TextView textViewTotalTarget = (TextView) componentAAAHVTableRow.getChildAt(1);
                                Double targetVal =0.0;
                                if(textViewTotalTarget != null && textViewTotalTarget.getText() != null && textViewTotalTarget.getText().toString().length() > 0)
                                    targetVal =  Double.parseDouble(textViewTotalTarget.getText().toString());

                                TextView textViewTotalSalesProm = (TextView) componentAAAHVTableRow.getChildAt(9);
                                Double salesPromVal =0.0;
                                if(textViewTotalSalesProm != null && textViewTotalSalesProm.getText() != null && textViewTotalSalesProm.getText().toString().length() > 0)
                                    salesPromVal =  Double.parseDouble(textViewTotalSalesProm.getText().toString());

                                Double acvActPer = 0.0;
                                if(targetVal > 0.0)
                                    acvActPer = ((sumTvpTotal + salesPromVal) / targetVal) * 100;

                                // Set Total Acv%
                                TextView textTotalForcastAct = (TextView) componentAAAHVTableRow.getChildAt(5);
                                textTotalForcastAct.setText(""+ doubleToIntRound(acvActPer));


                                Double deviationPercentTot =(sumTvpTotal - targetVal) + salesPromVal ;

                                // Set Total Deviation
                                TextView textViewTotalDeviation = (TextView) componentAAAHVTableRow.getChildAt(7);
                                textViewTotalDeviation.setText(""+ doubleToIntRound(deviationPercentTot));

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            // Cancel leaves the Rx, the row TVP and the totals unchanged; the
                            // values taken when the dialog opened are taken again on the next
                            // open.
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();

                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Same steps as rxQtyFieldInput1, for brand 2: the Rx is in cell 7 and the product id in cell
     * 9, with tvpB2 and oldTpvVal2 holding the values between opening and OK. Acv% is rounded here
     * with Math.round, which gives the same result as doubleToIntRound for a value that is not
     * null.
     */
    private void rxQtyFieldInput2(View v) {

        ProductsDao productsDao = new ProductsDao(context);
        TableRow row = (TableRow) v.getParent();
        int childCount = tableD.indexOfChild(row);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        rx2 = (TextView) row.getChildAt(7);
        // An empty product id means this brand has no product, and no prompt opens.
        String productIdText = ((TextView)row.getChildAt(9)).getText().toString();
        if (productIdText.length() == 0)
            return;
        Long productId = Long.parseLong(productIdText);
        ProductBean prdct = null;
        List<ProductBean> productBean = productsDao.getProductsList();

        for(ProductBean pr : productBean){

            if(pr.getProductId().toString().equals(productId.toString())){
                prdct = pr;
                break;
            }

        }
        tvpB2  = prdct.getTP()*prdct.getBoxRx();
        Double oldRx = 0.0;
        if(rx2.getText() != null && rx2.getText().length() > 0)
            oldRx = Double.valueOf( Double.parseDouble(rx2.getText().toString()));

        oldTpvVal2 = tvpB2*oldRx;

        tvpTextView2 = (TextView)row.getChildAt(25);
        changedField2 =(TextView)row.getChildAt(31);
        hitRxPercentView = (TextView)row.getChildAt(30);

        // set prompts.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        userInput.setText(rx2.getText());
        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // get user input and set it to result
                                // edit text

                                Double doubleHitRx = 100.0;

                                if(hitRxPercentView.getText()!=null &&  Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0)
                                    doubleHitRx = Double.parseDouble(hitRxPercentView.getText().toString());

                                Double newRx = 0.0;
                                if(userInput.getText() != null && userInput.getText().length() > 0)
                                    newRx = Double.valueOf( Double.parseDouble(userInput.getText().toString()));

                                Double tpvVal2 =(tvpB2 * newRx * doubleHitRx) / 100;
                                oldTpvVal2 = (oldTpvVal2 * doubleHitRx) / 100;

                                rx2.setText(userInput.getText());

                                Double totalTpvVal = 0.0;

                                if(tvpTextView2.getText() != null && tvpTextView2.getText().length() > 0)
                                    totalTpvVal = Double.parseDouble(tvpTextView2.getText().toString());

                                totalTpvVal = (tpvVal2 + totalTpvVal) - oldTpvVal2;
                                tvpTextView2.setText(String.format(Locale.US, "%.2f",totalTpvVal));

                                changedField2.setText("1");

                                // Calculate Total Tvp
                                Double sumTvpTotal = 0.0;
                                int numRowsInChild = tableD.getChildCount();
                                for (int i = 0; i < numRowsInChild; i++) {
                                    View row = tableD.getChildAt(i);
                                    if (row !=null && row instanceof TableRow) {
                                        TableRow rowItem = (TableRow) row;
                                        TextView textViewTvp = (TextView) rowItem.getChildAt(25);
                                        if(textViewTvp.getText() != null && textViewTvp.getText().length() > 0)
                                        {
                                            Double tvpValue = Double.parseDouble(textViewTvp.getText().toString());
                                            sumTvpTotal += tvpValue;
                                        }
                                    }
                                }

                                TextView textViewTotalTvp = (TextView) componentAAAHVTableRow.getChildAt(3);
                                textViewTotalTvp.setText("" + doubleToIntRound(sumTvpTotal));

                                TextView textViewTotalTarget = (TextView) componentAAAHVTableRow.getChildAt(1);
                                Double targetVal =0.0;
                                if(textViewTotalTarget != null && textViewTotalTarget.getText() != null && textViewTotalTarget.getText().toString().length() > 0)
                                    targetVal =  Double.parseDouble(textViewTotalTarget.getText().toString());

                                TextView textViewTotalSalesProm = (TextView) componentAAAHVTableRow.getChildAt(9);
                                Double salesPromVal =0.0;
                                if(textViewTotalSalesProm != null && textViewTotalSalesProm.getText() != null && textViewTotalSalesProm.getText().toString().length() > 0)
                                    salesPromVal =  Double.parseDouble(textViewTotalSalesProm.getText().toString());

                                Double acvActPer = 0.0;
                                if(targetVal > 0.0)
                                    acvActPer = ((sumTvpTotal + salesPromVal) / targetVal) * 100;

                                // Set Total Acv%
                                TextView textTotalForcastAct =(TextView) componentAAAHVTableRow.getChildAt(5);
                                textTotalForcastAct.setText(""+Math.round(acvActPer));


                                Double deviationPercentTot =(sumTvpTotal - targetVal) + salesPromVal ;

                                // Set Total Deviation
                                TextView textViewTotalDeviation = (TextView) componentAAAHVTableRow.getChildAt(7);
                                textViewTotalDeviation.setText(""+ doubleToIntRound(deviationPercentTot));

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Same steps for brand 3: the Rx is in cell 12 and the product id in cell 14, with the values
     * held in tvpB3 and oldTpvVal3.
     */
    private void rxQtyFieldInput3(View v) {

        ProductsDao productsDao = new ProductsDao(context);
        TableRow row = (TableRow) v.getParent();
        int childCount = tableD.indexOfChild(row);
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompts, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        rx3 = (TextView) row.getChildAt(12);
        String productIdText = ((TextView)row.getChildAt(14)).getText().toString();
        if (productIdText.length() == 0)
            return;
        Long productId = Long.parseLong(productIdText);
        ProductBean prdct = null;
        List<ProductBean> productBean = productsDao.getProductsList();

        for(ProductBean pr : productBean){

            if(pr.getProductId().toString().equals(productId.toString())){
                prdct = pr;
                break;
            }

        }
        tvpB3  = prdct.getTP()*prdct.getBoxRx();
        Double oldRx = 0.0;
        if(rx3.getText() != null && rx3.getText().length() > 0)
            oldRx = Double.valueOf( Double.parseDouble(rx3.getText().toString()));

        oldTpvVal3 = tvpB3*oldRx;

        tvpTextView3 = (TextView)row.getChildAt(25);
        changedField3 =(TextView)row.getChildAt(31);
        hitRxPercentView = (TextView)row.getChildAt(30);

        // set prompts.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        userInput.setText(rx3.getText());
        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // get user input and set it to result
                                // edit text

                                Double doubleHitRx = 100.0;

                                if(hitRxPercentView.getText()!=null &&  Double.parseDouble(hitRxPercentView.getText().toString()) > 0.0)
                                    doubleHitRx = Double.parseDouble(hitRxPercentView.getText().toString());

                                Double newRx = 0.0;
                                if(userInput.getText() != null && userInput.getText().length() > 0)
                                    newRx = Double.valueOf( Double.parseDouble(userInput.getText().toString()));

                                Double tpvVal2 =(tvpB3 * newRx * doubleHitRx) / 100;
                                oldTpvVal3 = (oldTpvVal3 * doubleHitRx) / 100;

                                rx3.setText(userInput.getText());

                                Double totalTpvVal = 0.0;

                                if(tvpTextView3.getText() != null && tvpTextView3.getText().length() > 0)
                                    totalTpvVal = Double.parseDouble(tvpTextView3.getText().toString());

                                totalTpvVal = (tpvVal2 + totalTpvVal) - oldTpvVal3;
                                tvpTextView3.setText(String.format(Locale.US, "%.2f",totalTpvVal));

                                changedField3.setText("1");


                                // Calculate Total Tvp
                                Double sumTvpTotal = 0.0;
                                int numRowsInChild = tableD.getChildCount();
                                for (int i = 0; i < numRowsInChild; i++) {
                                    View row = tableD.getChildAt(i);
                                    if (row !=null && row instanceof TableRow) {
                                        TableRow rowItem = (TableRow) row;
                                        TextView textViewTvp = (TextView) rowItem.getChildAt(25);
                                        if(textViewTvp.getText() != null && textViewTvp.getText().length() > 0)
                                        {
                                            Double tvpValue = Double.parseDouble(textViewTvp.getText().toString());
                                            sumTvpTotal += tvpValue;
                                        }
                                    }
                                }

                                TextView textViewTotalTvp = (TextView) componentAAAHVTableRow.getChildAt(3);
                                textViewTotalTvp.setText("" + doubleToIntRound(sumTvpTotal));

                                TextView textViewTotalTarget = (TextView) componentAAAHVTableRow.getChildAt(1);
                                Double targetVal =0.0;
                                if(textViewTotalTarget != null && textViewTotalTarget.getText() != null && textViewTotalTarget.getText().toString().length() > 0)
                                    targetVal =  Double.parseDouble(textViewTotalTarget.getText().toString());

                                TextView textViewTotalSalesProm = (TextView) componentAAAHVTableRow.getChildAt(9);
                                Double salesPromVal =0.0;
                                if(textViewTotalSalesProm != null && textViewTotalSalesProm.getText() != null && textViewTotalSalesProm.getText().toString().length() > 0)
                                    salesPromVal =  Double.parseDouble(textViewTotalSalesProm.getText().toString());

                                Double acvActPer = 0.0;
                                if(targetVal > 0.0)
                                    acvActPer = ((sumTvpTotal + salesPromVal) / targetVal) * 100;

                                // Set Total Acv%
                                TextView textTotalForcastAct =(TextView) componentAAAHVTableRow.getChildAt(5);
                                textTotalForcastAct.setText(""+Math.round(acvActPer));


                                Double deviationPercentTot =(sumTvpTotal - targetVal) + salesPromVal ;

                                // Set Total Deviation
                                TextView textViewTotalDeviation = (TextView) componentAAAHVTableRow.getChildAt(7);
                                textViewTotalDeviation.setText(""+ doubleToIntRound(deviationPercentTot));

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
    /**
     * Shows a dialog with the given title and message whose Ok button only closes it, and
     * isCancelable decides whether the back key can dismiss it as well. It uses the framework
     * AlertDialog builder, unlike the support builder used by the other dialogs here.
     */
    public void showAlertMessage(String title, String msg, boolean isCancelable) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context)
                .setTitle(title).setCancelable(isCancelable)
                .setMessage(msg)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        });

        alert.create().show();
    }


}
