/*
 * Edits one doctor's monthly visit plan that arrives in the launching intent: the doctor, the
 * scheduled visit days, and the promoted products with their quantities and types. On Done it
 * validates the plan and returns the edited bean with RESULT_OK. Products come from an
 * autocomplete box with a quantity dialog, or from a medicine dialog. Both paths end in
 * medicineSelected, which merges by product ID and rebuilds the four-column product rows. Done
 * reads those rows back from the screen in column order. The sales target arrives asynchronously
 * through serverResponse and feeds the deviation shown beside the forecast.
 */
package com.zentadex.Forcast;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.database.dao.ProductsDao;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.doctors.MedicineItemDialog;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.leave.MultipleDateSelectorDialog;
import com.zentadex.requesttask.GetSalesManInfoTask;
import com.zentadex.requesttask.GetSalesTargetInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetFieldForceActivitySummaryResponse;
import com.zentadex.response.GetSalesTargetInfoResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Messages;
import com.zentadex.utils.Util;
import com.zentadex.validation.ResponseValidator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements both listener interfaces so the medicine dialog and the request tasks can call back
 * into this activity with selections and server responses.
 */
public class DoctorForcastPlanDetailsTestActivity extends BizMotionActionBarActivity
        implements MedicineItemSelectionListener,
        ServerResponseListener {

    /**
     * The plan being edited. Its lists are changed in place by the delete dialogs, the date picker
     * and Done, and the same object is put into the result intent.
     */
    private DoctorVisitPlanBean doctorVisitInfo;

    private LinearLayout dateHolderLayout;


    CalendarPickerView calendar_view_doctor;
    /**
     * The scheduled days as they stood when the screen opened. Done compares them with the
     * calendar's current selection to work out which days were toggled there.
     */
    private List<Integer> initialCalendarDays = new ArrayList<>();

    private MultipleDateSelectorDialog mDateSelectorDialog = null;
    private GetSalesTargetInfoResponse salesTargetInfo;
    /**
     * month is zero-based, as Calendar.MONTH expects, because onCreate subtracts one from the
     * intent value.
     */
    private int month, year;
    /**
     * Request code that matches the doctor-list result in onActivityResult.
     */
    private int DOCTOR_SELECTION_REQ = 100;
    private GetFieldForceActivitySummaryResponse fieldForcesSummary;

    private TextView textView;

    private LinearLayout outerLayout;
    private Spinner selectOption;
    private LinearLayout itemHolderLayout1;
    private Long fieldForceId;
    private EditText dPercentt;
    private double percentt;
    private long getMpoId;
    Dialog quantityDialog;
    /**
     * Products added during this session. Their quantities are summed into the on-screen total;
     * saved products from the plan are not.
     */
    List<ProductBean> selectedMedicineList;
    /**
     * productList and productNames are parallel lists. Entry i of productNames is the "name -
     * code" label of entry i of productList, which is how the quantity dialog maps a chosen label
     * back to a product.
     */
    List<ProductBean> productList;
    List<String> productNames;
    AutoCompleteTextView autoCompleteProductSelect;
    /**
     * Label picked in the autocomplete box. It is held until the quantity dialog's OK button
     * resolves it to a product.
     */
    String autocompleteSelectedProductName;

    private TextView tgtValue;
    private TextView acvValue;
    private TextView rForcast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action-bar calls are wrapped because getSupportActionBar can return null when the
        // theme has no action bar; the exception is printed and setup continues.
        setTitle("Doctor Call Plan");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_doctor_visit_plan_test_details);

        Calendar startDate = Calendar.getInstance();
        String formattedStartDate = Constants.SERVER_DATE_FORMAT.format(startDate.getTime());

        String formattedEndDate = Constants.SERVER_DATE_FORMAT.format(startDate.getTime());
        // Start and end are both today's date in server format. The response goes to
        // serverResponse, which acts only on the sales-target request ID.
        sendSalesForcesInfoRequest(UserSessionInfo.getInstance().getPersonId(getApplicationContext()), formattedStartDate, formattedEndDate);


        if (getIntent().getExtras() != null) {
            doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
            // The intent carries a one-based month, so 4 becomes 3, Calendar's index for April.
            month = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
            year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
        }

        findViewById(R.id.medicine_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMedicineDialog();
            }
        });

        findViewById(R.id.date_add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectDate();
            }
        });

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


        itemHolderLayout1 = (LinearLayout) findViewById(R.id.item_holder_layout);

        dPercentt = (EditText) findViewById(R.id.dPercent);
        tgtValue = (TextView) findViewById(R.id.sale_target_tv);
        acvValue = (TextView) findViewById(R.id.sale_achieved_layout);
        rForcast = (TextView) findViewById(R.id.sale_forcast_v);
        // dateHolderLayout must be found before populateUI, and itemHolderLayout1 before
        // makePreviousMedicineSectionUI, because both methods add rows to these layouts straight
        // away.
        dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);
        fieldForceId = getIntent().getExtras().getLong("FIELD_FORCE_ID");
        // The target response later fills the target and achieved views that makeMedicineSectionUI
        // reads for the deviation.
        sendSalesTargetInfoRequest(month, year, getMpoId);
        populateUI();
        selectedMedicineList = new ArrayList<>();
        productList = new ProductsDao(this).getProductsList();
        productNames = new ArrayList<>();
        // Labels are appended in productList order, so an index in productNames is also an index
        // in productList.
        for (ProductBean product : productList) {
            productNames.add(product.getName() + " - " + product.getCode());
        }

        quantityDialog = new Dialog(this);
        quantityDialog.setContentView(R.layout.layout_dialog_productquantity);
        quantityDialog.getWindow().findViewById(R.id.btn_dialog_productquantity_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantityDialog.dismiss();
            }
        });
        quantityDialog.getWindow().findViewById(R.id.btn_dialog_productquantity_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // indexOf returns -1 for a label not in productNames, and get(-1) then throws.
                    // That error, or a quantity that is not a whole number, is caught and printed,
                    // so no product is added.
                    medicineSelected(productList.get(productNames.indexOf(autocompleteSelectedProductName)), Integer.parseInt(((EditText) quantityDialog.findViewById(R.id.et_dialog_productquantity)).getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The quantity box is cleared and the dialog dismissed whether or not the product
                // was added, so the next selection starts empty.
                try {
                    ((EditText) quantityDialog.findViewById(R.id.et_dialog_productquantity)).setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                quantityDialog.dismiss();
            }
        });
        quantityDialog.setTitle("Select Quantity");

        autoCompleteProductSelect = (AutoCompleteTextView) findViewById(R.id.autocomplete);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, productNames);
        autoCompleteProductSelect.setAdapter(adapter);
        autoCompleteProductSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a suggestion only stores its label and opens the quantity dialog. The
                // text box is cleared so the next search starts fresh.
                autocompleteSelectedProductName = (String) parent.getItemAtPosition(position);
                quantityDialog.show();
                autoCompleteProductSelect.setText("");
            }
        });

        calendar_view_doctor = (com.squareup.timessquare.CalendarPickerView) findViewById(R.id.calendar_view_doctor);
        Calendar minCal = Calendar.getInstance();
        minCal.set(Calendar.YEAR, year);
        minCal.set(Calendar.MONTH, month);
        // minCal is midnight on the first day of the plan's month, the picker's inclusive lower
        // bound.
        minCal.set(Calendar.DAY_OF_MONTH, minCal.getActualMinimum(Calendar.DAY_OF_MONTH));
        minCal.set(Calendar.HOUR_OF_DAY, 0);
        minCal.set(Calendar.MINUTE, 0);
        minCal.set(Calendar.SECOND, 0);
        minCal.set(Calendar.MILLISECOND, 0);
        Calendar maxCal = Calendar.getInstance();
        // The day is set to 1 before the month so today's day cannot roll the date into the next
        // month. For example, day 31 set on a 30-day month would roll over before getActualMaximum
        // is read.
        maxCal.set(Calendar.DAY_OF_MONTH, 1);
        maxCal.set(Calendar.YEAR, year);
        maxCal.set(Calendar.MONTH, month);
        // Setting the day to the month's length plus one rolls leniently to the first of the next
        // month. For April that is day 31, which becomes May 1; this serves as the picker's
        // exclusive upper bound.
        maxCal.set(Calendar.DAY_OF_MONTH, maxCal.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);
        List<Date> selectedDateSet = new ArrayList<>();
        // Each saved day is recorded in initialCalendarDays and turned into a date in the plan's
        // month. The time of day is left at the current time.
        for (Integer day : doctorVisitInfo.getScheduledVisitDays()) {
            initialCalendarDays.add(day);
            Calendar tempDate = Calendar.getInstance();
            tempDate.set(Calendar.DAY_OF_MONTH, day);
            tempDate.set(Calendar.YEAR, year);
            tempDate.set(Calendar.MONTH, month);
            selectedDateSet.add(tempDate.getTime());
        }
        // The saved days are both highlighted and pre-selected in multiple-selection mode.
        // Unselecting or adding days here changes nothing until Done applies the toggles.
        calendar_view_doctor.init(minCal.getTime(), maxCal.getTime())
                .withHighlightedDates(selectedDateSet)
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(selectedDateSet);

        // Draws the rows for products already saved in the plan; selectedMedicineList is empty at
        // this point.
        makePreviousMedicineSectionUI();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Treats the action-bar up arrow like the back button, so the activity closes without
        // setting a result.
        onBackPressed();
        return true;
    }

    private void handleDoctorAddButton() {
        // The chosen doctor comes back to onActivityResult under DOCTOR_SELECTION_REQ.
        Intent intent = new Intent();
        intent.putExtra("ONLY_SELECTED", true);
        intent.setClass(this, DoctorListActivity.class);
        startActivityForResult(intent, DOCTOR_SELECTION_REQ);
    }

    private void populateUI() {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorVisitInfo.getDoctorName());
        ((TextView) findViewById(R.id.designation_tv)).setText(doctorVisitInfo.getDoctorDegree());

        // Also rebuilds the date list, so a doctor change refreshes both the header and the visit
        // days.
        makeDateSectionUI();
    }

    /**
     * Rebuilds the saved-product rows, then every row from selectedMedicineList. The row index
     * doubles as the list index used for deletion and quantity edits, so the rows must be rebuilt
     * after any change to the list.
     */
    private void makeMedicineSectionUI() {
        itemHolderLayout1.removeAllViews();
        makePreviousMedicineSectionUI();
        int row = 0;
        double totalPrice = 0;


        for (final ProductBean product : selectedMedicineList) {
            // Each row holds name, quantity box, type spinner and product ID, in that order.
            // handleDoneButton reads the children at indexes 0 to 3, so the order must not change.
            outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
            outerLayout.setLayoutParams(layoutParams);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);
            final String name = product.getName();
            // The row index is captured per row so the long-click deletes the matching entry in
            // selectedMedicineList.
            final int position = row;
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(false, selectedMedicineList, position, name);
                    return true;
                }
            });

            outerLayout.addView(getTextView(product.getName(), Gravity.CENTER));
            // The quantity box is bound to selectedMedicineList at this row index, so edits write
            // straight into that bean.
            outerLayout.addView(getEditTextView(product.getQuantity() + "", Gravity.CENTER, selectedMedicineList, row));
            outerLayout.addView(getSalesStrategyTypeView(product.getType() + "", Gravity.CENTER));
            outerLayout.addView(getTextView(product.getProductId() + "", Gravity.NO_GRAVITY));


            itemHolderLayout1.addView(outerLayout);
            // Example: quantity 10 at a TP of 50 adds 500 to the total.
            totalPrice = totalPrice + (product.getQuantity() * product.getTP());
            row++;
        }

        double pPercent = 0.0;
        // The percentage field must hold a whole number or be empty, which counts as 0. Decimal
        // text throws a NumberFormatException here.
        String percentText = dPercentt.getText().toString();
        if (!percentText.isEmpty()) {
            pPercent = Integer.parseInt(percentText);
        }

        // Example: a percentage of 20 on a total of 5000 gives a forecast of 20 / 100 * 5000 =
        // 1000.00.
        double rForecast = pPercent / 100.0 * totalPrice;
        ((TextView) findViewById(R.id.total_price_top)).setText(String.format("৳%.2f", totalPrice));


        ((TextView) findViewById(R.id.sale_forcast_v)).setText(String.format("%.2f", rForecast));
        String tvalue = tgtValue.getText().toString();
        // The deviation is shown only once the target view holds text that parses as a double.
        // Example: a target of 1500 minus a forecast of 1000.00 gives a deviation of 500.00.
        if (!tvalue.isEmpty()) {
            double deviation = Double.valueOf(tvalue) - rForecast;

            ((TextView) findViewById(R.id.sale_dev_layout)).setText(String.format("%.2f", deviation));
        }
        String avalue = acvValue.getText().toString();

        double achieved = avalue.isEmpty() ? 0 : Double.valueOf(avalue);
    }


    private void makePreviousMedicineSectionUI() {
        // With no saved products the method draws nothing and builds no summaries.
        if (doctorVisitInfo.getProductBeanList() == null || doctorVisitInfo.getProductBeanList().size() <= 0) {
            return;
        }

        String mTypeSummary = "";
        String qTypeSummary = "";
        String pTypeSummary = "";

        int row = 0;
        // row and index advance together, so each row's long-click and quantity box point at its
        // own entry in the plan's product list.
        for (int index = 0; index < doctorVisitInfo.getProductBeanList().size(); index++) {
            outerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
            outerLayout.setLayoutParams(layoutParams);
            outerLayout.setOrientation(LinearLayout.HORIZONTAL);
            outerLayout.setGravity(Gravity.CENTER);

            if (index != 0) {
                mTypeSummary += ", ";
                qTypeSummary += ", ";
                pTypeSummary += ", ";
            }
            mTypeSummary += doctorVisitInfo.getProductBeanList().get(index).getName();
            qTypeSummary += doctorVisitInfo.getProductBeanList().get(index).getQuantity();
            pTypeSummary += doctorVisitInfo.getProductBeanList().get(index).getType();
            final String name = doctorVisitInfo.getProductBeanList().get(index).getName();
            final int position = row;
            outerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Deletes from the plan's own product list, not from selectedMedicineList. The
                    // rebuild that follows redraws both groups of rows.
                    showDeleteAlert(false, doctorVisitInfo.getProductBeanList(), position, name);
                    return true;
                }
            });

            outerLayout.addView(getTextView(doctorVisitInfo.getProductBeanList().get(row).getName(), Gravity.CENTER));
            outerLayout.addView(getEditTextView(Integer.toString(doctorVisitInfo.getProductBeanList().get(index).getQuantity()), Gravity.CENTER, doctorVisitInfo.getProductBeanList(), row));
            outerLayout.addView(getSalesStrategyTypeView(doctorVisitInfo.getProductBeanList().get(index).getType(), Gravity.CENTER));
            outerLayout.addView(getTextView(doctorVisitInfo.getProductBeanList().get(index).getProductId() + "", Gravity.CENTER));

            itemHolderLayout1.addView(outerLayout);
            row++;
        }
    }

    private Spinner getSalesStrategyTypeView(String type, int gravity) {
        // The selectOption field is overwritten with every new spinner, so it only ever refers to
        // the most recently created one.
        selectOption = new Spinner(this);
        selectOption.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.type));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectOption.setAdapter(adapter);
        // getPosition returns -1 when the saved type is not in R.array.type. The spinner then
        // keeps its default first entry.
        int typeIndex = adapter.getPosition(type);
        if (typeIndex >= 0) {
            selectOption.setSelection(typeIndex);
        }
        return selectOption;
    }


    /**
     * Only the non-installment branch acts. It removes by list index, so position must match the
     * row's index in the given list.
     */
    private void showDeleteAlert(final boolean isInstallment, final List<?> list, final int position, final String name) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [ " + name + " ] ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After a removal every later row's captured index is one too high, so all
                        // rows are rebuilt. For example, deleting row 1 of 3 turns the old row 2
                        // into row 1.
                        if (!isInstallment) {
                            list.remove(position);
                            makeMedicineSectionUI();
                        }

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }


    private TextView getTextView(String text, int gravity) {
        // Each call replaces the textView field. A width of 0 with weight 1 makes the columns
        // share the row width by weight.
        textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(params);
        textView.setGravity(gravity);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);

        return textView;
    }

    private EditText getEditTextView(String text, int gravity, final List<ProductBean> list, final int position) {
        final EditText edt = new EditText(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        edt.setPadding(10, 10, 10, 10);
        edt.setLayoutParams(params);
        edt.setGravity(gravity);
        edt.setText(text);
        edt.setSingleLine();
        // The decimal flag lets the keyboard offer a point, but the stored quantity is parsed as
        // an int.
        edt.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edt.setTextColor(Color.BLACK);
        edt.setBackgroundColor(Color.WHITE);
        // At most four characters, so the largest quantity that can be typed is 9999.
        edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String productQuantity = edt.getText().toString();
                // An empty box returns early, so clearing the text leaves the bean's previous
                // quantity in place until a number is typed.
                if (productQuantity == null || productQuantity.trim().length() <= 0) {
                    // for clearing the text box
                    return;
                }

                try {
                    // position indexes the row's own list, in the row order that list's builder
                    // uses. A non-integer entry such as "1.5" fails to parse and leaves the stored
                    // quantity unchanged.
                    list.get(position).setQuantity(Integer.parseInt(productQuantity));
                    calculateTotalAmount();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        return edt;
    }

    private void calculateTotalAmount() {
        // Only selectedMedicineList is summed, matching makeMedicineSectionUI. The forecast and
        // deviation views are refreshed only by makeMedicineSectionUI.
        double totalPrice = 0;
        for (ProductBean product : selectedMedicineList) {
            totalPrice = totalPrice + (product.getQuantity() * product.getTP());
        }
        ((TextView) findViewById(R.id.total_price_tv)).setText(String.format("৳%.2f", totalPrice));

        ((TextView) findViewById(R.id.total_price_top)).setText(String.format("৳%.2f", totalPrice));

    }


    private void makeDateSectionUI() {
        dateHolderLayout.removeAllViews();

        Calendar cal = Calendar.getInstance();
        // The day is moved to the first before the month is set so it cannot overflow into the
        // following month before the name is read.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        // %tB with Locale.US gives the English full month name, whatever the device locale is.
        String monthString = String.format(Locale.US, "%tB", cal);

        int position = 0;
        for (int day : doctorVisitInfo.getScheduledVisitDays()) {
            LinearLayout dateLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
            dateLayout.setLayoutParams(layoutParams);
            dateLayout.setOrientation(LinearLayout.HORIZONTAL);
            dateLayout.setGravity(Gravity.CENTER);
            final String date_text = day + " " + monthString + " " + year;
            // Each row captures its index in getScheduledVisitDays, which the delete dialog
            // removes by.
            final int layoutPosition = position;
            dateLayout.addView(getTextView(date_text, Gravity.CENTER));
            dateLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDateAlert(date_text, layoutPosition);
                    return true;
                }
            });
            dateHolderLayout.addView(dateLayout);
            position++;
        }
    }


    private void showDeleteMedicineAlert(String item, final int position) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setMessage("Are you sure want to delete [" + item + "]?")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes by index from the promoted-products list; no rows are rebuilt
                        // here.
                        doctorVisitInfo.getPromotedProducts().remove(position);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    private void showDeleteDateAlert(String dateString, final int position) {
        new AlertDialog.Builder(this)
                .setTitle(Messages.ALERT_TITLE_WARNING)
                .setCancelable(true)
                .setMessage("Are you sure want to delete [" + dateString + "]?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is an int, so List.remove(int) removes by index rather than
                        // searching for an Integer value equal to it. The list is then redrawn so
                        // the remaining rows get fresh indexes.
                        doctorVisitInfo.getScheduledVisitDays().remove(position);
                        makeDateSectionUI();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }


    private void showMedicineDialog() {
        ProductsDao productDao = new ProductsDao(this);
        // This activity is passed as the listener, so a pick in the dialog arrives at
        // medicineSelected and goes through the same merge as the autocomplete path.
        MedicineItemDialog medicineDialog = new MedicineItemDialog(this, false,
                productDao.getProductsList(), doctorVisitInfo.getPromotedProducts());
        medicineDialog.show(getFragmentManager(), "");
    }

    @Override
    public void serverResponse(ResponseObject object) {
        ResponseValidator validator = new ResponseValidator();
        // Any response the validator flags is handled by isErrorOccurred and stops here, whatever
        // request it answers.
        if (isErrorOccurred(validator.validateResponse(object))) {
            return;
        }

        if (object.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST) {
            // The target and achieved views are cleared before the status checks, so a failed or
            // non-zero response leaves them empty rather than stale.
            clearViews();
            if (object.getStatus()) {
                salesTargetInfo = (GetSalesTargetInfoResponse) object.getData();
                // Only status code 0 fills the views; any other code shows the server's message as
                // a warning.
                if (salesTargetInfo.getStatusCode() == 0) {
                    retrieveTGTACHV();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, salesTargetInfo.getStatusMsg(), false);
                }
            }

        }
    }


    private void retrieveTGTACHV() {
        if (salesTargetInfo == null) {
            return;
        }

        ((TextView) findViewById(R.id.sale_target_tv)).setText(salesTargetInfo.getSalesTargetInfo().getRxTarget() + "");
        ((TextView) findViewById(R.id.sale_achieved_layout)).setText(salesTargetInfo.getSalesTargetInfo().getChemistTarget() + "");

    }

    private void clearViews() {
        ((TextView) findViewById(R.id.sale_target_tv)).setText("");
        ((TextView) findViewById(R.id.sale_achieved_layout)).setText("");

        ((TextView) findViewById(R.id.doctor_name_tv1)).setText("");
        ((TextView) findViewById(R.id.designation_tv1)).setText("");

    }

    private void sendSalesTargetInfoRequest(int month, int year, long mpoId) {
        // The month sent is the zero-based field value; the person ID is read from the user
        // session. The response returns through serverResponse.
        GetSalesTargetInfoTask task = new GetSalesTargetInfoTask(this, this, month, year,
                Long.valueOf(UserSessionInfo.getInstance().getPersonId(getApplicationContext())));
        task.execute();
    }

    /**
     * The product list is rebuilt from the on-screen rows, not from selectedMedicineList. A
     * quantity box that is not a whole number stops Done with a warning; every fourth column must
     * hold a long, or parsing throws.
     */
    private void handleDoneButton() {
        List<ProductBean> promotedProductListUI = new ArrayList<>();
        // Every child of itemHolderLayout1 is assumed to be a four-column row built by the two row
        // builders; each child is cast as such.
        int child = itemHolderLayout1.getChildCount();


        // Rows are read in screen order, saved products first and then session additions, and the
        // resulting list replaces the plan's product list.
        for (int index = 0; index < child; index++) {
            ProductBean product = new ProductBean();
            outerLayout = (LinearLayout) itemHolderLayout1.getChildAt(index);
            int groupChildCount = outerLayout.getChildCount();
            View nameView = outerLayout.getChildAt(0);
            View quantityView = outerLayout.getChildAt(1);
            View typeView = outerLayout.getChildAt(2);
            View productIdView = outerLayout.getChildAt(3);
            TextView textView = (TextView) nameView;
            EditText editText = (EditText) quantityView;
            selectOption = (Spinner) typeView;
            TextView productView = (TextView) productIdView;
            product.setName(textView.getText().toString());
            try {
                product.setQuantity(Integer.parseInt(editText.getText().toString()));
            } catch (NumberFormatException e) {
                showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please enter a valid quantity", false);
                return;
            }
            product.setType(selectOption.getSelectedItem().toString());
            // The fourth column holds the product ID as text, so it is parsed back to a long.
            product.setProductId(Long.parseLong(productView.getText().toString()));
            promotedProductListUI.add(product);
        }


        try {
            // Days unselected on the calendar are removed and days newly selected on it are added;
            // changes made through the date list are kept.
            Util.applyCalendarToggles(doctorVisitInfo.getScheduledVisitDays(), initialCalendarDays,
                    calendar_view_doctor.getSelectedDates());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Checks run in a fixed order: doctor, then products, then dates. Only the first failing
        // check shows a message.
        if (doctorVisitInfo.getDoctorId() == null || doctorVisitInfo.getDoctorId() <= 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select a doctor", false);
        } else if ((selectedMedicineList == null || selectedMedicineList.size() <= 0)
                && (doctorVisitInfo.getProductBeanList() == null || doctorVisitInfo.getProductBeanList().size() <= 0)) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please Add Product", false);
        } else if (doctorVisitInfo.getScheduledVisitDays() == null || doctorVisitInfo.getScheduledVisitDays().size() <= 0) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please select date", false);
        } else {
            // now assign to main object
            String percentText = dPercentt.getText().toString();
            int dpValue = percentText.isEmpty() ? 0 : Integer.valueOf(percentText);

            String forcastText = rForcast.getText().toString();
            double forcast = forcastText.isEmpty() ? 0 : Double.parseDouble(forcastText);

            // The saved product list is replaced only after every check passes; a failed check
            // leaves the plan's original products in place.
            doctorVisitInfo.setProductBeanList(promotedProductListUI);

            Intent intent = new Intent();
            // The edited bean goes back under the same key it was read from in onCreate.
            intent.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DOCTOR_SELECTION_REQ) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK reply is expected to carry a DoctorSmallBean under DOCTOR_DETAILS;
                // its ID, name and degree replace the plan's doctor.
                DoctorSmallBean doctor = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
                doctorVisitInfo.setDoctorId(doctor.getDoctorId());
                doctorVisitInfo.setDoctorName(doctor.getName());
                doctorVisitInfo.setDoctorDegree(doctor.getDegree());
                populateUI();
            }
        }
    }

    @Override
    public void medicineSelected(CompetitorProductBean medicine) {

    }

    @Override
    public void medicineSelected(ProductBean medicine, int quantity) {
        boolean added = false;
        // Products are matched by ID. Adding 3 to a product already listed with 5 leaves one row
        // with 8, rather than a second row.
        for (int index = 0; index < selectedMedicineList.size(); index++) {
            if (selectedMedicineList.get(index).getProductId().longValue() == medicine.getProductId().longValue()) {
                selectedMedicineList.get(index).setQuantity(selectedMedicineList.get(index).getQuantity() + quantity);
                added = true;
                break;
            }
        }
        if (!added) {
            // The bean handed in is stored as-is with the new quantity, so later edits in its row
            // change that same object.
            medicine.setQuantity(quantity);
            selectedMedicineList.add(medicine);
        }
        makeMedicineSectionUI();
    }

    @Override
    public void medicineUnselected(ProductBean product, int quantity) {

    }

    MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onDateSelected(List<Date> dates) {
            // A null or empty pick is ignored and the date list is not redrawn.
            if (dates == null || dates.size() <= 0) {
                return;
            }

            // Only the day of month is kept from each picked date. Days already in the list are
            // not checked for, so picking one again appends it a second time.
            for (Date date : dates) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                doctorVisitInfo.getScheduledVisitDays().add(c.get(Calendar.DAY_OF_MONTH));
            }

            makeDateSectionUI();
        }
    };

    private void onClickSelectDate() {
        // Any previous dialog is dismissed first so only one date picker is shown at a time.
        if (mDateSelectorDialog != null) {
            mDateSelectorDialog.dismiss();
            mDateSelectorDialog = null;
        }

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.YEAR, year);
        minCalendar.set(Calendar.MONTH, month);
        // The range is built the same way as the calendar in onCreate: midnight on the first of
        // the plan's month up to the first of the next month.
        minCalendar.set(Calendar.DAY_OF_MONTH, minCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        minCalendar.set(Calendar.SECOND, 0);
        minCalendar.set(Calendar.MILLISECOND, 0);
        long minDate = minCalendar.getTime().getTime();
        // maxDate is one day past the last day of the month
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.DAY_OF_MONTH, 1);
        maxCalendar.set(Calendar.YEAR, year);
        maxCalendar.set(Calendar.MONTH, month);
        // For a 31-day month the day is set to 32, which rolls over to the next month's first day.
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);
        long maxDate = maxCalendar.getTime().getTime();

        mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(mDateSelectedListner,
                minDate, maxDate, CalendarPickerView.SelectionMode.MULTIPLE);
        mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");
    }

    public void sendSalesForcesInfoRequest(Long mpoId, String startDate, String endDate){
        // Runs the request task with this activity as the response listener.
        GetSalesManInfoTask salesForcesTask = new GetSalesManInfoTask(this, this, mpoId, startDate, endDate);
        salesForcesTask.execute();
    }

    private void init() {
    }
}
