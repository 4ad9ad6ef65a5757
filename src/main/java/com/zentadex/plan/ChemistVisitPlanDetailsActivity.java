/*
 * Lets the user edit one chemist visit plan for a given month and hand it back to the caller.
 * onCreate reads the plan bean, a 1-based month, the year and a list of per-day visit counts from
 * the intent. It then builds a multi-select calendar limited to that month, draws the counts on
 * the day cells and shows their total. The chemist, the promoted products, the scheduled days and
 * the visit shift all live on the shared chemistVisitInfo bean. The chemist picker, the product
 * dialog, the date dialog and the long-press deletes each change that bean and then rebuild the
 * matching rows, and Done checks it and returns it as the result.
 */
package com.zentadex.plan;

import android.app.Activity;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.chemist.ChemistListActivity;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.doctors.MedicineItemDialog;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.leave.MultipleDateSelectorDialog;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.response.beans.ChemistVisitPlanBean;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.GPLCalenderDecorator;
import com.zentadex.response.beans.MPOMonthlyVisitPlanBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.utils.Util;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own product-selection listener and as the listener for the visit-shift spinner.
 */
public class ChemistVisitPlanDetailsActivity extends BizMotionActionBarActivity implements
		MedicineItemSelectionListener, AdapterView.OnItemSelectedListener {
	/**
	 * The plan being edited; every section of the screen reads from and writes to this one bean,
	 * and it is sent back whole on Done.
	 */
	private ChemistVisitPlanBean chemistVisitInfo;
	private LinearLayout productHolderLayout;
	private LinearLayout dateHolderLayout;
	private MultipleDateSelectorDialog mDateSelectorDialog = null;
	/**
	 * month is zero-based to match Calendar.MONTH; year is the full year.
	 */
	private int month, year;
	/**
	 * Per-day counts used only to decorate the calendar and compute the total; this screen never
	 * edits them.
	 */
	private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<MPOMonthlyVisitPlanBean>();
	List<CalendarCellDecorator> sampleCalendarCellDecorators = new ArrayList<CalendarCellDecorator>();
	CalendarPickerView calendar_view_chemist;
	/**
	 * Scheduled days as they stood when the calendar was first filled, kept as the baseline that
	 * Done compares with the calendar's current selection.
	 */
	private List<Integer> initialCalendarDays = new ArrayList<Integer>();
	private TextView sumTextView;
	private int sum = 0;
	Spinner spinner;
	/**
	 * Order matters: populateUI maps a stored shift of Morning to position 1 and Evening to
	 * position 2, and position 0 means no shift has been chosen.
	 */
	String[] visitType = { "Select", "Morning", "Evening" };

	/**
	 * Request code that onActivityResult checks to recognise the chemist picker's reply.
	 */
	private int CHEMIST_SELECTION_REQ = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Chemist Call Plan");

		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_chemist_visit_plan_details);

		if (getIntent().getExtras() != null) {
			chemistVisitInfo = (ChemistVisitPlanBean) getIntent().getExtras()
					.getSerializable("CHEMIST_VISIT_PLAN_INFO");
			// The extra holds a 1-based month while Calendar.MONTH counts from 0, so a value of 3
			// becomes 2 here.
			month = getIntent().getExtras().getInt(
					"CHEMIST_VISIT_PLAN_MONTH_INFO") - 1;
			year = getIntent().getExtras().getInt(
					"CHEMIST_VISIT_PLAN_YEAR_INFO");
			mpoMonthlyVisitPlanBeanList = (List<MPOMonthlyVisitPlanBean>) getIntent()
					.getSerializableExtra("MPO_MONTHLY");
		}

		// Each entry becomes a cell decorator labelled with its count, and the counts are summed,
		// so counts of 2 and 3 give a label of Total: 5.
		if (mpoMonthlyVisitPlanBeanList != null
				&& mpoMonthlyVisitPlanBeanList.size() > 0) {
			for (MPOMonthlyVisitPlanBean bean : mpoMonthlyVisitPlanBeanList) {
				sampleCalendarCellDecorators.add(new GPLCalenderDecorator(bean
						.getDay(), String.valueOf(bean.getCount())));

				sum = sum + bean.getCount();
			}

		}
		sumTextView = (TextView) findViewById(R.id.sum_calender_visit_plan_tv);
		sumTextView.setText("Total: " + sum);

		findViewById(R.id.date_add_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onClickSelectDate();
					}
				});
		findViewById(R.id.medicine_add_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showMedicineDialog();
					}
				});

		findViewById(R.id.done_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						handleDoneButton();
					}
				});

		findViewById(R.id.cancel_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});

		findViewById(R.id.chemist_add_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleChemistAddButton();
					}
				});

		findViewById(R.id.back_iv).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});

		// Both holders must be found before populateUI runs, because it fills them.
		productHolderLayout = (LinearLayout) findViewById(R.id.medicine_add_ll);
		dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);

		// The spinner and its adapter are set up before populateUI, whose setSelection call picks
		// the stored shift.
		spinner = (Spinner) findViewById(R.id.spinner_list);
		spinner.setOnItemSelectedListener(this);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, visitType);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		populateUI();

		calendar_view_chemist = (CalendarPickerView) this
				.findViewById(R.id.calendar_view_chemist);
		// Lower bound: the first day of the plan month at midnight.
		Calendar minDateCalendar = Calendar.getInstance();
		minDateCalendar.set(Calendar.YEAR, year);
		minDateCalendar.set(Calendar.MONTH, month);
		minDateCalendar.set(Calendar.DAY_OF_MONTH,
				minDateCalendar.getActualMinimum(Calendar.DATE));
		minDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
		minDateCalendar.set(Calendar.MINUTE, 0);
		minDateCalendar.set(Calendar.SECOND, 0);
		minDateCalendar.set(Calendar.MILLISECOND, 0);

		// Upper bound is the day after the month's last day
		Calendar maxDateCalendar = Calendar.getInstance();
		// The day is reset to 1 before the month changes, so today's day number cannot push the
		// calendar into a later month before getActualMaximum reads it. For a 30-day month the day
		// becomes 31, which the lenient Calendar rolls to the 1st of the next month.
		maxDateCalendar.set(Calendar.DAY_OF_MONTH, 1);
		maxDateCalendar.set(Calendar.YEAR, year);
		maxDateCalendar.set(Calendar.MONTH, month);
		maxDateCalendar.set(Calendar.DAY_OF_MONTH,
				maxDateCalendar.getActualMaximum(Calendar.DATE) + 1);

		// Each scheduled day becomes a Date in the plan month so the calendar can preselect it,
		// and is also recorded in initialCalendarDays.
		List<Date> dateList = new ArrayList<Date>();
		for (Integer day : chemistVisitInfo.getScheduledVisitDays()) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_MONTH, day);
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			dateList.add(calendar.getTime());
			initialCalendarDays.add(day);
		}

		// The range, the highlighted days and MULTIPLE mode are set in one init chain; the count
		// decorators are applied to the view afterwards.
		calendar_view_chemist
				.init(minDateCalendar.getTime(), maxDateCalendar.getTime())
				.withHighlightedDates(dateList)
				.inMode(CalendarPickerView.SelectionMode.MULTIPLE)
				.withSelectedDates(dateList);
		calendar_view_chemist.setDecorators(sampleCalendarCellDecorators);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Opens the chemist list with ONLY_SELECTED set; the chosen chemist comes back in
	 * onActivityResult under this request code.
	 */
	private void handleChemistAddButton() {
		Intent intent = new Intent();
		intent.putExtra("ONLY_SELECTED", true);
		intent.setClass(this, ChemistListActivity.class);
		startActivityForResult(intent, CHEMIST_SELECTION_REQ);
	}

	/**
	 * Refreshes every section from the bean, so it can run again after the chemist changes.
	 */
	private void populateUI() {
		((TextView) findViewById(R.id.chemist_name_tv)).setText(chemistVisitInfo.getChemistName());
		((TextView) findViewById(R.id.designation_tv)).setText(chemistVisitInfo.getChemistAddress());

		// Only Morning and Evening move the spinner; any other stored value leaves it where it is.
		if (chemistVisitInfo.getVisitShift() != null) {
			if (chemistVisitInfo.getVisitShift().equals("Morning")) {
				spinner.setSelection(1);
			}
			if (chemistVisitInfo.getVisitShift().equals("Evening")) {
				spinner.setSelection(2);
			}
		}

		makeMedicineSectionUI();
		makeDateSectionUI();
	}

	/**
	 * Rows are discarded and rebuilt on each call, so each row's captured index always matches the
	 * product's current list position, which the delete dialog relies on.
	 */
	private void makeMedicineSectionUI() {
		productHolderLayout.removeAllViews();
		int i = 0;
		for (final KeyValuePair<Long, String> doctorVisitProduct : chemistVisitInfo.getPromotedProducts()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);

			// i changes on every pass and cannot be captured, so j fixes this row's position for
			// its listener.
			final int j = i;
			linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteMedicineAlert(doctorVisitProduct.getValue(), j);
					return true;
				}
			});

			TextView tv = getTextView(doctorVisitProduct.getValue(),
					Gravity.CENTER);
			linearLayout.addView(tv);
			productHolderLayout.addView(linearLayout);
			i++;
		}
	}

	/**
	 * Builds one row per scheduled day, labelled with the day, the English month name and the
	 * year; long-pressing a row offers to delete that day by its position.
	 */
	private void makeDateSectionUI() {
		dateHolderLayout.removeAllViews();

		Calendar calendar = Calendar.getInstance();
		// Only the month name is taken from this calendar; Locale.US makes %tB give the English
		// name whatever language the device uses.
		calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.YEAR, year);
		String monthString = String.format(Locale.US, "%tB", calendar);

		int i = 0;
		for (int day : chemistVisitInfo.getScheduledVisitDays()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);

			final String dateStr = day + " " + monthString + " " + year;
			TextView tv = getTextView(dateStr, Gravity.CENTER);
			linearLayout.addView(tv);

			final int j = i;
			linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteDateAlert(dateStr, j);
					return true;
				}
			});

			dateHolderLayout.addView(linearLayout);
			i++;
		}

	}

	/**
	 * Confirming removes the product at the row's index and rebuilds the rows; No only closes the
	 * dialog.
	 */
	private void showDeleteMedicineAlert(String medicineName, final int index) {
		new AlertDialog.Builder(this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage(
						"Are you sure want to delete [" + medicineName + "]?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int paramInt) {
								chemistVisitInfo.getPromotedProducts().remove(index);
								makeMedicineSectionUI();
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int paramInt) {
							}
						}).create().show();
	}

	/**
	 * Confirming removes the day at the row's index from the day list and rebuilds the rows; the
	 * calendar view's selection is left as it is.
	 */
	private void showDeleteDateAlert(String date, final int index) {
		new AlertDialog.Builder(this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Are you sure want to delete [" + date + "]?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int paramInt) {
								chemistVisitInfo.getScheduledVisitDays().remove(index);
								makeDateSectionUI();
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int paramInt) {
							}
						}).create().show();
	}

	/**
	 * Builds a full-width black label with 10-pixel padding and weight 1, for use inside one row.
	 */
	private TextView getTextView(String text, int gravity) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		tv.setPadding(10, 10, 10, 10);
		tv.setLayoutParams(layoutParams);
		tv.setGravity(gravity);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);

		return tv;
	}

	/**
	 * Shows the product picker with the full product list from the database and the plan's current
	 * products; this activity's medicineSelected and medicineUnselected callbacks keep that list
	 * and its rows in step.
	 */
	private void showMedicineDialog() {
		ProductsDao productsDao = new ProductsDao(this);
		MedicineItemDialog medicineItemSelectionDialog = new MedicineItemDialog(
				this, false, productsDao.getProductsList(), chemistVisitInfo.getPromotedProducts());
		medicineItemSelectionDialog.show(getFragmentManager(), "");
	}

	/**
	 * Days toggled on the calendar since the screen opened are applied to the scheduled days, so
	 * days added through the date dialog or deleted from the list are kept as they are.
	 */
	private void handleDoneButton() {
		// A failure here is only logged, so the checks below still run on the day list as it
		// stands.
		try {
			Util.applyCalendarToggles(chemistVisitInfo.getScheduledVisitDays(), initialCalendarDays,
					calendar_view_chemist.getSelectedDates());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing or non-positive chemist id means no chemist has been chosen.
		if (!(chemistVisitInfo.getChemistId()!=null && chemistVisitInfo.getChemistId() > 0)) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					"Please select a CHEMIST", false);
			return;
		}

		if (chemistVisitInfo.getScheduledVisitDays() == null
				|| chemistVisitInfo.getScheduledVisitDays().size() <= 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,
					"Please select date", false);
			return;
		}

		// The bean is returned under the same key it arrived with.
		Intent intent = new Intent();
		intent.putExtra("CHEMIST_VISIT_PLAN_INFO", chemistVisitInfo);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and other request codes are ignored.
		if (requestCode == CHEMIST_SELECTION_REQ
				&& resultCode == Activity.RESULT_OK) {
			ChemistBean chemistBean = (ChemistBean) data.getExtras()
					.getSerializable("CHEMIST_DETAILS");

			// Chemist fields are copied only when the reply carries a chemist bean, but the screen
			// is refreshed in either case.
			if (chemistBean != null) {
				chemistVisitInfo.setChemistId(chemistBean.getChemistId());
				chemistVisitInfo.setChemistName(chemistBean.getName());
				chemistVisitInfo.setChemistAddress(chemistBean.getAddressText());
			}
			populateUI();
		}
	}

	@Override
	public void medicineSelected(ProductBean productBean, int position) {
		// Product ids already in the list are skipped, so choosing the same product twice adds it
		// only once.
		if (chemistVisitInfo.getPromotedProducts() != null
				&& chemistVisitInfo.getPromotedProducts().size() > 0) {
			for (KeyValuePair<Long, String> value : chemistVisitInfo.getPromotedProducts()) {
				if (value.getKey().equals(productBean.getProductId())) {
					return;
				}
			}
		}
		KeyValuePair<Long, String> keyValuePair = new KeyValuePair<Long, String>();
		keyValuePair.setKey(productBean.getProductId());
		keyValuePair.setValue(productBean.getName());
		chemistVisitInfo.getPromotedProducts().add(keyValuePair);

		makeMedicineSectionUI();

	}

	/**
	 * Competitor product selections are ignored on this screen.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean competitorProductBean) {
	}

	@Override
	public void medicineUnselected(ProductBean productBean, int position) {
		// Removes only the first entry with the product's id; the break ends the loop once the
		// removal has shifted the later entries down.
		List<KeyValuePair<Long, String>> promotedProducts = chemistVisitInfo.getPromotedProducts();
		if (promotedProducts != null && promotedProducts.size() > 0) {
			for (int i = 0; i < promotedProducts.size(); i++) {
				if (promotedProducts.get(i).getKey().equals(productBean.getProductId())) {
					chemistVisitInfo.getPromotedProducts().remove(i);
					break;
				}
			}
		}

		makeMedicineSectionUI();

	}

	/**
	 * Turns each picked date into its day of the month and appends it. Days already in the list
	 * are not checked, so picking one again adds a second entry. A null or empty pick changes
	 * nothing.
	 */
	MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {
		@Override
		public void onDateSelected(List<Date> dates) {
			if (dates != null && dates.size() > 0) {
				for (Date date : dates) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					chemistVisitInfo.getScheduledVisitDays().add(
							calendar.get(Calendar.DATE));
				}

				makeDateSectionUI();
			}

		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * Any open date dialog is dismissed first, so only one is ever shown. The bounds match those
	 * built in onCreate and are passed as epoch milliseconds: from the first of the month at
	 * midnight up to the 1st of the next month.
	 */
	private void onClickSelectDate() {
		if (mDateSelectorDialog != null) {
			mDateSelectorDialog.dismiss();
			mDateSelectorDialog = null;
		}

		Calendar minDateCalendar = Calendar.getInstance();
		minDateCalendar.set(Calendar.YEAR, year);
		minDateCalendar.set(Calendar.MONTH, month);
		minDateCalendar.set(Calendar.DAY_OF_MONTH,
				minDateCalendar.getActualMinimum(Calendar.DATE));
		minDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
		minDateCalendar.set(Calendar.MINUTE, 0);
		minDateCalendar.set(Calendar.SECOND, 0);
		minDateCalendar.set(Calendar.MILLISECOND, 0);
		long firstDateLong = minDateCalendar.getTime().getTime();

		// Upper bound is the day after the month's last day
		Calendar maxDateCalendar = Calendar.getInstance();
		maxDateCalendar.set(Calendar.DAY_OF_MONTH, 1);
		maxDateCalendar.set(Calendar.YEAR, year);
		maxDateCalendar.set(Calendar.MONTH, month);
		maxDateCalendar.set(Calendar.DAY_OF_MONTH,
				maxDateCalendar.getActualMaximum(Calendar.DATE) + 1);
		long lastDateLong = maxDateCalendar.getTime().getTime();

		mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(
				mDateSelectedListner, firstDateLong, lastDateLong, CalendarPickerView.SelectionMode.MULTIPLE);
		mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");
	}

	/**
	 * Stores the chosen entry's text, so choosing position 0 stores Select.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		chemistVisitInfo.setVisitShift(adapterView.getItemAtPosition(position)
				.toString());
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
