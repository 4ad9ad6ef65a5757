/*
 * Edits one doctor's visit plan for a single month and hands the edited plan back to the caller as
 * the activity result. onCreate reads four values from the intent: the plan bean, the month
 * (converted to zero-based), the year and the per-day visit counts. It then loads the brand and
 * speciality-brand tables, fills the spinners and lists, and sets up a multi-select calendar over
 * the plan month. The date dialog, long-press deletes, medicine dialog callbacks and a doctor
 * change all mutate the shared doctorVisitInfo in place and then rebuild the affected list from
 * it. handleDoneButton merges the calendar toggles, checks that a doctor and at least one day are
 * set, copies the spinner choices in, and returns the bean under the key it arrived with.
 */
package com.zentadex.plan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.database.dao.ProductBrandDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.database.dao.SpecialityBrandMatrixDao;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.doctors.MedicineItemDialog;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.leave.MultipleDateSelectorDialog;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.GPLCalenderDecorator;
import com.zentadex.response.beans.MPOMonthlyVisitPlanBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.ProductBrandBean;
import com.zentadex.response.beans.SpecialityBrandMatrixBean;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.utils.Util;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for the medicine dialog and for all eight spinners, so onItemSelected
 * receives selections from the visit-type spinner and from the seven brand spinners.
 */
public class DailyWorkPlanDetailsActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, AdapterView.OnItemSelectedListener {

    /**
     * Zero-based Calendar month of the plan, taken as the intent's month minus one; for example,
     * an intent value of 3 becomes 2, which Calendar treats as March.
     */
    private int month;
    private int year;
    /**
     * The plan being edited; the handlers read and write this one instance in place, and it is the
     * object put into the result intent on Done.
     */
    private DoctorVisitPlanBean doctorVisitInfo;
    /**
     * Main month calendar; its selected dates are read only in handleDoneButton, when they are
     * merged into the scheduled days.
     */
    CalendarPickerView calendar_view_doctor;
    /**
     * Days of the month that were preselected on the calendar when the screen opened, in the order
     * of the bean's scheduled days; handleDoneButton passes this list as the baseline against
     * which the calendar's current selection is compared.
     */
    private List<Integer> initialCalendarDays = new ArrayList<Integer>();
    /**
     * Date dialog currently on screen, if any; onClickSelectDate dismisses it before creating a
     * new one, so that path never stacks two dialogs.
     */
    private MultipleDateSelectorDialog mDateSelectorDialog = null;
    /**
     * Container for the promoted-product rows; makeMedicineSectionUI clears it and rebuilds it
     * from the bean on every call.
     */
    private LinearLayout productHolderLayout;
    /**
     * Container for the scheduled-day rows; makeDateSectionUI clears it and rebuilds it from the
     * bean on every call.
     */
    private LinearLayout dateHolderLayout;

    /**
     * Per-day visit counts for the month, supplied by the caller; each entry becomes a calendar
     * cell label and adds to sum.
     */
    private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<MPOMonthlyVisitPlanBean>();
    /**
     * One decorator per entry of mpoMonthlyVisitPlanBeanList, applied to the main calendar after
     * init.
     */
    List<CalendarCellDecorator> sampleCalendarCellDecorators = new ArrayList<CalendarCellDecorator>();
    private TextView sumTextView;
    /**
     * Total of all counts in mpoMonthlyVisitPlanBeanList, shown as "Total: N"; it is computed once
     * in onCreate and does not change when days are added or removed here.
     */
    private int sum = 0;

    /**
     * Order matters: the populate methods map "Morning" to position 0 and "Evening" to position 1,
     * so reordering this array would select the wrong shift.
     */
    String[] visitType = {"Morning", "Evening"};

    /**
     * Labels shown by the seven brand spinners: position 0 is the "Select" placeholder, and
     * position i > 0 is the name of productBrandList.get(i - 1) after sorting.
     */
    String[] productBrandNames = null;
    List<ProductBrandBean> productBrandList = new ArrayList<ProductBrandBean>();
    /**
     * Speciality-to-default-brands rows; the first row whose speciality code equals the doctor's
     * supplies up to seven default brand names for the P1 to P7 slots.
     */
    List<SpecialityBrandMatrixBean> specialityBrandMatrixList = new ArrayList<SpecialityBrandMatrixBean>();

    /**
     * Morning/Evening choice; handleDoneButton reads it again before returning so the bean carries
     * its final value.
     */
    Spinner spinnerVisitType;
    /**
     * Seven brand slots P1 to P7 that share one adapter; on Done each one fills the bean's
     * matching ProductBrandPn name and id.
     */
    Spinner spinnerBrandP1;
    Spinner spinnerBrandP2;
    Spinner spinnerBrandP3;
    Spinner spinnerBrandP4;
    Spinner spinnerBrandP5;
    Spinner spinnerBrandP6;
    Spinner spinnerBrandP7;


