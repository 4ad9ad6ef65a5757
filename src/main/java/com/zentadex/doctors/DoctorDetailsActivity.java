/*
 * Shows one doctor's profile, passed in as a serialized DoctorSmallBean, and opens appointment,
 * prescription, survey, address, visiting card, special date and location-update screens for that
 * doctor. onCreate reads the bean, attaches the button listeners, fills the views through
 * populateUI and makeChamberUI, then requests the doctor's promoted, gifted and sample products.
 * The 4P code dialog starts a second request, and both replies reach serverResponse, which tells
 * them apart by request ID. doctorFourPCode carries the entered code from the dialog to a
 * successful reply, where it is shown, set on the bean and passed to DoctorsDao.
 */
package com.zentadex.doctors;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentadex.data.DoctorAppoinmentDetails;
import com.zentadex.data.SurveyInfo;
import com.zentadex.database.dao.DoctorsDao;
import com.zentadex.doctorSpecialDates.DoctorSpecialDatesActivity;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.MapActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.SharedPrefManager;
import com.zentadex.prescription.CreateSurveyActivity;
import com.zentadex.request.GetPromotedProductListOfDoctorRequest;
import com.zentadex.requesttask.Assign4PCodeTask;
import com.zentadex.requesttask.GetPromotedProductListOfDoctorTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetPromotedProductListOfDoctorResponse;
import com.zentadex.response.beans.ChamberBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.PromotedProductBean;
import com.zentadex.utils.CircleTransform;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ServerResponseListener so the request tasks started here report back to
 * serverResponse.
 */
