/*
 * Saves a monthly visit plan into the monthly_tour_plan SQLite table and rebuilds it from that
 * table. insertTourPlan turns each DailyVisitPlanBean into one row, storing its morning and
 * evening sub markets, doctors and chemists as comma separated text. getMonthlyTourPlanList reads
 * every row back and turns that text into objects by matching ids against lists the caller passes
 * in. deleteAllData empties the table. Each method gets the database from the shared
 * BizMotionSQLiteOpenHelper instance and closes it in a finally block, and exceptions are printed
 * rather than passed to the caller.
 */
package com.zentadex.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zentadex.database.BizMotionSQLiteOpenHelper;
import com.zentadex.response.beans.ChemistBean;
import com.zentadex.response.beans.DoctorSmallBean;
import com.zentadex.response.beans.SubMarketBean;
import com.zentadex.response.beans.visitPlan.DailyVisitPlanBean;
import com.zentadex.response.beans.visitPlan.MonthlyVisitPlanBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


public class TourPlanDao  {
    /**
     * Only used to reach the shared database helper; every constructor sets it.
     */
    private Context context;
    MonthlyVisitPlanBean monthlyVisitPlan;
    Integer year;
    Integer month;

    public TourPlanDao(Context context){
        this.context = context;
    }

    public TourPlanDao(Context context, MonthlyVisitPlanBean monthlyVisitPlan, int year, int month){
        this.context = context;
        this.monthlyVisitPlan = monthlyVisitPlan;
        this.year = year;
        this.month = month;
    }


    /**
     * Deletes every row in the table, whatever its year or month, so it clears plans for all
     * months at once. The database is closed whether or not the delete succeeds.
     */
    public void deleteAllData(){

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();

        try{

            db.execSQL("DELETE FROM "+ "monthly_tour_plan" );

        }catch(Exception e){
            e.printStackTrace();
        } finally{
            db.close();
        }

    }

    /**
     * Stores one row per day; sub markets are saved as comma separated "id-type" pairs,
     * doctors and chemists as comma separated ids.
     */
    public void insertTourPlan(MonthlyVisitPlanBean monthlyVisitPlan, Integer year, Integer month) {


        // monthlyVisitPlan must not be null; this call runs before the try block, so its exception
        // would reach the caller.
        List<DailyVisitPlanBean> dailyVisitPlanBeanList = monthlyVisitPlan.getDailyVisitPlanBeanList();

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        // Everything from here to setTransactionSuccessful runs in one transaction, so one failed
        // insert leaves the table as it was before the call.
        db.beginTransaction();

        try {

            if(dailyVisitPlanBeanList != null && dailyVisitPlanBeanList.size() > 0){

                // plan_date holds the day's position in the list, starting at 1, not a date read
                // from the bean. For example, the third bean in the list is stored with plan_date
                // 3.
                Integer index = 1;
                for(DailyVisitPlanBean planBean : dailyVisitPlanBeanList){

                    String morningSubMarketIds = "";
                    String morningDVPIds = "";
                    String morningCVPIds = "";
                    String eveningSubMarketIds = "";
                    String eveningDVPIds = "";
                    String eveningCVPIds = "";

                    List<SubMarketBean> morSubMarketList = planBean.getMorSubMarketList();
                    if(morSubMarketList != null && morSubMarketList.size() > 0){
                        for(SubMarketBean bean : morSubMarketList){
                            // Each entry ends with a comma. For example, sub market 12 of type A
                            // and sub market 7 of type B build "12-A,7-B,", and removeLastChar
                            // then gives "12-A,7-B".
                            morningSubMarketIds += bean.getSubMarketId()+"-"+bean.getType()+",";
                        }
                        // Only reached for a non-empty list, so a null or empty list leaves the
                        // column as "" rather than null.
                        morningSubMarketIds = removeLastChar(morningSubMarketIds);
                    }

                    List<SubMarketBean> eveSubMarketList = planBean.getEveSubMarketList();
                    if(eveSubMarketList != null && eveSubMarketList.size() > 0){
                        for(SubMarketBean bean : eveSubMarketList){
                            eveningSubMarketIds += bean.getSubMarketId()+"-"+bean.getType()+",";
                        }
                        eveningSubMarketIds = removeLastChar(eveningSubMarketIds);
                    }


                    List<DoctorSmallBean> morDoctorVisitList = planBean.getMorDoctorVisitList();
                    if(morDoctorVisitList != null && morDoctorVisitList.size() > 0){

                        for(DoctorSmallBean bean : morDoctorVisitList){
                            // For example, doctors 5 and 9 build "5,9,", which is stored as "5,9".
                            morningDVPIds += bean.getDoctorId()+",";
                        }
                        morningDVPIds = removeLastChar(morningDVPIds);
                    }

                    List<DoctorSmallBean> eveDoctorVisitList = planBean.getEveDoctorVisitList();
                    if(eveDoctorVisitList != null && eveDoctorVisitList.size() > 0){

                        for(DoctorSmallBean bean : eveDoctorVisitList){
                            eveningDVPIds += bean.getDoctorId()+",";
                        }
                        eveningDVPIds = removeLastChar(eveningDVPIds);
                    }

                    List<ChemistBean> morChemistVisitList = planBean.getMorChemistVisitList();
                    if(morChemistVisitList != null && morChemistVisitList.size() > 0){

                        for(ChemistBean bean : morChemistVisitList){
                            morningCVPIds += bean.getChemistId()+",";
                        }
                        morningCVPIds = removeLastChar(morningCVPIds);
                    }

                    List<ChemistBean> eveChemistVisitList = planBean.getEveChemistVisitList();
                    if(eveChemistVisitList != null && eveChemistVisitList.size() > 0){

                        for(ChemistBean bean : eveChemistVisitList){
                            eveningCVPIds += bean.getChemistId()+",";
                        }
                        eveningCVPIds = removeLastChar(eveningCVPIds);
                    }

                    // year and month come from the parameters; the fields set by the four-argument
                    // constructor are not read here.
                    ContentValues cv = new ContentValues();
                    cv.put("plan_date", index);
                    cv.put("plan_year", year);
                    cv.put("plan_month", month);
                    cv.put("morning_sub_market",morningSubMarketIds);
                    cv.put("morning_dvp",morningDVPIds);
                    cv.put("morning_cvp",morningCVPIds);
                    cv.put("evening_sub_market",eveningSubMarketIds);
                    cv.put("evening_dvp",eveningDVPIds);
                    cv.put("evening_cvp",eveningCVPIds);

                    // Rows are added in one transaction, so a failure part way stores none of
                    // the days. Existing rows are not removed here.
                    db.insertOrThrow("monthly_tour_plan", null, cv);

                    index++;
                }
            }
            // Only reached if no insert threw. endTransaction then commits; otherwise it rolls
            // back every row added in this call.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transaction must end before the database is closed.
            db.endTransaction();
            db.close();
        }


    }

