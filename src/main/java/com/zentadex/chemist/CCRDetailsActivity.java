/*
 * Records one chemist call (CCR) for a chemist visit. onCreate reads a serialized
 * ChemistAppoinmentDetails from the intent, sets up four spinners whose picks are copied into
 * string fields, and fills the screen from the stored record through populateUI. Products are
 * picked with ProductDialog; its callbacks change the record's product list and then makeItemUI
 * redraws the rows. Save and back copy the form into the record and insert or update it locally
 * with CCRDao, chosen by whether its id is -1. Submit checks the form, builds a
 * CreateChemistAppointmentRequest with cell and battery data, and on a success response deletes
 * the local record.
 */
package com.zentadex.chemist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.data.ChemistAppoinmentDetails;
import com.zentadex.database.dao.CCRDao;
import com.zentadex.database.dao.SampleProductsDao;
import com.zentadex.doctors.ItemSelectionListener;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.doctors.ProductDialog;
import com.zentadex.doctors.ProductSelectionDoneListener;
import com.zentadex.doctors.SampleProductSelectionDoneListener;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.request.CreateChemistAppointmentRequest;
import com.zentadex.requesttask.CreateChemistAppointmentTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateChemistAppointmentResponse;
import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.ChemistVisitProductBean;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.SampleProductInfo;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Of the listener methods implemented here, only onClick, itemSelected(Object, int), doneSelection
 * and serverResponse do any work; the others have empty bodies.
 */