public class DoctorDetailsActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
    private DoctorSmallBean doctorDetails;
    /**
     * Code typed into the 4P dialog, held until the assign reply arrives; the success branch
     * displays and saves this value, not anything read from the reply.
     */
    private String doctorFourPCode = "";
    LinearLayout ll_dd_address_body, chamber_ll;
    /**
     * Request codes passed to startActivityForResult when opening the location and image update
     * screen for the doctor or for a chamber.
     */
    private final int UPDATE_DOCTOR_ADDRESS_LOCATION = 12;
    private final int UPDATE_CHAMBER_ADDRESS_LOCATION = 13;

    static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Index of the chamber whose camera button was tapped last; -1 until one is tapped.
     */
    private int chamberPosition = -1;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_details_new);
        setTitle("Doctor Details");
        try
        {
            // getSupportActionBar returns null when the theme has no action bar; the catch lets
            // onCreate carry on without the up button.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ll_dd_address_body = (LinearLayout) findViewById(R.id.ll_dd_address_body);
        chamber_ll         = (LinearLayout) findViewById(R.id.chamber_ll);

        // Every listener and populateUI read this bean, so the DOCTOR_DETAILS extra is required;
        // with no extras at all getExtras returns null and this line throws.
        doctorDetails = (DoctorSmallBean) getIntent().getExtras().getSerializable("DOCTOR_DETAILS");

        findViewById(R.id.add_appointment_button).setOnClickListener(new View.OnClickListener()
        {

            @Override public void onClick(View v)
            {
                startAppointmentDetailsActivity();
            }

        });

        findViewById(R.id.add_prescription_button).setOnClickListener(new View.OnClickListener()
        {

            @Override public void onClick(View v)
            {
                startAddPrescriptionActivity();
            }

        });

        findViewById(R.id.survey_button).setOnClickListener(new View.OnClickListener()
        {

            @Override public void onClick(View v)
            {
                startSurveyActivity();
            }
        });

        findViewById(R.id.btnInfo).setOnClickListener(new View.OnClickListener()
        {

            @Override public void onClick(View v)
            {
                Intent intent = new Intent(DoctorDetailsActivity.this, DoctorAddressActivity.class);
                // The address screen receives the whole bean under the same DOCTOR_DETAILS key
                // this activity reads.
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                startActivity(intent);
            }
        });

        findViewById(R.id.assign_4pcode_button).setOnClickListener(new View.OnClickListener()
        {

            @Override public void onClick(View v)
            {
                show4PCodeInput(doctorDetails.getName());
            }
        });

        findViewById(R.id.doctor_address_camera_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsActivity.this, UpdateDoctorLocationAndImageActivity.class);
                // Only the doctor id and current image URL go to the update screen, which is
                // started for a result under UPDATE_DOCTOR_ADDRESS_LOCATION.
                intent.putExtra("doctor_id", doctorDetails.getDoctorId());
                intent.putExtra("image_path", doctorDetails.getImageUrl());
                startActivityForResult(intent, UPDATE_DOCTOR_ADDRESS_LOCATION);
            }
        });

        findViewById(R.id.btn_doctordetails_visitingcard).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                intent.setClass(DoctorDetailsActivity.this, VisitingCardActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_dd_address).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                ll_dd_address_body.setVisibility(ll_dd_address_body.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        findViewById(R.id.ll_dd_chamber).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                chamber_ll.setVisibility(chamber_ll.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        findViewById(R.id.ll_doctordetails_specialdates).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                Intent intent = new Intent(DoctorDetailsActivity.this, DoctorSpecialDatesActivity.class);
                // This screen gets the same bean under the key DoctorSmallBean rather than
                // DOCTOR_DETAILS.
                intent.putExtra("DoctorSmallBean", doctorDetails);
                startActivity(intent);
            }
        });

        // setOnClickListener makes a view clickable again, so running populateUI after the
        // listeners are attached keeps its setClickable(false) on the survey button in effect.
        populateUI();

        GetPromotedProductListOfDoctorRequest request = new GetPromotedProductListOfDoctorRequest(this);
        request.setDoctorId(doctorDetails.getDoctorId());
        // The reply is handled in serverResponse under GetPromotedProductListOfDoctorTask.TASK_ID,
        // where the product sections are built.
        new GetPromotedProductListOfDoctorTask(this, this, request).execute();
    }

    @Override public boolean onSupportNavigateUp()
    {
        // Up navigation behaves exactly like back; returning true marks it handled.
        onBackPressed();
        return true;
    }

    private void startAppointmentDetailsActivity()
    {
        // Only name, id and degree are copied into a fresh appointment object, so the appointment
        // screen gets nothing else about the doctor.
        DoctorAppoinmentDetails doctorAppoinmentDetails = new DoctorAppoinmentDetails();
        doctorAppoinmentDetails.setDoctorName(doctorDetails.getName());
        doctorAppoinmentDetails.setDoctorId(doctorDetails.getDoctorId());
        doctorAppoinmentDetails.setDoctorDegree(doctorDetails.getDegree());

        Intent intent = new Intent();
        intent.putExtra("APPOINTMENT_DETAILS", doctorAppoinmentDetails);
        intent.setClass(this, AppointmentDetailsActivity.class);
        startActivity(intent);
    }

    private void startAddPrescriptionActivity()
    {
        // The prescription and survey screens both receive a SurveyInfo with the same three fields
        // under SURVEY_INFO; only the target activity differs.
        SurveyInfo surveyInfo = new SurveyInfo();
        surveyInfo.setDoctorName(doctorDetails.getName());
        surveyInfo.setDoctorDegree(doctorDetails.getDegree());
        surveyInfo.setDoctorId(doctorDetails.getDoctorId());

        Intent intent = new Intent();
        intent.putExtra("SURVEY_INFO", surveyInfo);
        intent.setClass(this, AddPrescriptionActivity.class);
        startActivity(intent);
    }

    private void startSurveyActivity()
    {
        SurveyInfo surveyInfo = new SurveyInfo();
        surveyInfo.setDoctorName(doctorDetails.getName());
        surveyInfo.setDoctorDegree(doctorDetails.getDegree());
        surveyInfo.setDoctorId(doctorDetails.getDoctorId());

        Intent intent = new Intent();
        intent.putExtra("SURVEY_INFO", surveyInfo);
        intent.setClass(this, CreateSurveyActivity.class);
        startActivity(intent);
    }

    private void sendAssign4PCodeRequest(String code)
    {
        // Stored before the task runs so serverResponse can show and save it on success; a later
        // send overwrites it.
        doctorFourPCode = code;
        Assign4PCodeTask assign4PCodeTask = new Assign4PCodeTask(this, this, doctorDetails.getDoctorId(), code);
        assign4PCodeTask.execute();
    }

    private void show4PCodeInput(String doctorName)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        final EditText edittext = new EditText(this);
        alertDialog.setMessage(doctorName);

        alertDialog.setTitle("Assign 4P code ");
        alertDialog.setView(edittext);

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                // The entered text is sent as typed, with no trimming or empty check; Cancel just
                // closes the dialog without a request.
                String code = edittext.getText().toString();
                sendAssign4PCodeRequest(code);
            }
        });

        alertDialog.setNegativeButton("Cancel ", new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        alertDialog.show();
    }

    private void populateUI()
    {
        ((TextView) findViewById(R.id.doctor_name_tv)).setText(doctorDetails.getName());
        ((TextView) findViewById(R.id.department_tv)).setText(doctorDetails.getSpeciality());
        ((TextView) findViewById(R.id.degree_tv)).setText(doctorDetails.getDegree());
        ((TextView) findViewById(R.id.contact_tv)).setText("Contact No: " + doctorDetails.getMobileNumber());
        ((TextView) findViewById(R.id.doctor_code)).setText("Doctor Code: " + doctorDetails.getCode());

        // The profile image loads asynchronously: the doctor icon shows while loading and stays if
        // loading fails, and CircleTransform is applied to the loaded image.
        Picasso.with(this)
            .load(doctorDetails.getProfileImageUrl())
            .placeholder(getResources().getDrawable(R.drawable.doctor_icon)).error(getResources().getDrawable(R.drawable.doctor_icon))
            .transform(new CircleTransform())
            .into(((ImageView) findViewById(R.id.doctor_image_iv)));

        // The 4P records section is made visible only when the bean already has a non-empty code;
        // otherwise it keeps its layout visibility until a successful assignment shows it.
        if (doctorDetails.getFourPCode() != null && doctorDetails.getFourPCode().length() > 0)
        {
            findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.doctor_4p_code)).setText("4P Code: " + doctorDetails.getFourPCode());
        }

        // Null and empty addresses both fall back to the text No Address.
        if (doctorDetails.getOfficeAddress() != null && doctorDetails.getOfficeAddress().length() != 0)
        {
            ((TextView) findViewById(R.id.doctor_address_tv)).setText(doctorDetails.getOfficeAddress());
        }
        else
        {
            ((TextView) findViewById(R.id.doctor_address_tv)).setText("No Address");
        }

        makeChamberUI();

        // Unlike the 4P section, the notes container's visibility is set in both branches.
        if (doctorDetails.getSpecialNotes() != null && doctorDetails.getSpecialNotes().length() != 0)
        {
            findViewById(R.id.special_note_container).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.special_note_tv)).setText(doctorDetails.getSpecialNotes());
        }
        else
        {
            findViewById(R.id.special_note_container).setVisibility(View.GONE);
        }

        // MPO and AM get the view survey button and a survey button that no longer responds;
        // SURVEYOR loses the appointment and prescription buttons; any other role leaves the
        // layout defaults. The constant is on the left of equals, so a null role matches nothing.
        String userRole = SharedPrefManager.getInstance().getUserRoll(this);
        if (UserRole.MPO.getName().equals(userRole))
        {
            // MPO sees the view survey button
            findViewById(R.id.view_survey_button).setVisibility(View.VISIBLE);
            findViewById(R.id.survey_button).setClickable(false);
        }
        else if (UserRole.SURVEYOR.getName().equals(userRole))
        {

            findViewById(R.id.add_appointment_button).setVisibility(View.GONE);
            findViewById(R.id.add_prescription_button).setVisibility(View.GONE);

        }
        else if (UserRole.AM.getName().equals(userRole))
        {
            findViewById(R.id.view_survey_button).setVisibility(View.VISIBLE);
            findViewById(R.id.survey_button).setClickable(false);
        }
    }

    private void startMapActivity(final double lat, final double lon)
    {
        // Wraps the coordinates in a LatLng extra named position for MapActivity.
        Intent intent = new Intent();
        intent.putExtra("position", new LatLng(lat, lon));
        intent.setClass(this, MapActivity.class);
        startActivity(intent);
    }

    private void makeChamberUI()
    {
        // A null chamber list counts as zero chambers, which hides the whole chamber container.
        int chamberCount = 0;

        if (doctorDetails.getChambers() != null)
        {
            chamberCount = doctorDetails.getChambers().size();
        }

        // With three chambers, for example, the header reads Chambers(3) and three rows are
        // appended to chamber_ll, the body the chamber header toggles.
        if (chamberCount > 0)
        {
            findViewById(R.id.chamber_container_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.chamber_count_tv)).setText("Chambers(" + chamberCount + ")");

            //Making views here
            for (int i = 0; i < doctorDetails.getChambers().size(); i++)
            {
                final ChamberBean chamberBean = doctorDetails.getChambers().get(i);

                View layout = LayoutInflater.from(this).inflate(R.layout.layout_chamber_item, null);

                TextView addressTv = ((TextView) layout.findViewById(R.id.chamber_address_tv));
                addressTv.setText(chamberBean.getAddress());

                // The loop counter is copied to a final local so the anonymous listener captures
                // this chamber's position.
                final int index = i;

                layout.findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener()
                {
                    @Override public void onClick(View v)
                    {
                        Intent intent = new Intent();
                        intent.setClass(DoctorDetailsActivity.this, UpdateDoctorLocationAndImageActivity.class);
                        intent.putExtra("image_path", chamberBean.getImageUrl());
                        intent.putExtra("chamber_id", chamberBean.getChamberId());
                        startActivityForResult(intent, UPDATE_CHAMBER_ADDRESS_LOCATION);
                        // Set in the same click that starts the update screen, so it names this
                        // chamber before any result can come back.
                        chamberPosition = index;
                    }
                });

                // Rows are added after any children chamber_ll already holds; nothing is removed
                // first.
                chamber_ll.addView(layout);
            }

        }
        else
        {
            findViewById(R.id.chamber_container_layout).setVisibility(View.GONE);
        }
    }

    @Override public void serverResponse(ResponseObject responseObject)
    {
        // Every reply is validated first, and when isErrorOccurred returns true handling stops
        // here for both request types.
        ResponseValidator validator = new ResponseValidator();
        ValidateState errorMsg = validator.validateResponse(responseObject);
        if (isErrorOccurred(errorMsg))
        {
            return;
        }

        // The request ID picks the branch; a reply whose status flag is false falls through with
        // nothing shown.
        if (responseObject.getRequestID() == Assign4PCodeTask.GET_ASSIGN_4P_CODE_REQUEST)
        {
            if (responseObject.getStatus())
            {
                BaseResponse response = (BaseResponse) responseObject.getData();
                // Status code 0 is the success case; any other code shows the server's message in
                // a warning alert and leaves the bean's code unchanged.
                if (response.getStatusCode() == 0)
                {
                    Toast.makeText(DoctorDetailsActivity.this, doctorDetails.getName() + " 4P code Updated.", Toast.LENGTH_SHORT)
                        .show();

                    ((TextView) findViewById(R.id.doctor_4p_code)).setText("4P Code: " + doctorFourPCode);
                    // The bean is updated before it goes to DoctorsDao.updateFourPCode, so the
                    // saved record and any screen later opened with this bean carry the new code.
                    doctorDetails.setFourPCode(doctorFourPCode);
                    DoctorsDao doctorsDao = new DoctorsDao(this);
                    doctorsDao.updateFourPCode(doctorDetails);

                    // The records section is shown, as populateUI does for a doctor who already
                    // has a code, and the assign area is hidden.
                    findViewById(R.id.assign_doctor_code).setVisibility(View.GONE);
                    findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
                }
                else
                {
                    String title = Messages.ALERT_TITLE_WARNING;
                    showAlertMessage(title, response.getStatusMsg(), false);
                }
            }
        }
        else if (responseObject.getRequestID() == GetPromotedProductListOfDoctorTask.TASK_ID.intValue())
        {
            if (responseObject.getStatus())
            {
                GetPromotedProductListOfDoctorResponse response = (GetPromotedProductListOfDoctorResponse) responseObject.getData();
                if (response.getStatusCode() == 0)
                {

                    // Each of the three product lists gets its own section, made visible only when
                    // that list is non-null and non-empty; this variable is just reused between
                    // them.
                    List<PromotedProductBean> list = new ArrayList<>();
                    if (response.getPromotedProductList() != null && response.getPromotedProductList().size() > 0)
                    {
                        list = response.getPromotedProductList();
                        findViewById(R.id.ll_orderproducts).setVisibility(View.VISIBLE);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for (PromotedProductBean l : list)
                        {
                            // One row per product, with the name in tv1 and the count in tv2; the
                            // count is concatenated onto an empty string so setText receives text.
                            View v = inflater.inflate(R.layout.layout_order_products, null);
                            ((TextView) v.findViewById(R.id.tv1)).setText(l.getProductName());
                            ((TextView) v.findViewById(R.id.tv2)).setText("" + l.getCount());
                            ((LinearLayout) findViewById(R.id.ll_promoted_placeholder)).addView(v);
                        }
                    }

                    if (response.getGiftedProductList() != null && response.getGiftedProductList().size() > 0)
                    {
                        list = response.getGiftedProductList();
                        findViewById(R.id.ll_gifted).setVisibility(View.VISIBLE);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for (PromotedProductBean l : list)
                        {
                            View v = inflater.inflate(R.layout.layout_order_products, null);
                            ((TextView) v.findViewById(R.id.tv1)).setText(l.getProductName());
                            ((TextView) v.findViewById(R.id.tv2)).setText("" + l.getCount());
                            ((LinearLayout) findViewById(R.id.ll_gifted_placeholder)).addView(v);
                        }
                    }

                    if (response.getSampleProductList() != null && response.getSampleProductList().size() > 0)
                    {
                        list = response.getSampleProductList();
                        findViewById(R.id.ll_sample).setVisibility(View.VISIBLE);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for (PromotedProductBean l : list)
                        {
                            View v = inflater.inflate(R.layout.layout_order_products, null);
                            ((TextView) v.findViewById(R.id.tv1)).setText(l.getProductName());
                            ((TextView) v.findViewById(R.id.tv2)).setText("" + l.getCount());
                            ((LinearLayout) findViewById(R.id.ll_sample_placeholder)).addView(v);
                        }
                    }
                }
                else
                {
                    // A non-zero status code here shows the server's message in an alert titled
                    // Error!.
                    showAlertMessage("Error!", response.getStatusMsg(), true);
                }
            }
        }
    }

    public void onClickShow4PRecords(View view)
    {
        // Opens the 4P records screen with the same bean; its public void method taking a View
        // matches what an android:onClick layout attribute requires.
        Intent intent = new Intent(this, ShowDoctors4PRecordsActivity.class);
        intent.putExtra("DOCTOR_DETAILS", doctorDetails);
        startActivity(intent);
    }
}