    /**
     * Builds one DailyVisitPlanBean per row in cursor order. There is no WHERE or ORDER BY, so
     * rows from every stored year and month are merged into one plan. Ids are matched by comparing
     * strings with the toString of each bean's id. Ids not found in the given lists are dropped
     * without notice. An empty column gives a null list, not an empty one.
     */
    public MonthlyVisitPlanBean getMonthlyTourPlanList(ArrayList<SubMarketBean> subMarketList, ArrayList<DoctorSmallBean> doctorList, ArrayList<ChemistBean> chemistList){
        MonthlyVisitPlanBean monthlyVisitPlanBean = new MonthlyVisitPlanBean();
        List<DailyVisitPlanBean> dailyVisitPlanBeanList = new ArrayList<DailyVisitPlanBean>();
        Cursor cursor = null;

        SQLiteDatabase db = BizMotionSQLiteOpenHelper.getInstance(context).getReadableDatabase();

        cursor = db.query("monthly_tour_plan", null, null,
                null, null, null, null);
        try {

            while (cursor.moveToNext()) {

                DailyVisitPlanBean bean = new DailyVisitPlanBean();

                // Columns are read by position, so indices 4 to 9 must match the table's column
                // order for the six encoded fields. The plan_date, plan_year and plan_month values
                // are not read back.
                String morningSubMarketIds = cursor.getString(4);
                String morningDVPIds = cursor.getString(5);
                String morningCVPIds = cursor.getString(6);
                String eveningSubMarketIds = cursor.getString(7);
                String eveningDVPIds = cursor.getString(8);
                String eveningCVPIds = cursor.getString(9);

                // morning sub market
                List<SubMarketBean> morSubMarketList = null;
                if(morningSubMarketIds != null && morningSubMarketIds.length() > 0){
                    morSubMarketList = new ArrayList<SubMarketBean>();

                    // Splits on commas and removes spaces around them. For example, "12-A, 7-B"
                    // becomes ["12-A", "7-B"].
                    String[] subMarketIdsMorning = morningSubMarketIds.split("\\s*,\\s*");
                    for (String msmId : Arrays.asList(subMarketIdsMorning)) {
                        // Each entry must contain a hyphen, or parts[1] throws. The outer catch
                        // then stops reading and skips the remaining rows. For "12-A", the id is
                        // "12" and the type is "A".
                        String[] parts = msmId.split("-");
                        String morSMId = parts[0]; // subMarketId
                        String morSMType = parts[1]; // type

                        for(SubMarketBean sbm : subMarketList){
                            if(morSMId.equals(sbm.getSubMarketId().toString())){
                                // The caller's own SubMarketBean is given the stored type and
                                // added to this day's list as is, without a copy.
                                sbm.setType(morSMType);
                                morSubMarketList.add(sbm);
                                // Only the first bean with a matching id is used.
                                break;
                            }
                        }

                    }
                }

                //morning DVP
                List<DoctorSmallBean> morDVPList = null;
                if(morningDVPIds != null && morningDVPIds.length() > 0){
                    morDVPList = new ArrayList<DoctorSmallBean>();

                    // Entries are matched in stored order, so the day's doctor list keeps the
                    // saved order. A repeated id adds the same bean twice.
                    String[] DVPIdsMorning = morningDVPIds.split("\\s*,\\s*");
                    for (String morningDVPId : Arrays.asList(DVPIdsMorning)) {
                        for(DoctorSmallBean dvp : doctorList){
                            if(morningDVPId.equals(dvp.getDoctorId().toString())){
                                morDVPList.add(dvp);
                                break;
                            }
                        }
                    }
                }

                // morning CVP
                List<ChemistBean> morCVPList = null;
                if(morningCVPIds != null && morningCVPIds.length() > 0){
                    morCVPList = new ArrayList<ChemistBean>();

                    String[] CVPIdsMorning = morningCVPIds.split("\\s*,\\s*");
                    for (String morningCVPId : Arrays.asList(CVPIdsMorning)) {
                        for(ChemistBean cvp : chemistList){
                            if(morningCVPId.equals(cvp.getChemistId().toString())){
                                morCVPList.add(cvp);
                                break;
                            }
                        }
                    }
                }

                // evening sub market
                List<SubMarketBean> eveSubMarketList = null;
                if(eveningSubMarketIds != null && eveningSubMarketIds.length() > 0){
                    eveSubMarketList = new ArrayList<SubMarketBean>();

                    String[] subMarketIdsEvening = eveningSubMarketIds.split("\\s*,\\s*");
                    // Parsed the same way as the morning sub markets: "id-type" pairs, with the
                    // type set on the caller's bean.
                    for (String msmId : Arrays.asList(subMarketIdsEvening)) {
                        String[] parts = msmId.split("-");
                        String eveSMId = parts[0]; // subMarketId
                        String eveSMType = parts[1]; // type

                        for(SubMarketBean sbm : subMarketList){
                            if(eveSMId.equals(sbm.getSubMarketId().toString())){
                                sbm.setType(eveSMType);
                                eveSubMarketList.add(sbm);
                                break;
                            }
                        }

                    }
                }

                //evening DVP
                List<DoctorSmallBean> eveDVPList = null;
                if(eveningDVPIds != null && eveningDVPIds.length() > 0){
                    eveDVPList = new ArrayList<DoctorSmallBean>();

                    String[] DVPIdsEvening = eveningDVPIds.split("\\s*,\\s*");
                    for (String eveningDVPId : Arrays.asList(DVPIdsEvening)) {
                        for(DoctorSmallBean dvp : doctorList){
                            if(eveningDVPId.equals(dvp.getDoctorId().toString())){
                                eveDVPList.add(dvp);
                                break;
                            }
                        }
                    }
                }

                // evening CVP
                List<ChemistBean> eveCVPList = null;
                if(eveningCVPIds != null && eveningCVPIds.length() > 0){
                    eveCVPList = new ArrayList<ChemistBean>();

                    String[] CVPIdsEvening = eveningCVPIds.split("\\s*,\\s*");
                    for (String eveningCVPId : Arrays.asList(CVPIdsEvening)) {
                        for(ChemistBean cvp : chemistList){
                            if(eveningCVPId.equals(cvp.getChemistId().toString())){
                                eveCVPList.add(cvp);
                                break;
                            }
                        }
                    }
                }

                // Only the six visit lists are filled; the bean's day number is not set from the
                // row.
                bean.setMorSubMarketList(morSubMarketList);
                bean.setEveSubMarketList(eveSubMarketList);
                bean.setMorDoctorVisitList(morDVPList);
                bean.setEveDoctorVisitList(eveDVPList);
                bean.setMorChemistVisitList(morCVPList);
                bean.setEveChemistVisitList(eveCVPList);



                dailyVisitPlanBeanList.add(bean);
            }
            // Reached only when every row is read. If reading fails part way, the returned bean
            // has none of the rows read so far.
            monthlyVisitPlanBean.setDailyVisitPlanBeanList(dailyVisitPlanBeanList);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            db.close();
            if (cursor != null){
                cursor.close();
            }
        }

        // A bean is always returned, even when the table is empty (then with an empty daily list)
        // or when reading failed.
        return monthlyVisitPlanBean;
    }


    /**
     * Removes the trailing comma left by the building loops. For example, "5,9," becomes "5,9".
     * Null or "" is returned unchanged.
     */
    private  String removeLastChar(String s) {
        return (s == null || s.length() == 0)
                ? s
                : (s.substring(0, s.length() - 1));
    }


}
