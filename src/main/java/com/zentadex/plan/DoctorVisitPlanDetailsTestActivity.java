/*
 * Lets the user edit one doctor's visit plan for a single month and hands the edited plan back to
 * the caller. The plan arrives as a serialized bean in the launching intent. Its scheduled days
 * feed both a date list that can be deleted from by long press and a multi-select calendar, and
 * its saved products plus products picked this session are drawn as editable rows in one holder
 * layout. Two background requests start in onCreate, and the sales target response fills the
 * target and achieved labels that the forecast and deviation figures read. Done reads every row
 * back from the views by child position, merges calendar changes into the scheduled days, checks
 * for a doctor, products and dates, and returns the plan under the same extra key it came in with.
 */
package com.zentadex.plan;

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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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
 * Acts as the listener for product picks and passes itself to each server task it starts, so
 * replies come back through serverResponse.
 */
public class DoctorVisitPlanDetailsTestActivity extends BizMotionActionBarActivity implements
		MedicineItemSelectionListener, ServerResponseListener {

	/**
	 * Plan being edited; list edits write into it directly and it is returned as the result on
	 * Done.
	 */
	private DoctorVisitPlanBean doctorVisitInfo;
	private LinearLayout outerLayout;
	private TextView textView;
	private LinearLayout dateHolderLayout;
	private MultipleDateSelectorDialog mDateSelectorDialog = null;
	/**
	 * Zero-based calendar month: the intent carries it one-based, so 3 is stored as 2. It is used
	 * for the calendar range, the date labels and the target request.
	 */
	private int month;
	private int year;
	AutoCompleteTextView autoCompleteProductSelect;
	String autocompleteSelectedProductName;
	CalendarPickerView calendar_view_doctor;
	/**
	 * Scheduled days as they were when the calendar was built, kept so Done can tell which
	 * calendar days the user toggled.
	 */
	private List<Integer> initialCalendarDays = new ArrayList<Integer>();
	/**
	 * Products picked in this session through the autocomplete or the medicine dialog, held apart
	 * from the plan's saved product list.
	 */
	List<ProductBean> selectedMedicineList;
	private TextView tgtValue;
	private TextView acvValue;
	private Spinner selectOption;
	private TextView rForcast;
	private EditText dPercentt;
    private double percentt;
	private LinearLayout itemHolderLayout1;
	private int DOCTOR_SELECTION_REQ = 100;
	private GetFieldForceActivitySummaryResponse fieldForcesSummary;
	private long getMpoId;
	private Long fieldForceId;
	private GetSalesTargetInfoResponse salesTargetInfo;
	/**
	 * productList and productNames are parallel: label k is built from product k, and the quantity
	 * OK handler relies on that to map a label back to its product.
	 */
	List<ProductBean> productList;
	List<String> productNames;
	Dialog quantityDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Doctor Call Plan");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();

		}
		setContentView(R.layout.activity_doctor_visit_plan_test_details);

		Calendar calendar = Calendar.getInstance();

		// Both bounds are today's date, so the salesman info request covers a single day.
		String startDateName = Constants.SERVER_DATE_FORMAT.format(calendar
				.getTime());
		String endDateName = Constants.SERVER_DATE_FORMAT.format(calendar
				.getTime());
		sendSalesForcesInfoRequest(UserSessionInfo.getInstance()
				.getPersonId(getApplicationContext()), startDateName,
				endDateName);

		if (getIntent().getExtras() != null) {
			doctorVisitInfo = (DoctorVisitPlanBean) getIntent().getExtras()
					.getSerializable("DOCTOR_VISIT_PLAN_INFO");
			// Subtracting one turns the intent's one-based month into Calendar's zero-based month.
			month = getIntent().getExtras().getInt(
					"DOCTOR_VISIT_PLAN_MONTH_INFO") - 1;
			year = getIntent().getExtras().getInt("DOCTOR_VISIT_PLAN_YEAR_INFO");
		}

		findViewById(R.id.medicine_add_iv).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						showMedicineDialog();

					}
				});

		findViewById(R.id.date_add_iv).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						onClickSelectDate();

					}
				});
		findViewById(R.id.done_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						handleDoneButton();

					}
				});
		findViewById(R.id.cancel_button).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
		findViewById(R.id.doctor_add_iv).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						handleDoctorAddButton();

					}
				});

		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		itemHolderLayout1 = (LinearLayout) findViewById(R.id.item_holder_layout);
		

		dPercentt = (EditText) findViewById(R.id.dPercent);
		tgtValue = (TextView) findViewById(R.id.sale_target_tv);
		acvValue = (TextView) findViewById(R.id.sale_achieved_layout);
		rForcast= (TextView)findViewById(R.id.sale_forcast_v);
		
		dateHolderLayout = (LinearLayout) findViewById(R.id.date_add_ll);
		// Read outside the null check above, so the activity requires a launching intent that
		// carries extras.
		fieldForceId = getIntent().getExtras().getLong("FIELD_FORCE_ID");
		// Sends the zero-based month and the year; the target and achieved labels stay empty until
		// the response arrives.
		sendSalesTargetInfoRequest(month, year, getMpoId);
		
	



		// Reads doctorVisitInfo and dateHolderLayout, so it must run after both are set above.
		populateUI();
		
		selectedMedicineList = new ArrayList<ProductBean>();
		
		productList = new ProductsDao(this).getProductsList();
		productNames = new ArrayList<String>();
		
		// Each label has the form name, space, dash, space, code; the autocomplete shows these
		// labels.
		for(ProductBean medicine:productList)
			productNames.add(medicine.getName()+" - "+ medicine.getCode());
		
		
		
		quantityDialog= new Dialog(this);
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
					
					// Maps the chosen label back to its product through the parallel lists. An
					// unknown label gives index -1 and a non-integer quantity fails to parse;
					// either exception skips the add.
					medicineSelected(productList.get(productNames.indexOf(autocompleteSelectedProductName)),Integer.parseInt(((EditText)quantityDialog.findViewById(R.id.et_dialog_productquantity)).getText().toString()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				// The field is cleared and the dialog closed whether or not the add worked, so the
				// next pick starts blank.
				try {
					((EditText)quantityDialog.findViewById(R.id.et_dialog_productquantity)).setText("");
				} catch (Exception e) {
					e.printStackTrace();
				}
				quantityDialog.dismiss();//OK close
			}
		});
		quantityDialog.setTitle("Select Quantity");
		
		
        autoCompleteProductSelect = (AutoCompleteTextView) findViewById(R.id.autocomplete);
        
       
      
            
       ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, productNames);
  
       //Setting the adapter data into the AutoCompleteTextView
       autoCompleteProductSelect.setAdapter(adapter);
       
       
       
       autoCompleteProductSelect.setOnItemClickListener(new OnItemClickListener(){		 
    	    @Override
    	    public void onItemClick(AdapterView<?> parent, View arg1, int position, 
    	            long id) {
    	    	
    	        //This is the way to find selected object/item
    	    	autocompleteSelectedProductName = (String) parent.getItemAtPosition(position);
    	    	
    	    	quantityDialog.show();
    	    	
    	    	autoCompleteProductSelect.setText("");//clearing selection
    	    	
    	    }
    	});
       
       
       
       calendar_view_doctor = (CalendarPickerView) findViewById(R.id.calendar_view_doctor);
		Calendar currentCalendar = null;

		currentCalendar = Calendar.getInstance();

		currentCalendar.set(Calendar.YEAR, year);
		currentCalendar.set(Calendar.MONTH, month);

		// Start bound is midnight on the first day of the plan's month.
		currentCalendar.set(Calendar.DAY_OF_MONTH,
				currentCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
		currentCalendar.set(Calendar.MINUTE, 0);
		currentCalendar.set(Calendar.SECOND, 0);
		currentCalendar.set(Calendar.MILLISECOND, 0);

		Date startDate = currentCalendar.getTime();

		Calendar lastCalendar = Calendar.getInstance();

		// Day is reset to 1 before the month changes so a current day such as 31 cannot roll a
		// 30-day target month into the next one.
		lastCalendar.set(Calendar.DAY_OF_MONTH, 1);

		lastCalendar.set(Calendar.YEAR, year);
		lastCalendar.set(Calendar.MONTH, month);

		// A day past the month's last day rolls over: in a 30-day month 30 + 1 becomes day 1 of
		// the following month, which is the end bound.
		lastCalendar.set(Calendar.DAY_OF_MONTH,
				lastCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

		Date endDate = lastCalendar.getTime();

		List<Date> dates = new ArrayList<Date>();
		// Each scheduled day becomes a date in the plan's month, keeping the current time of day,
		// and is also recorded in initialCalendarDays.
		for (int i : doctorVisitInfo.getScheduledVisitDays()) {
			initialCalendarDays.add(i);
			Calendar cal = Calendar.getInstance();

			cal.set(Calendar.DAY_OF_MONTH, i);

			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);

			dates.add(cal.getTime());
		}

		// Scheduled days start both highlighted and selected; in multiple mode the user toggles
		// them, and Done reads the selection back.
		calendar_view_doctor.init(startDate, endDate)
				.withHighlightedDates(dates)
				.inMode(CalendarPickerView.SelectionMode.MULTIPLE)
				.withSelectedDates(dates);
		// Draws the plan's saved products; later picks go through makeMedicineSectionUI, which
		// redraws these rows first.
		makePreviousMedicineSectionUI();
		
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Up in the action bar acts like the back key, so the activity finishes without setting a
		// result.
		onBackPressed();
		return true;
	}

	private void handleDoctorAddButton() {
		// The picked doctor comes back in onActivityResult under this request code.
		Intent intent = new Intent();
		intent.putExtra("ONLY_SELECTED", true);
		intent.setClass(this, DoctorListActivity.class);
		startActivityForResult(intent, DOCTOR_SELECTION_REQ);

	}

	

	private void populateUI() {
		((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorVisitInfo.getDoctorName());
		((TextView) findViewById(R.id.designation_tv)).setText(doctorVisitInfo.getDoctorDegree());

		makeDateSectionUI();

	}
	

	/**
	 * Rebuilds the saved-product rows, then every row from selectedMedicineList. The loop index is
	 * the position used by delete and by quantity edits. Forecast = percent / 100 × total, e.g.
	 * total 2000 at 25 gives 500. Deviation = target − forecast, e.g. 800 − 500 = 300.
	 */
	private void makeMedicineSectionUI() {
		// Clearing and redrawing the saved rows first keeps the order saved products then picks,
		// which is the order handleDoneButton reads back.
		itemHolderLayout1.removeAllViews();
		makePreviousMedicineSectionUI();
		double netTotalPrice = 0.0;		
        double dPercent=0.0;
        
		int i = 0;
		for (ProductBean s : selectedMedicineList) {
			
			outerLayout = new LinearLayout(this);
			LayoutParams parms = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3.0f);
			outerLayout.setLayoutParams(parms);
			
			outerLayout.setOrientation(LinearLayout.HORIZONTAL);
			outerLayout.setGravity(Gravity.CENTER);
				
			final String name = s.getName();
			final int position = i;

			outerLayout.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(false, selectedMedicineList, position, name);
					return true;
				}
			});

	
			outerLayout.addView(getTextView(s.getName(), Gravity.CENTER));
			
	

			outerLayout.addView(getEditTextView(""+s.getQuantity(), Gravity.CENTER, selectedMedicineList, i));
			
		
			outerLayout.addView(getSalesStrategyTypeView(""+s.getType(), Gravity.CENTER));
			

			// Product id text goes last because Done parses child 3 as the id.
			outerLayout.addView(getTextView(""+s.getProductId(), Gravity.NO_GRAVITY));
			
		
	
			
            itemHolderLayout1.addView(outerLayout);
            
            // Only this session's picks count toward the total, saved rows are not summed; e.g. 3
            // × 12.50 + 2 × 10 = 57.50.
            netTotalPrice+=(s.getQuantity()*s.getTP());
            dPercent+=(s.getBoxRx());
            
			i++;
		}// for
		// An empty percent field counts as 0, and the deviation waits for the target label, which
		// stays empty until the sales target response arrives. A decimal percent still throws.
		String percentText=dPercentt.getText().toString();
		double dPercent2=percentText.isEmpty() ? 0 : Integer.parseInt(percentText);
		double rforecast=(dPercent2/100)*netTotalPrice;
		   ((TextView) findViewById(R.id.total_price_top)).setText(String.format("৳%.2f",netTotalPrice));	   
		   ((TextView) findViewById(R.id.sale_forcast_v)).setText(String.format("%.2f",rforecast));
		   String s=tgtValue.getText().toString();
		   if (!s.isEmpty()) {
			   double a=Double.valueOf(s);
			   double c= a-rforecast;
			   ((TextView) findViewById(R.id.sale_dev_layout)).setText(String.format("%.2f",c));
		   }
		   	
		   String tgtVb=acvValue.getText().toString();
		   double breakEven=tgtVb.isEmpty() ? 0 : Double.valueOf(tgtVb);
	}

	private void makePreviousMedicineSectionUI() {
		// Nothing is drawn when the plan's saved product list is null or empty.
		if(doctorVisitInfo.getProductBeanList()!=null && doctorVisitInfo.getProductBeanList().size()>0){
		
			String typeList = "";
			int i=0;
			String qtyList = "";
			String nameList = "";
			for (int j = 0; j < doctorVisitInfo.getProductBeanList().size(); j++) {
			
				
				outerLayout = new LinearLayout(this);
				LayoutParams parms = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 3.0f);
				outerLayout.setLayoutParams(parms);
				
				outerLayout.setOrientation(LinearLayout.HORIZONTAL);
				outerLayout.setGravity(Gravity.CENTER);
				
				if (j != 0) {
					nameList = nameList + ", ";
					qtyList = qtyList + ", ";
					typeList = typeList + ", ";
				}
				nameList = nameList + doctorVisitInfo.getProductBeanList().get(j).getName();
				qtyList = qtyList
						+ doctorVisitInfo.getProductBeanList().get(j).getQuantity();
				typeList = typeList + doctorVisitInfo.getProductBeanList().get(j).getType();
				final String name = doctorVisitInfo.getProductBeanList().get(j)
						.getName();
				// i advances with j, so position, the quantity binding and the name read through
				// get(i) all address row j.
				final int position = i;
				
				

				outerLayout.setOnLongClickListener(new OnLongClickListener() {

							@Override
							public boolean onLongClick(View v) {
								// Deleting removes from the plan's saved list and redraws through
								// makeMedicineSectionUI, which calls back into this method.
								showDeleteAlert(false, doctorVisitInfo.getProductBeanList(), position, name);
								return true;
							}
						});

				outerLayout.addView(getTextView(doctorVisitInfo.getProductBeanList().get(i)
							.getName(), Gravity.CENTER));
				
				// Quantity edits in this row write into the plan's saved product at this index.
				outerLayout.addView(getEditTextView(Integer.toString( doctorVisitInfo.getProductBeanList().get(j).getQuantity()), Gravity.CENTER, doctorVisitInfo.getProductBeanList(), i));
				
				
				outerLayout.addView(getSalesStrategyTypeView("" + doctorVisitInfo.getProductBeanList().get(j).getType(), Gravity.CENTER));
				
				outerLayout.addView(getTextView(doctorVisitInfo.getProductBeanList().get(j).getProductId() + "", Gravity.CENTER));
				
				

				itemHolderLayout1.addView(outerLayout);

				i++;
			}

			

		}// if
	}
	/**
	 * Builds one row's type spinner from R.array.type with weight 1.1, and stores it in the shared
	 * selectOption field as well.
	 */
	private Spinner getSalesStrategyTypeView(String sa, int gravity) {
		selectOption = new Spinner(this);
		selectOption.setLayoutParams(new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT, 1.1f));

	    
	    
	    ArrayAdapter<String> lvArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1 , getResources().getStringArray(R.array.type));
	    
	    lvArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    
		selectOption.setAdapter(lvArrayAdapter);
		// getPosition gives -1 when the saved type is not among the entries; the spinner then
		// stays on its first entry.
		if (lvArrayAdapter.getPosition(sa) >= 0) {
			selectOption.setSelection(lvArrayAdapter.getPosition(sa));
		}
	    
	    return selectOption;
		
	}

	/**
	 * position indexes the given list. When isInstallmentProduct is true, Yes removes nothing.
	 */
	private void showDeleteAlert(boolean isInstallmentProduct, List<?> list, int position,
			String name) {
		new AlertDialog.Builder(this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Are you sure want to delete [ " + name + " ] ?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// List<?> accepts either product list; with an int argument remove drops
						// the element at that index.
						if (!isInstallmentProduct) {
							list.remove(position);
							// Redrawing gives the remaining rows fresh positions; without it later
							// long presses would use stale indexes.
							makeMedicineSectionUI();
						}
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						return;
					}
				}).create().show();

	}

	
	
	private TextView getTextView(String value, int gravity) {
		// Assigned to the shared field on each call, so that field holds only the last view built.
		textView = new TextView(this);
		LayoutParams mParams = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f);
		textView.setPadding(10, 10, 10, 10);
		textView.setLayoutParams(mParams);
		textView.setGravity(gravity);
		textView.setText(value);
		textView.setTextColor(Color.BLACK);
		return textView;
	}
	
	
	
	/**
	 * Builds a row's quantity field and binds its edits to the element at position in the given
	 * list.
	 */
	private EditText getEditTextView(String value, int gravity, final List<ProductBean> list, final int position) {
		final EditText editText = new EditText(this);
		LayoutParams mParams = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f);
		editText.setPadding(10, 10, 10, 10);
		editText.setLayoutParams(mParams);
		editText.setGravity(gravity);
		// Text is set before the watcher is added, so filling in the starting value neither writes
		// back nor recounts.
		editText.setText(value);
		editText.setSingleLine();
		editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editText.setTextColor(Color.BLACK);
		editText.setBackgroundColor(Color.WHITE);
		// Four characters caps entry at 9999. The decimal flag lets a point be typed, but such
		// text fails Integer.parseInt below and the quantity stays as it was.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		
		
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String temp=editText.getText().toString();
				if(temp!=null){
					// Blank text is ignored, so clearing the field keeps the previous quantity.
					if(temp.trim().length()>0){
						try {
							list.get(position).setQuantity(Integer.parseInt(temp));
							// Recounts only the totals, not the forecast or deviation set by
							// makeMedicineSectionUI.
							calculateTotalAmount();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
			}
		});
		return editText;
	}
	
	/**
	 * Sums quantity × trade price over this session's picks only and writes it to both total
	 * labels, e.g. 4 × 25 shows as ৳100.00.
	 */
	private void calculateTotalAmount() {

		double totalPrice = 0;
		for (ProductBean product : selectedMedicineList) {

			totalPrice += (product.getQuantity() * product.getTP());
		}

		((TextView) findViewById(R.id.total_price_tv)).setText(String.format("৳%.2f", totalPrice));
		((TextView) findViewById(R.id.total_price_top)).setText(String.format("৳%.2f", totalPrice));

	}

	/**
	 * Redraws one row per scheduled day from the plan's list.
	 */
	private void makeDateSectionUI() {
		dateHolderLayout.removeAllViews();

		Calendar mycal = Calendar.getInstance();
		// Day moves to the first before the month and year change so today's day cannot spill past
		// the end of the target month.
		mycal.set(Calendar.DAY_OF_MONTH,
				mycal.getActualMinimum(Calendar.DAY_OF_MONTH));

		mycal.set(Calendar.MONTH, month);

		mycal.set(Calendar.YEAR, year);

		// Get the month name from calendar object
		String monthName = String.format(Locale.US, "%tB", mycal);

		int position=0;
		// Rows follow list order, not day order; position is the list index that the delete alert
		// removes.
		for (Integer s : doctorVisitInfo.getScheduledVisitDays()) {
			LinearLayout ln = new LinearLayout(this);
			LayoutParams pm = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 2.0f);
			ln.setLayoutParams(pm);
			ln.setOrientation(LinearLayout.HORIZONTAL);
			ln.setGravity(Gravity.CENTER);

			// Label is the day number, the month name and the year, separated by spaces.
			String date = s + " " + monthName + " " + year;
			
			ln.addView(getTextView(date, Gravity.CENTER));
			
			final String dateText=date;
			final int positionr = position;
			ln.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					showDeleteDateAlert(dateText,positionr);
					
					return true;
				}
			});
			dateHolderLayout.addView(ln);
			
			
			position++;

		}

	}

	/**
	 * On Yes removes the entry at position from the plan's promoted products; no rows are redrawn.
	 */
	private void showDeleteMedicineAlert(String name, final int position) {

		new AlertDialog.Builder(this)
				.setTitle(Messages.ALERT_TITLE_WARNING)
				.setCancelable(true)
				.setMessage("Are you sure want to delete [" + name + "]?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						doctorVisitInfo.getPromotedProducts().remove(position);
						
						
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						return;
					}
				}).create().show();

	}
	private void showDeleteDateAlert(String name, final int position) {
		new AlertDialog.Builder(this)
		        .setTitle(Messages.ALERT_TITLE_WARNING)
		        .setCancelable(true)
		        .setMessage("Are you sure want to delete ["+name+"]?")
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						// Because position is an int, remove drops the entry at that list index,
						// not the day with that value: position 0 of [12, 5] removes 12.
						doctorVisitInfo.getScheduledVisitDays().remove(position);
						// Redraws the list only; the calendar view keeps its own selection, which
						// Done applies separately.
						makeDateSectionUI();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int i) {
						return;
					}
				}).create().show();

	}
	
	/**
	 * Loads the product list afresh from the DAO and passes the plan's promoted products to the
	 * dialog.
	 */
	private void showMedicineDialog() {

		ProductsDao products = new ProductsDao(this);

		MedicineItemDialog dialog = new MedicineItemDialog(this, false,
				products.getProductsList(), doctorVisitInfo.getPromotedProducts());
		dialog.show(getFragmentManager(), "");
	}

	

	
	@Override
	public void serverResponse(ResponseObject response) {
		// After validation, only replies whose ID is the sales target request are handled.
		// clearViews runs before the status check, so figures from an earlier reply never survive
		// a failed one. Status code 0 fills the labels; any other code shows the server's message.
		if (isErrorOccurred(new ResponseValidator().validateResponse(response)) == false) {
			if(response.getRequestID() == GetSalesTargetInfoTask.GET_SALES_TARGET_INFO_REQUEST){
				clearViews();
				if(response.getStatus()){
					salesTargetInfo = (GetSalesTargetInfoResponse)response.getData();
					if(salesTargetInfo.getStatusCode() == 0){
						retrieveTGTACHV();
					}else {
						showAlertMessage(Messages.ALERT_TITLE_WARNING,salesTargetInfo.getStatusMsg(),false);
					}
				}
			}
		}
	}

	private void retrieveTGTACHV() {
		// Guards against a call before any successful response has been stored.
		if(salesTargetInfo == null){
			return;
		}
		((TextView) findViewById(R.id.sale_target_tv)).setText(salesTargetInfo.getSalesTargetInfo().getRxTarget()+"");
		
		((TextView) findViewById(R.id.sale_achieved_layout)).setText(salesTargetInfo.getSalesTargetInfo().getChemistTarget()+"");
		
	}

	/**
	 * Empties the target label, which makes makeMedicineSectionUI skip the deviation until new
	 * figures arrive. The two other fields it clears are not the ones populateUI fills.
	 */
	private void clearViews() {
		((TextView) findViewById(R.id.sale_target_tv)).setText("");
		
		((TextView) findViewById(R.id.sale_achieved_layout)).setText("");
		
		((TextView) findViewById(R.id.doctor_name_tv1)).setText("");
		
		((TextView) findViewById(R.id.designation_tv1)).setText("");
		
	}

	/**
	 * The request carries the zero-based month, the year and the session's person id.
	 */
	private void sendSalesTargetInfoRequest(int month, int year, long getMpoId) {
		new GetSalesTargetInfoTask(this,  this,month, year,UserSessionInfo.getInstance().getPersonId(getApplicationContext())).execute();
	}

	/**
	 * Rows are read by position: child 0 is the name, 1 the quantity field, 2 the type spinner and
	 * 3 the text parsed as the product id. Changing the order of addView calls in the row builders
	 * breaks these casts. A quantity that is not a whole number stops Done with a warning.
	 */
	private void handleDoneButton() {
		// Saved and newly picked rows both land here, and this list replaces the plan's saved
		// products at the end.
		List<ProductBean> itemList = new ArrayList<ProductBean>();
		int childCount = itemHolderLayout1.getChildCount();
		
		for(int i = 0 ; i < childCount; i++){
			ProductBean item = new ProductBean(); 
			outerLayout = (LinearLayout)itemHolderLayout1.getChildAt(i);
			int subChildCount = outerLayout.getChildCount();
			
			View tv1 = outerLayout.getChildAt(0);
			View tv2 = outerLayout.getChildAt(1);
			View tv3 = outerLayout.getChildAt(2);
			View tv4 = outerLayout.getChildAt(3);
		
			
			
			TextView ed = (TextView)tv1;
			EditText ed1 = (EditText)tv2;
			
			
			// Reuses the shared spinner field for this row's spinner.
			selectOption = (Spinner)tv3;
			
			
			TextView ed2 = (TextView)tv4;

			
			item.setName(ed.getText().toString());
			try {
				// The first bad quantity stops Done before the calendar changes are applied or the
				// product list is replaced.
				item.setQuantity(Integer.parseInt(ed1.getText().toString()));
			} catch (NumberFormatException e) {
				showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please enter a valid quantity",false);
				return;
			}
			item.setType(selectOption.getSelectedItem().toString());
			item.setProductId(Long.parseLong(ed2.getText().toString()));
		
			
			itemList.add(item);
		}
		try {
			// Days unselected on the calendar are removed and days newly selected on it are added
			// before any check below; changes made through the date list are kept.
			Util.applyCalendarToggles(doctorVisitInfo.getScheduledVisitDays(), initialCalendarDays,
					calendar_view_doctor.getSelectedDates());
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Doctor id must be non-null and positive.
		if (! (doctorVisitInfo.getDoctorId() != null && doctorVisitInfo.getDoctorId() > 0)) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please select a doctor",false);
			return;
		}
		// Either this session's picks or the plan's saved products satisfy this check; itemList
		// itself is not what is checked.
		if ((selectedMedicineList == null || selectedMedicineList.size() == 0) && (doctorVisitInfo.getProductBeanList() == null || doctorVisitInfo.getProductBeanList().size() == 0)) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please Add Product",false);
			return;
		}
		if (doctorVisitInfo.getScheduledVisitDays() == null || doctorVisitInfo.getScheduledVisitDays().size() == 0) {
			showAlertMessage(Messages.ALERT_TITLE_WARNING,"Please select date",false);
			return;
		}
		
		// An empty field counts as 0.
		String percentText=dPercentt.getText().toString();
		int dPercent2=percentText.isEmpty() ? 0 : Integer.valueOf(percentText);
		String forecastText=rForcast.getText().toString();
		double rforecast=forecastText.isEmpty() ? 0 : Double.parseDouble(forecastText);
		
		// The plan's product list is replaced only here, after every check has passed.
		doctorVisitInfo.setProductBeanList(itemList);
		Intent returnIntent = new Intent();
		// Same key the plan came in under, so the caller reads it back the same way.
		returnIntent.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitInfo);
		setResult(RESULT_OK,returnIntent);
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other request code, or a cancelled pick, leaves the plan unchanged.
		if(requestCode == DOCTOR_SELECTION_REQ && resultCode == RESULT_OK){
			DoctorSmallBean doctor = (DoctorSmallBean) data.getExtras().getSerializable("DOCTOR_DETAILS");
			doctorVisitInfo.setDoctorId(doctor.getDoctorId());
			doctorVisitInfo.setDoctorName(doctor.getName());
			doctorVisitInfo.setDoctorDegree(doctor.getDegree());
			// Redraws the doctor name, degree and date list.
			populateUI();
		}

	}
	@Override
	public void medicineSelected(ProductBean product,int quantity) {

		boolean isNewItem = true;
		// Matches by product id against this session's picks only, so adding 2 to an existing 3
		// leaves one row with 5. A product already among the saved rows is not matched and gets a
		// row of its own.
		for (int i = 0; i < selectedMedicineList.size(); i++) {
			if (selectedMedicineList.get(i).getProductId().longValue() == product.getProductId()) {
				selectedMedicineList.get(i).setQuantity(selectedMedicineList.get(i).getQuantity()+ quantity);
				isNewItem = false;
				break;
			}
		}

		if (isNewItem) {
			product.setQuantity(quantity);
			// The bean passed in is stored itself, so later quantity edits change that same
			// object; on the autocomplete path that object is the productList entry.
			selectedMedicineList.add(product);
		}
		makeMedicineSectionUI();
		
	}
	
	/**
	 * Only the day of month is kept, which works because the dialog's range is limited to the
	 * plan's month. Days already scheduled are not checked, so picking one again lists it twice.
	 */
	MultipleDateSelectorDialog.MultipleDateSelectListener mDateSelectedListner = new MultipleDateSelectorDialog.MultipleDateSelectListener() {

		@Override
		public void onDateSelected(List<Date> dates) {

			// A null or empty selection changes nothing and skips the redraw.
			if (dates != null && dates.size() > 0) {

				for (Date date : dates) {
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);

					doctorVisitInfo.getScheduledVisitDays().add(
							cal.get(Calendar.DAY_OF_MONTH));
				}
				makeDateSectionUI();
			}
		}

		@Override
		public void onCancel() {

		}

	};

	/**
	 * Dismisses any earlier dialog first so only one is shown, computes the bounds as onCreate
	 * does, and passes them in milliseconds.
	 */
	private void onClickSelectDate() {
		if (mDateSelectorDialog != null) {
			mDateSelectorDialog.dismiss();
			mDateSelectorDialog = null;
		}
		Calendar currentCalendar = null;

		currentCalendar = Calendar.getInstance();

		currentCalendar.set(Calendar.YEAR, year);
		currentCalendar.set(Calendar.MONTH, month);

		currentCalendar.set(Calendar.DAY_OF_MONTH,
				currentCalendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
		currentCalendar.set(Calendar.MINUTE, 0);
		currentCalendar.set(Calendar.SECOND, 0);
		currentCalendar.set(Calendar.MILLISECOND, 0);

		long minSelectableDate = currentCalendar.getTime().getTime();

		Calendar lastCalendar = Calendar.getInstance();

		lastCalendar.set(Calendar.DAY_OF_MONTH, 1);

		lastCalendar.set(Calendar.YEAR, year);
		lastCalendar.set(Calendar.MONTH, month);

		lastCalendar.set(Calendar.DAY_OF_MONTH,
				lastCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 1);

		long maxSelectableDate = lastCalendar.getTime().getTime();

		mDateSelectorDialog = MultipleDateSelectorDialog.newInstance(
				mDateSelectedListner, minSelectableDate, maxSelectableDate,
				CalendarPickerView.SelectionMode.MULTIPLE);

        mDateSelectorDialog.show(getFragmentManager(), "dateSelectorDialog");

	}

	/**
	 * Competitor picks have no effect on this screen.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean product) {

	}

	/**
	 * The reply comes back to serverResponse, which acts only on the sales target request ID.
	 */
	public void sendSalesForcesInfoRequest(Long dtP,String fD,String fT){
		new GetSalesManInfoTask(this, this, dtP, fD, fT).execute();
	}


	/**
	 * Unselecting has no effect here; rows are removed only through the long-press delete.
	 */
	@Override
	public void medicineUnselected(ProductBean product, int quantity) {
		
	}
	
	private void init() {

	}

}
