/*
 * Defines the tour_plan SQLite table, where each row has a plan date with a morning and an evening
 * half. It provides column constants, a create script and onCreate/onUpgrade hooks, and upgrade
 * drops the table before recreating it.
 */
package com.zentadex.database;

import android.database.sqlite.SQLiteDatabase;

public class TourPlanDBTableHelper implements DBTableHelper {
    public static final String TABLE_NAME = "tour_plan";
    public static final String ID="local_id";
    public static final String PLAN_DATE="plan_date";
    public static final String MORNING="morning";
    public static final String MORNING_MARKET_ID="morning_market_id";
    public static final String EVENING="evening";
    public static final String EVENING_MARKET_ID="evening_market_id";
    /**
     * These column strings keep a capital T, as in morning_tourplan_Type. SQLite ignores
     * identifier case, so queries may use either case.
     */
    public static final String MORNING_TOURPLAN_TYPE="morning_tourplan_Type";
    public static final String EVENING_TOURPLAN_TYPE="evening_tourplan_Type";
    public static final String MORNING_SUBMARKET_TYPE="morning_submarket_Type";
    public static final String EVENING_SUBMARKET_TYPE="evening_submarket_Type";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(getCreateScript(TABLE_NAME));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME );
        onCreate( db );
    }
    /**
     * plan_date and both market ids are INTEGER, while the morning and evening labels and type
     * fields are TEXT. local_id, as INTEGER PRIMARY KEY, is assigned on insert when left out.
     */
    public String getCreateScript(String tableName){
        return "CREATE TABLE "
                + tableName
                + " ("
                + ID + " INTEGER PRIMARY KEY, "
                + PLAN_DATE + " INTEGER,"
                +MORNING+ " TEXT,"
                +MORNING_MARKET_ID+ " INTEGER,"
                +EVENING+ " TEXT,"
                +EVENING_MARKET_ID+ " INTEGER,"
                +MORNING_TOURPLAN_TYPE + " TEXT,"
                +EVENING_TOURPLAN_TYPE + " TEXT,"
                +MORNING_SUBMARKET_TYPE + " TEXT,"
                +EVENING_SUBMARKET_TYPE + " TEXT"
                +")";
    }
}
