/*
 * Defines the monthly_tour_plan SQLite table through column-name constants, a create script, and
 * onCreate/onUpgrade hooks that run it. Upgrade drops the table first, so its rows are lost.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class MonthlyTourPlanDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "monthly_tour_plan";
    /**
     * The Java name ID maps to the column local_id. It is an INTEGER PRIMARY KEY, so SQLite fills
     * it in when an insert omits it.
     */
    public static final String ID="local_id";
    public static final String PLAN_DATE="plan_date";
    public static final String PLAN_YEAR="plan_year";
    public static final String PLAN_MONTH="plan_month";
    /**
     * Morning and evening each have a sub-market, dvp and cvp column, all TEXT, so both halves of
     * a day are stored side by side in one row.
     */
    public static final String MORNING_SUB_MARKET="morning_sub_market";
    public static final String MORNING_DVP= "morning_dvp";
    public static final String MORNING_CVP= "morning_cvp";
    public static final String EVENING_SUB_MARKET="evening_sub_market";
    public static final String EVENING_DVP= "evening_dvp";
    public static final String EVENING_CVP= "evening_cvp";
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }
    public String getCreateScript(String tableName){
        return "CREATE TABLE "
                + tableName
                + " ("
                + ID + " INTEGER PRIMARY KEY, "
                + PLAN_DATE + " INTEGER, "
                + PLAN_YEAR + " INTEGER, "
                + PLAN_MONTH + " INTEGER, "
                + MORNING_SUB_MARKET + " TEXT, "
                + MORNING_DVP + " TEXT, "
                + MORNING_CVP + " TEXT, "
                + EVENING_SUB_MARKET + " TEXT, "
                + EVENING_DVP + " TEXT, "
                + EVENING_CVP + " TEXT"
                +")";
    }
}
