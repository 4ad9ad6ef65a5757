/*
 * Edits one doctor's visit plan for a single month and returns the edited DoctorVisitPlanBean to
 * the caller. onCreate reads the bean, the month and year, and the per-day monthly counts from the
 * intent. It then fills the doctor, shift, product and date sections and sets up a multi-select
 * calendar for that month, with the bean's scheduled days already selected. Products change
 * through the medicine dialog callbacks and long-press deletes. Days change through the date
 * dialog, long-press deletes and direct taps on the calendar, and syncCalendarDay keeps the
 * calendar selection in step with the day list. Done rebuilds the day list from the calendar's
 * selection, checks that a doctor and at least one day are set, and returns the bean as RESULT_OK.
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

import com.zentadex.database.dao.ProductsDao;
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
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Listens for medicine dialog picks and for spinner changes; doctorVisitInfo is the one object
 * every handler edits and the one returned on Done.
 */
public class DoctorVisitPlanDetailsActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener,AdapterView.OnItemSelectedListener  {
	/**
	 * At most one date dialog is held; onClickSelectDate dismisses the previous one before showing
	 * another.
	 */
	private MultipleDateSelectorDialog mDateSelectorDialog = null;
	CalendarPickerView calendar_view_doctor;
	private DoctorVisitPlanBean doctorVisitInfo;
	private LinearLayout productHolderLayout, dateHolderLayout;
	private TextView sumTextView;
	/**
	 * month is zero-based, as Calendar expects; it is the intent's one-based value minus one.
	 */
	private int year, month;
	private List<MPOMonthlyVisitPlanBean> mpoMonthlyVisitPlanBeanList = new ArrayList<>();
	List<CalendarCellDecorator> sampleCalendarCellDecorators = new ArrayList<>();
	/**
	 * Total of all counts in the monthly list, computed once in onCreate and shown as "Total: n".
	 */
	private int sum = 0;
	Spinner spinner;
	/**
	 * Index 0 is a placeholder; populateUI selects 1 for "Morning" and 2 for "Evening".
	 */
	String visitType[] = {"Select","Morning","Evening"};
    /**
     * Request code that onActivityResult checks to recognise the doctor picker's answer.
     */
    private int DOCTOR_SELECTION_REQ = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Doctor Call Plan");
		try {
		    // The action bar may be missing; failures here are only logged, so the screen still
		    // opens.
		    getSupportActionBar().setDisplayShowHomeEnabled(true);
		    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setContentView(R.layout.activity_doctor_visit_plan_details);
		if (getIntent().getExtras() != null) {
			doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras().getSerializable("DOCTOR_VISIT_PLAN_INFO");
			// An extra of 3 becomes 2, Calendar's index for March.
			month =  getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
			year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
			mpoMonthlyVisitPlanBeanList = (List<MPOMonthlyVisitPlanBean>) getIntent().getSerializableExtra("MPO_MONTHLY");
		}
		// Each monthly entry yields one cell decorator built from its day and count, and its count
		// is added to the total; for example, counts 2 and 3 give "Total: 5".
		for (MPOMonthlyVisitPlanBean bean : mpoMonthlyVisitPlanBeanList) {
			sampleCalendarCellDecorators.add(new GPLCalenderDecorator(bean.getDay(), String.valueOf(bean.getCount())));
			sum += bean.getCount();
		}
		sumTextView = (TextView) findViewById(R.id.sum_calender_visit_plan_tv);
		sumTextView.setText("Total: " + sum);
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

		//Spinner Declaration
		spinner  = (Spinner) findViewById(R.id.spinner_list);
		spinner.setOnItemSelectedListener(this);
		ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,visitType);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(aa);

		// populateUI must run after the spinner adapter and both holder layouts are set, because
		// it writes to all of them.
		populateUI();

