/*
 * Edits one doctor-call report (DCR) held in a serialized model that arrives in the launching
 * intent. The screen shows the doctor, free-text fields, three status spinners, and several lists
 * of chosen products and accompanying field-force members. Selection dialogs report back through
 * doneSelection, doneSampleSelection and itemSelected, which replace or append to a model list and
 * rebuild its rows; long-pressing a row removes that item by index. Save and the back prompt store
 * the model locally through AppointmentsDao. Submit checks the required fields, copies the model
 * into a CreateDoctorAppointmentRequest and runs a task whose reply reaches serverResponse, where
 * success deletes the local copy. Every handler reads and writes the same model, so form fields
 * must be copied into it before it is stored or sent.
 */
package com.zentadex.doctors;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.dao.AccompanyDao;
import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.database.dao.NewSampleProductsDao;
import com.zentadex.database.dao.PPMProductsDao;
import com.zentadex.database.dao.SampleProductsDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.gps.CellIdProvider.CellIdInfo;
import com.zentadex.request.CreateDoctorAppointmentRequest;
import com.zentadex.requesttask.CreateDoctorAppointmentTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateDoctorAppointmentResponse;
import com.zentadex.response.beans.BriefProductInfo;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.DoctorVisitProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.SampleProductInfo;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements several listener interfaces so the activity itself can be handed as the callback to
 * the product, sample and field-force dialogs and to the network task; only some of those
 * callbacks do anything.
 */