    /**
     * Request code for DoctorListActivity; onActivityResult reacts only when the result carries
     * this code together with RESULT_OK.
     */
    private int DOCTOR_SELECTION_REQ = 100;

    /**
     * Setup order matters. Brand names must exist before the spinner adapters are built, and the
     * adapters must be attached before initPopulateUI calls setSelection. initialCalendarDays is
     * also filled from the bean's days here, before any handler can change that list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Daily Work Plan - Doctor");

        // getSupportActionBar can return null when the theme has no action bar; the catch lets
        // onCreate carry on without the up arrow.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_daily_work_plan_details);

        if (getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable(
                    "DOCTOR_VISIT_PLAN_INFO");

            // The intent carries a one-based month, while Calendar.MONTH counts from zero, hence
            // the minus one.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;

            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");

            // Unchecked cast of the serialized per-day count list; the loop below iterates the
            // result directly.
            mpoMonthlyVisitPlanBeanList = (List<MPOMonthlyVisitPlanBean>) getIntent().getSerializableExtra("MPO_MONTHLY");

        }

        // Example: entries (day 3, count 2) and (day 10, count 5) produce two cell decorators
        // labelled "2" and "5", and a sum of 7.
        for (MPOMonthlyVisitPlanBean mpoBean : mpoMonthlyVisitPlanBeanList) {
            sampleCalendarCellDecorators.add(new GPLCalenderDecorator(mpoBean.getDay(), String.valueOf(mpoBean.getCount())));
            sum += mpoBean.getCount();
        }

        // Both tables are read before any view is filled, because the spinner labels and the
        // speciality defaults depend on them.
        ProductBrandDao brandDao = new ProductBrandDao(this);
        productBrandList = brandDao.getProductBrandList();
        SpecialityBrandMatrixDao matrixDao = new SpecialityBrandMatrixDao(this);
        specialityBrandMatrixList = matrixDao.getSpecialityBrandMatrixList();

        // Sorted by name with String.compareTo, which is case-sensitive, so uppercase initials
        // sort before lowercase ones; for example, "Zinc" comes before "alpha".
        Collections.sort(productBrandList, new Comparator<ProductBrandBean>() {
            @Override
            public int compare(ProductBrandBean objA, ProductBrandBean objB) {

                return objA.getProductBrandName().compareTo(objB.getProductBrandName());
            }
        });

        // One extra slot holds the placeholder. Example: brands Beta and Alpha sort to [Alpha,
        // Beta], which gives the labels [Select, Alpha, Beta]; spinner position 2 then stands for
        // productBrandList.get(1), which is Beta.
        productBrandNames = new String[productBrandList.size() + 1];
        int count = 0;
        productBrandNames[count] = "Select";
        count++;
        for (ProductBrandBean brand : productBrandList) {
            productBrandNames[count] = brand.getProductBrandName();
            count++;
        }

        sumTextView = (TextView) findViewById(R.id.sum_calender_visit_plan_tv);

        // Reflects only the counts passed in; it is not refreshed by edits on this screen.
        sumTextView.setText("Total: " + sum);

        // Both add buttons open dialogs whose callbacks (mDateSelectedListner for dates,
        // medicineSelected and medicineUnselected for products) write back into doctorVisitInfo
        // and rebuild a list.
        findViewById(R.id.date_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectDate();
            }
        });
        findViewById(R.id.medicine_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMedicineDialog();
            }
        });

        // Done is the only path that calls setResult; cancel and back simply finish, so the caller
        // receives the default RESULT_CANCELED.
        findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneButton();
            }
        });

        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.doctor_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoctorAddButton();
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
        dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);

        // The initial position of this spinner is set afterwards by initPopulateUI, from the shift
        // stored in the bean.
        spinnerVisitType = (Spinner) findViewById(R.id.spinner_list);
        spinnerVisitType.setOnItemSelectedListener(this);
        ArrayAdapter<String> m_adapterVisitType = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, visitType);
        m_adapterVisitType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerVisitType.setAdapter(m_adapterVisitType);

        spinnerBrandP1 = (Spinner) findViewById(R.id.p1_brand_list);
        spinnerBrandP2 = (Spinner) findViewById(R.id.p2_brand_list);
        spinnerBrandP3 = (Spinner) findViewById(R.id.p3_brand_list);
        spinnerBrandP4 = (Spinner) findViewById(R.id.p4_brand_list);
        spinnerBrandP5 = (Spinner) findViewById(R.id.p5_brand_list);
        spinnerBrandP6 = (Spinner) findViewById(R.id.p6_brand_list);
        spinnerBrandP7 = (Spinner) findViewById(R.id.p7_brand_list);

        spinnerBrandP1.setOnItemSelectedListener(this);
        spinnerBrandP2.setOnItemSelectedListener(this);
        spinnerBrandP3.setOnItemSelectedListener(this);
        spinnerBrandP4.setOnItemSelectedListener(this);
        spinnerBrandP5.setOnItemSelectedListener(this);
        spinnerBrandP6.setOnItemSelectedListener(this);
        spinnerBrandP7.setOnItemSelectedListener(this);

        // A single adapter is shared by all seven brand spinners, so each slot offers the same
        // list and a given position means the same brand in every slot.
        ArrayAdapter<String> m_adapterBrand = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, productBrandNames);
        m_adapterBrand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBrandP1.setAdapter(m_adapterBrand);
        spinnerBrandP2.setAdapter(m_adapterBrand);
        spinnerBrandP3.setAdapter(m_adapterBrand);
        spinnerBrandP4.setAdapter(m_adapterBrand);
        spinnerBrandP5.setAdapter(m_adapterBrand);
        spinnerBrandP6.setAdapter(m_adapterBrand);
        spinnerBrandP7.setAdapter(m_adapterBrand);

        // Must run after the adapters are attached, because it selects positions in them.
        initPopulateUI();

        calendar_view_doctor = (CalendarPickerView) findViewById(R.id.calendar_view_doctor);
        // Calendar range: start of the plan month up to the day after its last day
        Calendar calFutureNewMonth = Calendar.getInstance();
        // Time fields are zeroed below so that day 1 of the plan month is included from midnight.
        calFutureNewMonth.set(Calendar.YEAR, year);
        calFutureNewMonth.set(Calendar.MONTH, month);
        calFutureNewMonth.set(Calendar.DAY_OF_MONTH, calFutureNewMonth.getActualMinimum(Calendar.DAY_OF_MONTH));
        calFutureNewMonth.set(Calendar.HOUR_OF_DAY, 0);
        calFutureNewMonth.set(Calendar.MINUTE, 0);
        calFutureNewMonth.set(Calendar.SECOND, 0);
        calFutureNewMonth.set(Calendar.MILLISECOND, 0);

        Calendar calFutureMonth = Calendar.getInstance();
        // The day is set to 1 before the month changes; if the day stayed at today's value, for
        // example the 31st, and the plan month had only 30 days, the date would roll into the
        // following month.
        calFutureMonth.set(Calendar.DAY_OF_MONTH, 1);
        calFutureMonth.set(Calendar.YEAR, year);
        calFutureMonth.set(Calendar.MONTH, month);
        // The last day plus one overflows into the next month under the default lenient Calendar.
        // For example, February 2024 has 29 days, so day 30 becomes 1 March, which the picker
        // receives as its upper bound.
        calFutureMonth.set(Calendar.DAY_OF_MONTH,
                calFutureMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

        // Each scheduled day becomes a Date in the plan month, with the time of day left at now,
        // for highlighting and preselection. The same day number also goes into
        // initialCalendarDays, so the two lists line up entry for entry.
        List<Date> highlightDate = new ArrayList<Date>();
        for (Integer day : doctorVisitInfo.getScheduledVisitDays()) {
            Calendar monthCal = Calendar.getInstance();
            monthCal.set(Calendar.DAY_OF_MONTH, day);
            monthCal.set(Calendar.YEAR, year);
            monthCal.set(Calendar.MONTH, month);

            highlightDate.add(monthCal.getTime());
            initialCalendarDays.add(day);
        }

        // The mode is set before the selected dates are applied, so the preselection follows
        // MULTIPLE mode. The stored days are both highlighted and preselected.
        calendar_view_doctor.init(calFutureNewMonth.getTime(), calFutureMonth.getTime()).withHighlightedDates(
                highlightDate).inMode(CalendarPickerView.SelectionMode.MULTIPLE).withSelectedDates(highlightDate);
        // Labels each day's cell with that day's count from the monthly plan list.
        calendar_view_doctor.setDecorators(sampleCalendarCellDecorators);

    }

    /**
     * The up arrow behaves like back: the activity finishes without a result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Opens the doctor list with ONLY_SELECTED set; the chosen doctor comes back through
     * onActivityResult under DOCTOR_SELECTION_REQ.
     */
    private void handleDoctorAddButton() {
        Intent doctorIntent = new Intent();
        doctorIntent.putExtra("ONLY_SELECTED", true);
        doctorIntent.setClass(this, DoctorListActivity.class);
        startActivityForResult(doctorIntent, DOCTOR_SELECTION_REQ);
    }