		calendar_view_doctor = (CalendarPickerView) findViewById(R.id.calendar_view_doctor);
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.set(Calendar.YEAR, year);
		startCalendar.set(Calendar.MONTH, month);
		startCalendar.set(Calendar.DATE, startCalendar.getActualMinimum(Calendar.DATE));
		startCalendar.set(Calendar.HOUR_OF_DAY, 0);
		startCalendar.set(Calendar.MINUTE, 0);
		startCalendar.set(Calendar.SECOND, 0);
		startCalendar.set(Calendar.MILLISECOND, 0);
		Calendar endCalendar = Calendar.getInstance();
		// Setting day 1 before the month means getActualMaximum below reads the plan month, not a
		// rolled-over one, when today is a late day such as the 31st.
		endCalendar.set(Calendar.DATE, 1);
		endCalendar.set(Calendar.YEAR, year);
		endCalendar.set(Calendar.MONTH, month);
		// One past the last day rolls over to the 1st of the next month, so the range given to
		// init covers every day of the plan month; for April, 30 + 1 becomes the 1st of May.
		endCalendar.set(Calendar.DATE, endCalendar.getActualMaximum(Calendar.DATE) + 1);
		List<Date> dates = new ArrayList<>();
		// Each scheduled day becomes a Date in the plan month, used both to highlight and to
		// preselect cells.
		for (Integer day : doctorVisitInfo.getScheduledVisitDays()) {
			final Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DATE, day);
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			dates.add(calendar.getTime());
		}
		// MULTIPLE mode lets taps toggle days; Done saves these selections, not the date rows.
		calendar_view_doctor.init(startCalendar.getTime(), endCalendar.getTime()).withHighlightedDates(dates).inMode(CalendarPickerView.SelectionMode.MULTIPLE).withSelectedDates(dates);
		calendar_view_doctor.setDecorators(sampleCalendarCellDecorators);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow acts like back and finishes without setting a result.
		onBackPressed();
		return true;
	}

	private void handleDoctorAddButton() {
		Intent intent = new Intent();
		intent.putExtra("ONLY_SELECTED", true);
		intent.setClass(DoctorVisitPlanDetailsActivity.this,DoctorListActivity.class);
		// The doctor picked in the list comes back through onActivityResult under
		// DOCTOR_SELECTION_REQ.
		startActivityForResult(intent,DOCTOR_SELECTION_REQ);
	}

	/**
	 * Redraws every section from doctorVisitInfo; it also runs after a new doctor is picked, so
	 * the rebuild helpers clear their layouts first to avoid duplicate rows.
	 */
	private void populateUI() {
	   ((TextView)findViewById(R.id.doctor_name_tv)).setText(doctorVisitInfo.getDoctorName());
	   ((TextView)findViewById(R.id.designation_tv)).setText(doctorVisitInfo.getDoctorDegree());

      // Only these two exact strings move the spinner; any other stored shift leaves it at
      // position 0.
      if(doctorVisitInfo.getVisitShift()!=null){
		  if(doctorVisitInfo.getVisitShift().equals("Morning")){
			  spinner.setSelection(1);
		  }
		if(doctorVisitInfo.getVisitShift().equals("Evening")){
			spinner.setSelection(2);
		}
	   }
       makeMedicineSectionUI();
       makeDateSectionUI();
	}

	private void makeMedicineSectionUI() {
            productHolderLayout.removeAllViews();
            int i = 0;
            // Each row remembers its list index for long-press delete; because the whole section
            // is rebuilt after every change, those indexes stay aligned with the list.
            for(final KeyValuePair<Long,String> medicine : doctorVisitInfo.getPromotedProducts()){
            	LinearLayout linearLayout = new LinearLayout(this);
            	linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            	linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            	linearLayout.setGravity(Gravity.CENTER);
            	final int position = i;
            	final String name = medicine.getValue();
            	linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            	    @Override
            	    public boolean onLongClick(View v) {
            		    showDeleteMedicineAlert(name,position);
            			return true;
            		}
            	});
            	linearLayout.addView(getTextView(medicine.getValue(), Gravity.CENTER));
            	productHolderLayout.addView(linearLayout);
            	i++;
            }
	}

	private void makeDateSectionUI() {
		dateHolderLayout.removeAllViews();
		Calendar mycal = Calendar.getInstance();
		// Day 1 is set before month and year so the current day cannot overflow a shorter month
		// before the month name is read.
		mycal.set(Calendar.DAY_OF_MONTH,mycal.getActualMinimum(Calendar.DATE));
		mycal.set(Calendar.MONTH, month);
		mycal.set(Calendar.YEAR, year);
		// %tB with Locale.US gives the English month name, so day 5 with month index 2 reads "5
		// March" followed by the year.
		String monthName =  String.format(Locale.US, "%tB", mycal);
		int i = 0;
		for(final Integer date : doctorVisitInfo.getScheduledVisitDays()){
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER);
			final String dateText = date+" "+monthName + " " + year;
			linearLayout.addView(getTextView(dateText, Gravity.CENTER));
			final int position = i;
			linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteDateAlert(dateText, position);
					return true;
				}
			});
			dateHolderLayout.addView(linearLayout);
			i++;

		}

	}

	private void showDeleteMedicineAlert(final String medicineName,final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Are you sure want to delete ["+medicineName+"]?").setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog_warning,int which) {
				// Removes by the row's captured index, then rebuilds so the remaining rows get
				// fresh indexes.
				doctorVisitInfo.getPromotedProducts().remove(position);
				makeMedicineSectionUI();

			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void showDeleteDateAlert(final String date, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Messages.ALERT_TITLE_WARNING)
        .setCancelable(true)
        .setMessage("Are you sure want to delete ["+date+"]?")
        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog_warning,int which) {
				// remove(int) drops the entry at the row's index and returns that day, which is
				// then used to clear the matching calendar cell.
				Integer removedDay = doctorVisitInfo.getScheduledVisitDays().remove(position);
			    makeDateSectionUI();
			    // Runs after the list change, so syncCalendarDay sees the day as absent and
			    // deselects it if it is still selected.
			    syncCalendarDay(removedDay);
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Toggles the cell for day only when its calendar selection differs from the day list. For
	 * example, day 12 removed from the list but still selected gives true versus false, so it is
	 * toggled off, while a day present in both is left alone.
	 */
	private void syncCalendarDay(int day) {
		boolean selected = false;
		// Matching by day of month alone is enough because the calendar spans a single month.
		for (Date selectedDate : calendar_view_doctor.getSelectedDates()) {
			Calendar selectedCal = Calendar.getInstance();
			selectedCal.setTime(selectedDate);
			if (selectedCal.get(Calendar.DAY_OF_MONTH) == day) selected = true;
		}
		if (selected != doctorVisitInfo.getScheduledVisitDays().contains(day)) {
			Calendar calendar = Calendar.getInstance();
			// Day 1 first avoids month overflow, and midnight matches the calendar's own cell
			// dates.
			calendar.set(Calendar.DATE, 1);
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DATE, day);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			// In MULTIPLE mode selecting a date toggles it.
			calendar_view_doctor.selectDate(calendar.getTime());
		}
	}

	/**
	 * Builds the black, padded row label used by both list sections, with weight 1 so it fills its
	 * row.
	 */
	private TextView getTextView(String text, int gravity) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		tv.setPadding(10, 10, 10, 10);
		tv.setLayoutParams(params);
		tv.setGravity(gravity);
		tv.setText(text);
		tv.setTextColor(Color.BLACK);
		return tv;
	}

	private void showMedicineDialog() {
		ProductsDao productsDao = new ProductsDao(this);
		// Passes the full product list and the current promoted products; this activity implements
		// the selection listener whose callbacks below edit that list.
		MedicineItemDialog dialog= new MedicineItemDialog(this,false,productsDao.getProductsList(), doctorVisitInfo.getPromotedProducts());
		dialog.show(getFragmentManager(), "");
	}

	private void handleDoneButton() {

		try {
			// On save the calendar is the source of truth: the day list is cleared and refilled
			// with one day of month per selected date.
			List<Date> selectedDates = calendar_view_doctor.getSelectedDates();
			doctorVisitInfo.getScheduledVisitDays().clear();
			if(selectedDates!=null && selectedDates.size()>0) {
				for (Date date : selectedDates) {
					Calendar selectedDate = Calendar.getInstance();
					selectedDate.setTime(date);
					doctorVisitInfo.getScheduledVisitDays().add(selectedDate.get(Calendar.DAY_OF_MONTH));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed check shows a warning and keeps the screen open without a result.
		if (doctorVisitInfo.getDoctorId() == null || doctorVisitInfo.getDoctorId()<=0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please select a doctor", false);
			return;
		}


		if (doctorVisitInfo.getScheduledVisitDays() == null || doctorVisitInfo.getScheduledVisitDays().size()<=0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please select date", false);
			return;
		}
		Intent intent = new Intent();
		// Returned under the same key the bean arrived with.
		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the doctor picker's successful answer is handled; the doctor's id, name and degree
		// are copied, and all sections are redrawn.
		if(requestCode==DOCTOR_SELECTION_REQ && resultCode==Activity.RESULT_OK){
			DoctorSmallBean mDoct = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
			doctorVisitInfo.setDoctorId(mDoct.getDoctorId());
			doctorVisitInfo.setDoctorName(mDoct.getName());
			doctorVisitInfo.setDoctorDegree(mDoct.getDegree());
			populateUI();
		}
	}


	@Override
	public void medicineSelected(ProductBean mBean, int position) {
		
		  
          // A product already promoted, matched by id, is ignored, so repeated picks add no second
          // entry.
          if(doctorVisitInfo.getPromotedProducts()!=null && doctorVisitInfo.getPromotedProducts().size()>0){
        	  for(KeyValuePair<Long,String> promotedProduct : doctorVisitInfo.getPromotedProducts()){
        		  if(promotedProduct.getKey().equals(mBean.getProductId())) return;
        	  }
          }
          
          
           KeyValuePair<Long,String> productItem = new KeyValuePair<Long,String>();
           productItem.setKey(mBean.getProductId());
           productItem.setValue(mBean.getName());
           doctorVisitInfo.getPromotedProducts().add(productItem); 
           makeMedicineSectionUI();
		
	}

	@Override
	public void medicineUnselected(ProductBean mBean, int position) {
		  List<KeyValuePair<Long,String>> promotedProductList = doctorVisitInfo.getPromotedProducts();
		  if(promotedProductList!=null && promotedProductList.size()>0){
    		  for(int i=0;i<promotedProductList.size();i++){
    			  // Only the first entry with the product's id is removed; the section is rebuilt
    			  // even when nothing matched.
    			  if(promotedProductList.get(i).getKey().equals(mBean.getProductId())){
    				  doctorVisitInfo.getPromotedProducts().remove(i);
    				  break;
    			  }
    		  }
          }
		  makeMedicineSectionUI();
	}

	@Override
	public void medicineSelected(CompetitorProductBean mBean) {

	}

	private void onClickSelectDate() {
		// Closes a dialog still held from an earlier tap so that only one is open.
		if (mDateSelectorDialog != null) {
			mDateSelectorDialog.dismiss();
			mDateSelectorDialog = null;
		}

		Calendar startCalendar = Calendar.getInstance();
		startCalendar.set(Calendar.YEAR, year);
		startCalendar.set(Calendar.MONTH, month);
		startCalendar.set(Calendar.DATE, startCalendar.getActualMinimum(Calendar.DATE));
		startCalendar.set(Calendar.HOUR_OF_DAY, 0);
		startCalendar.set(Calendar.MINUTE, 0);
		startCalendar.set(Calendar.SECOND, 0);
		startCalendar.set(Calendar.MILLISECOND, 0);
		// Same bounds as the embedded calendar, as epoch milliseconds: midnight on the 1st of the
		// plan month up to the 1st of the next month.
		long minDate = startCalendar.getTime().getTime();

		Calendar endCalendar = Calendar.getInstance();
		endCalendar.set(Calendar.DATE, 1);
		endCalendar.set(Calendar.YEAR, year);
		endCalendar.set(Calendar.MONTH, month);
		endCalendar.set(Calendar.DATE, endCalendar.getActualMaximum(Calendar.DATE)+1);
		long maxDate = endCalendar.getTime().getTime();

		mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(this.mDateSelectedListner, minDate, maxDate, CalendarPickerView.SelectionMode.MULTIPLE);
		mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");
	}

	/**
	 * Receives the dates picked in the dialog; a null or empty list changes nothing.
	 */
	MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {

		@Override
		public void onDateSelected(List<Date> dateList) {
			if (dateList != null && dateList.size() > 0) {
				for (Date selectedDate : dateList) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(selectedDate);
					// Each day is appended without a check for an existing entry, and its calendar
					// cell is then selected if it is not already selected; Done later rebuilds the
					// list from the calendar, one entry per selected date.
					doctorVisitInfo.getScheduledVisitDays().add(calendar.get(Calendar.DAY_OF_MONTH));
					syncCalendarDay(calendar.get(Calendar.DAY_OF_MONTH));
				}
                // Rows are rebuilt once, after all days are added.
                makeDateSectionUI();
			}
		}

		@Override
		public void onCancel() {
		}
	};

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the item text at the chosen index, so position 0 stores "Select".
        doctorVisitInfo.setVisitShift(adapterView.getItemAtPosition(i).toString());
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
