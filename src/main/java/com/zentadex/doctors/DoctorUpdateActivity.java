/*
 * Records a doctor call (DCR): it loads a doctor and an appointment from the intent extras, shows
 * the call's comment and requirement, and keeps four editable lists: promoted items, promotional
 * gifts, samples and accompanying field-force members. The add buttons open selection dialogs.
 * These report back through itemSelected or doneSelection, which change a list on
 * appointmentDetails and rebuild only that list's rows. appointmentDetails is the one shared
 * state: every make*UI method reads it, and every handler writes to it. Save and back persist it
 * locally, insert when the id is -1 and update otherwise. Submit sends it to the server, and
 * serverResponse deletes the local copy when the server accepts it.
 */
package com.zentadex.doctors;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.database.dao.AccompanyDao;
import com.zentadex.database.dao.AppointmentsDao;
import com.zentadex.database.dao.PromotionalProductsDao;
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
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.DoctorVisitProductBean;
import com.zentadex.response.beans.ProductBean;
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

public class DoctorUpdateActivity extends BizMotionActionBarActivity implements OnClickListener,
		MedicineItemSelectionListener, ItemSelectionListener,
		ServerResponseListener, ProductSelectionDoneListener {

	/**
	 * Request codes passed to the dialogs and echoed back to itemSelected, doneSelection and
	 * showDeleteAlert to pick the target list; only their distinctness matters.
	 */
	private static final int TYPE_PROMOTIONAL = 100;
	private static final int TYPE_SAMPLE = 101;
	private static final int TYPE_FIELD_FORCE = 102;
	private static final int TYPE_BRIEF = 103;

	/**
	 * Read from the intent extras in onCreate; the labels in populateUI take the doctor name and
	 * degree from appointmentDetails instead.
	 */
	private DoctorSmallBean doctorDetails;
	/**
	 * The appointment being edited; an id of -1 means it has not yet been stored through
	 * AppointmentsDao.
	 */
	private DoctorAppoinmentDetails appointmentDetails;

	// DAO
	private List<BriefProductInfo> daoBriefProductInfoList;
	/**
	 * Accompany choices loaded once in onCreate; each key is what submit sends and each value is
	 * the label shown in the row.
	 */
	private List<KeyValuePair<String, String>> daoAccompanyList;

	// UI
	private LinearLayout itemLayout;
	/**
	 * Container whose rows makePromotionalProductUI clears and rebuilds from the promotional
	 * (gift) list.
	 */
	private LinearLayout promotinalLayout;
	/**
	 * Container rebuilt by makeSampleProductUI from the sample list.
	 */
	private LinearLayout sampleLayout;
	/**
	 * Container rebuilt by makeVisitorUI from the accompany list.
	 */
	private LinearLayout visitorLayout;

	/**
	 * The four add buttons share this activity as click listener, and onClick tells them apart by
	 * reference identity.
	 */
	private ImageView itemAddButton;
	private ImageView giftItemAddButton;
	private ImageView accopanyAddButton;
	private ImageView sampleAddButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("DCR");
		try {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_doctor_update);

		// Both extras must be present, because getExtras() and the casts are used without a null
		// check.
		doctorDetails = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");
		appointmentDetails = (DoctorAppoinmentDetails) getIntent().getExtras().getSerializable("APPOINTMENT_DETAILS");

		// The sample catalogue is read once and serves both the promoted-item and sample dialogs,
		// while the promotional catalogue is read afresh on each click in onClick.
		daoBriefProductInfoList = new SampleProductsDao(this).getProductsList();
		daoAccompanyList = new AccompanyDao(this).getAccompanyList();

		itemAddButton = (ImageView) findViewById(R.id.item_add_iv);
		itemAddButton.setOnClickListener(this);

		giftItemAddButton = (ImageView) findViewById(R.id.gift_item_add_iv);
		giftItemAddButton.setOnClickListener(this);

		accopanyAddButton = (ImageView) findViewById(R.id.accompany_add_iv);
		accopanyAddButton.setOnClickListener(this);

        sampleAddButton = (ImageView) findViewById(R.id.sample_add_iv);
        sampleAddButton.setOnClickListener(this);

		itemLayout = (LinearLayout) findViewById(R.id.item_add_ll);
		visitorLayout = (LinearLayout) findViewById(R.id.accompany_add_ll);
		promotinalLayout = (LinearLayout) findViewById(R.id.gift_add_ll);
        sampleLayout =  (LinearLayout) findViewById(R.id.sample_add_ll);

		findViewById(R.id.submit_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						handleSubmitButton();
					}
				});

		findViewById(R.id.save_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						handleSaveButton();
					}
				});

		findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBackButton();
			}
		});

		findViewById(R.id.discard_button).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						handleDiscardButton();
					}
				});
		// Dates are stamped before populateUI runs because the date label is parsed from the
		// created date.
		Calendar currentDate = Calendar.getInstance();
		String date = Constants.SERVER_DATE_FORMAT.format(currentDate.getTime());
		// A new call (id -1) gets created and modified dates plus the current location, if one is
		// known; an existing call only gets a new modified date, so its visit date and position
		// are kept.
		if(appointmentDetails.getId() == -1) {
			// long waiting area call
			appointmentDetails.setCreatedDate(date);
			appointmentDetails.setModifiedDate(date);
			if(UserSessionInfo.getInstance().getCurrentLocation() != null) {
				appointmentDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
				appointmentDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
			}
		} else {
			appointmentDetails.setModifiedDate(date);
		}
		// Builds all labels and list rows from the now-stamped appointmentDetails.
		populateUI();
	}

	/**
	 * The action-bar up arrow goes through onBackPressed, so it shows the same save prompt as the
	 * hardware back key.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Copies appointmentDetails into the screen; null or empty comment and requirement become
	 * empty text.
	 */
	private void populateUI() {

		((TextView) findViewById(R.id.doctor_name_tv)).setText(appointmentDetails.getDoctorName());
		((TextView) findViewById(R.id.designation_tv)).setText(appointmentDetails.getDoctorDegree());
		((TextView) findViewById(R.id.commet_et)).setText(TextUtils.isEmpty(appointmentDetails.getComment()) ? ""
				: appointmentDetails.getComment());
		((TextView) findViewById(R.id.requirement_et))
				.setText(TextUtils.isEmpty(appointmentDetails.getDoctorRequirement()) ? ""
						: appointmentDetails.getDoctorRequirement());

		// The created date is stored in server format and reformatted for display; if parsing
		// fails, the exception is logged and the label keeps its layout text.
		try {
			Date date = Constants.SERVER_DATE_FORMAT.parse(appointmentDetails.getCreatedDate());
			String dateStr = Constants.CLIENT_DATE_FORMAT.format(date);
			((TextView) findViewById(R.id.appointment_date_tv)).setText(dateStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A call that was never stored has nothing to delete, so the discard area is hidden.
		if(appointmentDetails.getId() == -1) {
			findViewById(R.id.discard_ll).setVisibility(View.GONE);
		}
		makeItemUI();
		makePromotionalProductUI();
        makeSampleProductUI();
		makeVisitorUI();
	}

	/**
	 * The comment and requirement fields are not bound to the model, so they are copied in before
	 * persisting; the list edits already live on appointmentDetails.
	 */
	private void handleSaveButton() {
		appointmentDetails.setComment(((TextView) findViewById(R.id.commet_et)).getText().toString());
		appointmentDetails.setDoctorRequirement(((TextView) findViewById(R.id.requirement_et)).getText().toString());
		AppointmentsDao dao = new AppointmentsDao(this);
		// Id -1 selects insert for a first save; any other id updates the stored row.
		if(appointmentDetails.getId() == -1) {
			// long waiting
			dao.insert(appointmentDetails);
		} else {
			// already updating
			dao.updateAppointment(appointmentDetails);
		};

		// The dialog cannot be cancelled, so the only way out is Ok, which closes the activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Success").setCancelable(false)
				.setMessage("Doctor Call has been saved successfully.")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						finish();
					}
				}).create().show();
	}

	/**
	 * Builds a CreateDoctorAppointmentRequest from appointmentDetails and starts the network task;
	 * nothing is saved locally here, and the result is handled later in serverResponse.
	 */
	private void handleSubmitButton() {

		appointmentDetails.setComment(((TextView) findViewById(R.id.commet_et)).getText().toString());
		appointmentDetails.setDoctorRequirement(((TextView) findViewById(R.id.requirement_et)).getText().toString());

		CreateDoctorAppointmentRequest request = new CreateDoctorAppointmentRequest(
				getApplicationContext());

		request.setDoctorId(appointmentDetails.getDoctorId());
		request.setLongitude(appointmentDetails.getLongitude());
		request.setLatitude(appointmentDetails.getLatitude());
		request.setVisitedDate(appointmentDetails.getCreatedDate());

		// Processing Promoted Products
		List<DoctorVisitProductBean> promotedList = new ArrayList<DoctorVisitProductBean>();
		// Promoted items are shown without a quantity picker, so each one sends whatever quantity
		// its selected object already holds.
		for (BriefProductInfo dao : appointmentDetails.getProductList()) {

			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(dao.getProductId());
			bean.setQuantity(dao.getQuantity());
			promotedList.add(bean);
		}
		request.setPromotedProducts(promotedList);

		// Processing Given Samples
		List<DoctorVisitProductBean> samplesList = new ArrayList<DoctorVisitProductBean>();
		// Sample quantities come from the number pickers built in makeSampleProductUI, defaulted
		// to 1 when they were null.
		for (BriefProductInfo dao : appointmentDetails.getSampleProductList()) {

			DoctorVisitProductBean bean = new DoctorVisitProductBean();
			bean.setProductId(dao.getProductId());
			bean.setQuantity(dao.getQuantity());
			samplesList.add(bean);
		}
		request.setSampleProducts(samplesList);


		// Processing Given Gift list
		List<DoctorVisitProductBean> giftList = new ArrayList<DoctorVisitProductBean>();
		// Gifts come from the promotional list and are sent as gifted products, each with its id
		// and picker quantity.
		for (BriefProductInfo dao : appointmentDetails.getPromotionalProductList()) {
			DoctorVisitProductBean giftDao = new DoctorVisitProductBean();
			giftDao.setProductId(dao.getProductId());
			giftDao.setQuantity(dao.getQuantity());
			giftList.add(giftDao);
		}
		request.setGiftedProducts(giftList);

		// Process accompany list
		List<String> accompanies = new ArrayList<String>();
		// Only the key of each accompany pair is sent; the value is just the display label.
		for (KeyValuePair<String, String> entry : appointmentDetails.getVisitorList()) {
			accompanies.add(entry.getKey());
		}
		request.setAccompanies(accompanies);
		request.setComments(appointmentDetails.getComment());
		request.setDoctorRequirement(appointmentDetails.getDoctorRequirement());

		// The battery level is read before the try, but it is set after the cell fields inside it,
		// so an exception from the cell lookup also leaves the battery unset on the request.
		double battery = DeviceInfo.getBatteryStatus(this);

		try {
			CellIdProvider cellIdProvider = new CellIdProvider();
			CellIdInfo info = cellIdProvider.getCellIdInfo(this);
			request.setMCC(info.getMCC());
			request.setMNC(info.getMNC());
			request.setLAC(info.getLAC());
			request.setCellId(info.getCellId());
			request.setBatteryCharge(battery);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This activity is passed as the listener, so the reply arrives in serverResponse.
		new CreateDoctorAppointmentTask(this, this, request).execute();
	}

    @Override
    public void onClick(View v) {
    	// Each product dialog gets the catalogue, the current selection list and a type code; it
    	// replies through itemSelected or doneSelection with that code.
    	if(v == itemAddButton) {
    		ProductDialog productDialog = new ProductDialog(this, daoBriefProductInfoList, appointmentDetails.getProductList(), TYPE_BRIEF);
    		productDialog.show(getFragmentManager(), "");
    	} else if(v == giftItemAddButton) {
            PromotionalProductsDao promotionalProductsDao = new PromotionalProductsDao(this);
            List<BriefProductInfo> promotionalProductList = promotionalProductsDao.getProductsList();
            ProductDialog productDialog = new ProductDialog(this, promotionalProductList, appointmentDetails.getPromotionalProductList(), TYPE_PROMOTIONAL);
            productDialog.show(getFragmentManager(), "");
        } else if(v == accopanyAddButton) {
    		// The field-force dialog is not given the current selection, so duplicates are
    		// filtered later in itemSelected.
    		FieldForceDialog fieldForceDialog = new FieldForceDialog(this, daoAccompanyList, TYPE_FIELD_FORCE);
    		fieldForceDialog.show(getFragmentManager(), "");
    	} else if (v == sampleAddButton) {
            ProductDialog productDialog = new ProductDialog(this, daoBriefProductInfoList, appointmentDetails.getSampleProductList(), TYPE_SAMPLE);
            productDialog.show(getFragmentManager(), "");
        }
    }

	/**
	 * Appends a single picked object to the list chosen by requestType, but only when no entry
	 * with the same product id (or the same key, for accompanies) exists, and then rebuilds just
	 * that section. Example: with promoted ids 5 and 7 present, picking 7 sets found and changes
	 * nothing, while picking 9 appends it and calls makeItemUI. The instanceof checks make a
	 * mismatched object fall through silently.
	 */
	@Override
	public void itemSelected(Object obj, int requestType) {
		if(requestType == TYPE_BRIEF && obj instanceof BriefProductInfo) {
			boolean found = false;
			for(int i= 0; i < appointmentDetails.getProductList().size(); i ++){
				// Ids are compared as long values, so two distinct boxed objects with the same
				// number still count as the same product.
				if(appointmentDetails.getProductList().get(i).getProductId().longValue() == ((BriefProductInfo)obj).getProductId().longValue()) {
					found = true;
					break;
				}
			}
			if(!found) {
				appointmentDetails.getProductList().add((BriefProductInfo) obj);
				makeItemUI();
			}
		} else if(requestType == TYPE_PROMOTIONAL && obj instanceof BriefProductInfo) {
			boolean found = false;
			for(int i= 0; i < appointmentDetails.getPromotionalProductList().size(); i ++){
				if(appointmentDetails.getPromotionalProductList().get(i).getProductId().longValue() == ((BriefProductInfo)obj).getProductId().longValue()) {
					found = true;
					break;
				}
			}
			if(!found) {
				appointmentDetails.getPromotionalProductList().add((BriefProductInfo) obj);
				makePromotionalProductUI();
			}
		} else if(requestType == TYPE_SAMPLE && obj instanceof BriefProductInfo) {
            boolean found = false;
            for(int i = 0; i < appointmentDetails.getSampleProductList().size(); i++){
                if(appointmentDetails.getSampleProductList().get(i).getProductId().longValue() == ((BriefProductInfo)obj).getProductId().longValue()) {
                    found = true;
                    break;
                }
            }
            if(!found) {
                appointmentDetails.getSampleProductList().add((BriefProductInfo) obj);
                makeSampleProductUI();
            }
        } else if(requestType == TYPE_FIELD_FORCE && obj instanceof KeyValuePair) {
			boolean found = false;
			for(int i= 0; i < appointmentDetails.getVisitorList().size(); i ++){
				// Accompany entries are matched by key with equals, so two pairs with the same key
				// and different labels count as one.
				if(appointmentDetails.getVisitorList().get(i).getKey().equals(((KeyValuePair<String, String>)obj).getKey())) {
					found = true;
					break;
				}
			}
			if(!found) {
				appointmentDetails.getVisitorList().add((KeyValuePair<String, String>) obj);
				makeVisitorUI();
			}
		}
	}

	/**
	 * Rebuilds the promoted-item rows from scratch, one row per product showing "name(code)", with
	 * no quantity control.
	 */
	public void makeItemUI() {
		itemLayout.removeAllViews();
		int index = 0;
		for (final BriefProductInfo dao : appointmentDetails.getProductList()) {
			LinearLayout mainLayout = new LinearLayout(this);
			LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			mainLayoutParams.setMargins(10, 10, 20, 10);
			mainLayout.setLayoutParams(mainLayoutParams);
			mainLayout.setOrientation(LinearLayout.HORIZONTAL);
			mainLayout.setGravity(Gravity.CENTER_VERTICAL);
			final String name = dao.getName();
			// The row index is captured for deletion; every change to the list rebuilds all rows,
			// which keeps these captured indices equal to the list positions.
			final int position = index;
			mainLayout.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, position, TYPE_BRIEF);
					return true;
				}
			});

			LinearLayout.LayoutParams nameLabelParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			nameLabelParams.weight = 1;
			TextView nameLabel = new TextView(this);
			nameLabel.setLayoutParams(nameLabelParams);
			nameLabelParams.setMargins(10, 10, 10, 10);
			nameLabelParams.gravity = Gravity.CENTER_VERTICAL;
			nameLabel.setText(dao.getName() + "(" + dao.getCode() + ")");

			mainLayout.addView(nameLabel);

			itemLayout.addView(mainLayout);
			index ++;
		}
	}

    /**
     * Rebuilds the sample rows, each with a label and an inflated number picker whose listeners
     * write the quantity straight into that row's BriefProductInfo.
     */
    public void makeSampleProductUI() {
        sampleLayout.removeAllViews();
        int index = 0;
        for (final BriefProductInfo dao: appointmentDetails.getSampleProductList()) {
            LinearLayout mainLayout = new LinearLayout(this);
            LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            mainLayoutParams.setMargins(0, 5, 0, 5);
            mainLayout.setLayoutParams(mainLayoutParams);
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.setGravity(Gravity.CENTER_VERTICAL);
            final String name = dao.getName();
            final int position = index;
            mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(name, position, TYPE_SAMPLE);
                    return true;
                }
            });

            LinearLayout.LayoutParams nameLabelParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT );
            nameLabelParams.weight = 1;
            nameLabelParams.setMargins(10, 10, 10, 10);
            nameLabelParams.gravity = Gravity.CENTER_VERTICAL;

            TextView nameLabel = new TextView(this);
            nameLabel.setLayoutParams(nameLabelParams);
            nameLabel.setText( dao.getName() + "(" + dao.getCode() + ")" );
            mainLayout.addView(nameLabel);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.small_number_picker, null);
            Button btnDec = (Button) view.findViewById(R.id.btn_dec);
            Button btnInc = (Button) view.findViewById(R.id.btn_inc);
            final EditText et_number = (EditText) view.findViewById(R.id.et_number);
            btnDec.setText("-");
            btnInc.setText("+");
            btnDec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text is treated as a starting value of 1 instead of being parsed.
                    if (et_number.getText().toString().equals("")) {
                        et_number.setText("1");
                        return;
                    }
                    // Decrementing from 1 writes "0", and afterTextChanged then resets it to "1",
                    // so the lowest quantity reachable is 1.
                    String number = String.valueOf(Integer.valueOf(et_number.getText().toString()) - 1);
                    et_number.setText(number);
                }
            });

            btnInc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_number.getText().toString().equals("")) {
                        et_number.setText("1");
                        return;
                    }
                    // Incrementing from 999 writes "1000", which afterTextChanged caps back to
                    // "999".
                    String number = String.valueOf(Integer.valueOf(et_number.getText().toString()) + 1);
                    et_number.setText(number);
                }
            });
            et_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is allowed while typing and leaves the quantity unchanged; the
                    // focus listener fills it with 1 later.
                    if (et_number.getText().toString().equals("")) {
                        return;
                    }
                    // setText here re-enters this watcher. The nested pass sees an in-range value
                    // and stores it, so the recursion stops after one level. Example: typing 1500
                    // sets "999", the nested pass stores 999, and the outer pass then stores 999
                    // again.
                    if (Integer.valueOf(et_number.getText().toString()) <= 0) {
                        et_number.setText("1");
                    } else if (Integer.valueOf(et_number.getText().toString()) > 999) {
                        et_number.setText("999");
                    }
                    dao.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });
            // Runs on both gaining and losing focus, and turns empty text into 1 so a cleared
            // field is never left without a quantity.
            et_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (et_number.getText().toString().equals("")) {
                        et_number.setText("1");
                    } else if (Integer.valueOf(et_number.getText().toString()) <= 0) {
                        et_number.setText("1");
                    } else if (Integer.valueOf(et_number.getText().toString()) > 999) {
                        et_number.setText("999");
                    }
                    dao.setQuantity(Integer.valueOf(et_number.getText().toString()));
                }
            });

            // A stored quantity is written into the field after the watcher is attached, so it
            // goes through the 1..999 clamp (a stored 0 becomes 1). A null quantity is set to 1 in
            // the model only, and the field keeps its inflated text.
            if (appointmentDetails.getSampleProductList().get(index).getQuantity() != null) {
                et_number.setText(appointmentDetails.getSampleProductList().get(index).getQuantity().toString());
            } else {
                appointmentDetails.getSampleProductList().get(index).setQuantity(1);
            }
            mainLayout.addView(view);
            sampleLayout.addView(mainLayout);
            index++;
        }
    }
	
    /**
     * Same row and picker logic as makeSampleProductUI, applied to the promotional (gift) list
     * with TYPE_PROMOTIONAL for deletion; quantities are clamped to 1..999.
     */
    public void makePromotionalProductUI() {
        promotinalLayout.removeAllViews();
        int index = 0;
        for (final BriefProductInfo dao: appointmentDetails.getPromotionalProductList()) {
            LinearLayout mainLayout = new LinearLayout(this);
			LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			mainLayoutParams.setMargins(0, 5, 0, 5);
            mainLayout.setLayoutParams(mainLayoutParams);
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.setGravity(Gravity.CENTER_VERTICAL);
			final String name = dao.getName();
			final int position = index;
			mainLayout.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, position, TYPE_PROMOTIONAL);
					return true;
				}
			});
			LinearLayout.LayoutParams nameLabelParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			nameLabelParams.weight = 1;

            TextView nameLabel = new TextView(this);
            nameLabel.setLayoutParams(nameLabelParams);
			nameLabelParams.setMargins(10, 10, 10, 10);
			nameLabelParams.gravity = Gravity.CENTER_VERTICAL;
            nameLabel.setText( dao.getName() + "(" + dao.getCode() + ")" );
            mainLayout.addView(nameLabel);

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.small_number_picker, null);
			Button btnDec = (Button) view.findViewById(R.id.btn_dec);
			Button btnInc = (Button) view.findViewById(R.id.btn_inc);
			final EditText et_number = (EditText) view.findViewById(R.id.et_number);
			btnDec.setText("-");
			btnInc.setText("+");
			btnDec.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(et_number.getText().toString().equals("")) {
						et_number.setText("1");
						return;
					}
					String number = String.valueOf(Integer.valueOf(et_number.getText().toString()) - 1);
					et_number.setText(number);
				}
			});

			btnInc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(et_number.getText().toString().equals("")) {
						et_number.setText("1");
						return;
					}
					String number = String.valueOf(Integer.valueOf(et_number.getText().toString()) + 1);
					et_number.setText(number);
				}
			});
			et_number.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if(et_number.getText().toString().equals("")) {
						return;
					}
					if(Integer.valueOf(et_number.getText().toString()) <= 0) {
						et_number.setText("1");
					} else if (Integer.valueOf(et_number.getText().toString()) > 999) {
						et_number.setText("999");
					}
					dao.setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});
			et_number.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(et_number.getText().toString().equals("")) {
						et_number.setText("1");
					} else if(Integer.valueOf(et_number.getText().toString()) <= 0) {
						et_number.setText("1");
					} else if (Integer.valueOf(et_number.getText().toString()) > 999) {
						et_number.setText("999");
					}
					dao.setQuantity(Integer.valueOf(et_number.getText().toString()));
				}
			});

			// Existing gift quantities are pushed through the watcher's clamp; a null one defaults
			// to 1 in the model.
			if(appointmentDetails.getPromotionalProductList().get(index).getQuantity() != null) {
				et_number.setText(appointmentDetails.getPromotionalProductList().get(index).getQuantity().toString());
			} else {
				appointmentDetails.getPromotionalProductList().get(index).setQuantity(1);
			}

			mainLayout.addView(view);
            promotinalLayout.addView(mainLayout);
			index ++;
        }
    }
	
    /**
     * Rebuilds the accompany rows, each showing the pair's value; the key stays in the list for
     * submit and duplicate checks.
     */
    public void makeVisitorUI() {
        visitorLayout.removeAllViews();
        int index = 0;
        for (final KeyValuePair<String, String> dao: appointmentDetails.getVisitorList()) {

			LinearLayout mainLayout = new LinearLayout(this);
			LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			mainLayoutParams.setMargins(10, 10, 20, 10);
			mainLayout.setLayoutParams(mainLayoutParams);
			mainLayout.setOrientation(LinearLayout.HORIZONTAL);
			mainLayout.setGravity(Gravity.CENTER_VERTICAL);

			final String name = dao.getValue();
			final int position = index;
			mainLayout.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					showDeleteAlert(name, position, TYPE_FIELD_FORCE);
					return true;
				}
			});

			LinearLayout.LayoutParams nameLabelParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			nameLabelParams.weight = 1;
			TextView nameLabel = new TextView(this);
			nameLabel.setLayoutParams(nameLabelParams);
			nameLabelParams.setMargins(10, 10, 10, 10);
			nameLabelParams.gravity = Gravity.CENTER_VERTICAL;
			// Concatenating with "" makes a null value show as the text "null" rather than
			// throwing.
			nameLabel.setText(dao.getValue() + "");
			mainLayout.addView(nameLabel);
			visitorLayout.addView(mainLayout);
			index ++;
        }
    }

    /**
     * Asks for confirmation, then removes the entry at position from the list chosen by type and
     * rebuilds that section; "No" leaves everything unchanged. The position is valid because each
     * rebuild recreates the rows with fresh indices.
     */
    private void showDeleteAlert(String name,final int position,final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
				.setMessage("Are you sure want to delete [" + name + "]?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == TYPE_BRIEF) {
							appointmentDetails.getProductList().remove(position);
							makeItemUI();
						} else if (type == TYPE_PROMOTIONAL) {
							appointmentDetails.getPromotionalProductList().remove(position);
							makePromotionalProductUI();
						} else if (type == TYPE_FIELD_FORCE) {
							appointmentDetails.getVisitorList().remove(position);
							makeVisitorUI();
						} else if (type == TYPE_SAMPLE) {
                            appointmentDetails.getSampleProductList().remove(position);
                            makeSampleProductUI();
                        }
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}
	
	/**
	 * Deletes the stored call by id and closes the screen; populateUI hides discard_ll for calls
	 * with id -1.
	 */
	private void handleDiscardButton() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm");
		builder.setMessage("Are you want to discard this DCR?");
		builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				new AppointmentsDao(DoctorUpdateActivity.this).deleteOrder(appointmentDetails.getId());
				finish();
			}
		});
		builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Yes persists the call like handleSaveButton (insert for id -1, update otherwise) but without
	 * the success dialog. No closes the screen without persisting, so edits made since the last
	 * save exist only in memory and are dropped.
	 */
	private void handleBackButton() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true)
				.setMessage("Do you want to save this DCR?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								appointmentDetails.setComment(((TextView) findViewById(R.id.commet_et)).getText().toString());
								appointmentDetails.setDoctorRequirement(((TextView) findViewById(R.id.requirement_et)).getText().toString());
								AppointmentsDao dao = new AppointmentsDao(DoctorUpdateActivity.this);
								if(appointmentDetails.getId() == -1) {
									// long waiting
									dao.insert(appointmentDetails);
								} else {
									// already updating
									dao.updateAppointment(appointmentDetails);
								};
								finish();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).create().show();
	}

	/**
	 * Routes the hardware back key to the save prompt instead of closing immediately.
	 */
	@Override
	public void onBackPressed() {
		handleBackButton();
	}

	/**
	 * The medicine and tour-plan callbacks are required by the implemented interfaces and do
	 * nothing on this screen.
	 */
	@Override
	public void medicineSelected(CompetitorProductBean medicineInfo) {
	}

	@Override
	public void medicineSelected(ProductBean medicineInfo, int requestId) {
		
	}

	@Override
	public void medicineUnselected(ProductBean medicineInfo, int requestId) {
	}

	@Override
	public void itemSelected(List<TourPlanBean> area, int requestId) {

	}

	/**
	 * Handles the reply of the task started in handleSubmitButton; if isErrorOccurred reports a
	 * failure for the validated response, nothing else runs.
	 */
	@Override
	public void serverResponse(ResponseObject response) {
		ResponseValidator responseValidator = new ResponseValidator();
		if (isErrorOccurred(responseValidator.validateResponse(response)))
			return;

		// Only a successful reply to the create-appointment request is processed; any other
		// request id or a false status is ignored.
		if (response.getRequestID() == CreateDoctorAppointmentTask.CREATE_DOC_APPOINTMENT_REQUEST
				&& response.getStatus()) {

			CreateDoctorAppointmentResponse responseVo = (CreateDoctorAppointmentResponse) response
					.getData();
			// Status code 0 is treated as accepted: the local copy is deleted only when the user
			// presses Ok, and then the screen closes. Any other code shows the server's message
			// and keeps the screen open, so the call can be resubmitted or saved.
			if (responseVo.getStatusCode() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Info").setCancelable(false)
						.setMessage("DCR has been submitted successfully.")
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								new AppointmentsDao(DoctorUpdateActivity.this).deleteOrder(appointmentDetails.getId());
								finish();
							}
						}).create().show();
			} else {
				showAlertMessage(Messages.ALERT_TITLE_WARNING, responseVo.getStatusMsg(), false);
			}
		}
	}

	/**
	 * Unlike itemSelected, which appends one item, this replaces the whole list with the dialog's
	 * result and rebuilds it. It has no branch for TYPE_FIELD_FORCE, so accompany changes arrive
	 * only through itemSelected.
	 */
	@Override
	public void doneSelection(List<BriefProductInfo> categories, Integer requestId) {
		// The int constant is autoboxed to Integer, so equals compares the numbers themselves, not
		// object identity.
		if(requestId.equals(TYPE_BRIEF)) {
			appointmentDetails.setProductList(categories);
			makeItemUI();
		} else if(requestId.equals(TYPE_PROMOTIONAL)) {
			appointmentDetails.setPromotionalProductList(categories);
			makePromotionalProductUI();
		} else if(requestId.equals(TYPE_SAMPLE)) {
			appointmentDetails.setSampleProductList(categories);
            makeSampleProductUI();
		}
	}
}