    /**
     * Fills the header and spinners, resolving each brand slot in three steps: a stored name other
     * than null or "Select" wins; otherwise the speciality matrix default is used; otherwise the
     * placeholder. If the chosen name is not among productBrandNames, the spinner keeps its
     * current position. Example: with P1 stored as null, the matrix name "Alpha" and labels
     * [Select, Alpha, Beta], P1 moves to position 1.
     */
    private void populateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText("Doctor Name : " + doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText("Degree : " + doctorVisitInfo.getDoctorDegree());
        ((TextView) findViewById(R.id.doctor_speciality_tv)).setText("Speciality : "
                + doctorVisitInfo.getDoctorSpeciality());

        // Stays null when the doctor has no speciality code or no matrix row matches; in that case
        // only stored names or the placeholder apply.
        SpecialityBrandMatrixBean specialityBrand = null;


        for (SpecialityBrandMatrixBean specialityBrandMatrixBean : specialityBrandMatrixList) {
            if (doctorVisitInfo.getDoctorSpecialityCode() != null &&
                    doctorVisitInfo.getDoctorSpecialityCode().equals(specialityBrandMatrixBean.getSpecialityCode())) {
                specialityBrand = specialityBrandMatrixBean;
                break;
            }
        }

        // A shift string other than "Morning" or "Evening" leaves the spinner where it is.
        if (doctorVisitInfo.getVisitShift() != null) {

            if (doctorVisitInfo.getVisitShift().equals("Morning")) {
                spinnerVisitType.setSelection(0);
            }
            if (doctorVisitInfo.getVisitShift().equals("Evening")) {
                spinnerVisitType.setSelection(1);
            }
        }

        // "Select" is treated like null, because handleDoneButton stores the placeholder text in
        // the bean when nothing is chosen.
        if (doctorVisitInfo.getProductBrandP1() != null && !doctorVisitInfo.getProductBrandP1().equals("Select")) {

            // Linear scan by exact, case-sensitive name; the first matching position wins.
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP1())) {
                    spinnerBrandP1.setSelection(i);
                    break;
                }
            }
        } else if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName1())) {
                    spinnerBrandP1.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP1.setSelection(0);
        }


        if (doctorVisitInfo.getProductBrandP2() != null && !doctorVisitInfo.getProductBrandP2().equals("Select")) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP2())) {
                    spinnerBrandP2.setSelection(i);
                    break;
                }
            }
        } else if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName2())) {
                    spinnerBrandP2.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP2.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP3() != null && !doctorVisitInfo.getProductBrandP3().equals("Select")) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP3())) {
                    spinnerBrandP3.setSelection(i);
                    break;
                }
            }
        } else if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName3())) {
                    spinnerBrandP3.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP3.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP4() != null && !doctorVisitInfo.getProductBrandP4().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP4())) {
                    spinnerBrandP4.setSelection(i);
                    break;
                }
            }
        } else if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName4())) {
                    spinnerBrandP4.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP4.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP5() != null && !doctorVisitInfo.getProductBrandP5().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP5())) {
                    spinnerBrandP5.setSelection(i);
                    break;
                }
            }
        } else if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName5())) {
                    spinnerBrandP5.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP5.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP6() != null && !doctorVisitInfo.getProductBrandP6().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP6())) {
                    spinnerBrandP6.setSelection(i);
                    break;
                }
            }
        } else if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName6())) {
                    spinnerBrandP6.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP6.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP7() != null && !doctorVisitInfo.getProductBrandP7().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP7())) {
                    spinnerBrandP7.setSelection(i);
                    break;
                }
            }
        } else if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName7())) {
                    spinnerBrandP7.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP7.setSelection(0);
        }

        // Both lists are rebuilt from the bean's current products and scheduled days.
        makeMedicineSectionUI();
        makeDateSectionUI();
    }

    /**
     * Startup variant that restores the header, shift and seven brand spinners only from what the
     * bean already holds, using the placeholder wherever a slot is null or "Select". Matrix
     * defaults are not applied on this path, so a plan with no stored brands opens with every slot
     * on "Select".
     */
    private void initPopulateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText("Doctor Name : " + doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText("Degree : " + doctorVisitInfo.getDoctorDegree());
        ((TextView) findViewById(R.id.doctor_speciality_tv)).setText("Speciality : "
                + doctorVisitInfo.getDoctorSpeciality());

        for (SpecialityBrandMatrixBean specialityBrandMatrixBean : specialityBrandMatrixList) {
            if (doctorVisitInfo.getDoctorSpecialityCode() != null &&
                    doctorVisitInfo.getDoctorSpecialityCode().equals(specialityBrandMatrixBean.getSpecialityCode())) {
                break;
            }
        }

        if (doctorVisitInfo.getVisitShift() != null) {

            if (doctorVisitInfo.getVisitShift().equals("Morning")) {
                spinnerVisitType.setSelection(0);
            }
            if (doctorVisitInfo.getVisitShift().equals("Evening")) {
                spinnerVisitType.setSelection(1);
            }
        }

        // A stored name missing from the brand table leaves the spinner at its current position,
        // which on first open is the adapter's default position 0.
        if (doctorVisitInfo.getProductBrandP1() != null && !doctorVisitInfo.getProductBrandP1().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP1())) {
                    spinnerBrandP1.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP1.setSelection(0);
        }


        if (doctorVisitInfo.getProductBrandP2() != null && !doctorVisitInfo.getProductBrandP2().equals("Select")) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP2())) {
                    spinnerBrandP2.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP2.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP3() != null && !doctorVisitInfo.getProductBrandP3().equals("Select")) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP3())) {
                    spinnerBrandP3.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP3.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP4() != null && !doctorVisitInfo.getProductBrandP4().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP4())) {
                    spinnerBrandP4.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP4.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP5() != null && !doctorVisitInfo.getProductBrandP5().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP5())) {
                    spinnerBrandP5.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP5.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP6() != null && !doctorVisitInfo.getProductBrandP6().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP6())) {
                    spinnerBrandP6.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP6.setSelection(0);
        }

        if (doctorVisitInfo.getProductBrandP7() != null && !doctorVisitInfo.getProductBrandP7().equals("Select")) {

            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(doctorVisitInfo.getProductBrandP7())) {
                    spinnerBrandP7.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP7.setSelection(0);
        }

        makeMedicineSectionUI();
        makeDateSectionUI();
    }

    /**
     * Runs after a new doctor is picked. Stored brand choices are ignored, and each slot is reset
     * to the new doctor's speciality defaults, or to the placeholder when no matrix row matches.
     * The visit shift is applied again from the bean, while products and days carry over
     * unchanged.
     */
    private void populateUIDoctorChange() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText("Doctor Name : " + doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText("Degree : " + doctorVisitInfo.getDoctorDegree());
        ((TextView) findViewById(R.id.doctor_speciality_tv)).setText("Speciality : "
                + doctorVisitInfo.getDoctorSpeciality());

        SpecialityBrandMatrixBean specialityBrand = null;

        for (SpecialityBrandMatrixBean specialityBrandMatrixBean : specialityBrandMatrixList) {
            if (doctorVisitInfo.getDoctorSpecialityCode() != null &&
                    doctorVisitInfo.getDoctorSpecialityCode().equals(specialityBrandMatrixBean.getSpecialityCode())) {
                specialityBrand = specialityBrandMatrixBean;
                break;
            }
        }


        if (doctorVisitInfo.getVisitShift() != null) {

            if (doctorVisitInfo.getVisitShift().equals("Morning")) {
                spinnerVisitType.setSelection(0);
            }
            if (doctorVisitInfo.getVisitShift().equals("Evening")) {
                spinnerVisitType.setSelection(1);
            }
        }

        // Example: a matrix row whose first name is "Beta", with labels [Select, Alpha, Beta],
        // puts P1 on position 2; a matrix name absent from the labels leaves P1 showing whatever
        // it showed before.
        if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName1())) {
                    spinnerBrandP1.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP1.setSelection(0);
        }


        if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName2())) {
                    spinnerBrandP2.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP2.setSelection(0);
        }

        if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName3())) {
                    spinnerBrandP3.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP3.setSelection(0);
        }


        if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName4())) {
                    spinnerBrandP4.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP4.setSelection(0);
        }


        if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName5())) {
                    spinnerBrandP5.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP5.setSelection(0);
        }


        if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName6())) {
                    spinnerBrandP6.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP6.setSelection(0);
        }


        if (specialityBrand != null) {
            for (int i = 0; i < productBrandNames.length; i++) {
                String brandName = productBrandNames[i];
                if (brandName.equals(specialityBrand.getProductBrandName7())) {
                    spinnerBrandP7.setSelection(i);
                    break;
                }
            }
        } else {
            spinnerBrandP7.setSelection(0);
        }


        makeMedicineSectionUI();
        makeDateSectionUI();
    }

    /**
     * Clears the container and creates one centred row per promoted product, in list order. Each
     * row captures its list index, and because the rows are rebuilt after every add or remove, the
     * captured indices stay equal to the current positions in getPromotedProducts().
     */
    private void makeMedicineSectionUI() {

        productHolderLayout.removeAllViews();
        int counter = 0;
        for (KeyValuePair<Long, String> product : doctorVisitInfo.getPromotedProducts()) {
            LinearLayout ll = new LinearLayout(this);
            // Index at build time, used by the long-press handler; it stays valid until the list
            // next changes, and the list is rebuilt at that point.
            final int position = counter;
            final String name = product.getValue();
            ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    2.0f));

            ll.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showDeleteMedicineAlert(name, position);
                    return true;
                }
            });

            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER);

            ll.addView(getTextView(product.getValue(), Gravity.CENTER));

            productHolderLayout.addView(ll);
            counter++;
        }
    }

    /**
     * Rebuilds one row per scheduled day, labelled as day, English month name and year; for
     * example, day 5 of March 2024 gives "5 March 2024". Rows follow the stored order of the list,
     * which is not sorted here.
     */
    private void makeDateSectionUI() {

        dateHolderLayout.removeAllViews();
        Calendar cal = Calendar.getInstance();
        // The day is set to the month's minimum first, so that moving from the end of a long
        // month, such as the 31st, to a shorter plan month cannot roll the date forward and change
        // the month name.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DATE));
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        // %tB with Locale.US gives the full English month name whatever the device language is.
        String monthString = String.format(Locale.US, "%tB", cal);

        int counter = 0;
        for (final Integer dayOfMonth : doctorVisitInfo.getScheduledVisitDays()) {
            LinearLayout ll = new LinearLayout(this);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    2.0f));

            // The list position is captured, not the day value, because showDeleteDateAlert
            // removes by index; a day stored twice shows as two rows, and each is removed on its
            // own.
            final int position = counter;
            final String dateText = dayOfMonth + " " + monthString + " " + year;

            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER);

            ll.addView(getTextView(dateText, Gravity.CENTER));

            ll.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showDeleteDateAlert(dateText, position);
                    return true;
                }
            });

            dateHolderLayout.addView(ll);
            counter++;
        }
    }

    /**
     * Asks before removing the product at index. On Yes, that position is removed from the bean's
     * list and the rows are rebuilt so that later rows get their new indices; No, or cancelling
     * the dialog, leaves the list as it was.
     */
    private void showDeleteMedicineAlert(String name, final int index) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure want to delete [" + name + "]?");

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // index is a primitive int, so List.remove(int) removes by position.
                doctorVisitInfo.getPromotedProducts().remove(index);
                makeMedicineSectionUI();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    /**
     * Same confirm-then-remove flow as the medicine alert, applied to the scheduled days.
     */
    private void showDeleteDateAlert(String date, final int index) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this).setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true).setMessage("Are you sure want to delete [" + date + "]?");

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Because index is a primitive int, this calls remove(int) and drops the entry at
                // that position; an Integer argument would instead remove the first element equal
                // to that day value.
                doctorVisitInfo.getScheduledVisitDays().remove(index);
                makeDateSectionUI();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    /**
     * Builds a black, padded TextView that fills its row width with weight 1; both list sections
     * use it for their row labels.
     */
    private TextView getTextView(String text, int gravity) {

        TextView tv = new TextView(this);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        tv.setPadding(10, 10, 10, 10);
        tv.setLayoutParams(lp);
        tv.setGravity(gravity);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);

        return tv;
    }

    /**
     * Opens the medicine picker over the product list from ProductsDao, passing the bean's current
     * promoted products; picks come back through medicineSelected and medicineUnselected.
     */
    private void showMedicineDialog() {

        ProductsDao productsDao = new ProductsDao(this);
        MedicineItemDialog dialog = new MedicineItemDialog(this, false, productsDao.getProductsList(),
                doctorVisitInfo.getPromotedProducts());
        dialog.show(getFragmentManager(), "");
    }

    /**
     * The calendar toggles are merged into the scheduled days first, so the date check below
     * counts them. Next, the doctor id must be positive and at least one day must remain;
     * otherwise a warning is shown and the screen stays open. Only when both checks pass are the
     * spinner values written into the bean and the bean returned with RESULT_OK.
     */
    private void handleDoneButton() {
        try {
            // Days toggled on the calendar since the screen opened are applied to the list kept
            // by the date dialog and the long-press delete.
            Util.applyCalendarToggles(doctorVisitInfo.getScheduledVisitDays(), initialCalendarDays,
                    calendar_view_doctor.getSelectedDates());
        } catch (Exception e) {
            // If the merge throws, the days list keeps whatever state it reached, and validation
            // continues with that list.
            e.printStackTrace();
        }
        // A null or non-positive id means no doctor has been chosen yet.
        if (doctorVisitInfo.getDoctorId() != null && doctorVisitInfo.getDoctorId() > 0) {
            if (doctorVisitInfo.getScheduledVisitDays() != null && doctorVisitInfo.getScheduledVisitDays().size() > 0) {

                // Writes the visit-type spinner's current item into the bean, so the returned
                // shift matches what that spinner shows.
                if(spinnerVisitType.getSelectedItem()!= null) {
                    doctorVisitInfo.setVisitShift(spinnerVisitType.getSelectedItem().toString());
                }
                // The name is stored exactly as displayed, including the literal "Select" when
                // nothing is chosen; the id is looked up separately below.
                if(spinnerBrandP1.getSelectedItem()!= null) {
                    doctorVisitInfo.setProductBrandP1(spinnerBrandP1.getSelectedItem().toString());

                    // The else branch writes -1 for each non-matching brand, and a later match
                    // overwrites it before the break, so the id ends as the matching brand's id,
                    // or -1 when no name matches. Example: "Select" matches nothing and yields -1.
                    // With an empty brand list, the id is left untouched.
                    for (ProductBrandBean productBrand : productBrandList) {
                        if(spinnerBrandP1.getSelectedItem().toString().equals(productBrand.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP1Id(productBrand.getProductBrandId());
                            break;
                        }else{
                            doctorVisitInfo.setProductBrandP1Id(-1L);
                        }
                    }

                }
                if(spinnerBrandP2.getSelectedItem()!= null) {
                    doctorVisitInfo.setProductBrandP2(spinnerBrandP2.getSelectedItem().toString());
                    for (ProductBrandBean productBrand : productBrandList) {
                        if(spinnerBrandP2.getSelectedItem().toString().equals(productBrand.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP2Id(productBrand.getProductBrandId());
                            break;
                        }else{
                            doctorVisitInfo.setProductBrandP2Id(-1L);
                        }
                    }
                }
                if(spinnerBrandP3.getSelectedItem()!= null) {
                    doctorVisitInfo.setProductBrandP3(spinnerBrandP3.getSelectedItem().toString());
                    for (ProductBrandBean productBrand : productBrandList) {
                        if(spinnerBrandP3.getSelectedItem().toString().equals(productBrand.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP3Id(productBrand.getProductBrandId());
                            break;
                        }else{
                            doctorVisitInfo.setProductBrandP3Id(-1L);
                        }
                    }
                }
                if(spinnerBrandP4.getSelectedItem()!= null) {
                    doctorVisitInfo.setProductBrandP4(spinnerBrandP4.getSelectedItem().toString());
                    for (ProductBrandBean productBrand : productBrandList) {
                        if(spinnerBrandP4.getSelectedItem().toString().equals(productBrand.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP4Id(productBrand.getProductBrandId());
                            break;
                        }else{
                            doctorVisitInfo.setProductBrandP4Id(-1L);
                        }
                    }
                }
                if(spinnerBrandP5.getSelectedItem()!= null) {
                    doctorVisitInfo.setProductBrandP5(spinnerBrandP5.getSelectedItem().toString());
                    for (ProductBrandBean productBrand : productBrandList) {
                        if(spinnerBrandP5.getSelectedItem().toString().equals(productBrand.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP5Id(productBrand.getProductBrandId());
                            break;
                        }else{
                            doctorVisitInfo.setProductBrandP5Id(-1L);
                        }
                    }
                }
                if(spinnerBrandP6.getSelectedItem()!= null) {
                    doctorVisitInfo.setProductBrandP6(spinnerBrandP6.getSelectedItem().toString());
                    for (ProductBrandBean productBrand : productBrandList) {
                        if(spinnerBrandP6.getSelectedItem().toString().equals(productBrand.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP6Id(productBrand.getProductBrandId());
                            break;
                        }else{
                            doctorVisitInfo.setProductBrandP6Id(-1L);
                        }
                    }
                }
                if(spinnerBrandP7.getSelectedItem()!= null) {
                    doctorVisitInfo.setProductBrandP7(spinnerBrandP7.getSelectedItem().toString());
                    for (ProductBrandBean productBrand : productBrandList) {
                        if(spinnerBrandP7.getSelectedItem().toString().equals(productBrand.getProductBrandName())){
                            doctorVisitInfo.setProductBrandP7Id(productBrand.getProductBrandId());
                            break;
                        }else{
                            doctorVisitInfo.setProductBrandP7Id(-1L);
                        }
                    }
                }

                // Returned under the same key it was read from in onCreate, so the caller reads
                // the edited bean with that key.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select date", false);
            }
        } else {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a doctor", false);
        }

    }

    /**
     * Copies five fields of the picked doctor into the existing bean: id, name, degree, speciality
     * and speciality code. Days, products and shift are kept, and the brand defaults are derived
     * again for the new speciality. Any other request code, or a result other than OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DOCTOR_SELECTION_REQ && resultCode == RESULT_OK) {
            DoctorSmallBean doctor = (DoctorSmallBean) data.getExtras().getSerializable(
                    "DOCTOR_DETAILS");
            doctorVisitInfo.setDoctorId(doctor.getDoctorId());
            doctorVisitInfo.setDoctorName(doctor.getName());
            doctorVisitInfo.setDoctorDegree(doctor.getDegree());
            doctorVisitInfo.setDoctorSpeciality(doctor.getSpeciality());
            doctorVisitInfo.setDoctorSpecialityCode(doctor.getSpecialityCode());
            populateUIDoctorChange();
        }
    }

    /**
     * Adds the product as a (product id, name) pair unless a pair with that id is already present,
     * so picking the same product twice keeps one entry. The quantity argument is not used here,
     * and the rows are rebuilt after an add.
     */
    @Override
    public void medicineSelected(ProductBean product, int quantity) {
        if (doctorVisitInfo.getPromotedProducts() != null && doctorVisitInfo.getPromotedProducts().size() > 0) {
            for (KeyValuePair<Long, String> promotedProduct : doctorVisitInfo.getPromotedProducts()) {
                // Keys are compared with equals on Long; on a match the method returns early,
                // without rebuilding rows, since nothing changed.
                if (promotedProduct.getKey().equals(product.getProductId())) {
                    return;
                }
            }
        }
        KeyValuePair<Long, String> pair = new KeyValuePair<Long, String>();
        pair.setKey(product.getProductId());
        pair.setValue(product.getName());
        doctorVisitInfo.getPromotedProducts().add(pair);
        makeMedicineSectionUI();
    }

    /**
     * Removes only the first pair whose key equals the product id. The rows are rebuilt either
     * way, so when no pair matches they are simply redrawn unchanged.
     */
    @Override
    public void medicineUnselected(ProductBean product, int quantity) {
        List<KeyValuePair<Long, String>> promotedProductList = doctorVisitInfo.getPromotedProducts();
        if (promotedProductList != null && promotedProductList.size() > 0) {
            for (int index = 0; index < promotedProductList.size(); index++) {
                if (promotedProductList.get(index).getKey().equals(product.getProductId())) {
                    // Breaking right after the remove stops the index loop from walking a list
                    // whose elements have just shifted.
                    doctorVisitInfo.getPromotedProducts().remove(index);
                    break;
                }
            }
        }

        makeMedicineSectionUI();
    }

    /**
     * Opens a single-selection date dialog limited to the plan month, with the same bounds as the
     * main calendar converted to epoch milliseconds; the picked date arrives in
     * mDateSelectedListner.
     */
    private void onClickSelectDate() {

        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }

        Calendar calFutureNewMonth = Calendar.getInstance();
        calFutureNewMonth.set(Calendar.YEAR, year);
        calFutureNewMonth.set(Calendar.MONTH, month);
        calFutureNewMonth.set(Calendar.DAY_OF_MONTH, calFutureNewMonth.getActualMinimum(Calendar.DAY_OF_MONTH));
        calFutureNewMonth.set(Calendar.HOUR_OF_DAY, 0);
        calFutureNewMonth.set(Calendar.MINUTE, 0);
        calFutureNewMonth.set(Calendar.SECOND, 0);
        calFutureNewMonth.set(Calendar.MILLISECOND, 0);

        long minDate = calFutureNewMonth.getTime().getTime();

        Calendar calFutureMonth = Calendar.getInstance();
        // Setting day 1 before the month change prevents rollover when today's day does not exist
        // in the plan month.
        calFutureMonth.set(Calendar.DAY_OF_MONTH, 1);
        calFutureMonth.set(Calendar.YEAR, year);
        calFutureMonth.set(Calendar.MONTH, month);
        calFutureMonth.set(Calendar.DAY_OF_MONTH,
                calFutureMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

        long maxDate = calFutureMonth.getTime().getTime();

        // The dialog reports to mDateSelectedListner, so picks are handled by that field's
        // callback, not by this method.
        mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(mDateSelectedListner, minDate, maxDate, CalendarPickerView.SelectionMode.SINGLE);
        mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");

    }

    /**
     * Appends the day of month of each returned date to the bean's scheduled days and rebuilds the
     * date rows; a null or empty list changes nothing. Only the day number is kept, and the month
     * and year come from the plan fields when the rows are shown. Days added here are not marked
     * on the main calendar.
     */
    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {

        @Override
        public void onDateSelected(List<Date> dateList) {
            if (dateList != null && dateList.size() > 0) {
                for (Date currentDate : dateList) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(currentDate);
                    // Calendar.getInstance uses the device time zone, the same one used to build
                    // the dialog's bounds, so the day read back is the day that was shown.
                    doctorVisitInfo.getScheduledVisitDays().add(cal.get(Calendar.DAY_OF_MONTH));
                }
                makeDateSectionUI();
            }

        }

        // Dismissing the dialog leaves the scheduled days as they were.
        @Override
        public void onCancel() {

        }
    };


    // this event is triggered when the item is selected
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        (doctorVisitInfo).setVisitShift(parent.getItemAtPosition(position).toString());
    }

    // this event is triggered, when there is no item selected
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // not implemented
    }

    /**
     * Competitor product picks from the medicine dialog are accepted, but they do not change this
     * plan.
     */
    @Override
    public void medicineSelected(CompetitorProductBean compProduct) {

    }
}
