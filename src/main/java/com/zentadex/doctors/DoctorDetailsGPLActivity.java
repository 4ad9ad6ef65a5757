/*
 * Shows one doctor's profile, passed in the launching intent, and acts as a hub that opens the
 * appointment, prescription, survey, address, visiting card, info update, special dates and
 * location/image update screens for that doctor. onCreate reads the bean, wires the click
 * listeners, fills the views through populateUI and makeChamberUI, then starts an asynchronous
 * request for the doctor's product lists. Both that request and the 4P code assignment report back
 * through serverResponse, which tells them apart by request id. The doctorDetails bean is shared
 * state: every listener reads it, and a successful 4P assignment writes the new code into it and
 * into the local database.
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
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to each request task both as the context and as the ServerResponseListener, so
 * every server result for this screen arrives in serverResponse.
 */
public class DoctorDetailsGPLActivity extends BizMotionActionBarActivity implements ServerResponseListener
{
    static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Set once in onCreate and read by every listener and by populateUI. The launching intent must
     * carry a DoctorSmallBean under the key DOCTOR_DETAILS.
     */
    private DoctorSmallBean doctorDetails;
    /**
     * Holds the code typed into the 4P dialog between sending the request and getting the reply;
     * serverResponse copies it into the label, the bean and the database only when the server
     * returns status code 0.
     */
    private String doctorFourPCode = "";
    /**
     * Collapsible bodies of the address and chamber sections. chamber_ll also receives one
     * inflated row per chamber from makeChamberUI.
     */
    LinearLayout ll_dd_address_body,chamber_ll;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details_new_gpl);
        setTitle("Doctor Details");
        // getSupportActionBar can return null when the theme has no action bar; the catch lets
        // onCreate go on without the up arrow.
        try
        {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        ll_dd_address_body = (LinearLayout)findViewById(R.id.ll_dd_address_body);
        chamber_ll = (LinearLayout)findViewById(R.id.chamber_ll);

        Bundle bundle = getIntent().getExtras();
        // Everything after this line relies on doctorDetails, so the extra must be read before the
        // listeners can fire and before populateUI runs.
        doctorDetails = (DoctorSmallBean) bundle.getSerializable("DOCTOR_DETAILS");

        findViewById(R.id.add_appointment_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startAppointmentDetailsActivity();
            }
        });

        findViewById(R.id.add_prescription_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startAddPrescriptionActivity();
            }
        });

        findViewById(R.id.survey_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startSurveyActivity();
            }
        });
        
        findViewById(R.id.btnInfo).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(DoctorDetailsGPLActivity.this, DoctorAddressActivity.class);
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                startActivity(intent);
            }
        });

        findViewById(R.id.assign_4pcode_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The doctor's name becomes the dialog message, so the user can see whose code is
                // being set.
                show4PCodeInput(doctorDetails.getName());
            }
        });

        findViewById(R.id.doctor_address_camera_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent();
                intent.setClass(DoctorDetailsGPLActivity.this, UpdateDoctorLocationAndImageActivity.class);
                intent.putExtra("doctor_id", doctorDetails.getDoctorId());
                intent.putExtra("image_path", doctorDetails.getImageUrl());
                // Request code 12 marks a result for the doctor's own address, as opposed to 13
                // for a chamber. The constant is an instance field declared further down, and it
                // is initialised when the object is constructed, before onCreate runs.
                startActivityForResult(intent, UPDATE_DOCTOR_ADDRESS_LOCATION);

            }
        });

        findViewById(R.id.btn_doctordetails_visitingcard).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent();
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                intent.setClass(DoctorDetailsGPLActivity.this, VisitingCardActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.update_doctor_info).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(DoctorDetailsGPLActivity.this, DoctorInfoUpdateActivity.class);
                intent.putExtra("DOCTOR_DETAILS", doctorDetails);
                startActivity(intent);
            }
        });

        findViewById(R.id.ll_dd_address).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Any state other than GONE, including INVISIBLE, collapses the body to GONE; only
                // GONE expands it.
                ll_dd_address_body.setVisibility(ll_dd_address_body.getVisibility()==View.GONE?View.VISIBLE:View.GONE);

            }
        });

        findViewById(R.id.ll_dd_chamber).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                chamber_ll.setVisibility(chamber_ll.getVisibility()==View.GONE?View.VISIBLE:View.GONE);

            }
        });
        findViewById(R.id.ll_doctordetails_specialdates).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent intent = new Intent(DoctorDetailsGPLActivity.this, DoctorSpecialDatesActivity.class);
                // This screen gets the bean under the key DoctorSmallBean, while the other screens
                // opened here get it under DOCTOR_DETAILS.
                intent.putExtra("DoctorSmallBean", doctorDetails);
                startActivity(intent);

            }
        });

        // Runs after the listeners are set. populateUI calls setClickable(false) on the survey
        // button for some roles, and setOnClickListener would switch clickability back on if it
        // ran afterwards.
        populateUI();

        // The promoted, gifted and sample product lists arrive asynchronously; serverResponse
        // fills them in under the task's request id.
        GetPromotedProductListOfDoctorRequest request = new GetPromotedProductListOfDoctorRequest(this);
        request.setDoctorId(doctorDetails.getDoctorId());
        // The activity is passed twice, as context and as listener, so the result comes back to
        // serverResponse under GetPromotedProductListOfDoctorTask.TASK_ID.
        new GetPromotedProductListOfDoctorTask(this, this, request).execute();
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // This method is called when the up button is pressed. Just the pop back stack.
        onBackPressed();
        // Returning true tells the framework that the up navigation has been handled.
        return true;
    }

    /**
     * Copies only the name, id and degree into a new DoctorAppoinmentDetails; its other fields
     * keep their defaults for the next screen to fill in.
     */
    private void startAppointmentDetailsActivity()
    {
        DoctorAppoinmentDetails appointment = new DoctorAppoinmentDetails();
        appointment.setDoctorName(doctorDetails.getName());
        appointment.setDoctorId(doctorDetails.getDoctorId());
        appointment.setDoctorDegree(doctorDetails.getDegree());
        Intent intent = new Intent();
        intent.putExtra("APPOINTMENT_DETAILS", appointment);
        intent.setClass(this, AppointmentDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the same SurveyInfo as startSurveyActivity; the two methods differ only in the
     * activity they open.
     */
    private void startAddPrescriptionActivity()
    {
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

    /**
     * The code is stored before the request goes out, because the reply carries only a status and
     * serverResponse needs this value to update the screen. new String[0] passes no task
     * parameters; the id and code travel in the task's constructor.
     */
    private void sendAssign4PCodeRequest(String fourp_code)
    {
        doctorFourPCode = fourp_code;
        new Assign4PCodeTask(this, this, doctorDetails.getDoctorId(), doctorFourPCode).execute(new String[0]);
    }

    /**
     * The Yes button sends whatever text is in the field, including an empty string. Cancel has an
     * empty handler, so it only closes the dialog, which AlertDialog does by default on any button
     * press.
     */
    private void show4PCodeInput(String name)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText edittext = new EditText(this);
        builder.setMessage(name);
        builder.setTitle("Assign 4P code ");

        // Set up the input
        builder.setView(edittext);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                String fourp_code = edittext.getText().toString();
                sendAssign4PCodeRequest(fourp_code);
            }
        });
        builder.setNegativeButton("Cancel ", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });

        // show() builds and displays the dialog in one call; the result is handled later in
        // serverResponse, not here.
        builder.show();
    }

    /**
     * Fills the static parts of the screen from doctorDetails and applies role-based button rules.
     * It is called once, from onCreate.
     */
    private void populateUI()
    {
        TextView tv = (TextView) findViewById(R.id.doctor_name_tv);
        tv.setText(doctorDetails.getName());

        tv = (TextView) findViewById(R.id.department_tv);
        tv.setText(doctorDetails.getSpeciality());

        tv = (TextView) findViewById(R.id.degree_tv);
        tv.setText(doctorDetails.getDegree());

        tv = (TextView) findViewById(R.id.contact_tv);
        tv.setText("Contact No: " + doctorDetails.getMobileNumber());
        
        tv = (TextView) findViewById(R.id.doctor_code);
        tv.setText("Doctor Code: " + doctorDetails.getCode());

        // The percent is a boxed value, so the null check guards the unboxing on the next line.
        // When it is null, the Hit Rx view keeps whatever text the layout gives it.
        if (doctorDetails.getmHitRxPercent() != null)
        {
            double hitRXPercent = doctorDetails.getmHitRxPercent();
            tv = (TextView) findViewById(R.id.dchitrx_tv);
            tv.setText("Hit Rx: " + doctorDetails.getmHitRxPercent());
        }

        ImageView doctorImage = (ImageView) findViewById(R.id.doctor_image_iv);
        // Picasso loads the image asynchronously, shows doctor_icon while loading and if the load
        // fails, and crops the result to a circle with CircleTransform.
        Picasso.with(this).load(doctorDetails.getProfileImageUrl()).placeholder(getResources().getDrawable(R.drawable.doctor_icon)).error(getResources().getDrawable(R.drawable.doctor_icon)).transform(new CircleTransform()).into(doctorImage);

        // If doctor already has 4P code
        if (doctorDetails.getFourPCode() != null && doctorDetails.getFourPCode().length() > 0)
        {
            // The records entry is made visible in either branch. A null or empty code leaves the
            // label as "4P Code: " with nothing after it.
            findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
            
            tv = (TextView) findViewById(R.id.doctor_4p_code);
            tv.setText("4P Code: " + doctorDetails.getFourPCode());
        }
        else
        {
            // Same visibility as the branch above; only the label text differs.
            findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
            tv = (TextView) findViewById(R.id.doctor_4p_code);
            tv.setText("4P Code: ");
        }

        // check if doctor has office address
        if (doctorDetails.getOfficeAddress() == null || doctorDetails.getOfficeAddress().length() == 0)
        {
            ((TextView) findViewById(R.id.doctor_address_tv)).setText("No Address");
        }
        else
        {
            ((TextView) findViewById(R.id.doctor_address_tv)).setText(doctorDetails.getOfficeAddress());
        }

        // check if doctor has chamber address
        makeChamberUI();

        // check if doctor has any special note
        if (doctorDetails.getSpecialNotes() == null || doctorDetails.getSpecialNotes().length() == 0)
        {
            // A null or empty note hides the whole container rather than showing an empty box.
            findViewById(R.id.special_note_container).setVisibility(View.GONE);
        }
        else
        {
            findViewById(R.id.special_note_container).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.special_note_tv)).setText(doctorDetails.getSpecialNotes());
        }

        // The role string is compared with the constant on the left, so a null role matches no
        // branch and every button keeps its layout state.
        String user_role = SharedPrefManager.getInstance().getUserRoll(DoctorDetailsGPLActivity.this);

        // MPO and AM get the same treatment: the view-survey button appears and the survey button
        // stops taking clicks, though its listener stays attached.
        if (UserRole.MPO.getName().equals(user_role))
        {
            findViewById(R.id.view_survey_button).setVisibility(View.VISIBLE);
            findViewById(R.id.survey_button).setClickable(false);
        }
        else if (UserRole.SURVEYOR.getName().equals(user_role))
        {
            // Surveyors keep the survey button but lose the appointment and prescription entry
            // points.
            findViewById(R.id.add_appointment_button).setVisibility(View.GONE);
            findViewById(R.id.add_prescription_button).setVisibility(View.GONE);
        }
        else if (UserRole.AM.getName().equals(user_role))
        {
            findViewById(R.id.view_survey_button).setVisibility(View.VISIBLE);
            findViewById(R.id.survey_button).setClickable(false);
        }
    }

    /**
     * Wraps the coordinates in a LatLng, which is Parcelable, so MapActivity can read them from
     * the position extra.
     */
    private void startMapActivity(double lat, double lon)
    {
        Intent intent = new Intent();
        LatLng LATLON = new LatLng(lat, lon);
        intent.putExtra("position", LATLON);
        intent.setClass(this, MapActivity.class);
        startActivity(intent);
    }

    /**
     * Request codes 12 and 13 let a returned result tell a doctor-address update apart from a
     * chamber update.
     */
    private final int UPDATE_DOCTOR_ADDRESS_LOCATION = 12;
    private final int UPDATE_CHAMBER_ADDRESS_LOCATION = 13;
    /**
     * Index of the chamber whose camera button was tapped last; -1 means no chamber has been
     * chosen yet.
     */
    private int chamberPosition = -1;

    /**
     * A null chamber list is treated as zero chambers. For example, three chambers give the header
     * "Chambers(3)" and three rows under chamber_ll.
     */
    private void makeChamberUI()
    {
        int chamberCount = 0;
        if (doctorDetails.getChambers() != null)
        {
            chamberCount = doctorDetails.getChambers().size();
        }

        // check if doctor has chamber address
        if (chamberCount > 0)
        {
            findViewById(R.id.chamber_container_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.chamber_count_tv)).setText("Chambers(" + chamberCount + ")");

            // Rows are appended without clearing chamber_ll, so this loop must run only once per
            // activity instance to avoid duplicate rows.
            for (int index = 0; index < doctorDetails.getChambers().size(); index++)
            {
                final ChamberBean chamber = doctorDetails.getChambers().get(index);

                // Inflating with a null parent drops the layout params of the row's root; addView
                // then gives it the container's default params.
                View child = LayoutInflater.from(this).inflate(R.layout.layout_chamber_item, null);

                TextView chamberAddressTV = (TextView) child.findViewById(R.id.chamber_address_tv);
                chamberAddressTV.setText(chamber.getAddress());

                // A final copy of the loop index lets the anonymous listener capture the value for
                // this row.
                final int pos = index;
                child.findViewById(R.id.camera_btn).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent();
                        intent.setClass(DoctorDetailsGPLActivity.this, UpdateDoctorLocationAndImageActivity.class);
                        intent.putExtra("image_path", chamber.getImageUrl());
                        intent.putExtra("chamber_id", chamber.getChamberId());
                        startActivityForResult(intent, UPDATE_CHAMBER_ADDRESS_LOCATION);
                        // The result comes back later on the main thread, after this handler
                        // returns, so the chamber index is already recorded by then.
                        chamberPosition = pos;
                    }
                });

                chamber_ll.addView(child);
            }
        }
        else
        {
            findViewById(R.id.chamber_container_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Handles both server calls made by this screen. A response the validator flags is dropped by
     * the early return, and the request id then picks the branch.
     */
    @Override
    public void serverResponse(ResponseObject serverResponse)
    {
        ResponseValidator responseValidate = new ResponseValidator();

        if (isErrorOccurred(responseValidate.validateResponse(serverResponse)))
        {
            return;
        }

        // 4P assignment reply: status code 0 counts as success; any other code shows the server's
        // message.
        if (serverResponse.getRequestID() == Assign4PCodeTask.GET_ASSIGN_4P_CODE_REQUEST)
        {
            if (serverResponse.getStatus())
            {
                BaseResponse loginResponse = (BaseResponse) serverResponse.getData();
                if (loginResponse.getStatusCode() == 0)
                {
                    Toast.makeText(this, doctorDetails.getName() + " 4P code Updated.", Toast.LENGTH_SHORT).show();
                    TextView doctor_4p_code = (TextView) findViewById(R.id.doctor_4p_code);
                    doctor_4p_code.setText("4P Code: " + doctorFourPCode);
                    // The bean is updated before the DAO call so that the database row receives
                    // the new code.
                    doctorDetails.setFourPCode(doctorFourPCode);
                    new DoctorsDao(this).updateFourPCode(doctorDetails);

                    // Once a code is assigned, the assign control is hidden and the records entry
                    // shown.
                    findViewById(R.id.assign_doctor_code).setVisibility(View.GONE);
                    findViewById(R.id.show_4P_records).setVisibility(View.VISIBLE);
                }
                else
                {
                    // On failure nothing on screen, in the bean or in the database changes, but
                    // doctorFourPCode still holds the rejected input.
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, loginResponse.getStatusMsg(), false);
                    return;
                }
            }
        }
        else if(serverResponse.getRequestID()== GetPromotedProductListOfDoctorTask.TASK_ID){
            if (serverResponse.getStatus())
            {
               // A non-zero status code skips all three lists and shows an error alert instead.
               GetPromotedProductListOfDoctorResponse response = (GetPromotedProductListOfDoctorResponse) serverResponse.getData();
                if (response.getStatusCode() == 0)
                {
                    List<PromotedProductBean> promotedProductList=new ArrayList<>();
                    if(response.getPromotedProductList()!=null && response.getPromotedProductList().size()>0){
                        promotedProductList = response.getPromotedProductList();
                        findViewById(R.id.ll_orderproducts).setVisibility(View.VISIBLE);
                        LayoutInflater inflater = LayoutInflater.from(this);
                        for(PromotedProductBean bean:promotedProductList){
                            // Each product gets its own inflated row holding the name and count.
                            View v = inflater.inflate(R.layout.layout_order_products,null);
                            TextView tv1=(TextView)v.findViewById(R.id.tv1);
                            tv1.setText(bean.getProductName());
                            TextView tv2 = (TextView)v.findViewById(R.id.tv2);
                            // The count is turned into text by appending an empty string, because
                            // setText with a bare int would read it as a string resource id. A
                            // count of 5 becomes "5".
                            tv2.setText(bean.getCount()+"");
                            // The container is looked up again for each row, but it is always the
                            // same view, so rows appear in list order.
                            LinearLayout parent=(LinearLayout)findViewById(R.id.ll_promoted_placeholder);
                            parent.addView(v);
                        }


                    }
                    List<PromotedProductBean> giftedProductList=new ArrayList<>();
                    if(response.getGiftedProductList()!=null &&response.getGiftedProductList().size()>0) {
                        giftedProductList = response.getGiftedProductList();
                        findViewById(R.id.ll_gifted).setVisibility(View.VISIBLE);
                        for(PromotedProductBean bean:giftedProductList){
                            // The gifted list goes into ll_gifted_placeholder, using the same row
                            // layout as the promoted list.
                            LayoutInflater inflater = LayoutInflater.from(this);
                            View v = inflater.inflate(R.layout.layout_order_products,null);
                            TextView tv1=(TextView)v.findViewById(R.id.tv1);
                            tv1.setText(bean.getProductName());
                            TextView tv2 = (TextView)v.findViewById(R.id.tv2);
                            tv2.setText(bean.getCount()+"");
                            LinearLayout parent=(LinearLayout)findViewById(R.id.ll_gifted_placeholder);
                            parent.addView(v);
                        }
                    }

                    List<PromotedProductBean> sampleProductList=new ArrayList<>();
                    if(response.getSampleProductList()!=null && response.getSampleProductList().size()>0){
                        sampleProductList=response.getSampleProductList();
                        findViewById(R.id.ll_sample).setVisibility(View.VISIBLE);
                        for(PromotedProductBean bean:sampleProductList){
                            // The sample list goes into ll_sample_placeholder with the same row
                            // layout and count conversion.
                            LayoutInflater inflater = LayoutInflater.from(this);
                            View v = inflater.inflate(R.layout.layout_order_products,null);
                            TextView tv1=(TextView)v.findViewById(R.id.tv1);
                            tv1.setText(bean.getProductName());
                            TextView tv2 = (TextView)v.findViewById(R.id.tv2);
                            tv2.setText(bean.getCount()+"");
                            LinearLayout parent=(LinearLayout)findViewById(R.id.ll_sample_placeholder);
                            parent.addView(v);
                        }
                    }
                }
                else
                {
                    // Server-side failure of the product request. The message text comes from the
                    // response.
                    showAlertMessage("Error!", response.getStatusMsg(), true);
                }

            }
        }
    }

    /**
     * Public, with a single View parameter: this is the signature Android requires for a handler
     * named in a layout's onClick attribute. Nothing in this class attaches it in code.
     */
    public void onClickShow4PRecords(View v){
        Intent intent = new Intent(DoctorDetailsGPLActivity.this,ShowDoctors4PRecordsActivity.class);
        intent.putExtra("DOCTOR_DETAILS", doctorDetails);
        startActivity(intent);
    }
}
