/*
 * Android screen that shows the current day's field work: doctor visit plans, morning and evening
 * tour sub-markets, morning and evening chemist visits, and doctor special dates. onCreate binds
 * the views, wires the section toggles and the two chemist list adapters, then starts four server
 * tasks with the activity itself as listener. serverResponse picks the section to fill by request
 * ID. The chemist bean lists and their name lists are shared between serverResponse, which fills
 * them, and the row click handlers, which read them by position. The forecast list stored by one
 * response is read later, when a doctor row is tapped.
 */
package com.zentadex.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentadex.gplmotion.todaystaskview.TodaysTaskViewForcastMainActivity;
import com.zentadex.plan.TodaysTourPlanAdapter;
import com.zentadex.request.GetDoctorSpecialDatesRequest;
import com.zentadex.requesttask.GetChemistTodayActivityTask;
import com.zentadex.requesttask.GetDoctorSpecialDatesTask;
import com.zentadex.requesttask.GetTodayActivityTask;
import com.zentadex.requesttask.GetTodayForcastViewActivityTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetChemistTodayActivityResponse;
import com.zentadex.response.GetDoctorSpecialDatesResponse;
import com.zentadex.response.GetTodayActivityResponse;
import com.zentadex.response.GetTodayForcastViewActivityResponse;
import com.zentadex.response.beans.ChemistTourVisitPlanBean;
import com.zentadex.response.beans.DoctorSpecialDateBean;
import com.zentadex.response.beans.DoctorVisitPlanBean;
import com.zentadex.response.beans.ForcastingBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.response.beans.ProductWiseSalesPlanBean;
import com.zentadex.response.beans.TodaysTaskDoctorVisitPlanBean;
import com.zentadex.response.beans.TourPlanBean;
import com.zentadex.response.beans.TourPlanDetailsBean;
import com.zentadex.salesplan.ProductWiseSalesPlanActivity;
import com.zentadex.utils.KeyValuePair;
import com.zentadex.utils.TourPlanQuarterType;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TodaysTaskActivity extends BizMotionActionBarActivity
		implements ServerResponseListener {

	/**
	 * Container that receives one centred TextView per evening (EQ) tour entry, holding its
	 * sub-market name.
	 */
	LinearLayout ll_todaysTasks_ep;

	/**
	 * Container that receives one centred TextView per morning (MQ) tour entry.
	 */
	LinearLayout ll_todaysTasks_mp;

	/**
	 * Hidden as soon as the first morning tour entry is added to ll_todaysTasks_mp.
	 */
	LinearLayout ll_GetTodayActivity_tour;
	LinearLayout ll_GetTodayActivity_tour_eve;

	/**
	 * Hidden once any chemist plan arrives, whether or not that plan names a morning chemist.
	 */
	LinearLayout ll_GetTodayChemistActivity_tour;
	LinearLayout ll_GetTodayChemistActivity_tour_eve;


	LinearLayout ll_TodaysTaskActivity_doctorvisitplans;
	LinearLayout ll_todaystasks_specialdates;
	/**
	 * These are ListViews despite the ll_ prefix; they show evening and morning chemist names
	 * through the adapters built in onCreate.
	 */
	ListView ll_todaysChemistTasks_ep;
	ListView ll_todaysChemistTasks_mp;

	/**
	 * Badges whose text is the item count of their section; they become visible only when that
	 * count is above zero.
	 */
	TextView tv_todaystasks_tourplanbadge;
	TextView tv_todaystasks_visitplanbadge;
	TextView tv_todaystasks_specialdatesbadge;
	TextView tv_todaysChemisttasks_tourplanbadge;

	TextView tv_specialdates_nodata;

	/**
	 * Replaced by the server's list when the special dates response holds at least one entry.
	 */
	List<DoctorSpecialDateBean> doctorSpecialDateBeanList = new ArrayList<DoctorSpecialDateBean>();

    //Tour plan tag
    ListView lv_TodaysTaskActivity_tour;
    ListView lv_TodaysTaskActivity_tour_eve;

    //Chemist
    ListView lv_TodaysChemistTaskActivity_tour;
    ListView lv_TodaysChemistTaskActivity_tour_eve;

    TodaysTourPlanAdapter planAdapter;

	/**
	 * Request codes for the screens started with startActivityForResult, one code per target
	 * screen.
	 */
	private int DOCTOR_VISIT_PLAN_REQ = 110;

	private int PRODUCT_TARGET_SALES_PLAN_REQ = 115;

	private int VISIT_PLANED_DOCTORS_REQ = 120;

	/**
	 * Starts empty and is replaced only by a non-empty forecast response. Doctor row clicks read
	 * the field at click time, so a tap before that response arrives sends an empty list.
	 */
	private List<ForcastingBean> forcstingList = new ArrayList<>();


	/**
	 * Tour plan details sorted by quarter type; both lists are cleared and refilled on each tour
	 * plan response.
	 */
	List<TourPlanDetailsBean> morningPlans;
	List<TourPlanDetailsBean> eveningPlans;

		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // getSupportActionBar can return null when the theme has no action bar; the catch keeps
        // that case from stopping onCreate.
        setTitle("Today's Tasks");

        try{

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }


		// Must come before every findViewById below, or those lookups find nothing.
		setContentView(R.layout.activity_todays_task_new);

		ll_todaysTasks_ep = (LinearLayout) findViewById(R.id.ll_todaysTasks_ep);

		ll_todaysTasks_mp = (LinearLayout) findViewById(R.id.ll_todaysTasks_mp);

		ll_GetTodayActivity_tour = (LinearLayout) findViewById(R.id.ll_GetTodayActivity_tour);
		ll_GetTodayActivity_tour_eve = (LinearLayout) findViewById(R.id.ll_GetTodayActivity_tour_eve);


		ll_TodaysTaskActivity_doctorvisitplans = (LinearLayout) findViewById(R.id.ll_TodaysTaskActivity_doctorvisitplans);
		ll_todaystasks_specialdates = (LinearLayout) findViewById(R.id.ll_todaystasks_specialdates);
		ll_todaysChemistTasks_ep = (ListView) findViewById(R.id.ll_todaysChemistTasks_ep);
		ll_todaysChemistTasks_mp = (ListView) findViewById(R.id.ll_todaysChemistTasks_mp);
		ll_GetTodayChemistActivity_tour = (LinearLayout) findViewById(R.id.ll_GetTodayChemistActivity_tour);
		ll_GetTodayChemistActivity_tour_eve = (LinearLayout) findViewById(R.id.ll_GetTodayChemistActivity_tour_eve);
		tv_specialdates_nodata = (TextView) findViewById(R.id.tv_specialdates_nodata);

		// Tour Plan
        lv_TodaysTaskActivity_tour = (ListView) findViewById(R.id.lv_TodaysTaskActivity_tour);
        lv_TodaysTaskActivity_tour_eve = (ListView) findViewById(R.id.lv_TodaysTaskActivity_tour_eve);

        //Chemist
        lv_TodaysChemistTaskActivity_tour =(ListView) findViewById(R.id.lv_TodaysChemistTaskActivity_tour);
        lv_TodaysChemistTaskActivity_tour_eve = (ListView) findViewById(R.id.lv_TodaysChemistTaskActivity_tour_eve);

		tv_todaystasks_tourplanbadge      = (TextView) findViewById(R.id.tv_todaystasks_tourplanbadge);
		tv_todaystasks_visitplanbadge     = (TextView) findViewById(R.id.tv_todaystasks_visitplanbadge);
        tv_todaystasks_specialdatesbadge  = (TextView) findViewById(R.id.tv_todaystasks_specialdatesbadge);
        tv_todaysChemisttasks_tourplanbadge = (TextView) findViewById(R.id.tv_todaysChemisttasks_tourplanbadge);

        morningPlans = new ArrayList<>();
        eveningPlans = new ArrayList<>();
        lv_TodaysTaskActivity_tour.setVisibility(View.VISIBLE);
        lv_TodaysTaskActivity_tour_eve.setVisibility(View.VISIBLE);
        lv_TodaysChemistTaskActivity_tour.setVisibility(View.VISIBLE);
        lv_TodaysChemistTaskActivity_tour_eve.setVisibility(View.VISIBLE);

		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TodaysTaskActivity.this.finish();
			}
		});
		((View) findViewById(R.id.fl_todaystaskactivity_tourplan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Toggles the tour plan section between VISIBLE and GONE; GONE also frees its
				// layout space.
				TodaysTaskActivity.this.findViewById(R.id.ll_todaystasks_tourplans).setVisibility(TodaysTaskActivity.this.findViewById(R.id.ll_todaystasks_tourplans).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

			}
		});

		((View) findViewById(R.id.fl_todaystaskactivity_visitplan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds today's date for the visited-doctors screen. Calendar.MONTH counts from
				// zero, so for March it returns 2 and the +1 sends 3.
				Calendar now = Calendar.getInstance();
				now.setTime(new Date());

				Integer selectedYear = now.get(Calendar.YEAR);
				Integer selectedMonth = now.get(Calendar.MONTH) + 1;
				Integer selectedDay = now.get(Calendar.DATE);

				startViewVisitPlanedDoctors(selectedYear, selectedMonth, selectedDay);

			}
		});

		((View) findViewById(R.id.fl_todaysChemisttaskactivity_tourplan)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TodaysTaskActivity.this.findViewById(R.id.ll_todaysChemisttasks_tourplans).setVisibility(TodaysTaskActivity.this.findViewById(R.id.ll_todaysChemisttasks_tourplans).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

			}
		});

		((View) findViewById(R.id.fl_todaystaskactivity_specialdates)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TodaysTaskActivity.this.ll_todaystasks_specialdates.setVisibility(TodaysTaskActivity.this.ll_todaystasks_specialdates.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

			}
		});


		// The year and month are captured once, when onCreate runs. A screen left open into the
		// next month still passes the earlier month to the sales plan screen.
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());

		// Initializing a new ArrayAdapter
        final Integer xyear = now.get(Calendar.YEAR);
        final Integer xmonth = now.get(Calendar.MONTH) + 1;
        // The adapter wraps eveningArrayList itself, so entries added to that list later appear
        // after notifyDataSetChanged. The list exists here even though it is declared further
        // down, because instance field initializers run at construction, before onCreate.
        adapterListViewChemistEvening = new ArrayAdapter<String>(
                    getApplicationContext(),
                    android.R.layout.simple_spinner_item,
                    eveningArrayList
            ) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // Every row gets black text regardless of the text colour the application
                    // context's theme would give it.
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view.findViewById(android.R.id.text1);
                    tv.setTextColor(Color.BLACK);
                    return view;
                }
            };
            ll_todaysChemistTasks_ep.setAdapter(adapterListViewChemistEvening);
            ll_todaysChemistTasks_ep.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes eveningChemistList because eveningArrayList, the
                    // adapter's data, receives an entry only when eveningChemistList does, in
                    // the chemist branch of serverResponse.
                    ChemistTourVisitPlanBean bean = eveningChemistList.get(position);
                    startViewProductTargetSalesPlan(bean.getEveChemistId(), xyear, xmonth, bean.getEveChemistName());
                }
            });

        // Initializing a new ArrayAdapter
        adapterListViewChemistMorning = new ArrayAdapter<String>(
                getApplicationContext(),
                android.R.layout.simple_spinner_item,
                morningArrayList
        ){
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);
                return view;
            }
        };
        ll_todaysChemistTasks_mp.setAdapter(adapterListViewChemistMorning);
        ll_todaysChemistTasks_mp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the morning id and name fields of the bean, while the evening list uses the
                // evening fields of what may be the same bean.
                ChemistTourVisitPlanBean bean = morningChemistList.get(position);
                startViewProductTargetSalesPlan(bean.getMorChemistId(), xyear, xmonth, bean.getMorChemistName());
            }
        });

		// The four requests run at the same time, and their responses may arrive in any order. Each
		// branch in serverResponse updates only its own views.
		GetDoctorSpecialDatesRequest request = new GetDoctorSpecialDatesRequest(this);
		new GetDoctorSpecialDatesTask(this, this, request).execute();

		new GetTodayActivityTask(this, this).execute();
		new GetChemistTodayActivityTask(this, this).execute();
		new GetTodayForcastViewActivityTask(this, this).execute();

	}

	/**
	 * Opens the forecast screen with the bean under DOCTOR_VISIT_PLAN_INFO. This call compiles
	 * only because the bean type matches a Serializable or Parcelable putExtra overload.
	 */
	private void startViewForcastMainLayout(DoctorVisitPlanBean doctorVisitPlanBean) {
		Intent intent = new Intent();

		intent.putExtra("DOCTOR_VISIT_PLAN_INFO", doctorVisitPlanBean);

		intent.setClass(this, TodaysTaskViewForcastMainActivity.class);

		startActivityForResult(intent, DOCTOR_VISIT_PLAN_REQ);
	}

	/**
	 * The boxed Long and Integer arguments resolve to the Serializable putExtra overload, so each
	 * value travels as an object under its key.
	 */
	private void startViewProductTargetSalesPlan(Long chemistId, Integer xYear, Integer xMonth, String chemistName) {
        Intent intent = new Intent();

        intent.putExtra("CHEMIST_ID", chemistId);
        intent.putExtra("XMONTH", xMonth);
        intent.putExtra("XYEAR", xYear);
        intent.putExtra("CHEMIST_NAME", chemistName);
        intent.setClass(this, ProductWiseSalesPlanActivity.class);
        startActivityForResult(intent, PRODUCT_TARGET_SALES_PLAN_REQ);
	}

	/**
	 * Passes a one-based month and the day of month, as built by the visit plan click handler.
	 */
	private void startViewVisitPlanedDoctors(Integer xYear, Integer xMonth, Integer xDay) {
		Intent intent = new Intent();

		intent.putExtra("XMONTH", xMonth);
		intent.putExtra("XYEAR", xYear);
		intent.putExtra("XDAY", xDay);
		intent.setClass(this, VisitPlanedDoctorsActivity.class);

		startActivityForResult(intent, VISIT_PLANED_DOCTORS_REQ);
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

    // Chemist lists
    ArrayAdapter<String> adapterListViewChemistMorning = null;
    ArrayAdapter<String> adapterListViewChemistEvening = null;
    /**
     * Name lists shown by the two chemist adapters. Each stays index-aligned with the bean list of
     * the same period below. serverResponse only appends, so a second chemist response adds rows
     * after the first.
     */
    List<String> eveningArrayList = new ArrayList<String>();
    List<String> morningArrayList = new ArrayList<>();
    List<ChemistTourVisitPlanBean> eveningChemistList = new ArrayList<ChemistTourVisitPlanBean>();
    List<ChemistTourVisitPlanBean> morningChemistList = new ArrayList<ChemistTourVisitPlanBean>();

	@Override
	public void serverResponse(ResponseObject responseObject) {
		// A response that the validator result marks as an error stops here, before any dispatch.
		// A response that passes but has a false status reaches its branch and then changes
		// nothing.
		if(isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
			return;
		}

		if(responseObject.getRequestID() == GetTodayActivityTask.TASK_ID){
			if (responseObject.getStatus()) {
				GetTodayActivityResponse response = (GetTodayActivityResponse) responseObject.getData();

				if ( response.getPlans() != null && response.getPlans().size() > 0 ) {
					// The doctor placeholder is hidden only when at least one plan exists; an
					// empty or null plan list leaves it showing.
					this.findViewById(R.id.ll_GetTodayActivity_doctor).setVisibility(View.GONE);

					for (TodaysTaskDoctorVisitPlanBean visitPlanBean : response.getPlans()) {

						// With a null parent, the inflater ignores the layout_ attributes on the
						// item's root view, and the LinearLayout applies its own defaults when the
						// view is added.
						View view = LayoutInflater.from(this).inflate(R.layout.listitem_todays_doctor_visit_plan, null);

						((TextView) view.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_name)).setText(visitPlanBean.getDoctorName());

						List<KeyValuePair<Long, ProductBean>> promotedProducts = visitPlanBean.getPromotedProducts();
						// Joins the promoted product names with commas. For products A and B the
						// loop builds "A, B, " and the substring drops the last two characters,
						// leaving "A, B". With an empty list the string stays empty, and the
						// length check prevents a negative substring end.
						String productName = "";
						if ( promotedProducts != null) {
							for (KeyValuePair<Long, ProductBean> productBeanKeyValuePair : promotedProducts) {
								productName += productBeanKeyValuePair.getValue().getName() + ", ";
							}
							if ( productName != null && productName.length() > 0 ) {
								productName = productName.substring(0, productName.length() - 2);
							}
						}
						((TextView) view.findViewById(R.id.tv_TodaysDoctorVisitPlanAdapter_gift)).setText(productName);

						ll_TodaysTaskActivity_doctorvisitplans.addView(view);
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The bean built here carries the current forcstingList and an
								// empty promoted product list. It is not filled from the tapped
								// row's visitPlanBean.
								DoctorVisitPlanBean doctorVisitPlanBean = new DoctorVisitPlanBean();
								doctorVisitPlanBean.setForcastingBeanList(forcstingList);
								doctorVisitPlanBean.setPromotedProducts(new ArrayList<KeyValuePair<Long, String>>());
								startViewForcastMainLayout(doctorVisitPlanBean);
							}
						});

					}
				}

				// Cleared before the rows are rebuilt, so the two lists reflect only the latest
				// response; the container views themselves are not emptied.
				morningPlans.clear();
				eveningPlans.clear();
				if ( response.getTourPlans() != null && response.getTourPlans().size() > 0 ) {
					// Only the first TourPlanBean of the response is read.
					List<TourPlanDetailsBean> tourPlanDetails = ((TourPlanBean) response.getTourPlans().get(0)).getTourPlanDetails();

					// The badge counts every detail row, including any whose quarter type is
					// neither MQ nor EQ. With two MQ rows, one EQ row and one other row it shows
					// 4, while only three rows are drawn.
					tv_todaystasks_tourplanbadge.setText(tourPlanDetails.size() + "");
					tv_todaystasks_tourplanbadge.setVisibility(View.VISIBLE);
					for (TourPlanDetailsBean tourPlanDetailsBean : tourPlanDetails) {

						//Morning Plan
						if ( tourPlanDetailsBean.getTourPlanQuarterType().equals(TourPlanQuarterType.MQ) ) {
							TextView mpview = new TextView(this);
							mpview.setPadding(2,2,2,2);
							mpview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
							mpview.setText(tourPlanDetailsBean.getSubMarketName());
							ll_todaysTasks_mp.addView(mpview);
							ll_GetTodayActivity_tour.setVisibility(View.GONE);
							morningPlans.add(tourPlanDetailsBean);
						}else if ( tourPlanDetailsBean.getTourPlanQuarterType().equals(TourPlanQuarterType.EQ) ) {
							TextView epview = new TextView(this);
							epview.setPadding(2,2,2,2);
							epview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
							epview.setText(tourPlanDetailsBean.getSubMarketName());
							ll_todaysTasks_ep.addView(epview);
							ll_GetTodayActivity_tour_eve.setVisibility(View.GONE);
							eveningPlans.add(tourPlanDetailsBean);
						}

					}
				}
			}
		}else if ( responseObject.getRequestID() == GetDoctorSpecialDatesTask.TASK_ID ) {
			if (responseObject.getStatus()) {
				GetDoctorSpecialDatesResponse response = (GetDoctorSpecialDatesResponse) responseObject.getData();
				// "No data" is shown first and hidden only after a non-empty list is confirmed, so
				// a null or empty list returns with the message still visible.
				tv_specialdates_nodata.setVisibility(View.VISIBLE);
				try {
					if ( response.getDoctorSpecialDateBeanList() == null || response.getDoctorSpecialDateBeanList().size() == 0) {
						return;
					} else {
						doctorSpecialDateBeanList = response.getDoctorSpecialDateBeanList();
						// The badge shows the number of special dates, for example "2" for two
						// entries.
						tv_todaystasks_specialdatesbadge.setText(doctorSpecialDateBeanList.size() + "");
						tv_todaystasks_specialdatesbadge.setVisibility(View.VISIBLE);
						tv_specialdates_nodata.setVisibility(View.GONE);
						for (DoctorSpecialDateBean doctorSpecialDateBean : doctorSpecialDateBeanList) {
							View view = LayoutInflater.from(this).inflate(R.layout.listitem_4_texts, null);

							TextView tv_name = (TextView) view.findViewById(R.id.tv_listitem4items_1);
							TextView tv_type = (TextView) view.findViewById(R.id.tv_listitem4items_2);
							TextView tv_date = (TextView) view.findViewById(R.id.tv_listitem4items_3);
							TextView tv_remarks = (TextView) view.findViewById(R.id.tv_listitem4items_4);

                            // A null event type makes the enum switch throw a
                            // NullPointerException; this catch keeps it from aborting the row, and
                            // the type text stays as inflated. Unlisted types hit the empty
                            // default and also keep it.
                            try {
                                switch (doctorSpecialDateBean.getDoctorEventType()) {
                                    case DOCTOR_DATE_OF_BIRTH:
                                        tv_type.setText("Doctor's Birthday");
                                        break;
                                    case DOCTOR_SPOUSE_DATE_OF_BIRTH:
                                        tv_type.setText("Doctor's Wife's Birthday");
                                        break;
                                    case DOCTOR_CHILD_DATE_OF_BIRTH:
                                        tv_type.setText("Child's Birthday");
                                        break;
                                    case DOCTOR_DATE_OF_MARRIAGE:
                                        tv_type.setText("Doctor's Marriage");
                                        break;
                                    case OTHERS:
                                        tv_type.setText("Other Events");
                                        break;
                                    default:
                                }
                            } catch (Exception ex){ ex.printStackTrace();}

                            // Each field is set in its own try, so a failure on one still lets the
                            // other fields and the row itself be added.
                            try{ tv_date.setText(doctorSpecialDateBean.getDateOfEvent()); }catch(Exception ex){ex.printStackTrace();}
                            try{ tv_remarks.setText(doctorSpecialDateBean.getRemarks());  }catch(Exception ex){ex.printStackTrace();}
                            try{ tv_name.setText(doctorSpecialDateBean.getDoctorName());  }catch(Exception ex){ex.printStackTrace();}

                            ll_todaystasks_specialdates.addView(view);
							// A horizontal border view follows each entry, so n entries add 2n
							// children to the container.
							View linev = LayoutInflater.from(this).inflate(R.layout.layout_horizontal_border, null);

							ll_todaystasks_specialdates.addView(linev);
						}
					}
				} catch (Exception ex) {
				    // If a failure stops the loop partway, rows added so far remain and the "no
				    // data" message is shown over them.
				    ex.printStackTrace();
					tv_specialdates_nodata.setVisibility(View.VISIBLE);
				}
			}
		}else if ( responseObject.getRequestID() == GetTodayForcastViewActivityTask.TASK_ID ) {
			if (responseObject.getStatus()) {
				GetTodayForcastViewActivityResponse response = (GetTodayForcastViewActivityResponse) responseObject.getData();
				try {
					if ( response.getForcastingList() == null || response.getForcastingList().size() == 0) {
						return;
					} else {
						// Only a non-empty list replaces the stored one; a null or empty response
						// keeps the earlier list, which starts empty.
						forcstingList = response.getForcastingList();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					tv_specialdates_nodata.setVisibility(View.VISIBLE);
				}
			}
		}else if ( responseObject.getRequestID() == GetChemistTodayActivityTask.TASK_ID ) {
                if (responseObject.getStatus()) {
                    GetChemistTodayActivityResponse response = (GetChemistTodayActivityResponse) responseObject.getData();
                    if(response.getChemistPlans() != null && response.getChemistPlans().size() > 0){
                        for(ChemistTourVisitPlanBean chemistBean: response.getChemistPlans()){

                            // mpview and epview are created and given text but never added to a
                            // layout; only the filtered lists below reach the screen.
                            TextView mpview = new TextView(this);
                            mpview.setPadding(2,2,2,2);
                            mpview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            mpview.setText(chemistBean.getMorChemistName());
                            // Each chemist bean is added only when its name is non-empty, and the
                            // bean list and the name list always grow together. Row position N in
                            // the morning list therefore maps to morningChemistList index N, which
                            // the click handler in onCreate relies on. One bean can appear in the
                            // morning list, the evening list, both, or neither.
                            if(chemistBean.getMorChemistName() != null && chemistBean.getMorChemistName().length() > 0) {
                                morningChemistList.add(chemistBean);
                                morningArrayList.add(chemistBean.getMorChemistName());
                            }
                            // Hidden for every bean in the response, even one whose morning name
                            // is empty.
                            ll_GetTodayChemistActivity_tour.setVisibility(View.GONE);

                            TextView epview = new TextView(this);
                            epview.setPadding(2,2,2,2);
                            epview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            epview.setText(chemistBean.getEveChemistName());
                            // Same pairing rule as the morning list, applied to the evening name.
                            // A bean with both names appears in both lists at possibly different
                            // positions.
                            if(chemistBean.getEveChemistName() != null && chemistBean.getEveChemistName().length() > 0) {
                                eveningChemistList.add(chemistBean);
                                eveningArrayList.add(chemistBean.getEveChemistName());
                            }
                            ll_GetTodayChemistActivity_tour_eve.setVisibility(View.GONE);
                        }
                        // Both adapters are notified once, after the loop; their backing lists are
                        // the ones just appended to.
                        adapterListViewChemistMorning.notifyDataSetChanged();
                        adapterListViewChemistEvening.notifyDataSetChanged();

                    }
            }
		}
	}

	public void showDialog(List<ProductWiseSalesPlanBean> productWiseSalesPlanBeans) {
		// The array is sized to the list, and each bean fills the next slot in order, so every
		// slot is set. A row reads "name - code - units".
		String [] items = new String[productWiseSalesPlanBeans.size()];
		int itemCount = 0;
		for (ProductWiseSalesPlanBean planBean : productWiseSalesPlanBeans) {
			items[itemCount] = planBean.getProductName() + " - " + planBean.getOracleProductCode() + " - " + planBean.getTargetedUnit();
			itemCount++;
		}
		new AlertDialog.Builder(this)
				.setTitle("Product Target List!")
				.setCancelable(true)

				.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}

			}).create().show();
	}

	public void showDialog1() {
		// Five fixed rows; the trailing int is concatenated as text, so the first row reads
		// "Product 1 - Product Code 1 - 1".
		String [] items = { "Product 1 - "
				+ "Product Code 1 - " + 1,
				"Product 2 - "
				+ "Product Code 2 - " + 2,
				"Product 3 - "
				+ "Product Code 3 - " + 3,
				"Product 4 - "
				+ "Product Code 4 - " + 4,
				"Product 5 - "
				+ "Product Code 5 - " + 5};
		// Built the same way as showDialog, with an empty item click handler, so a selection only
		// closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("Product Target List!")
				.setCancelable(true)

				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}

				}).create().show();
	}

}
