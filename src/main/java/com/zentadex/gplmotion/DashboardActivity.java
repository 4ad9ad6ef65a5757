/*
 * Builds a role-dependent home grid and routes taps to feature screens. The stored user role picks
 * one matched set of label, icon and target-class arrays. The inner adapter draws the labels and
 * icons, and onItemClick opens the class at the same index, except the notice board tile, which
 * first fetches notices and opens the screen from serverResponse. Token expiry found while
 * validating a reply starts a refetch whose answer arrives in tokenResponse. Creation also starts
 * location setup in the application object and a five-minute loop of repeating alarm plus handler
 * callback, which finish tears down together with the location client.
 */
package com.zentadex.gplmotion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.Forcast.ForcastDetailListActivity;
import com.zentadex.Forcast.ForcastSalesManListActivity;
import com.zentadex.chemist.CcrOptionsActivity;
import com.zentadex.doctors.DcrOptionsActivity;
import com.zentadex.doctors.DoctorListActivity;
import com.zentadex.exam.CurrentExamListActivity;
import com.zentadex.gplmotion.receiver.AlarmReceiver;
import com.zentadex.institute.VisitableInstituteListActivity;
import com.zentadex.manOfTheDay.ManOfTheDayActivity;
import com.zentadex.mpoOutstanding.OutstandingActivity;
import com.zentadex.order.OrderOptionsActivity;
import com.zentadex.plan.DailyWorkPlanOptionsActivity;
import com.zentadex.plan.TourPlanOptionsActivity;
import com.zentadex.prescription.PrescriptionOptionsActivity;
import com.zentadex.prescription.QuickSurveyListActivity;
import com.zentadex.prescription.SurveyListHistoryActivity;
import com.zentadex.prescription.SurveyorListActivity;
import com.zentadex.profile.GetProfileInfoActivity;
import com.zentadex.profile.ProfileTabActivity;
import com.zentadex.profile.TargetAndSummary4PRecordsActivity;
import com.zentadex.requesttask.GetNoticeRequestTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.requesttask.TokenRefetchListener;
import com.zentadex.requesttask.TokenRefetchTask;
import com.zentadex.response.GetNoticeListResponse;
import com.zentadex.response.GetTokenResponse;
import com.zentadex.response.beans.NoticeBean;
import com.zentadex.rx.RxCountActivity;
import com.zentadex.sales.SalesManListActivity;
import com.zentadex.sample.SampleStockListActivity;
import com.zentadex.plan.ChemistShopListActivity;
import com.zentadex.training.TrainingActivity;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.utils.UserRole;
import com.zentadex.validation.ResponseValidator;
import com.zentadex.validation.ValidateState;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**
 * Implements three listener interfaces so the same instance receives grid taps, request-task
 * replies and token-refetch replies.
 */