public class AppointmentDetailsActivity extends BizMotionActionBarActivity implements View.OnClickListener
							                                              , MedicineItemSelectionListener
																		  , ItemSelectionListener
																		  , ServerResponseListener
																		  , ProductSelectionDoneListener
																		  , SampleProductSelectionDoneListener
																		  , AdapterView.OnItemSelectedListener {
	
	/**
	 * The report being edited. An id of -1 marks a report not yet stored locally, and that decides
	 * insert versus update on save, whether dates and location are stamped in onCreate, and
	 * whether Discard is shown.
	 */
	private DoctorAppoinmentDetails appointmentDetails;
	
	private ImageView itemAddButton;
	private LinearLayout itemLayout;
	/**
	 * Catalogue loaded once in onCreate. It feeds both the promoted-product dialog and the
	 * product-reminder dialog; the prescription list below feeds the Rx-seen dialog.
	 */
	private List<BriefProductInfo> daoBriefProductInfoList;
	private List<BriefProductInfo> daoPrescriptionProductInfoList;
	/**
	 * Catalogues for the new-sample and PPM dialogs, whose items carry a sample/PPM id instead of
	 * a product id.
	 */
	private List<SampleProductInfo> daoSampleProductInfoList;
	private List<SampleProductInfo> daoPPMProductInfoList;
	/**
	 * Field-force entries offered for accompaniment; submit sends each entry's key, while rows
	 * show its value.
	 */
	private List<KeyValuePair<String,String>> daoAccompanyList;
	
	/**
	 * The gift button opens the PPM dialog, and the gift layout holds promotional rows followed by
	 * PPM rows.
	 */
	private ImageView giftItemAddButton;
	private LinearLayout promotinalLayout;

	private ImageView accopanyAddButton;
	private LinearLayout visitorLayout;
	
	/**
	 * The sample layout holds sample rows followed by new-sample rows.
	 */
	private ImageView sampleAddButton;
	private LinearLayout sampleLayout;

	private ImageView prescriptionSeenButton;
	private LinearLayout prescriptionSeenLayout;

	private ImageView productReminderAddButton;
	private LinearLayout productReminderLayout;
	
	/**
	 * Tags given to each dialog and returned through its callback, and passed to showDeleteAlert,
	 * so one handler can tell which model list a selection or deletion targets. TYPE_PROMOTIONAL
	 * and TYPE_SAMPLE reach showDeleteAlert from the promotional and sample rows.
	 */
	private static final int TYPE_PROMOTIONAL = 100;
	private static final int TYPE_SAMPLE = 101;
	private static final int TYPE_FIELD_FORCE = 102;
	private static final int TYPE_BRIEF = 103;
	private static final int TYPE_SAMPLE_NEW = 104;
	private static final int TYPE_PPM = 105;
	private static final int TYPE_PRODUCT_REMINDER = 106;
	private static final int TYPE_PRESCRIPTION = 107;

	/**
	 * Shown only while the work status is Double Call, so the accompanying-role spinner is offered
	 * just then.
	 */
	private LinearLayout teamMemberLayout;
	
	Spinner workspinner,marketspinner,accompanyWithSpinner;
	ArrayAdapter workStatusAdapter,marketStatusAdapter,accompWithAdapter;

    /**
     * Each selected value is the array entry at the spinner's position. Index 0, "Select", stands
     * for no choice; submit rejects it for work and market status, and for the role only when the
     * status is Double Call.
     */
    String workStatusSelectedValue="";
    String[] workStatus = { "Select", "Single Call", "Double Call"};

    String marketStatusSelectedValue="";
    String[] marketStatus = { "Select", "HQ", "EX_HQ", "OS" };

    String accompanyWithSelectedValue="";
    /**
     * Role names for a double call; submit appends the chosen one to the work status, e.g. "Double
     * Call" and "AM" become "Double Call With AM".
     */
    String[] accompanyWith = { "Select", "MPO", "AM", "ZM", "RSM", "ASM", "DSM", "SM", "HOS", "HOM", "SMD Colleagues" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("DCR");
        try{
            // If the support action bar is absent these calls throw, and the exception is only
            // printed, so the screen still opens without the home arrow.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch(Exception e){
            e.printStackTrace();
        }
		// Must come before every findViewById below, which look up views in this layout.
		setContentView(R.layout.activity_appointment_details);
		// The model comes from the intent extras under the key APPOINTMENT_DETAILS; every later
		// step reads and writes this same instance.
		appointmentDetails = (DoctorAppoinmentDetails)getIntent().getExtras().getSerializable("APPOINTMENT_DETAILS");
		// The catalogues are loaded here, before any add button is wired, so a dialog always has
		// its list; two separate DAO calls fill the brief and prescription lists.
		daoBriefProductInfoList = new SampleProductsDao(this).getProductsList();
		daoPrescriptionProductInfoList = new SampleProductsDao(this).getProductsList();
		daoSampleProductInfoList = new NewSampleProductsDao(this).getProductsList();
		daoPPMProductInfoList = new PPMProductsDao(this).getProductsList();
		daoAccompanyList = new AccompanyDao(this).getAccompanyList();
		
		itemAddButton = (ImageView)findViewById(R.id.item_add_iv);
		itemAddButton.setOnClickListener(this);

		giftItemAddButton = (ImageView)findViewById(R.id.gift_item_add_iv);
		giftItemAddButton.setOnClickListener(this);

		accopanyAddButton = (ImageView)findViewById(R.id.accompany_add_iv);
		accopanyAddButton.setOnClickListener(this);

		sampleAddButton = (ImageView)findViewById(R.id.sample_add_iv);
		sampleAddButton.setOnClickListener(this);

		productReminderAddButton = (ImageView)findViewById(R.id.product_reminder_add_iv);
		productReminderAddButton.setOnClickListener(this);

		prescriptionSeenButton = (ImageView)findViewById(R.id.prescription_seen_iv);
		prescriptionSeenButton.setOnClickListener(this);

		itemLayout = (LinearLayout)findViewById(R.id.item_add_ll);

		visitorLayout = (LinearLayout)findViewById(R.id.accompany_add_ll);

		promotinalLayout = (LinearLayout)findViewById(R.id.gift_add_ll);

		sampleLayout = (LinearLayout)findViewById(R.id.sample_add_ll);

		productReminderLayout = (LinearLayout)findViewById(R.id.product_reminder_add_ll);

		prescriptionSeenLayout = (LinearLayout)findViewById(R.id.prescription_seen_ll);
		
		workspinner=(Spinner)findViewById(R.id.spinner_list);
		marketspinner=(Spinner)findViewById(R.id.market_spinner_list);

		// The adapters wrap the fixed arrays, so adapter positions equal the array indexes the
		// spinner listeners below read.
		workStatusAdapter =new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,workStatus);
		marketStatusAdapter =new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,marketStatus);

		teamMemberLayout = (LinearLayout) findViewById(R.id.accompany_team_member_layout);
		accompanyWithSpinner = (Spinner) findViewById(R.id.spinner_list_accompany);
		accompWithAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,
				accompanyWith
		);

		// Checks run in a fixed order and stop at the first failure with a warning. The order is:
		// at least one promoted product, a work status other than Select, a role when the status
		// is Double Call, a market status other than Select, then at least one Rx-seen product.
		// Only when all pass is handleSubmitButton called.
		findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (appointmentDetails.getProductList() != null && appointmentDetails.getProductList().size() > 0) {
					if (workStatusSelectedValue != null && workStatusSelectedValue.trim().length() > 0 && !workStatusSelectedValue.equals("Select")) {
						// E.g. Double Call with the role spinner still on Select stops here;
						// Single Call skips the role check altogether.
						if (workStatusSelectedValue.equals("Double Call") && (accompanyWithSelectedValue == null || accompanyWithSelectedValue.trim().length() <= 0 || accompanyWithSelectedValue.equals("Select"))) {
							new AlertDialog.Builder(AppointmentDetailsActivity.this)
									.setTitle("Warning!")
									.setCancelable(true)
									.setMessage("Please Select Double Call With Must.")
									.create()
									.show();
						} else {
							if (marketStatusSelectedValue != null && marketStatusSelectedValue.trim().length() > 0 && !marketStatusSelectedValue.equals("Select")) {
								if (appointmentDetails.getPrescriptionSeenList() != null && appointmentDetails.getPrescriptionSeenList().size() > 0) {
									handleSubmitButton();
								} else {
									new AlertDialog.Builder(AppointmentDetailsActivity.this)
											.setTitle("Warning!")
											.setCancelable(true)
											.setMessage("Please Select Minimum 1 RX Seen Product Must.")
											.create()
											.show();
								}
							} else {
								new AlertDialog.Builder(AppointmentDetailsActivity.this)
										.setTitle("Warning!")
										.setCancelable(true)
										.setMessage("Please Select Market Status Must.")
										.create()
										.show();
							}
						}
					} else {
						new AlertDialog.Builder(AppointmentDetailsActivity.this)
								.setTitle("Warning!")
								.setCancelable(true)
								.setMessage("Please Select Accompany With Must.")
								.create()
								.show();
					}
				} else {
					new AlertDialog.Builder(AppointmentDetailsActivity.this)
							.setTitle("Warning!")
							.setCancelable(true)
							.setMessage("Please Select Minimum 1 Product Promoted Detailing Must.")
							.create()
							.show();
				}

			}
		});
		
		// Save runs no checks; it stores whatever the form holds, so incomplete reports can be
		// kept and finished later.
		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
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
		
		// Dates are written in the server format; populateUI later parses the created date back
		// and shows it in the client format.
		Calendar calendar = Calendar.getInstance();
		String currentDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
		// New report: both dates become today. The latitude and longitude are taken from the
		// session when a location is known; otherwise they stay as the model holds them.
		if(appointmentDetails.getId() == -1){
			appointmentDetails.setCreatedDate(currentDate);
			appointmentDetails.setModifiedDate(currentDate);
			if(UserSessionInfo.getInstance().getCurrentLocation() != null){
				appointmentDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				appointmentDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		}
		else{
			// Stored report: the created date, and with it the visit date shown and later
			// submitted, is kept; only the modified date moves.
			appointmentDetails.setModifiedDate(currentDate);
		}

		// A spinner keeps a single item-selected listener, so the anonymous listener set below
		// replaces this one and is what records the choice; the same holds for the market and role
		// spinners.
		workspinner.setOnItemSelectedListener(this);

		workStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		workspinner.setAdapter(workStatusAdapter);

		workspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Records the label and toggles the role row. Leaving Double Call hides the row
				// but keeps accompanyWithSelectedValue, which is read only for Double Call.
				workStatusSelectedValue=workStatus[position].toString();
				if (workStatusSelectedValue.equals("Double Call")){
					teamMemberLayout.setVisibility(View.VISIBLE);
				} else {
					teamMemberLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		marketspinner.setOnItemSelectedListener(this);

		marketStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		marketspinner.setAdapter(marketStatusAdapter);

		marketspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Market status is stored as the plain array entry, e.g. position 2 gives "EX_HQ".
				marketStatusSelectedValue=marketStatus[position].toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		accompanyWithSpinner.setOnItemSelectedListener(this);

		accompWithAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accompanyWithSpinner.setAdapter(accompWithAdapter);

		accompanyWithSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				accompanyWithSelectedValue = accompanyWith[position].toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Runs after the dates are stamped, so a new report shows today as its visit date.
		populateUI();
		 
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The toolbar up arrow goes through onBackPressed, so it shows the same save prompt as the
		// back key.
		onBackPressed();
		return true;
	}

	/**
	 * Returns emptyValue for empty text and otherwise parses it, e.g. "" with 0 gives 0 and "12"
	 * gives 12. Text that is not an integer makes parseInt throw NumberFormatException.
	 */
	private int readNumber(TextView field, int emptyValue) {
		String text = field.getText().toString();
		return TextUtils.isEmpty(text) ? emptyValue : Integer.parseInt(text);
	}

	/**
	 * Fills the form from the model and rebuilds every list section; it is called once from
	 * onCreate, after the listeners and dates are set.
	 */
	private void populateUI() {
		((TextView)findViewById(R.id.doctor_name_tv)).setText(appointmentDetails.getDoctorName());
		((TextView)findViewById(R.id.designation_tv)).setText(appointmentDetails.getDoctorDegree());
		((TextView)findViewById(R.id.commet_et)).setText(TextUtils.isEmpty(appointmentDetails.getComment()) ? "" : appointmentDetails.getComment());
		((TextView)findViewById(R.id.requirement_et)).setText(TextUtils.isEmpty(appointmentDetails.getDoctorRequirement()) ? "" : appointmentDetails.getDoctorRequirement());
		((TextView)findViewById(R.id.rx_seen_star_et)).setText(appointmentDetails.getRxSeenStar() == null ? "0" : appointmentDetails.getRxSeenStar().toString());
		((TextView)findViewById(R.id.rx_seen_others_et)).setText(appointmentDetails.getRxSeenOthers() == null ? "0" : appointmentDetails.getRxSeenOthers().toString());
		// Restores the spinners by looking up the stored string in each adapter. A null status
		// selects Select, and a string that is not an entry gives getPosition's -1. Save keeps the
		// plain label, which is an array entry and so is found.
		workspinner.setSelection(appointmentDetails.getWorkStatus() == null ? 0 : workStatusAdapter.getPosition(appointmentDetails.getWorkStatus()));
		marketspinner.setSelection(appointmentDetails.getMarketStatus() == null ? 0 : marketStatusAdapter.getPosition(appointmentDetails.getMarketStatus()));

		try{
			// If the created date is missing or not in the server format, the exception is printed
			// and this code does not set the date view.
			Date date = Constants.SERVER_DATE_FORMAT.parse(appointmentDetails.getCreatedDate());
			String strDateString = Constants.CLIENT_DATE_FORMAT.format(date);
			((TextView)findViewById(R.id.appointment_date_tv)).setText(strDateString);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// A report with id -1 has nothing stored to discard, so the discard row is hidden.
		if(appointmentDetails.getId() == -1){
			findViewById(R.id.discard_ll).setVisibility(View.GONE);
		}
		
		// Order matters. makeNewSampleProductUI redraws the whole sample layout (sample rows, then
		// new-sample rows), and makePPMProductUI redraws the whole gift layout (promotional rows,
		// then PPM rows), so the separate sample and promotional calls are drawn again by them.
		makeItemUI();
		makePromotionalProductUI();
		makeSampleProductUI();
		makeVisitorUI();
		makeNewSampleProductUI();
		makePPMProductUI();
		makeProductReminderUI();
		makePrescriptionSeenUI();
	}
	
	/**
	 * Copies the form into the model as save stores it. Save stores the plain work status without
	 * the accompanying role; only submit joins the two.
	 */
	private void copyFormForSave(){
		appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
		appointmentDetails.setDoctorRequirement(((TextView)findViewById(R.id.requirement_et)).getText().toString());
		appointmentDetails.setRxSeenStar(readNumber((TextView)findViewById(R.id.rx_seen_star_et), 0));
		appointmentDetails.setRxSeenOthers(readNumber((TextView)findViewById(R.id.rx_seen_others_et), 0));
		appointmentDetails.setWorkStatus(workStatusSelectedValue);
		appointmentDetails.setMarketStatus(marketStatusSelectedValue);
	}

	/**
	 * Inserts a report whose id is -1 and updates any other. The confirmation dialog cannot be
	 * cancelled, so the activity closes only through Ok.
	 */
	private void handleSaveButton(){
		copyFormForSave();

		AppointmentsDao appointmentOrderDetailsDao = new AppointmentsDao(this);
		if(appointmentDetails.getId() == -1){
			appointmentOrderDetailsDao.insert(appointmentDetails);
		}
		else{
			appointmentOrderDetailsDao.updateAppointment(appointmentDetails);
		}
		
		new AlertDialog.Builder(this)
			.setTitle("Success")
			.setCancelable(false)
			.setMessage("Doctor Call has been saved successfully.")
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			})
			.create()
			.show();
	}
	
	/**
	 * Copies the form into the model, maps each model list into the request and starts the network
	 * task; nothing is stored locally here, and the reply arrives in serverResponse.
	 */
	private void handleSubmitButton(){
		appointmentDetails.setComment(((TextView)findViewById(R.id.commet_et)).getText().toString());
		appointmentDetails.setDoctorRequirement(((TextView)findViewById(R.id.requirement_et)).getText().toString());
		// An empty Rx field is read as 0, the value populateUI shows when the model has none.
		// Any other text must be an integer, or parseInt throws before anything is sent.
		appointmentDetails.setRxSeenStar(readNumber((TextView)findViewById(R.id.rx_seen_star_et), 0));
		appointmentDetails.setRxSeenOthers(readNumber((TextView)findViewById(R.id.rx_seen_others_et), 0));
		// Unlike save, a double call is sent with the role joined in, e.g. "Double Call" and "RSM"
		// give "Double Call With RSM". The model keeps the joined string afterwards.
		if (workStatusSelectedValue.equals("Double Call")){
			appointmentDetails.setWorkStatus(workStatusSelectedValue+" With "+accompanyWithSelectedValue);
		} else {
			appointmentDetails.setWorkStatus(workStatusSelectedValue);
		}
		appointmentDetails.setMarketStatus(marketStatusSelectedValue);
		
		CreateDoctorAppointmentRequest request = new CreateDoctorAppointmentRequest(getApplicationContext());
		request.setDoctorId(appointmentDetails.getDoctorId());
		request.setLongitude(appointmentDetails.getLongitude());
		request.setLatitude(appointmentDetails.getLatitude());
		// The visit date sent is the created date, so a report saved earlier and submitted later
		// still reports the day it was started.
		request.setVisitedDate(appointmentDetails.getCreatedDate());
		// Each model list becomes a fresh list of id and quantity pairs. Each model list must be
		// non-null here; an empty one is sent as an empty list.
		List<DoctorVisitProductBean> tempProducts = new ArrayList<DoctorVisitProductBean>();
		for (BriefProductInfo model : appointmentDetails.getProductList()) {
			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(model.getProductId());
			bean.setQuantity(model.getQuantity());
			tempProducts.add(bean);
		}
		request.setPromotedProducts(tempProducts);
		tempProducts = new ArrayList<DoctorVisitProductBean>();
		for (BriefProductInfo model : appointmentDetails.getPrescriptionSeenList()) {
			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(model.getProductId());
			bean.setQuantity(model.getQuantity());
			tempProducts.add(bean);
		}
		request.setPrescriptionSeenProducts(tempProducts);
		tempProducts = new ArrayList<DoctorVisitProductBean>();
		for (BriefProductInfo model : appointmentDetails.getSampleProductList()) {
			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(model.getProductId());
			bean.setQuantity(model.getQuantity());
			tempProducts.add(bean);
		}
		request.setSampleProducts(tempProducts);
		tempProducts = new ArrayList<DoctorVisitProductBean>();
		for (BriefProductInfo model : appointmentDetails.getPromotionalProductList()) {
			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(model.getProductId());
			bean.setQuantity(model.getQuantity());
			tempProducts.add(bean);
		}
		request.setGiftedProducts(tempProducts);
		tempProducts = new ArrayList<DoctorVisitProductBean>();
		for (BriefProductInfo model : appointmentDetails.getProductReminderList()) {
			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(model.getProductId());
			bean.setQuantity(model.getQuantity());
			tempProducts.add(bean);
		}
		request.setProductsRemainder(tempProducts);
		tempProducts = new ArrayList<DoctorVisitProductBean>();
		// New-sample and PPM items put their sample/PPM id into the product id field of the bean.
		for (SampleProductInfo model : appointmentDetails.getNewSampleProductList()) {
			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(model.getSamplePPMId());
			bean.setQuantity(model.getQuantity());
			tempProducts.add(bean);
		}
		request.setNewSampleProducts(tempProducts);
		tempProducts = new ArrayList<DoctorVisitProductBean>();
		for (SampleProductInfo model : appointmentDetails.getPPMProductList()) {
			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(model.getSamplePPMId());
			bean.setQuantity(model.getQuantity());
			tempProducts.add(bean);
		}
		request.setPPMProducts(tempProducts);
		// Only each visitor's key is sent; the value is used just for display.
		List<String> accompanies = new ArrayList<String>();
		for (KeyValuePair<String,String> model : appointmentDetails.getVisitorList()) {
			accompanies.add(model.getKey());
		}
		request.setAccompanies(accompanies);
		
		request.setComments(appointmentDetails.getComment());
		request.setDoctorRequirement(appointmentDetails.getDoctorRequirement());
		request.setRxSeenStar(appointmentDetails.getRxSeenStar());
		request.setRxSeenOthers(appointmentDetails.getRxSeenOthers());
		request.setWorkStatus(appointmentDetails.getWorkStatus());
		request.setMarketStatus(appointmentDetails.getMarketStatus());
		// The battery level is read outside the try but set on the request only inside it. If the
		// cell lookup throws, neither cell data nor battery charge is set, and the request is
		// still sent.
		double level = DeviceInfo.getBatteryStatus(this);
		try {
			CellIdProvider cellIdProvider = new CellIdProvider();
			CellIdInfo cellIdInfo = cellIdProvider.getCellIdInfo(AppointmentDetailsActivity.this);
			request.setMCC(cellIdInfo.getMCC());
			request.setMNC(cellIdInfo.getMNC());
			request.setLAC(cellIdInfo.getLAC());
			request.setCellId(cellIdInfo.getCellId());
			request.setBatteryCharge(level);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// The activity is passed as the response listener, so the task's result is handed to
		// serverResponse.
		new CreateDoctorAppointmentTask(this, this, request).execute();
	}

	@Override
	public void onClick(View v) {
		// Each add button opens a dialog over the matching catalogue and the current model list,
		// tagged with its type so the callback can route the result back. Other views fall through
		// with no effect.
		if(v == itemAddButton){
			new ProductDialog(this, daoBriefProductInfoList, appointmentDetails.getProductList(), AppointmentDetailsActivity.TYPE_BRIEF).show(getFragmentManager(), "");
		}
		else if(v == giftItemAddButton){
			// The gift button edits the PPM list, not the promotional list.
			new SampleProductDialog(this, daoPPMProductInfoList, appointmentDetails.getPPMProductList(), AppointmentDetailsActivity.TYPE_PPM).show(getFragmentManager(), "");
		}
		else if(v == accopanyAddButton){
			new FieldForceDialog(this, daoAccompanyList, AppointmentDetailsActivity.TYPE_FIELD_FORCE).show(getFragmentManager(), "");
		}
		else if(v == sampleAddButton){
			// The sample button edits the new-sample list, not the older sample list.
			new SampleProductDialog(this, daoSampleProductInfoList, appointmentDetails.getNewSampleProductList(), AppointmentDetailsActivity.TYPE_SAMPLE_NEW).show(getFragmentManager(), "");
		}
		else if(v == productReminderAddButton){
			new ProductDialog(this, daoBriefProductInfoList, appointmentDetails.getProductReminderList(), AppointmentDetailsActivity.TYPE_PRODUCT_REMINDER).show(getFragmentManager(), "");
		}
		else if(v == prescriptionSeenButton){
			new ProductDialog(this, daoPrescriptionProductInfoList, appointmentDetails.getPrescriptionSeenList(), AppointmentDetailsActivity.TYPE_PRESCRIPTION).show(getFragmentManager(), "");
		}
	}
	
	/**
	 * Rebuilds the promoted-product rows from scratch, so the layout always mirrors the list. Each
	 * row offers removal by long press, and these rows have no quantity picker.
	 */
	public void makeItemUI(){
		itemLayout.removeAllViews();
		int position = 0;
		for (final BriefProductInfo model : appointmentDetails.getProductList()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(10, 10, 20, 10);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			final String name = model.getName();
			// Captures the row's index at build time. Every removal is followed by a rebuild, so
			// these indexes stay in step with the list.
			final int tempPosition = position;
			linearLayout.setOnLongClickListener(new ListView.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					showDeleteAlert(name, tempPosition, AppointmentDetailsActivity.TYPE_BRIEF);
					return true;
				}
			});
			
			// The params object is attached before its margins and gravity are set; the view holds
			// this same object, so those settings still apply when it is laid out.
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			TextView itemView = new TextView(this);
			itemView.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			// Shows the name followed by the code in brackets, e.g. name Alpha and code 10 show as
			// "Alpha(10)".
			itemView.setText(model.getName()+"("+model.getCode()+")");
			linearLayout.addView(itemView);
			
			itemLayout.addView(linearLayout);
			
			position++;
		}
	}
	/**
	 * Same row layout as makeItemUI, for the product-reminder list.
	 */
	public void makeProductReminderUI(){
		productReminderLayout.removeAllViews();
		int position = 0;
		for (final BriefProductInfo model : appointmentDetails.getProductReminderList()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(10, 10, 20, 10);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			final String name = model.getName();
			final int tempPosition = position;
			linearLayout.setOnLongClickListener(new ListView.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					showDeleteAlert(name, tempPosition, AppointmentDetailsActivity.TYPE_PRODUCT_REMINDER);
					return true;
				}
			});

			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			TextView itemView = new TextView(this);
			itemView.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			itemView.setText(model.getName()+"("+model.getCode()+")");
			linearLayout.addView(itemView);

			productReminderLayout.addView(linearLayout);

			position++;
		}
	}
	/**
	 * Builds one sample row per item, each with its own number picker bound to that item's
	 * quantity. It clears sampleLayout, which makeNewSampleProductUI then appends to.
	 */
	public void makeSampleProductUI(){
		sampleLayout.removeAllViews();
		int position = 0;
		for (final BriefProductInfo model : appointmentDetails.getSampleProductList()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(0, 5, 0, 5);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			final int tempPosition = position;
			final String name = model.getName();
			linearLayout.setOnLongClickListener(new ListView.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					showDeleteAlert(name, tempPosition, AppointmentDetailsActivity.TYPE_SAMPLE);
					return true;
				}
			});
			
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			TextView itemView = new TextView(this);
			itemView.setLayoutParams(params);
			itemView.setText(model.getName()+"("+model.getCode()+")");
			linearLayout.addView(itemView);
			
			// Each row inflates its own picker, so the final locals tie its buttons and field only
			// to this row's model item.
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View nbrPicker = inflater.inflate(R.layout.small_number_picker, null);
			
			final Button btnDec = (Button) nbrPicker.findViewById(R.id.btn_dec);
			final Button btnInc = (Button) nbrPicker.findViewById(R.id.btn_inc);
			final EditText et_number = (EditText) nbrPicker.findViewById(R.id.et_number);

	        btnDec.setText("-");
	        btnInc.setText("+");
	        
	        btnDec.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field counts as 1, so minus writes 0, which the watcher turns back
                    // into 1; e.g. "5" becomes "4".
                    String currentQuantity = String.valueOf((readNumber(et_number, 1)-1));
                    et_number.setText(currentQuantity);
                }
            });
            btnInc.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // E.g. "7" becomes "8". Plus from 999 writes 1000, which the watcher clamps
                    // back to 999.
                    String currentQuantity = String.valueOf((readNumber(et_number, 1)+1));
                    et_number.setText(currentQuantity);
                }
            });
            
            et_number.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					// Empty text is left alone while typing, so the field can be cleared and
					// retyped; the focus listener fills it in later. Otherwise the value is
					// clamped to 1..999 and written to the model. Setting the text here runs this
					// watcher again with the clamped value, e.g. "0" becomes "1" and the quantity
					// becomes 1.
					if(et_number.getText().toString().equals("")) return;
					if (Integer.valueOf(et_number.getText().toString()) <= 0){
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) > 999){
                        et_number.setText("999");
                    }
                    model.setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});
            
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                	// Runs when focus is gained or lost. Empty text becomes 1, and the same 1..999
                	// clamp applies before the quantity is written.
                	if(et_number.getText().toString().equals("")) {
                		et_number.setText("1");
                	}
                	else if (Integer.valueOf(et_number.getText().toString()) <= 0){
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) > 999){
                        et_number.setText("999");
                    }
                    model.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            
            // The watcher is attached before this, so a stored quantity passes through the clamp,
            // e.g. a stored 1500 shows 999 and the model becomes 999. A null quantity is set to 1
            // in the model without writing to the field.
            if(appointmentDetails.getSampleProductList().get(position).getQuantity() != null){
		    	et_number.setText(appointmentDetails.getSampleProductList().get(position).getQuantity().toString());
	    	}
	    	else{
	    		appointmentDetails.getSampleProductList().get(position).setQuantity(1);
	    	}
            
            linearLayout.addView(nbrPicker);
			
			sampleLayout.addView(linearLayout);
			
			position++;
		}
	}
	
	/**
	 * First redraws the sample rows, which clears sampleLayout, then appends one row per
	 * new-sample item. Both lists therefore share the layout, and a deletion from either list
	 * redraws through here.
	 */
	public void makeNewSampleProductUI(){
		makeSampleProductUI();
		int position = 0;
		for (final SampleProductInfo model : appointmentDetails.getNewSampleProductList()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(0, 5, 0, 5);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			// The index counts within the new-sample list only, starting at 0 after the sample
			// rows.
			final int tempPosition = position;
			final String name = model.getName();
			linearLayout.setOnLongClickListener(new ListView.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					showDeleteAlert(name, tempPosition, AppointmentDetailsActivity.TYPE_SAMPLE_NEW);
					return true;
				}
			});
			
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			TextView itemView = new TextView(this);
			itemView.setLayoutParams(params);
			itemView.setText(model.getName()+"("+model.getCode()+")");
			linearLayout.addView(itemView);
			
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View nbrPicker = inflater.inflate(R.layout.small_number_picker, null);
			
			final Button btnDec = (Button) nbrPicker.findViewById(R.id.btn_dec);
			final Button btnInc = (Button) nbrPicker.findViewById(R.id.btn_inc);
			final EditText et_number = (EditText) nbrPicker.findViewById(R.id.et_number);

	        btnDec.setText("-");
	        btnInc.setText("+");
	        
	        btnDec.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentQuantity = String.valueOf((readNumber(et_number, 1)-1));
                    et_number.setText(currentQuantity);
                }
            });
            btnInc.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentQuantity = String.valueOf((readNumber(et_number, 1)+1));
                    et_number.setText(currentQuantity);
                }
            });
            
            et_number.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					if(et_number.getText().toString().equals("")) return;
					if (Integer.valueOf(et_number.getText().toString()) <= 0){
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) > 999){
                        et_number.setText("999");
                    }
                    model.setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});
            
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                	if(et_number.getText().toString().equals("")) {
                		et_number.setText("1");
                	}
                	else if (Integer.valueOf(et_number.getText().toString()) <= 0){
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) > 999){
                        et_number.setText("999");
                    }
                    model.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            
            // As with the sample rows, a stored quantity is clamped through the watcher, and a
            // null one becomes 1 in the model.
            if(appointmentDetails.getNewSampleProductList().get(position).getQuantity() != null){
		    	et_number.setText(appointmentDetails.getNewSampleProductList().get(position).getQuantity().toString());
	    	}
	    	else{
	    		appointmentDetails.getNewSampleProductList().get(position).setQuantity(1);
	    	}
            
            linearLayout.addView(nbrPicker);
			
			sampleLayout.addView(linearLayout);
			
			position++;
		}
	}

	/**
	 * Redraws the promotional rows first, which clears promotinalLayout, then appends PPM rows
	 * after them. The position counter indexes the PPM list only.
	 */
	public void makePPMProductUI(){
		makePromotionalProductUI();
		int position = 0;
		for (final SampleProductInfo model : appointmentDetails.getPPMProductList()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(0, 5, 0, 5);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			final int tempPosition = position;
			final String name = model.getName();
			linearLayout.setOnLongClickListener(new ListView.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					showDeleteAlert(name, tempPosition, AppointmentDetailsActivity.TYPE_PPM);
					return true;
				}
			});
			
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			TextView itemView = new TextView(this);
			itemView.setLayoutParams(params);
			itemView.setText(model.getName()+"("+model.getCode()+")");
			linearLayout.addView(itemView);
			
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View nbrPicker = inflater.inflate(R.layout.small_number_picker, null);
			
			final Button btnDec = (Button) nbrPicker.findViewById(R.id.btn_dec);
			final Button btnInc = (Button) nbrPicker.findViewById(R.id.btn_inc);
			final EditText et_number = (EditText) nbrPicker.findViewById(R.id.et_number);

	        btnDec.setText("-");
	        btnInc.setText("+");
	        
	        btnDec.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentQuantity = String.valueOf((readNumber(et_number, 1)-1));
                    et_number.setText(currentQuantity);
                }
            });
            btnInc.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentQuantity = String.valueOf((readNumber(et_number, 1)+1));
                    et_number.setText(currentQuantity);
                }
            });
            
            et_number.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					if(et_number.getText().toString().equals("")) return;
					if (Integer.valueOf(et_number.getText().toString()) <= 0){
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) > 999){
                        et_number.setText("999");
                    }
                    model.setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});
            
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                	if(et_number.getText().toString().equals("")) {
                		et_number.setText("1");
                	}
                	else if (Integer.valueOf(et_number.getText().toString()) <= 0){
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) > 999){
                        et_number.setText("999");
                    }
                    model.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            
            if(appointmentDetails.getPPMProductList().get(position).getQuantity() != null){
		    	et_number.setText(appointmentDetails.getPPMProductList().get(position).getQuantity().toString());
	    	}
	    	else{
	    		appointmentDetails.getPPMProductList().get(position).setQuantity(1);
	    	}
            
            linearLayout.addView(nbrPicker);
			
			promotinalLayout.addView(linearLayout);
			
			position++;
		}
	}
	
	/**
	 * Clears the gift layout and draws promotional rows with pickers, so PPM rows appear only when
	 * makePPMProductUI runs this and then adds them.
	 */
	public void makePromotionalProductUI(){
		promotinalLayout.removeAllViews();
		int position = 0;
		for (final BriefProductInfo model : appointmentDetails.getPromotionalProductList()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(0, 5, 0, 5);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			final int tempPosition = position;
			final String name = model.getName();
			linearLayout.setOnLongClickListener(new ListView.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					showDeleteAlert(name, tempPosition, AppointmentDetailsActivity.TYPE_PROMOTIONAL);
					return true;
				}
			});
			
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			TextView itemView = new TextView(this);
			itemView.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			itemView.setText(model.getName()+"("+model.getCode()+")");
			linearLayout.addView(itemView);
			
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View nbrPicker = inflater.inflate(R.layout.small_number_picker, null);
			
			final Button btnDec = (Button) nbrPicker.findViewById(R.id.btn_dec);
			final Button btnInc = (Button) nbrPicker.findViewById(R.id.btn_inc);
			final EditText et_number = (EditText) nbrPicker.findViewById(R.id.et_number);

	        btnDec.setText("-");
	        btnInc.setText("+");
	        
	        btnDec.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentQuantity = String.valueOf((readNumber(et_number, 1)-1));
                    et_number.setText(currentQuantity);
                }
            });
            btnInc.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentQuantity = String.valueOf((readNumber(et_number, 1)+1));
                    et_number.setText(currentQuantity);
                }
            });
            
            et_number.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					
				}
				
				@Override
				public void afterTextChanged(Editable arg0) {
					if(et_number.getText().toString().equals("")) return;
					if (Integer.valueOf(et_number.getText().toString()) <= 0){
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) > 999){
                        et_number.setText("999");
                    }
                    model.setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});
            
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                	if(et_number.getText().toString().equals("")) {
                		et_number.setText("1");
                	}
                	else if (Integer.valueOf(et_number.getText().toString()) <= 0){
                        et_number.setText("1");
                    }
                    else if (Integer.valueOf(et_number.getText().toString()) > 999){
                        et_number.setText("999");
                    }
                    model.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            
            if(appointmentDetails.getPromotionalProductList().get(position).getQuantity() != null){
		    	et_number.setText(appointmentDetails.getPromotionalProductList().get(position).getQuantity().toString());
	    	}
	    	else{
	    		appointmentDetails.getPromotionalProductList().get(position).setQuantity(1);
	    	}
            
            linearLayout.addView(nbrPicker);
			
			promotinalLayout.addView(linearLayout);
			
			position++;
		}
	}
	
	/**
	 * Lists accompanying members with long-press removal; these rows have no quantity.
	 */
	public void makeVisitorUI(){
		visitorLayout.removeAllViews();
		int position = 0;
		for (KeyValuePair<String,String> model : appointmentDetails.getVisitorList()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(10, 10, 20, 10);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			final int tempPosition = position;
			// The row and the delete prompt show the value, while duplicate checks and submit use
			// the key.
			final String name = model.getValue();
			linearLayout.setOnLongClickListener(new ListView.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					showDeleteAlert(name, tempPosition, AppointmentDetailsActivity.TYPE_FIELD_FORCE);
					return true;
				}
			});
			
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			TextView itemName = new TextView(this);
			itemName.setLayoutParams(params);
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			itemName.setText(model.getValue()+"");
			linearLayout.addView(itemName);
			
			visitorLayout.addView(linearLayout);
			
			position++;
		}
	}
	
	/**
	 * Rx-seen products get their own layout and quantity pickers. Submit requires at least one row
	 * here.
	 */
	public void makePrescriptionSeenUI(){
		prescriptionSeenLayout.removeAllViews();
		int position = 0;
		for (final BriefProductInfo model : appointmentDetails.getPrescriptionSeenList()) {
			LinearLayout linearLayout = new LinearLayout(this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f);
			params.setMargins(0, 5, 0, 5);
			linearLayout.setLayoutParams(params);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			final int tempPosition = position;
			final String name = model.getName();
			linearLayout.setOnLongClickListener(new ListView.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					showDeleteAlert(name, tempPosition, AppointmentDetailsActivity.TYPE_PRESCRIPTION);
					return true;
				}
			});

			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			params.setMargins(10, 10, 10, 10);
			params.gravity = Gravity.CENTER_VERTICAL;
			TextView itemView = new TextView(this);
			itemView.setLayoutParams(params);
			itemView.setText(model.getName()+"("+model.getCode()+")");
			linearLayout.addView(itemView);

			final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View nbrPicker = inflater.inflate(R.layout.small_number_picker, null);

			final Button btnDec = (Button) nbrPicker.findViewById(R.id.btn_dec);
			final Button btnInc = (Button) nbrPicker.findViewById(R.id.btn_inc);
			final EditText et_number = (EditText) nbrPicker.findViewById(R.id.et_number);

			btnDec.setText("-");
			btnInc.setText("+");

			btnDec.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					String currentQuantity = String.valueOf((readNumber(et_number, 1)-1));
					et_number.setText(currentQuantity);
				}
			});
			btnInc.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					String currentQuantity = String.valueOf((readNumber(et_number, 1)+1));
					et_number.setText(currentQuantity);
				}
			});

			et_number.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

				}

				@Override
				public void afterTextChanged(Editable arg0) {
					if(et_number.getText().toString().equals("")) return;
					if (Integer.valueOf(et_number.getText().toString()) <= 0){
						et_number.setText("1");
					}
					else if (Integer.valueOf(et_number.getText().toString()) > 999){
						et_number.setText("999");
					}
					model.setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});

			et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if(et_number.getText().toString().equals("")) {
						et_number.setText("1");
					}
					else if (Integer.valueOf(et_number.getText().toString()) <= 0){
						et_number.setText("1");
					}
					else if (Integer.valueOf(et_number.getText().toString()) > 999){
						et_number.setText("999");
					}
					model.setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});

			// As in the other picker sections, a stored quantity is clamped through the watcher,
			// and a null one becomes 1 in the model.
			if(appointmentDetails.getPrescriptionSeenList().get(position).getQuantity() != null){
				et_number.setText(appointmentDetails.getPrescriptionSeenList().get(position).getQuantity().toString());
			}
			else{
				appointmentDetails.getPrescriptionSeenList().get(position).setQuantity(1);
			}

			linearLayout.addView(nbrPicker);

			prescriptionSeenLayout.addView(linearLayout);

			position++;
		}
	}
	
	/**
	 * Asks before removing the item at position from the list chosen by type, then redraws that
	 * section; "No" and cancelling leave everything unchanged. The index was captured when the
	 * rows were drawn, and it matches the list because each removal is followed by a rebuild.
	 */
	private void showDeleteAlert(String name, final int position, final int type) {
		new AlertDialog.Builder(this)
			.setTitle(Messages.ALERT_TITLE_WARNING)
			.setCancelable(true)
			.setMessage("Are you sure want to delete ["+name+"]?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(type == AppointmentDetailsActivity.TYPE_BRIEF){
						appointmentDetails.getProductList().remove(position);
						makeItemUI();
					}
					else if(type == AppointmentDetailsActivity.TYPE_PROMOTIONAL){
						appointmentDetails.getPromotionalProductList().remove(position);
						// Promotional rows share the gift layout with PPM rows, so the redraw goes
						// through makePPMProductUI, which draws both.
						makePPMProductUI();
					}
					else if(type == AppointmentDetailsActivity.TYPE_FIELD_FORCE){
						appointmentDetails.getVisitorList().remove(position);
						makeVisitorUI();
					}
					else if(type == AppointmentDetailsActivity.TYPE_SAMPLE){
						appointmentDetails.getSampleProductList().remove(position);
						// Sample rows share sampleLayout with new-sample rows, and
						// makeNewSampleProductUI redraws both.
						makeNewSampleProductUI();
					}
					else if(type == AppointmentDetailsActivity.TYPE_SAMPLE_NEW){
						appointmentDetails.getNewSampleProductList().remove(position);
						makeNewSampleProductUI();
					}
					else if(type == AppointmentDetailsActivity.TYPE_PPM){
						appointmentDetails.getPPMProductList().remove(position);
						makePPMProductUI();
					}
					else if(type == AppointmentDetailsActivity.TYPE_PRODUCT_REMINDER){
						appointmentDetails.getProductReminderList().remove(position);
						makeProductReminderUI();
					}
					else if(type == AppointmentDetailsActivity.TYPE_PRESCRIPTION){
						appointmentDetails.getPrescriptionSeenList().remove(position);
						makePrescriptionSeenUI();
					}
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			})
			.create().show();
	}

	@Override
	public void itemSelected(Object obj, int type) {
		if(type == AppointmentDetailsActivity.TYPE_BRIEF && obj instanceof BriefProductInfo){
			boolean exists = false;
			for (int i = 0; i < appointmentDetails.getProductList().size(); i++) {
				// Ids are compared through longValue so the numbers are compared rather than the
				// boxed objects' identities.
				if(appointmentDetails.getProductList().get(i).getProductId().longValue() == ((BriefProductInfo)obj).getProductId().longValue()){
					exists = true;
					break;
				}
			}
			if(!exists){
				appointmentDetails.getProductList().add(((BriefProductInfo)obj));
				makeItemUI();
			}
		}
		else if(type == AppointmentDetailsActivity.TYPE_PROMOTIONAL && obj instanceof BriefProductInfo){
			boolean exists = false;
			for (int i = 0; i < appointmentDetails.getPromotionalProductList().size(); i++) {
				if(appointmentDetails.getPromotionalProductList().get(i).getProductId().longValue() == ((BriefProductInfo)obj).getProductId().longValue()){
					exists = true;
					break;
				}
			}
			if(!exists){
				appointmentDetails.getPromotionalProductList().add(((BriefProductInfo)obj));
				makePromotionalProductUI();
			}
		}
		else if(type == AppointmentDetailsActivity.TYPE_SAMPLE && obj instanceof BriefProductInfo){
			boolean exists = false;
			for (int i = 0; i < appointmentDetails.getSampleProductList().size(); i++) {
				if(appointmentDetails.getSampleProductList().get(i).getProductId().longValue() == ((BriefProductInfo)obj).getProductId().longValue()){
					exists = true;
					break;
				}
			}
			if(!exists){
				appointmentDetails.getSampleProductList().add(((BriefProductInfo)obj));
				makeSampleProductUI();
			}
		}
		else if(type == AppointmentDetailsActivity.TYPE_FIELD_FORCE && obj instanceof KeyValuePair<?,?>){
			boolean exists = false;
			for (int i = 0; i < appointmentDetails.getVisitorList().size(); i++) {
				// Visitor keys are compared with equals, so two entries with equal key strings
				// count as the same member.
				if(appointmentDetails.getVisitorList().get(i).getKey().equals(((KeyValuePair<String,String>)obj).getKey())){
					exists = true;
					break;
				}
			}
			if(!exists){
				appointmentDetails.getVisitorList().add(((KeyValuePair<String,String>)obj));
				makeVisitorUI();
			}
		}
		else if(type == AppointmentDetailsActivity.TYPE_PRESCRIPTION && obj instanceof BriefProductInfo){
			boolean exists = false;
			for (int i = 0; i < appointmentDetails.getPrescriptionSeenList().size(); i++) {
				if(appointmentDetails.getPrescriptionSeenList().get(i).getProductId().longValue() == ((BriefProductInfo)obj).getProductId().longValue()){
					exists = true;
					break;
				}
			}
			if(!exists){
				appointmentDetails.getPrescriptionSeenList().add(((BriefProductInfo)obj));
				makePrescriptionSeenUI();
			}
		}
	}
	
	/**
	 * Yes deletes the stored report by id and closes the screen. The discard row is hidden for id
	 * -1, so only stored reports reach this dialog.
	 */
	private void handleDiscardButton() {
		Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		builder.setMessage("Are you want to discard this DCR?");

		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
				AppointmentsDao order = new AppointmentsDao(AppointmentDetailsActivity.this);
				order.deleteOrder(appointmentDetails.getId());

				finish();
			}

		});

		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Yes stores the report like save, but closes without a confirmation; No closes and leaves any
	 * stored copy as it was. Cancelling the dialog keeps the screen open.
	 */
	private void handleBackButton(){
		new AlertDialog.Builder(this)
		.setTitle(Messages.ALERT_TITLE_WARNING)
		.setCancelable(true)
		.setMessage("Do you want to save this DCR?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The form values are copied into the model first, as save does, and the model is
				// then stored.
				copyFormForSave();
				AppointmentsDao appointmentOrderDetailsDao = new AppointmentsDao(AppointmentDetailsActivity.this);
				if(appointmentDetails.getId() == -1){
					appointmentOrderDetailsDao.insert(appointmentDetails);
				}
				else{
					appointmentOrderDetailsDao.updateAppointment(appointmentDetails);
				}
				finish();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		})
		.create().show();
	}

	@Override
	public void onBackPressed() {
		handleBackButton();
	}
	
	@Override
	public void serverResponse(ResponseObject response) {
		// Handles the submit task's reply. When isErrorOccurred reports an error for the validated
		// response, the method returns at once; only the create-appointment request with a true
		// status is read further.
		if(isErrorOccurred(new ResponseValidator().validateResponse(response)))return;
		
		if(response.getRequestID() == CreateDoctorAppointmentTask.CREATE_DOC_APPOINTMENT_REQUEST && response.getStatus()){
			CreateDoctorAppointmentResponse serverResponse = (CreateDoctorAppointmentResponse)response.getData();
			// Status code 0 means the report was accepted: after Ok the local copy is deleted by
			// id and the activity closes. Any other code shows the server's message and leaves the
			// form open, so it can be changed and submitted again.
			if(serverResponse.getStatusCode() == 0){
				new AlertDialog.Builder(this)
				.setTitle("Info")
				.setCancelable(false)
				.setMessage("DCR has been submitted successfully.")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppointmentsDao appointmentDoa = new AppointmentsDao(AppointmentDetailsActivity.this);
						appointmentDoa.deleteOrder(appointmentDetails.getId());
						finish();
					}
				})
				.create().show();
			}
			else{
				showAlertMessage(Messages.ALERT_TITLE_WARNING, serverResponse.getStatusMsg(), false);
			}
		}
		
	}

	@Override
	public void itemSelected(List<TourPlanBean> items, int type) {
		//No implementation here
	}

	@Override
	public void medicineSelected(ProductBean item, int type) {
		//No implementation here
	}

	@Override
	public void medicineUnselected(ProductBean item, int type) {
		//No implementation here
	}

	@Override
	public void medicineSelected(CompetitorProductBean item) {
		//No implementation here
	}

	@Override
	public void doneSelection(List<BriefProductInfo> items, Integer type) {
		if(type.equals(TYPE_BRIEF)){
			appointmentDetails.setProductList(items);
			makeItemUI();
		}
		else if(type.equals(TYPE_PROMOTIONAL)){
			appointmentDetails.setPromotionalProductList(items);
			makePromotionalProductUI();
		}
		else if(type.equals(TYPE_SAMPLE)){
			appointmentDetails.setSampleProductList(items);
			makeSampleProductUI();
		}
		else if(type.equals(TYPE_PRODUCT_REMINDER)){
			appointmentDetails.setProductReminderList(items);
			makeProductReminderUI();
		}
		else if(type.equals(TYPE_PRESCRIPTION)){
			appointmentDetails.setPrescriptionSeenList(items);
			makePrescriptionSeenUI();
		}
	}

	@Override
	public void doneSampleSelection(List<SampleProductInfo> items, Integer type) {
		if(type.equals(TYPE_SAMPLE_NEW)){
			appointmentDetails.setNewSampleProductList(items);
			makeNewSampleProductUI();
		}
		else if(type.equals(TYPE_PPM)){
			appointmentDetails.setPPMProductList(items);
			makePPMProductUI();
		}
	}

	/**
	 * Receives no spinner events, because onCreate replaces each spinner's listener with an
	 * anonymous one.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