public class CCRDetailsActivity extends BizMotionActionBarActivity implements View.OnClickListener, MedicineItemSelectionListener,
		ItemSelectionListener, ServerResponseListener, ProductSelectionDoneListener, SampleProductSelectionDoneListener, AdapterView.OnItemSelectedListener {

	/**
	 * The record being edited and later sent. An id of -1 marks a record not yet stored locally,
	 * which picks insert over update and hides the discard button.
	 */
	private ChemistAppoinmentDetails appointmentDetails;
	/**
	 * Full product catalogue read once from SampleProductsDao and handed to ProductDialog as the
	 * choices.
	 */
	private List<BriefProductInfo> daoBriefProductInfoList;
	private ImageView itemAddButton;
	private LinearLayout itemLayout;
	private LinearLayout teamMemberLayout;
	/**
	 * Request code passed to ProductDialog and checked in its callbacks and in the delete prompt,
	 * so only brief-product selections change the product list.
	 */
	private static final int TYPE_BRIEF = 103;
	Spinner visitShiftSpinner,workspinner,accompanyWithSpinner,noOrderReasonSpinner;
	ArrayAdapter visitShiftAdapter,workStatusAdapter,accompWithAdapter,noOrderReasonAdapter;
	
	/**
	 * Each *SelectedValue field holds the label last picked in its spinner, copied from the
	 * matching array by position. Index 0 is "Select", which the checks treat as nothing chosen.
	 */
	String visitShiftSelectedValue="";
	String [] visitShift={"Select","Morning","Evening"};	
	String workStatusSelectedValue="";
	String [] workStatus={"Select","Single Call","Double Call"};
	String accompanyWithSelectedValue="";
	/**
	 * Labels for the accompanying person; this spinner is shown, and required on submit, only when
	 * the work status is Double Call.
	 */
	String [] accompanyWith={"Select","MPO","AM","ZM","RSM","ASM","DSM","SM","HOS","HOM","SMD Colleagues"};
	String noOrderReasonSelectedValue="";
	String [] noOrderReason={"Select","Adj. Dr. Not Prescribing","Underrate","Enough Stock","Any Other Reason"};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("CCR");
		try 
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_ccr_details);
		Intent i = getIntent();
		Bundle bundle = i.getExtras();
		// The caller must put a ChemistAppoinmentDetails under the key CCR_DETAILS, as every later
		// step reads this object.
		appointmentDetails = (ChemistAppoinmentDetails) bundle.getSerializable("CCR_DETAILS");
		SampleProductsDao dao = new SampleProductsDao(this);
		daoBriefProductInfoList = (List<BriefProductInfo>) dao.getProductsList();
		itemAddButton = (ImageView)findViewById(R.id.item_add_iv);
		itemAddButton.setOnClickListener(this);
		itemLayout = (LinearLayout)findViewById(R.id.item_add_ll);
		
		visitShiftSpinner=(Spinner)findViewById(R.id.spinner_list);
		visitShiftAdapter=new ArrayAdapter(this, android.R.layout.simple_spinner_item, visitShift);		
		
		workspinner=(Spinner)findViewById(R.id.spinner_list_accompany_with);
		workStatusAdapter=new ArrayAdapter(this, android.R.layout.simple_spinner_item, workStatus);			
		
		// Team Member 
		teamMemberLayout=(LinearLayout)findViewById(R.id.accompany_team_member_layout);
		accompanyWithSpinner=(Spinner)findViewById(R.id.spinner_list_accompany);
		accompWithAdapter=new ArrayAdapter(this, android.R.layout.simple_spinner_item, accompanyWith);
		
		noOrderReasonSpinner=(Spinner)findViewById(R.id.spinner_list_no_order_reason);
		noOrderReasonAdapter=new ArrayAdapter(this, android.R.layout.simple_spinner_item, noOrderReason);
		
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				
				// An empty order field leaves 0, which then requires a no-order reason. Text that
				// is not a number stops submit here with a warning.
				double orderValue = 0;
				if(((TextView)findViewById(R.id.order_value_sent_et)).getText().length()>0)
				{
					try
					{
						orderValue = Double.parseDouble(((TextView)findViewById(R.id.order_value_sent_et)).getText().toString());
					}
					catch (NumberFormatException e)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
								.setTitle("Warning!").setCancelable(true).setMessage("Please Input a Valid Order Value.");
						builder.create().show();
						return;
					}
				}
				
				// Checks run in this order: at least one product, then work status, then for
				// Double Call the accompanying person, then an order value or reason, then visit
				// shift. The first failure shows a warning and nothing is sent.
				if (null != appointmentDetails.getProductList() && appointmentDetails.getProductList().size() > 0)
				{
					if(workStatusSelectedValue == null || workStatusSelectedValue.trim().length() <= 0 || workStatusSelectedValue.equals("Select"))
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
								.setTitle("Warning!").setCancelable(true).setMessage("Please Select Accompany With Must.");
						builder.create().show();	
					}
					else
					{
						if(workStatusSelectedValue.equals("Double Call"))
						{
							if(accompanyWithSelectedValue == null || accompanyWithSelectedValue.trim().length() <= 0 || accompanyWithSelectedValue.equals("Select"))
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
										.setTitle("Warning!").setCancelable(true).setMessage("Please Select Double Call With Must.");
								builder.create().show();	
								
							}
							else if(orderValue<=0 && (noOrderReasonSelectedValue == null || noOrderReasonSelectedValue.trim().length() <= 0 || noOrderReasonSelectedValue.equals("Select")))
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
										.setTitle("Warning!").setCancelable(true).setMessage("Please Select Input Order Value or No Order Reason Must.");
								builder.create().show();
							}
							else if(visitShiftSelectedValue == null && visitShiftSelectedValue.trim().length() <= 0 || visitShiftSelectedValue.equals("Select"))
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
										.setTitle("Warning!").setCancelable(true).setMessage("Please Select Visit Shift Must.");
								builder.create().show();
							}
							else
							{
								handleSubmitButton();
							}
						}
						else 
						{
							if(orderValue<=0 && (noOrderReasonSelectedValue == null || noOrderReasonSelectedValue.trim().length() <= 0 || noOrderReasonSelectedValue.equals("Select")))
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
										.setTitle("Warning!").setCancelable(true).setMessage("Please Select Input Order Value or No Order Reason Must.");
								builder.create().show();
							}
							else if(visitShiftSelectedValue == null && visitShiftSelectedValue.trim().length() <= 0 || visitShiftSelectedValue.equals("Select"))
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
										.setTitle("Warning!").setCancelable(true).setMessage("Please Select Visit Shift Must.");
								builder.create().show();
							}
							else 
							{
								handleSubmitButton();
							}
						}
					}
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
					.setTitle("Warning!").setCancelable(true).setMessage("Please Select At least One Brand Promoted Detailing Item.");
					builder.create().show();
				}
			}
		});
		
		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				handleSaveButton();
			}
		});
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleBackButton();
			}
		});
		findViewById(R.id.discard_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleDiscardButton();
			}
		});
		Calendar calendar = Calendar.getInstance();
		String currentTime = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
		// A new record (id -1) gets both created and modified dates set to now; an existing one
		// only gets modified updated. The created date is what the screen shows as the CCR date
		// and what submit sends as the visit date.
		if(appointmentDetails.getId() == -1)
		{
			appointmentDetails.setCreatedDate(currentTime);
			appointmentDetails.setModifiedDate(currentTime);
		}
		else
		{
			appointmentDetails.setModifiedDate(currentTime);
		}
		
		// for Visit Shift
				visitShiftSpinner.setOnItemSelectedListener(CCRDetailsActivity.this);
				visitShiftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				visitShiftSpinner.setAdapter(visitShiftAdapter);
				
				// This listener replaces the one set a few lines above and copies the chosen label
				// into visitShiftSelectedValue.
				visitShiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
						visitShiftSelectedValue=visitShift[position].toString();
						
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
						
					}
				});		
			
				// For Work Status
				workspinner.setOnItemSelectedListener(CCRDetailsActivity.this);
				workStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				workspinner.setAdapter(workStatusAdapter);
				
				// Shows the team member section only for Double Call and hides it for any other
				// choice, including Select.
				workspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> arg0, View a, int position, long arg3) {
						workStatusSelectedValue=workStatus[position].toString();
						
						if (workStatusSelectedValue.equals("Double Call")) {
							teamMemberLayout.setVisibility(View.VISIBLE);
						}
						else {
							teamMemberLayout.setVisibility(View.GONE);
						}
						
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					} 
				});
				
				// For Accompany with
				accompanyWithSpinner.setOnItemSelectedListener(CCRDetailsActivity.this);
				accompWithAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				accompanyWithSpinner.setAdapter(accompWithAdapter);
				
				accompanyWithSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> arg0, View a, int position, long arg3) {
						accompanyWithSelectedValue=accompanyWith[position].toString();
						
						
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
						
					} 
				});
				
				// For No Reason
				noOrderReasonSpinner.setOnItemSelectedListener(CCRDetailsActivity.this);
				noOrderReasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				noOrderReasonSpinner.setAdapter(noOrderReasonAdapter);
				
				noOrderReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> arg0, View a, int position, long arg3) {
						
						noOrderReasonSelectedValue=noOrderReason[position].toString();
					}
					
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
						
					} 
				});
				
		// Runs after the adapters are attached, so the setSelection calls in populateUI have items
		// to select and fire the listeners that fill the *SelectedValue fields.
		populateUI();
	}
	
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
	
	private void populateUI()
	{
		((TextView)findViewById(R.id.chemist_name_tv)).setText(appointmentDetails.getChemistName());
		((TextView)findViewById(R.id.chemist_id_tv)).setText("Chemist Code : "+appointmentDetails.getChemistCode());
		((TextView)findViewById(R.id.commet_et)).setText(TextUtils.isEmpty(appointmentDetails.getComment())?"":appointmentDetails.getComment());
		
		// Spinners are restored by matching the stored text against the adapter labels; a null
		// value falls back to index 0, Select.
		visitShiftSpinner.setSelection(appointmentDetails.getVisitShift()==null?0:visitShiftAdapter.getPosition(appointmentDetails.getVisitShift()));
		String storedAccompany = appointmentDetails.getAccompanyWith();
		// Submit stores a double call as "Double Call With <person>", so this splits it back:
		// "Double Call With AM" selects Double Call and AM. Save and back store only the work
		// status, which matches a label directly in the else branch.
		if(storedAccompany != null && storedAccompany.startsWith("Double Call With "))
		{
			workspinner.setSelection(workStatusAdapter.getPosition("Double Call"));
			accompanyWithSpinner.setSelection(accompWithAdapter.getPosition(storedAccompany.substring("Double Call With ".length())));
		}
		else
		{
			workspinner.setSelection(appointmentDetails.getAccompanyWith()==null?0:workStatusAdapter.getPosition(appointmentDetails.getAccompanyWith()));
		}
		noOrderReasonSpinner.setSelection(appointmentDetails.getNoOrderReason()==null?0:noOrderReasonAdapter.getPosition(appointmentDetails.getNoOrderReason()));
		
		// Shows the stored order value as text, or clears the field when there is none.
		if(appointmentDetails.getOrderValue() != null)
			((TextView)findViewById(R.id.order_value_sent_et)).setText(TextUtils.isEmpty(appointmentDetails.getOrderValue().toString())?"":appointmentDetails.getOrderValue()+"");
		else
			((TextView)findViewById(R.id.order_value_sent_et)).setText("");
		// The created date is stored in server format and shown in client format; if it fails to
		// parse, the error is only logged and the date view is left as it was.
		try 
		{
			Date oldFormatDate = Constants.SERVER_DATE_FORMAT.parse(appointmentDetails.getCreatedDate());
			String newFormatDate=Constants.CLIENT_DATE_FORMAT.format(oldFormatDate);
			((TextView)findViewById(R.id.ccr_date_tv)).setText(newFormatDate);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Discard is hidden for a record with id -1, as there is no stored row to delete.
		if(appointmentDetails.getId() == -1)
		{
			findViewById(R.id.discard_ll).setVisibility(View.GONE);
		}
		// Draws the product rows last, from whatever product list the record came with.
		makeItemUI();
	}
	
	/**
	 * Copies the form into the record and stores it locally, then closes on Ok. Apart from the
	 * order value being a number it checks no fields, and it stores the work status alone, without
	 * the accompanying person.
	 */
	private void handleSaveButton()
	{
		appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
		
		appointmentDetails.setVisitShift(visitShiftSelectedValue);
		appointmentDetails.setAccompanyWith(workStatusSelectedValue);
		
		// Text that is not a number returns here before anything is copied or stored.
		Double orderValue=0.0;
		
		if (((TextView) findViewById(R.id.order_value_sent_et)).getText()
				.length() > 0) 
		{
			try
			{
				orderValue = Double.parseDouble(((TextView) findViewById(R.id.order_value_sent_et))
						.getText().toString());
			}
			catch (NumberFormatException e)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this)
						.setTitle("Warning!").setCancelable(true).setMessage("Please Input a Valid Order Value.");
				builder.create().show();
				return;
			}
		} 
		
		appointmentDetails.setOrderValue(orderValue);
		appointmentDetails.setNoOrderReason(noOrderReasonSelectedValue);
		
		CCRDao dao = new CCRDao(CCRDetailsActivity.this);
		// An id of -1 means the record was never stored, so it is inserted; otherwise the existing
		// row is updated.
		if(appointmentDetails.getId() == -1)
		{
			dao.insert(appointmentDetails);
		}
		else
		{
			dao.updateCCR(appointmentDetails);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Success").setCancelable(false)
				.setMessage("Chemist Call has been saved successfully.");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				finish();
			}
		});
		builder.create().show();
	}
	
	/**
	 * Reached only after the submit checks pass; those already rejected order text that is not a
	 * number, so the parse below gets valid input.
	 */
	private void handleSubmitButton()
	{
        appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
		
		appointmentDetails.setVisitShift(visitShiftSelectedValue); 
		
		if (workStatusSelectedValue.equals("Double Call"))
		{
			// Example: Double Call with ZM is stored as "Double Call With ZM", the form populateUI
			// splits apart on reopening.
			appointmentDetails.setAccompanyWith(workStatusSelectedValue + " With "+ accompanyWithSelectedValue);
		}
		else
		{
			appointmentDetails.setAccompanyWith(workStatusSelectedValue);
		}
		Double orderValue=0.0;
		if (((TextView) findViewById(R.id.order_value_sent_et)).getText().length() > 0)
		{
			orderValue=Double.parseDouble(((TextView) findViewById(R.id.order_value_sent_et)).getText().toString());
		}
		appointmentDetails.setOrderValue(orderValue);
		
		appointmentDetails.setNoOrderReason(noOrderReasonSelectedValue);
		
		
		
		
		CreateChemistAppointmentRequest request = new CreateChemistAppointmentRequest(getApplicationContext());
		request.setChemistId(appointmentDetails.getChemistId());
		request.setVisitedDate(appointmentDetails.getCreatedDate());
		// Only the product id and quantity of each listed product go into the request.
		List<ChemistVisitProductBean> productBeans = new ArrayList<ChemistVisitProductBean>();
		for(BriefProductInfo info : appointmentDetails.getProductList())
		{
			ChemistVisitProductBean productBean = new ChemistVisitProductBean();
			productBean.setProductId(info.getProductId());
			productBean.setQuantity(info.getQuantity());
			productBeans.add(productBean);
		}
		request.setPromotedProducts(productBeans); 
		request.setComments(appointmentDetails.getComment());
		request.setVisitShift(appointmentDetails.getVisitShift());
		request.setAccompanyWith(appointmentDetails.getAccompanyWith());
		request.setOrderValue(appointmentDetails.getOrderValue());
		request.setNoOrderReason(appointmentDetails.getNoOrderReason());
		
		// Battery Status 
		double batteryPercent = DeviceInfo.getBatteryStatus(CCRDetailsActivity.this);
		// Cell data and battery charge are set together inside this block; if reading cell info
		// throws, the request is sent without either.
		try {
			CellIdProvider.CellIdInfo info = new CellIdProvider().getCellIdInfo(CCRDetailsActivity.this);
			request.setMCC(info.getMCC());
			request.setMNC(info.getMNC());
			request.setLAC(info.getLAC());
			request.setCellId(info.getCellId());
			request.setBatteryCharge(batteryPercent);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The result comes back through serverResponse, since this activity is passed to the task
		// as its listener.
		CreateChemistAppointmentTask task = new CreateChemistAppointmentTask(CCRDetailsActivity.this, this, request);
		task.execute();
	}

	@Override
	public void onClick(View v) 
	{
		// Opens the product picker with the catalogue and the current list; the callbacks here act
		// on its result only when tagged TYPE_BRIEF.
		if(v == itemAddButton)
		{
			ProductDialog searchDialog = new ProductDialog(CCRDetailsActivity.this, daoBriefProductInfoList, appointmentDetails.getProductList(), TYPE_BRIEF);
			searchDialog.show(getFragmentManager(), "");
		}
	}
	

	@Override
	public void medicineSelected(ProductBean productBean, int type) {
		
	}

	@Override
	public void medicineUnselected(ProductBean productBean, int type) {
		
	}

	@Override
	public void medicineSelected(CompetitorProductBean productBean) {
		
	}
	
	/**
	 * Clears and rebuilds one row per listed product. Each row keeps its own list index for the
	 * long-press delete, so this must run after every change to the list to keep those indexes in
	 * step.
	 */
	public void makeItemUI()
	{
		itemLayout.removeAllViews();
		int position = 0;
		for(BriefProductInfo info : appointmentDetails.getProductList())
		{
			LinearLayout layout = new LinearLayout(CCRDetailsActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(10, 10, 20, 10);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);
			final String name = info.getName();
			// Copied into a final local so the long-press listener keeps this row's index.
			final int current = position;
			layout.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, current, TYPE_BRIEF);
					return true;
				}
			});
			
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params1.weight = 1;
			
			TextView textView = new TextView(CCRDetailsActivity.this);
			textView.setLayoutParams(params1);
			params1.setMargins(10, 10, 10, 10);
			params1.gravity = Gravity.CENTER_VERTICAL;
			// Each row shows the product as name(code).
			textView.setText(info.getName()+"("+info.getCode()+")");
			layout.addView(textView);
			
			
			itemLayout.addView(layout);
			position++;
		}
	}
	
	/**
	 * Asks before removing the product at position; Yes removes it and redraws, giving the
	 * remaining rows fresh indexes. No does nothing.
	 */
	private void showDeleteAlert(String message, final int position, final int type)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
				.setMessage("Are you sure want to delete ["+message+"]?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(type == TYPE_BRIEF)
				{
					appointmentDetails.getProductList().remove(position);
					makeItemUI();
				}
				
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).create().show();
	}

	@Override
	public void itemSelected(List<TourPlanBean> selectedCallDoctors, int type) {
		
	}

	/**
	 * Appends a picked product unless one with the same product id is already listed; a duplicate
	 * is ignored without a message.
	 */
	@Override
	public void itemSelected(Object selectedItem, int type) {
		if(type == TYPE_BRIEF && selectedItem instanceof BriefProductInfo)
		{
			boolean itemAlreadyExists = false;
			for(int i=0; i<appointmentDetails.getProductList().size(); i++)
			{
				if(appointmentDetails.getProductList().get(i).getProductId().longValue() == ((BriefProductInfo)selectedItem).getProductId().longValue())
				{
					itemAlreadyExists = true;
					break;
				}
			}
			if(!itemAlreadyExists)
			{
				appointmentDetails.getProductList().add(((BriefProductInfo)selectedItem));
				makeItemUI();
			}
		}
		
	}
	
	/**
	 * Discard the Existing CCR as per User wish.
	 */
	private void handleDiscardButton()
	{
		// Yes deletes the stored record by id and closes the screen; No only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		builder.setMessage("Are you want to discard this CCR?");

		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
				CCRDao ccrDao=new CCRDao(CCRDetailsActivity.this);
				ccrDao.deleteCCR(appointmentDetails.getId());
				finish();
			}
		});

		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
    }
     
	
	/**
	 * Yes copies the comment and spinner values into appointmentDetails, as save does, and stores
	 * it. The order value is kept as last copied by save or submit. No leaves without storing.
	 */
	private void handleBackButton()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
				.setMessage("Do you want to save this CCR?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
				appointmentDetails.setVisitShift(visitShiftSelectedValue);
				appointmentDetails.setAccompanyWith(workStatusSelectedValue);
				appointmentDetails.setNoOrderReason(noOrderReasonSelectedValue);
				// Same insert-or-update choice as in handleSaveButton, keyed on id -1.
				CCRDao dao = new CCRDao(CCRDetailsActivity.this);
				if(appointmentDetails.getId() == -1)
				{
					dao.insert(appointmentDetails);
				}
				else
				{
					dao.updateCCR(appointmentDetails);
				}
				finish();
			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				finish();
			}
		}).create().show();
	}

	@Override
	public void onBackPressed() 
	{
		// The back key and the up button, through onSupportNavigateUp, both go through the save
		// prompt.
		handleBackButton();
	}

	@Override
	public void serverResponse(ResponseObject responseObject) 
	{
		// Errors found by the validator are handled by isErrorOccurred and stop processing here.
		ResponseValidator validator = new ResponseValidator();
		if(isErrorOccurred(validator.validateResponse(responseObject)))
		{
			return;
		}
		// Acts only on a successful create-chemist-appointment response; status code 0 means the
		// CCR was accepted, any other code shows the server's message and keeps the screen open.
		if(responseObject.getRequestID() == CreateChemistAppointmentTask.CREATE_CHEMIST_APPOINTMENT_REQUEST && responseObject.getStatus())
		{
			CreateChemistAppointmentResponse response = (CreateChemistAppointmentResponse) responseObject.getData();
			if(response.getStatusCode() == 0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(CCRDetailsActivity.this).setTitle("Info").setCancelable(false)
						.setMessage("CCR has been submitted successfully.");
				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Once the server has accepted the CCR, the local copy is deleted by id
						// before the screen closes.
						CCRDao dao = new CCRDao(CCRDetailsActivity.this);
						dao.deleteCCR(appointmentDetails.getId());
						finish();
						
					}
				}).create().show();			
			
			}
			else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
			}
		}
		
	}

	@Override
	public void doneSelection(List<BriefProductInfo> selectedProducts,
			Integer rcpaRequestFlag) 
	{
		// Replaces the whole product list with the dialog's selection, unlike itemSelected, which
		// appends one product.
		if(rcpaRequestFlag.equals(TYPE_BRIEF))
		{
			appointmentDetails.setProductList(selectedProducts);
			makeItemUI();
		}
	}
	

	@Override
	public void doneSampleSelection(List<SampleProductInfo> sampleProducts,
			Integer sampleRequestFlag) {
		
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}


}