public class DashboardActivity extends Activity implements
        OnItemClickListener, ServerResponseListener, TokenRefetchListener {
    /**
     * 1000 * 60 * 5 = 300,000 ms, five minutes; used both as the alarm repeat interval and as the
     * handler delay in updateTable, so the two stay in step.
     */
    private static final int PERIOD = 1000 * 60 * 5;
    private GridView gridView;
    /**
     * Read once in onCreate and used both to choose the adapter and to pick the class array in
     * onItemClick; both must see the same value or tile and target would disagree.
     */
    private String strUserRoll;

    /**
     * Created in updateTable and cancelled through mgr in finish; mgr is null until initData runs,
     * which is why finish guards it.
     */
    private PendingIntent pi = null;
    private AlarmManager mgr = null;

    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Start at 0.0 and change only in the getLastLocation callback, so onCreate publishes (0,0) as
     * the session's current location before any fix.
     */
    double lat = 0.0, lon = 0.0;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    int PERMISSION_ID = 44;

    // click counter for the hidden demo screen
    Integer clickCount = 0;

    /**
     * Default-role targets, also used for any role not matched in onCreate. Entry i must line up
     * with strGridLebel[i] and mThumbIds[i] (23 entries each), because the adapter draws labels
     * and icons while onItemClick looks up the same position here; adding a tile means adding it
     * at the same index in all three arrays.
     */
    private Class<?>[] mClass = {
            TodaysTaskActivity.class,
            DoctorListActivity.class,
            ChemistShopListActivity.class,
            OrderOptionsActivity.class,
            PrescriptionOptionsActivity.class,
            DcrOptionsActivity.class,
            CcrOptionsActivity.class,
            SalesManListActivity.class,
            TourPlanOptionsActivity.class,
            TargetAndSummaryActivity.class,
            FeedBackActivity.class,
            NoticeBoardActivity.class,
            TrainingActivity.class,
            TargetAndSummary4PRecordsActivity.class,
            LeaveHomeActivity.class,
            CurrentExamListActivity.class,
            RequisitionListActivity.class,
            VisitableInstituteListActivity.class,
            ManOfTheDayActivity.class,
            SettingsActivity.class,
            OutstandingActivity.class,
            DailyWorkPlanOptionsActivity.class,
            ForcastSalesManListActivity.class

    };

    /**
     * ZM targets; three entries matching strGridLebelZM and mThumbIdsZM index for index.
     */
    private Class<?>[] mClassZM = {
            DoctorListActivity.class,
            ChemistShopListActivity.class,
            OrderOptionsActivity.class,
    };

    /**
     * DSM targets; same three screens as ZM, kept as a separate array so either role's set can
     * change alone.
     */
    private Class<?>[] mClassDSM = {
            DoctorListActivity.class,
            ChemistShopListActivity.class,
            OrderOptionsActivity.class,
    };

    /**
     * Labels for the default role; the adapter indexes this by the same position as the icon
     * array.
     */
    private String[] strGridLebel = {
            "Today's Tasks",
            "Doctor",
            "Chemist",
            "Order List",
            "Prescription",
            "DCR",
            "CCR",
            "Sales Force",
            "Tour Plan",
            "Target & Summary",
            "FeedBack",
            "Notice Board",
            "Training",
            "4p",
            "Leave",
            "Exam",
            "Doctor Requisition",
            "Visitable Institute",
            "Man Of The Day",
            "Settings",
            "Outstanding",
            "Daily Work Plan",
            "Forcast Approval"

    };

    /**
     * Icons for the default role; the adapter's item count comes from this array's length, so it
     * must not be longer than the matching class array or a tap would index past its end.
     */
    private Integer[] mThumbIds = {
            R.drawable.tadays_task_new,
            R.drawable.doctor_icon,
            R.drawable.chemist_icon,
            R.drawable.add_order,
            R.drawable.add_prescription,
            R.drawable.add_dcr,
            R.mipmap.ic_add_ccr,
            R.drawable.sales_force,
            R.drawable.tour_plan,
            R.drawable.target_summary_new,
            R.drawable.add_order,
            R.drawable.notice_board,
            R.drawable.training,
            R.drawable.four_p,
            R.drawable.leave,
            R.drawable.exam,
            R.drawable.doctor_requisition_new,
            R.drawable.visitable_institution_new,
            R.drawable.man_of_the_day_new,
            R.drawable.settings_new,
            R.drawable.rsz_outstanding,
            R.drawable.doctor_visit,
            R.drawable.sales
    };

    /**
     * MPO targets, 23 entries matching strGridLebelMPO and mThumbIdsMPO. Compared with the default
     * set it has no Sales Force, places Tour Plan near the end, opens the forecast detail list
     * instead of the forecast salesman list, and adds Sample Stock.
     */
    private Class<?>[] mClassMPO = {
            TodaysTaskActivity.class,
            DoctorListActivity.class,
            ChemistShopListActivity.class,
            OrderOptionsActivity.class,
            PrescriptionOptionsActivity.class,
            DcrOptionsActivity.class,
            CcrOptionsActivity.class,
            TargetAndSummaryActivity.class,
            FeedBackActivity.class,
            NoticeBoardActivity.class,
            TrainingActivity.class,
            TargetAndSummary4PRecordsActivity.class,
            LeaveHomeActivity.class,
            CurrentExamListActivity.class,
            RequisitionListActivity.class,
            VisitableInstituteListActivity.class,
            ManOfTheDayActivity.class,
            SettingsActivity.class,
            OutstandingActivity.class,
            TourPlanOptionsActivity.class,
            DailyWorkPlanOptionsActivity.class,
            ForcastDetailListActivity.class,
            SampleStockListActivity.class
    };

    private String[] strGridLebelMPO = {
            "Today's Tasks",
            "Doctor",
            "Chemist",
            "Order List",
            "Prescription",
            "DCR",
            "CCR",
            "Target & Summary",
            "FeedBack",
            "Notice Board",
            "Training",
            "4p",
            "Leave",
            "Exam",
            "Doctor Requisition",
            "Visitable Institute",
            "Man Of The Day",
            "Settings",
            "Outstanding",
            "Tour Plan",
            "Daily Work Plan",
            "Forcast",
            "Sample Stock"
    };

    private String[] strGridLebelZM = {
            "Doctor",
            "Chemist",
            "Order List",
    };

    private String[] strGridLebelDSM = {
            "Doctor",
            "Chemist",
            "Order List",
    };

    private Integer[] mThumbIdsMPO = {
            R.drawable.tadays_task_new,
            R.drawable.doctor_icon,
            R.drawable.chemist_icon,
            R.drawable.add_order,
            R.drawable.add_prescription,
            R.drawable.add_dcr,
            R.mipmap.ic_add_ccr,
            R.drawable.target_summary_new,
            R.drawable.add_order,
            R.drawable.notice_board,
            R.drawable.training,
            R.drawable.four_p,
            R.drawable.leave,
            R.drawable.exam,
            R.drawable.doctor_requisition_new,
            R.drawable.visitable_institution_new,
            R.drawable.man_of_the_day_new,
            R.drawable.settings_new,
            R.drawable.rsz_outstanding,
            R.drawable.tour_plan,
            R.drawable.doctor_visit,
            R.drawable.sales,
            R.drawable.add_dcr
    };

    private Integer[] mThumbIdsZM = {
            R.drawable.doctor_icon,
            R.drawable.chemist_icon,
            R.drawable.add_order,
    };

    private Integer[] mThumbIdsDSM = {
            R.drawable.doctor_icon,
            R.drawable.chemist_icon,
            R.drawable.add_order,
    };

    /**
     * Surveyor labels; six entries matching mClassSURVEYOR and mThumbIdsSURVEYOR by index.
     */
    private String[] strGridLebelSURVEYOR = {
            "Doctor",
            "Survey",
            "Survey History",
            "FeedBack",
            "Notice Board",
            "Settings"
    };

    private Class<?>[] mClassSURVEYOR = {
            DoctorListActivity.class,
            QuickSurveyListActivity.class,
            SurveyListHistoryActivity.class,
            FeedBackActivity.class,
            NoticeBoardActivity.class,
            SettingsActivity.class
    };

    private Integer[] mThumbIdsSURVEYOR = {
            R.drawable.doctor_icon,
            R.drawable.tour_plan,
            R.drawable.tadays_task_new,
            R.drawable.add_order,
            R.drawable.notice_board,
            R.drawable.settings_new
    };

    /**
     * Team-leader labels; eight entries, which add Surveyors and Rx Count to the surveyor set,
     * matching the class and icon arrays below by index.
     */
    private String[] strGridLebelSURVEYOR_TEAM_LEADER = {
            "Doctor",
            "Survey",
            "Surveyors",
            "Survey History",
            "FeedBack",
            "Notice Board",
            "Rx Count",
            "Settings"
    };

    private Class<?>[] mClassSURVEYOR_TEAM_LEADER = {
            DoctorListActivity.class,
            QuickSurveyListActivity.class,
            SurveyorListActivity.class,
            SurveyListHistoryActivity.class,
            FeedBackActivity.class,
            NoticeBoardActivity.class,
            RxCountActivity.class,
            SettingsActivity.class,
    };

    private Integer[] mThumbIdsSURVEYOR_TEAM_LEADER = {
            R.drawable.doctor_icon,
            R.drawable.tour_plan,
            R.drawable.user_new,
            R.drawable.tadays_task_new,
            R.drawable.add_order,
            R.drawable.notice_board,
            R.drawable.add_prescription,
            R.drawable.settings_new
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_new);
        // Location permissions are requested on every creation; the user's answer arrives
        // asynchronously in onRequestPermissionsResult.
        checkPermissions();
        requestPermissions();

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The role must be read before the grid is built, since both the adapter choice and later
        // taps depend on it.
        strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);

        gridView = (GridView) findViewById(R.id.gridView1);
        TextView textName = (TextView) findViewById(R.id.name_tv);
        textName.setText(UserSessionInfo.getInstance().getUserFullName(this));

        TextView textDesignation = (TextView) findViewById(R.id.designation_tv);
        // getUserRoleFromName falls back to MPO for an empty or unknown role string, so the
        // designation line always shows some role name.
        textDesignation.setText(getUserRoleFromName(strUserRoll).getDisplayName());

        // The branch order and role tests here must mirror onItemClick; roles such as AM or RM
        // match no branch and get the default full set.
        if (UserRole.MPO.getName().equals(strUserRoll)) {
            gridView.setAdapter(new ImageAdapter(strGridLebelMPO, mThumbIdsMPO));
        } else if (UserRole.SURVEYOR.getName().equals(strUserRoll)) {
            gridView.setAdapter(new ImageAdapter(strGridLebelSURVEYOR, mThumbIdsSURVEYOR));
        } else if (UserRole.SURVEYOR_TEAM_LEADER.getName().equals(strUserRoll)) {
            gridView.setAdapter(new ImageAdapter(strGridLebelSURVEYOR_TEAM_LEADER, mThumbIdsSURVEYOR_TEAM_LEADER));
        } else if (UserRole.ZM.getName().equals(strUserRoll)) {
            gridView.setAdapter(new ImageAdapter(strGridLebelZM, mThumbIdsZM));
        } else if (UserRole.DSM.getName().equals(strUserRoll)) {
            gridView.setAdapter(new ImageAdapter(strGridLebelDSM, mThumbIdsDSM));
        } else {
            gridView.setAdapter(new ImageAdapter(strGridLebel, mThumbIds));
        }

        gridView.setOnItemClickListener(this);
        findViewById(R.id.profile_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the profile area feed the click counter instead of opening anything
                // directly.
                handleDemoClick();
            }
        });

        findViewById(R.id.sign_out_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hanldeSignOutButton();
            }
        });

        findViewById(R.id.rl_Dashboard_show_profile).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, GetProfileInfoActivity.class));
            }
        });

        // Sets the session location to the initial (0,0), because lat and lon have not been
        // updated yet.
        UserSessionInfo.getInstance().setCurrentLocation(new LatLng(lat, lon));
        // Prepares the pending intent, location request and Google API client in the application
        // object, then connects the client; finish disconnects it.
        BizMotionApplication application = (BizMotionApplication) getApplication();
        application.initPendingIntent();
        application.initLocationRequest();
        application.initGoogleApiClient();
        application.connectGoogleApiClient();

        // initData must run before updateTable, because updateTable calls setRepeating on mgr,
        // which stays null until initData assigns it.
        initData();
        updateTable();
    }

    private void initData() {

        mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

    }

    /**
     * Case-insensitive mapping from the stored role string to a UserRole; null or empty input
     * (StringUtils.isEmpty covers both) and any unknown value give MPO. For example, "dsm" gives
     * DSM and "XYZ" gives MPO.
     */
    public UserRole getUserRoleFromName(String roleName) {
        if (StringUtils.isEmpty(roleName)) {
            return UserRole.MPO;
        } else if (StringUtils.equalsIgnoreCase("AM", roleName)) {
            return UserRole.AM;
        } else if (StringUtils.equalsIgnoreCase("ZM", roleName)) {
            return UserRole.ZM;
        } else if (StringUtils.equalsIgnoreCase("RM", roleName)) {
            return UserRole.RM;
        } else if (StringUtils.equalsIgnoreCase("ASM", roleName)) {
            return UserRole.ASM;
        } else if (StringUtils.equalsIgnoreCase("DSM", roleName)) {
            return UserRole.DSM;
        } else if (StringUtils.equalsIgnoreCase("SR", roleName)) {
            return UserRole.SR;
        } else if (StringUtils.equalsIgnoreCase("SURVEYOR", roleName)) {
            return UserRole.SURVEYOR;
        } else if (StringUtils.equalsIgnoreCase("SURVEYOR_TEAM_LEADER", roleName)) {
            return UserRole.SURVEYOR_TEAM_LEADER;
        } else if (StringUtils.equalsIgnoreCase("INTERNAL", roleName)) {
            return UserRole.INTERNAL;
        } else {
            return UserRole.MPO;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the role afresh on each resume rather than using strUserRoll.
        String userRoll = SharedPrefManager.getInstance().getUserRoll(this);
        if (UserRole.SURVEYOR.getName().equals(userRoll) || UserRole.SURVEYOR_TEAM_LEADER.getName().equals(userRoll)) {
            Long surveySite = SharedPrefManager.getInstance().getSurveySiteID(this);
            // A site id of 0 counts as "not set"; choosing No only closes the dialog, so it
            // appears again on every resume until a site is configured.
            if (surveySite.equals(0L)) {
                new AlertDialog.Builder(this)
                        .setTitle(Messages.ALERT_TITLE_WARNING)
                        .setCancelable(true)
                        .setMessage("Survey Site not set. Set now?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(DashboardActivity.this, ConfigurationActivity.class));
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }
        }

        // Runs on every resume, so returning from the settings screen with GPS still off opens it
        // again.
        locationServiceForceOn();
    }

    // counts the click count back down, one step per tick
    void cdTimer() {
        // Each tick removes one click after 1111 ms and reschedules itself while the count is
        // above zero. Every tap below the threshold starts its own chain, so several quick taps
        // leave several chains running at once, and the count drains faster.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount > 0) {
                    clickCount--;
                    Log.e("Potato--", "" + clickCount);
                    cdTimer();
                }
            }
        }, 1111);
    }


    void handleDemoClick() {
        Log.e("Potato", "" + clickCount);
        // Threshold check happens before incrementing. Trace from 0: taps one to four raise the
        // count to 4, the fifth sees 4 > 3, vibrates for 111 ms, opens the demo screen and resets
        // to 0, after which any pending countdown chains find 0 and stop.
        if (clickCount > 3) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(111);
            startActivity(new Intent(DashboardActivity.this, DemoMyActivity.class));


            clickCount = 0;
        } else {
            clickCount++;
            Log.e("Potato", "" + clickCount);
            cdTimer();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position comes from the adapter that onCreate chose with the same role tests, so it
        // indexes the class array of the same role.
        if (UserRole.MPO.getName().equals(strUserRoll)) {
            // The notice board tile is intercepted so notices are fetched first;
            // NoticeBoardActivity is opened only from serverResponse, with the fetched list.
            if (mClassMPO[position] == NoticeBoardActivity.class) {
                getNoticeBoard();
            } else {
                startActivity(mClassMPO[position]);
            }
        } else if (UserRole.SURVEYOR.getName().equals(strUserRoll)) {
            if (mClassSURVEYOR[position] == NoticeBoardActivity.class) {
                getNoticeBoard();
            } else {
                startActivity(mClassSURVEYOR[position]);
            }
        } else if (UserRole.SURVEYOR_TEAM_LEADER.getName().equals(strUserRoll)) {
            if (mClassSURVEYOR_TEAM_LEADER[position] == NoticeBoardActivity.class) {
                getNoticeBoard();
            } else {
                startActivity(mClassSURVEYOR_TEAM_LEADER[position]);
            }
        } else if (UserRole.ZM.getName().equals(strUserRoll)) {
            if (mClassZM[position] == NoticeBoardActivity.class) {
                getNoticeBoard();
            } else {
                startActivity(mClassZM[position]);
            }
        } else if (UserRole.DSM.getName().equals(strUserRoll)) {
            if (mClassDSM[position] == NoticeBoardActivity.class) {
                getNoticeBoard();
            } else {
                startActivity(mClassDSM[position]);
            }
        } else {
            if (mClass[position] == NoticeBoardActivity.class) {
                getNoticeBoard();
            } else {
                startActivity(mClass[position]);
            }
        }
    }

    /**
     * Overload taking a class; a null entry is logged and ignored instead of building an intent.
     * None of the arrays shown contains null.
     */
    private void startActivity(Class<?> activityClass) {
        if (activityClass == null) {
            Logger.print("Not implemented yet..");
            return;
        }
        startActivity(new Intent(this, activityClass));
    }

    private void getNoticeBoard() {
        Calendar calendar = Calendar.getInstance();
        // Today's date in the server's date format is sent with the notice request; the reply
        // returns to serverResponse tagged NOTICE_BOARD_REQUEST.
        String dateString = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
        new GetNoticeRequestTask(this, this, dateString).execute();
    }

    /**
     * Adapter over parallel label and icon arrays; getItem and getItemId return placeholders
     * because onItemClick works only from the position.
     */
    private class ImageAdapter extends BaseAdapter {

        Integer[] drawableIds;
        String[] strGridLebel;
        ImageView imgGridRow;
        TextView txtGridRow;

        public ImageAdapter(String[] strGridLebel, Integer[] drawableIds) {
            this.drawableIds = drawableIds;
            this.strGridLebel = strGridLebel;

        }

        @Override
        public int getCount() {
            // The count comes from the icon array, and labels are read at the same position, so
            // the label array must be at least as long.
            return drawableIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView = convertView;
            LayoutInflater vi;

            // Reuses the recycled row when one is passed in and inflates a new one only when
            // convertView is null.
            if (gridView == null) {
                vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridView = vi.inflate(R.layout.layout_image_name, null);

            }

            // These fields are overwritten on every call and only hold the views of the row bound
            // last.
            imgGridRow = (ImageView) gridView.findViewById(R.id.imgGridHomeRow);
            txtGridRow = (TextView) gridView.findViewById(R.id.txtGridHome);
            StateListDrawable drawable = new StateListDrawable();
            // A single state with an empty state set matches every view state, so the icon looks
            // the same whether the tile is pressed, focused or idle.
            drawable.addState(new int[]{}, getResources().getDrawable(
                    drawableIds[position]));
            imgGridRow.setImageDrawable(drawable);
            txtGridRow.setText(strGridLebel[position]);

            return gridView;
        }
    }

    /**
     * Opens the tabbed profile screen.
     */
    private void startProfileTabActivity() {
        startActivity(new Intent(this, ProfileTabActivity.class));
    }

    private void hanldeSignOutButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure to logout from application?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears the logged-in flag and the saved token before finishing; the overridden
                // finish then stops the alarm, the handler loop and the location client.
                SharedPrefManager.getInstance().setIsLogedIn(DashboardActivity.this, false);
                SharedPrefManager.getInstance().saveTokenID(DashboardActivity.this, null);
                DashboardActivity.this.finish();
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

    @Override
    public void serverResponse(ResponseObject responseObject) {
        // Validation comes first; when isErrorOccurred returns true it has already shown a dialog
        // or started a token refetch, so the reply is dropped here.
        ValidateState state = new ResponseValidator().validateResponse(responseObject);
        if (isErrorOccurred(state)) {
            return;
        }

        if (responseObject.getRequestID() == GetNoticeRequestTask.NOTICE_BOARD_REQUEST) {
            // A reply with false status is ignored silently; only status code 0 with a non-empty
            // list opens the notice screen.
            if (responseObject.getStatus()) {
                GetNoticeListResponse noticeListResponse = (GetNoticeListResponse) responseObject.getData();
                if (noticeListResponse.getStatusCode() == 0) {
                    // The list is cast to ArrayList so it can be put into the intent extra; a null
                    // list casts to null and falls through to the warning below.
                    ArrayList<NoticeBean> noticeBeanList = (ArrayList<NoticeBean>) noticeListResponse.getNoticeBeanList();
                    if (noticeListResponse.getNoticeBeanList() != null && noticeListResponse.getNoticeBeanList().size() > 0) {
                        Intent intent = new Intent(this, NoticeBoardActivity.class);
                        intent.putExtra("TAG_NOTICE_LIST", noticeBeanList);
                        startActivity(intent);
                    } else {
                        showAlertMessage(Messages.ALERT_TITLE_WARNING, "Sorry No Notice Available", false);
                    }
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, "Sorry No Notice Available", false);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Removes the pending five-minute callback and cancels the repeating alarm so the loop
        // started in updateTable stops with the activity.
        handle.removeCallbacks(r);
        if (mgr != null) {
            mgr.cancel(pi);
        }

        BizMotionApplication application = (BizMotionApplication) getApplication();
        // Disconnects only when the application holds a location client, matching the connect done
        // in onCreate.
        if (application.getLocationClient() != null) {
            application.disConnectGoogleApiClient();
        }

        super.finish();

        Logger.print("finish has been called");
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure to exit from application?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sends the task to the background instead of finishing, so finish is not called
                // and the alarm and handler loop keep running.
                DashboardActivity.this.moveTaskToBack(true);

                // Enable GPS check
                statusCheck();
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


    public void showAlertMessage(String title, String message, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.create().show();
    }

    /**
     * Checks errors in a fixed order (client, global, token expiry, page) and acts on the first
     * match only. Token expiry shows no dialog; it starts refetchToken, whose reply arrives in
     * tokenResponse.
     */
    public boolean isErrorOccurred(ValidateState validateState) {
        if (validateState.isClientOccurred()) {
            validateState.isServerDownError();
            showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getClientErrorMsg(), true);
            return true;
        }
        if (validateState.isGlobalErrorOccurred()) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getGlobalErrorMsg(), true);
            return true;
        }
        if (validateState.isTokenExpired()) {
            refetchToken();
            return true;
        }
        if (validateState.isPageErrorOccured()) {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, validateState.getPageErrorMsg(), true);
            return true;
        }
        return false;
    }

    public void refetchToken() {
        // This activity is passed as the listener, so the new token is delivered to tokenResponse.
        TokenRefetchTask tokenRefetchTask = new TokenRefetchTask(this, this);
        tokenRefetchTask.setApplicationContext(this);
        tokenRefetchTask.setDialogShow(true);
        tokenRefetchTask.execute();
    }

    @Override
    public void tokenResponse(ResponseObject responseObject) {
        // On success the new token is saved and the login screen is opened while this one
        // finishes; a reply with false status is ignored.
        if (responseObject.getStatus()) {
            GetTokenResponse getTokenResponse = (GetTokenResponse) responseObject.getData();
            if (getTokenResponse.getStatusCode() == 0) {
                SharedPrefManager.getInstance().saveTokenID(this, getTokenResponse.getTokenId());
                startLoginActivity();
            } else {
                showAlertMessage("Warning!", getTokenResponse.getStatusMsg(), true);
            }

        }
    }

    private void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Checks only the GPS provider, unlike isLocationEnabled, which also accepts the network
     * provider; with GPS off it jumps straight to the location settings screen without asking.
     */
    public void statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * Same GPS-only test as statusCheck, returned as a flag for locationServiceForceOn.
     */
    public boolean isLocationServiceOn() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;

    }

    /**
     * Not cancelable, so the back key cannot dismiss it; only Yes (open location settings) or No
     * (close the dialog) closes it.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }


    /**
     * Calls updateTable, which posts this runnable again, so it forms a self-sustaining
     * five-minute loop until finish removes it.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            updateTable();
        }
    };

    public void updateTable() {
        Window window = getWindow();
        // These window flags let the activity turn the screen on and appear over the lock screen
        // when it comes to the front.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);


        // Runs every cycle, so with GPS off the location settings screen is opened again every
        // five minutes.
        statusCheck();

        // Removing before posting keeps at most one pending callback, even when updateTable is
        // called again before the previous delay has ended.
        handle.removeCallbacks(r);
        // Same request code, intent and flags every time, so getBroadcast returns a PendingIntent
        // matching the earlier one; setRepeating with a matching intent replaces the earlier alarm
        // instead of adding another.
        pi = PendingIntent.getBroadcast(this, 0, new Intent(
                DashboardActivity.this, AlarmReceiver.class), 0);
        // The first broadcast fires at once (the current elapsed time), then every PERIOD, and the
        // device is woken if it is asleep.
        mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock
                .elapsedRealtime(), PERIOD, pi);
        handle.postDelayed(r, PERIOD);
    }

    public void locationServiceForceOn() {
        // The 1 ms delay runs the check on the next pass of the main loop, after onResume has
        // returned.
        new Handler().postDelayed(new Runnable() {
            Intent intent = null;

            @Override
            public void run() {
                if (!DashboardActivity.this.isLocationServiceOn()) {
                    if (intent != null) {
                        intent = null;

                    }
                    intent = new Intent(
                            android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        }, 1);
    }

    /**
     * Created during construction on the main thread and shared by updateTable and finish, so both
     * post to and remove from the same queue.
     */
    Handler handle = new Handler();

    private boolean checkPermissions() {
        // Both coarse and fine location must be granted; either one missing gives false.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ID);
    }

    /**
     * True when either the GPS or the network provider is on, which is a looser test than
     * statusCheck.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches request code 44 from requestPermissions; only the first result, for coarse
        // location, is examined.
        if (requestCode == PERMISSION_ID) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        // Without permission this requests it and returns; the location is read only on a later
        // call, once it has been granted.
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        // The last known location may be null when the device has none; lat and
                        // lon then keep their previous values. They are written later, inside the
                        // callback, not when this method returns.
                        Location location = task.getResult();
                        if (location != null) {
                            lat = location.getLatitude();
                            lon = location.getLongitude();
                        }
                    }
                });
            }
        } else {
            requestPermissions();
        }
    }

}
